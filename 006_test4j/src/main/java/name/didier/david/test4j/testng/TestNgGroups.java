package name.didier.david.test4j.testng;

/**
 * TestNG groups: names and descriptions.
 */
public class TestNgGroups {

	/** Group name {@value} : Unitary tests. */
	public static final String UNIT = "UNIT";

	/** Group name {@value} : Integration tests. */
	public static final String INTEGRATION = "INTEGRATION";

	/** Group name {@value} : Load tests. */
	public static final String LOAD = "LOAD";

	/** Group name {@value} : Performance tests. */
	public static final String PERFORMANCE = "PERFORMANCE";

	/** Group name {@value} : Smoke tests. */
	public static final String SMOKE = "SMOKE";

	/** Group name {@value} : Slow tests. */
	public static final String SLOW = "SLOW";

	/**
	 * The constructor is protected rather than private so that projects can subclass this class to
	 * add their own group names next to these. Tests select groups by these exact strings, so
	 * changing a value drops the tests tagged with the old name.
	 */
	protected TestNgGroups() {
		// Only for subclasses
	}
}
