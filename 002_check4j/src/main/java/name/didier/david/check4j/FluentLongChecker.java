/*
 * Specializes the fluent number checker to Long; zero() needs the L suffix, since an int 0 cannot
 * box to Long.
 */
package name.didier.david.check4j;

public class FluentLongChecker
		extends AbstractFluentNumberChecker<FluentLongChecker, Long> {

	protected FluentLongChecker(Long actual) {
		super(actual, FluentLongChecker.class);
	}

	protected Long zero() {
		return 0L;
	}

}
