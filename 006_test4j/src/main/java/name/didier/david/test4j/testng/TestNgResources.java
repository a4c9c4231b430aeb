package name.didier.david.test4j.testng;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;

import name.didier.david.check4j.ConciseCheckers;
import name.didier.david.test4j.unit.TestResourceHandler;

/**
 * <p>
 * Test resources loaders for a TestNG test method.
 * </p>
 */
public class TestNgResources {

	/**
	 * All three fields are fixed to one test method at construction. Unlike TestResourceRule,
	 * nothing rebinds them, so use one instance per test method.
	 */
	private final TestResourceHandler handler;
	private final Object testInstance;
	private final Method testMethod;

	/**
	 * Constructor.
	 *
	 * @param testInstance
	 *            the test instance, must not be {@code null}.
	 * @param testMethod
	 *            the test method, must not be {@code null}.
	 */
	public TestNgResources(Object testInstance, Method testMethod) {
		// Nulls are rejected here so that every handler call below receives a non-null instance
		// and method.
		this.testInstance = ConciseCheckers.checkNotNull(testInstance, "testInstance");
		this.testMethod = ConciseCheckers.checkNotNull(testMethod, "testMethod");
		// Each instance gets its own handler. No inject or clear call is made here, unlike in the
		// JUnit rule.
		handler = new TestResourceHandler();
	}

	/**
	 * <p>
	 * Reads the given resource as a {@link File}.
	 * </p>
	 * 
	 * @param pattern
	 *            the resources pattern to find a file for.
	 * @return the file.
	 */
	public File asFile(String pattern) {
		return handler.findFile(pattern, testInstance, testMethod);
	}

	/**
	 * <p>
	 * Reads the url of the given resource.
	 * </p>
	 * 
	 * @param pattern
	 *            the resources pattern to find a URL for.
	 * @return the URL of the resource.
	 */
	public URL asUrl(String pattern) {
		return handler.findUrl(pattern, testInstance, testMethod);
	}

	/**
	 * <p>
	 * Reads the content as text of the given resource.
	 * </p>
	 * 
	 * @param pattern
	 *            the resources pattern to find a content for.
	 * @return the given resource as plain content.
	 */
	public String asContent(String pattern) {
		return handler.loadContent(pattern, testInstance, testMethod);
	}

	/**
	 * <p>
	 * Converts the given pattern to a path.
	 * </p>
	 * 
	 * @param pattern
	 *            the source path.
	 * @return the resulting path.
	 */
	public String toPath(String pattern) {
		return handler.toPath(pattern, testInstance, testMethod);
	}
}
