package name.didier.david.test4j.testng;

import java.net.URL;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation of resolution strategy. Lookups in default classpath for the resources.
 */
public class DefaultTestResourceResolutionStrategy
        implements TestResourceResolutionStrategy, name.didier.david.test4j.unit.TestResourceResolutionStrategy {
    private static final Logger logger = LoggerFactory.getLogger(DefaultTestResourceResolutionStrategy.class);
    
    public DefaultTestResourceResolutionStrategy() {
    }

    /* (non-Javadoc)
     * @see name.didier.david.test4j.testng.TestResourceResolutionStrategy#findResource(java.lang.Class, java.util.List)
     */
    @Override
    public URL findResource(Class<?> testClass, List<String> resourceNames) {
        // List order is priority, and the first resource found is returned. An empty list or no
        // match gives null.
        for (String resourceName : resourceNames) {
            // attempt to read resource from given resource names
            logger.trace("Resolving test resource from classpath: " + resourceName);
            // A name without a leading "/" resolves relative to the test class's package, so the
            // defaults look beside the test class.
            URL result = testClass.getResource(resourceName);
            if (result != null) {
            	logger.trace("Test resource found in classpath: " + result);
            	return result;
            }
        }
        logger.trace("Test resource not found in classpath");
        return null;
    }

    /**
     * Resolves the resource of a single name, null if not found.
     */
    @Override
    public URL findResource(Class<?> testClass, String resourceName) {
        return findResource(testClass, Collections.singletonList(resourceName));
    }
}
