package name.didier.david.test4j.unit;

import java.net.URL;
import java.util.List;

/**
 * Strategy used to obtain the test resource file
 */
public interface TestResourceResolutionStrategy {

  /**
   * Finds the file to load for each test resource name proposed (until one is found)
   * 
   * @param testClass
   *          the class under test
   * @param resourceNames
   *          the test resource names used to search for the appropriate file
   * @return the file to load
   */
  public URL findResource(final Class<?> testClass, List<String> resourceNames);

  /**
   * Finds the file to load for the given test resource name
   * 
   * @param testClass
   *          the class under test
   * @param resourceName
   *          the test resource name for which we are trying to find the file to load
   * @return the file to load
   */
  public URL findResource(final Class<?> testClass, String resourceName);

}
