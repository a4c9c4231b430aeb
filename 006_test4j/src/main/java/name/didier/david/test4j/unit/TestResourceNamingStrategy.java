/*
 * Contract that maps pattern strings, together with the test class, field and method, to resource
 * names.
 */
package name.didier.david.test4j.unit;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public interface TestResourceNamingStrategy {

  /**
   * Array form that returns a list, while the method below takes a single pattern.
   */
  List<String> resourceNames(String[] value, Class<?> testClass, Field field, Method method);

  String resourceName(String value, Class<?> testClass, Field field, Method method);

}
