package name.didier.david.check4j;

/**
 * Fluent {@link Check} for {@link Object objects}.
 * @param <A> Type of the object
 */
public class FluentObjectChecker<A>
		extends AbstractFluentChecker<FluentObjectChecker<A>, A> {

	/**
	 * Adds no checks of its own, so only the inherited ones apply.
	 */
	protected FluentObjectChecker(A actual) {
		super(actual, FluentObjectChecker.class);
	}
}
