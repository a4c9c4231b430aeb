/*
 * Specializes the fluent number checker to Double; zero() needs the D suffix, since an int 0
 * cannot box to Double.
 */
package name.didier.david.check4j;

public class FluentDoubleChecker
		extends AbstractFluentNumberChecker<FluentDoubleChecker, Double> {

	protected FluentDoubleChecker(Double actual) {
		super(actual, FluentDoubleChecker.class);
	}

	protected Double zero() {
		return 0D;
	}

}
