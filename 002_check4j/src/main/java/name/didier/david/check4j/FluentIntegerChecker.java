/*
 * Specializes the fluent number checker to Integer; zero() returns a plain int 0, which autoboxes
 * to Integer.
 */
package name.didier.david.check4j;

public class FluentIntegerChecker
		extends AbstractFluentNumberChecker<FluentIntegerChecker, Integer> {

	protected FluentIntegerChecker(Integer actual) {
		super(actual, FluentIntegerChecker.class);
	}

	protected Integer zero() {
		return 0;
	}

}
