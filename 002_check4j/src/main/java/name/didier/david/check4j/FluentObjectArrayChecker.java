package name.didier.david.check4j;

/**
 * Fluent {@link Check} for arrays.
 * @param <A> Type of the array elements
 */
public class FluentObjectArrayChecker<A>
		extends AbstractFluentChecker<FluentObjectArrayChecker<A>, A[]> {

	protected FluentObjectArrayChecker(A[] actual) {
		super(actual, FluentObjectArrayChecker.class);
	}

	/**
	 * Checks that the actual array is not {@code null} and not empty.
	 *
	 * @return this checker.
	 */
	public FluentObjectArrayChecker<A> isNotEmpty() {
		// Must run before reading length, which would throw on a null array.
		isNotNull();
		// Only an empty array fails; null elements still count.
		if (actual.length == 0) {
			throw expectedParameterTo("not be empty");
		}
		return myself;
	}
}
