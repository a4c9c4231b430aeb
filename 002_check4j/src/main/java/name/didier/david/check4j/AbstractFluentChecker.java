package name.didier.david.check4j;

/**
 * Base of the fluent checks. A failed check throws an {@link IllegalArgumentException} naming the
 * checked parameter.
 * @param <S> Type of the checker itself
 * @param <A> Type of the checked object
 */
public abstract class AbstractFluentChecker<S extends AbstractFluentChecker<S, A>, A> {

	protected final A actual;

	protected final S myself;

	private String parameterName;

	@SuppressWarnings("unchecked")
	protected AbstractFluentChecker(A actual, Class<?> selfType) {
		this.actual = actual;
		this.myself = (S) selfType.cast(this);
	}

	/**
	 * Names the checked parameter in the failure messages.
	 *
	 * @param name the name of the parameter.
	 * @return this checker.
	 */
	public S named(String name) {
		this.parameterName = name;
		return myself;
	}

	/**
	 * Checks that the actual object is not {@code null}.
	 *
	 * @return this checker.
	 */
	public S isNotNull() {
		if (actual == null) {
			throw expectedParameterTo("not be null");
		}
		return myself;
	}

	/**
	 * @param expectation what the parameter was expected to be, such as "not be empty".
	 * @return the exception to throw for a failed check.
	 */
	protected IllegalArgumentException expectedParameterTo(String expectation) {
		return new IllegalArgumentException("Expected parameter '" + parameterName + "' to " + expectation);
	}
}
