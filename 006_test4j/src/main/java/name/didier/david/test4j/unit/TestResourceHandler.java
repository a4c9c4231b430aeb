package name.didier.david.test4j.unit;

import com.google.common.base.Charsets;
import com.google.common.io.Resources;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

import name.didier.david.test4j.testng.DefaultTestResourceNamingStrategy;
import name.didier.david.test4j.testng.DefaultTestResourceResolutionStrategy;

/**
 * Finds the test resources and injects them in the fields of a test instance annotated with {@link TestResource}.
 */
public class TestResourceHandler {

  private final TestResourceNamingStrategy namingStrategy = new DefaultTestResourceNamingStrategy();
  private final TestResourceResolutionStrategy resolutionStrategy = new DefaultTestResourceResolutionStrategy();

  /**
   * Sets each field annotated with {@link TestResource} to its resource, as a {@link File}, an {@link URL} or its
   * content as a {@link String}.
   * 
   * @param testInstance
   *          the test instance
   * @param testMethod
   *          the test method
   */
  public void inject(Object testInstance, Method testMethod) {
    Class<?> testClass = testInstance.getClass();
    for (Field field : testClass.getDeclaredFields()) {
      TestResource testResource = field.getAnnotation(TestResource.class);
      if (testResource != null) {
        List<String> names = namingStrategy.resourceNames(testResource.value(), testClass, field, testMethod);
        URL url = resolutionStrategy.findResource(testClass, names);
        if (url != null) {
          setField(field, testInstance, testMethod, as(field.getType(), url, testInstance, testMethod));
        } else if (!testResource.optional()) {
          throw new TestResourceException("Test resource not found: " + names, testInstance, testMethod);
        }
      }
    }
  }

  /**
   * Sets the fields annotated with {@link TestResource} back to null.
   * 
   * @param testInstance
   *          the test instance
   * @param testMethod
   *          the test method
   */
  public void clear(Object testInstance, Method testMethod) {
    for (Field field : testInstance.getClass().getDeclaredFields()) {
      if (field.isAnnotationPresent(TestResource.class)) {
        setField(field, testInstance, testMethod, null);
      }
    }
  }

  public URL findUrl(String pattern, Object testInstance, Method testMethod) {
    URL url = resolutionStrategy.findResource(testInstance.getClass(), toPath(pattern, testInstance, testMethod));
    if (url == null) {
      throw new TestResourceException("Test resource not found: " + pattern, testInstance, testMethod);
    }
    return url;
  }

  public File findFile(String pattern, Object testInstance, Method testMethod) {
    return as(File.class, findUrl(pattern, testInstance, testMethod), testInstance, testMethod);
  }

  public String loadContent(String pattern, Object testInstance, Method testMethod) {
    return as(String.class, findUrl(pattern, testInstance, testMethod), testInstance, testMethod);
  }

  /**
   * @return the pattern with its placeholders filled
   */
  public String toPath(String pattern, Object testInstance, Method testMethod) {
    return namingStrategy.resourceName(pattern, testInstance.getClass(), null, testMethod);
  }

  private <T> T as(Class<T> type, URL url, Object testInstance, Method testMethod) {
    try {
      if (type.equals(File.class)) {
        return type.cast(new File(url.toURI()));
      } else if (type.equals(URL.class)) {
        return type.cast(url);
      } else if (type.equals(String.class)) {
        return type.cast(Resources.toString(url, Charsets.UTF_8));
      }
    } catch (IOException | URISyntaxException e) {
      throw new TestResourceException(e, testInstance, testMethod);
    }
    throw new TestResourceException("Unsupported test resource type: " + type, testInstance, testMethod);
  }

  private void setField(Field field, Object testInstance, Method testMethod, Object value) {
    try {
      field.setAccessible(true);
      field.set(testInstance, value);
    } catch (IllegalAccessException e) {
      throw new TestResourceException(e, testInstance, testMethod);
    }
  }
}
