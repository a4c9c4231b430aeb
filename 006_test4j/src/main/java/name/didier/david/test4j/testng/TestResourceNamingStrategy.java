package name.didier.david.test4j.testng;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Command strategy to obtain the particular test field name to lookup in the classpath.
 */
public interface TestResourceNamingStrategy {
    /**
     * Build set of resource names that will be used to resolve the resource input.
     */
    List<String> resourceNames(Field testField, Method testMethod);

}
