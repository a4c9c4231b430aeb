/*
 * Specializes the fluent number checker to Float; zero() needs the F suffix, since an int 0 cannot
 * box to Float.
 */
package name.didier.david.check4j;

public class FluentFloatChecker
		extends AbstractFluentNumberChecker<FluentFloatChecker, Float> {

	protected FluentFloatChecker(Float actual) {
		super(actual, FluentFloatChecker.class);
	}

	protected Float zero() {
		return 0F;
	}

}
