/*
 * Static argument checks that each build a fluent checker named after the parameter, run one check
 * on it and hand the argument back unchanged, so a call can sit inline in an assignment. A failed
 * check throws an IllegalArgumentException worded "Expected parameter '<name>' to ...".
 */
package name.didier.david.check4j;

/**
 * Static checks of parameters, each returning its checked argument.
 */
public final class ConciseCheckers {

	private ConciseCheckers() {
		// Prevents instantiation
	}

	public static <T> T checkNotNull(T reference, String name) {
		new FluentObjectChecker<T>(reference).named(name).isNotNull();
		return reference;
	}

	/**
	 * A {@code null}, empty or white space only string fails.
	 */
	public static String checkNotBlank(String reference, String name) {
		// The checker is built only for its message format. Blankness is tested here with
		// String.isBlank, so null, "" and white-space-only strings all fail with the same "not be
		// blank" message.
		FluentObjectChecker<String> checker = new FluentObjectChecker<String>(reference).named(name);
		// Null is tested first because isBlank cannot be called on null.
		if (reference == null || reference.isBlank()) {
			throw checker.expectedParameterTo("not be blank");
		}
		return reference;
	}

	public static <I extends Iterable<T>, T> I checkNotEmpty(I reference, String name) {
		new FluentIterableChecker<I, T>(reference).named(name).isNotEmpty();
		return reference;
	}

	public static <T> T[] checkNotEmpty(T[] reference, String name) {
		new FluentObjectArrayChecker<T>(reference).named(name).isNotEmpty();
		return reference;
	}

	/**
	 * Each primitive overload boxes its argument for a checker that compares it with zero, so zero
	 * fails as well as negatives.
	 */
	public static int checkStrictlyPositive(int reference, String name) {
		new FluentIntegerChecker(reference).named(name).isStrictlyPositive();
		return reference;
	}

	public static long checkStrictlyPositive(long reference, String name) {
		new FluentLongChecker(reference).named(name).isStrictlyPositive();
		return reference;
	}

	public static float checkStrictlyPositive(float reference, String name) {
		new FluentFloatChecker(reference).named(name).isStrictlyPositive();
		return reference;
	}

	public static double checkStrictlyPositive(double reference, String name) {
		new FluentDoubleChecker(reference).named(name).isStrictlyPositive();
		return reference;
	}
}
