/*
 * Entry point that wraps a class in a code-smell assertion.
 */
package name.didier.david.test4j.assertions;

public class CodeSmellAssertions {

	protected CodeSmellAssertions() {
	}

	public static CodeSmellClassAssert assertThat(Class<?> actual) {
		return new CodeSmellClassAssert(actual);
	}
}
