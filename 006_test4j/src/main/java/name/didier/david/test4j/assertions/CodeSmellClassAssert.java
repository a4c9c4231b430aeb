/*
 * Adds a utility-class check to AssertJ class assertions. isUtility checks, in order, that the
 * class is final, declares at most one constructor, has a private no-arg constructor that can be
 * invoked, and declares no public instance methods. Each failed check throws through
 * failWithMessage.
 */
package name.didier.david.test4j.assertions;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.assertj.core.api.AbstractClassAssert;

public class CodeSmellClassAssert extends AbstractClassAssert<CodeSmellClassAssert> {
	protected CodeSmellClassAssert(Class<?> actual) {
		super(actual, CodeSmellClassAssert.class);
	}

	public CodeSmellClassAssert isUtility() {
		isNotNull();

		// failWithMessage throws an AssertionError, which is not an Exception and so passes
		// through the catch below. The catch only wraps reflective exceptions, such as
		// NoSuchMethodException when no no-arg constructor is declared.
		try {
			checkIsFinal();
			checkHasSingleConstructor();

			checkIsPrivate(actual.getDeclaredConstructor());
			checkInstanciation(actual.getDeclaredConstructor());

			checkHasOnlyStaticMethods();

			return this;
		} catch (Exception e) {
			throw new RuntimeException("Cannot get the single constructor of " + actual);
		}
	}

	private void checkIsFinal() {
		if (!Modifier.isFinal(actual.getModifiers())) {
			failWithMessage("Expected class %s to be final but was not", actual);
		}
	}

	private void checkHasSingleConstructor() {
		int constructorCount = actual.getDeclaredConstructors().length;

		if (constructorCount > 1) {
			failWithMessage("Expected class %s to have only one constructor but had %s", actual, constructorCount);
		}
	}

	private void checkIsPrivate(Constructor<?> constructor) {
		// A constructor already flagged accessible fails, even if it is private.
		if (constructor.isAccessible() || !Modifier.isPrivate(constructor.getModifiers())) {
			failWithMessage("Expected class %s to have a single private constructor but was not", actual);
		}
	}

	private void checkInstanciation(Constructor<?> constructor) {
		try {
			constructor.setAccessible(true);
			constructor.newInstance();
		} catch (Exception e) {
			String exceptionName = e.getClass().getName();

			failWithMessage("Expected class %s to have a usable constructor but it raised %s", actual, exceptionName);
		} finally {
			// Clears the accessible flag even when construction throws.
			constructor.setAccessible(false);
		}
	}

	private void checkHasOnlyStaticMethods() {
		// getMethods returns only public methods, inherited ones included, so the declaring-class
		// test limits the check to public instance methods the class declares itself.
		for (Method method : actual.getMethods()) {
			if (!Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass().equals(actual)) {
				failWithMessage("Expected class %s to have only static methods but has %s", actual, method.getName());
			}
		}
	}
}
