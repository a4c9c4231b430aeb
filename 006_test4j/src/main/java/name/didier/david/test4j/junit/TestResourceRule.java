package name.didier.david.test4j.junit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;

import name.didier.david.test4j.unit.TestResourceHandler;

import org.junit.rules.MethodRule;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.Statement;

/**
 * <p>
 * JUnit rule <b><code>MethodRule</code></b> that gives test methods access to
 * resources as files, URLs, contents or paths.
 * </p>
 */
public class TestResourceRule implements MethodRule {

	private final TestResourceHandler handler = new TestResourceHandler();
	/**
	 * These fields describe only the current test. They are null until the first before() call and
	 * are not reset by after(), so the accessors rely on being called from inside a running test.
	 */
	private Object testInstance;
	private Method testMethod;

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.junit.rules.MethodRule#apply(org.junit.runners.model.Statement,
	 * org.junit.runners.model.FrameworkMethod, java.lang.Object)
	 */
	@Override
	public Statement apply(final Statement base, final FrameworkMethod method, final Object target) {
		return new Statement() {
			@Override
			public void evaluate() throws Throwable {
				// before() runs outside the try. If injection throws, neither the test body nor
				// after() runs.
				before(base, method, target);
				try {
					base.evaluate();
				} finally {
					// The finally block makes sure handler.clear runs even when the test fails or
					// throws.
					after(base, method, target);
				}
			}
		};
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

	/**
	 * <p>
	 * Called before each test method.
	 * </p>
	 * 
	 * @param base
	 *            the statement.
	 * @param method
	 *            the method.
	 * @param target
	 *            the test class instance.
	 */
	protected void before(final Statement base, final FrameworkMethod method, final Object target) {
		testInstance = target;
		testMethod = method.getMethod();
		// The fields are assigned first so that the handler and any accessor calls during
		// injection see the current test.
		handler.inject(testInstance, testMethod);
	}

	/**
	 * Called after each test method.
	 * 
	 * @param base
	 *            the statement.
	 * @param method
	 *            the method.
	 * @param target
	 *            the test class instance.
	 */
	protected void after(final Statement base, final FrameworkMethod method, final Object target) {
		// This uses the fields stored by before(), which hold the same instance and method as the
		// parameters.
		handler.clear(testInstance, testMethod);
	}
}
