package name.didier.david.check4j;

/**
 * Fluent checks for numbers.
 * @param <S> Type of the checker itself
 * @param <N> Type of the number
 */
public abstract class AbstractFluentNumberChecker<S extends AbstractFluentNumberChecker<S, N>, N extends Number & Comparable<N>>
		extends AbstractFluentChecker<S, N> {

	protected AbstractFluentNumberChecker(N actual, Class<?> selfType) {
		super(actual, selfType);
	}

	/**
	 * @return zero, typed as the checked number.
	 */
	protected abstract N zero();

	/**
	 * Checks that the actual number is not {@code null} and greater than zero.
	 *
	 * @return this checker.
	 */
	public S isStrictlyPositive() {
		isNotNull();
		if (actual.compareTo(zero()) <= 0) {
			throw expectedParameterTo("be strictly positive");
		}
		return myself;
	}
}
