package name.didier.david.check4j;

/**
 * Fluent {@link Check} for {@link Iterable} objects.
 * @param <I> Type of the iterable
 * @param <T> Type of the elements stored in the iterable
 */
public class FluentIterableChecker<I extends Iterable<T>, T>
		extends AbstractFluentChecker<FluentIterableChecker<I, T>, I> {

	protected FluentIterableChecker(I actual) {
		super(actual, FluentIterableChecker.class);
	}

	/**
	 * Checks that the actual object is not {@code null} and not empty.
	 *
	 * @return this checker.
	 */
	public FluentIterableChecker<I, T> isNotEmpty() {
		// Runs first, so iterator() below is never called on a null iterable.
		isNotNull();
		// An iterable counts as empty when a fresh iterator yields no element.
		if (actual.iterator().hasNext() == false) {
			throw expectedParameterTo("not be empty");
		}
		return myself;
	}
}
