package name.didier.david.test4j.testng;

import java.net.URL;
import java.util.List;

/**
 * Defines command strategy for resolving the resource at "runtime". Implementations of this
 * should only define the way it attempts to resolve given names, returning the first found.
 */
public interface TestResourceResolutionStrategy {

    /**
     * Resolves the resource as input from the given resource names.
     * 
     * @param testClass Class this test is bound to (to use {@link Class#getResource(String)} for adjudication)
     * @param resourceNames Names of the resource to resolve.
     * @return The first resource found, null if not found.
     */
    URL findResource(Class<?> testClass, List<String> resourceNames);
}
