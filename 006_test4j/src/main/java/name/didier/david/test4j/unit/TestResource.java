package name.didier.david.test4j.unit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to annotate the field of a test class to indicate that it is associated with a resource.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface TestResource {
  /** The name of the class under test is automatically inserted, except for nested classes. */
  static final String CLASS_NAME = "{c}";
  /** The name of the method under test is automatically inserted. */
  static final String METHOD_NAME = "{m}";
  /** The name of the package under test is automatically inserted, except for its first component. */
  static final String PACKAGE_NAME = "{p}";
  /** The name of the field is automatically inserted. */
  static final String FIELD_NAME = "{f}";

  /**
   * Returns an array of patterns used to find the resource name that will be injected.
   * <p>
   * The following place holder can be used:
   * <ul>
   * <li>{@link #CLASS_NAME}: this special marker is automatically replaced with the name of the class under test.</li>
   * <li>{@link #METHOD_NAME}: this special marker is automatically replaced with the name of the method under test.</li>
   * <li>{@link #PACKAGE_NAME}: this special marker is automatically replaced with the name of the package under test,
   * without its first component.</li>
   * <li>{@link #FIELD_NAME}: this special marker is automatically replaced with the name of the field to inject.</li>
   * </ul>
   * 
   * @return the patterns of the possible name of the resources to load
   */
  String[] value() default { "" };

  /**
   * Set to true to avoid failing when the resource could not be found.
   * <p>
   * By default, this value is set to false.
   * 
   * @return true if the resource is optional, false otherwise
   * 
   */
  boolean optional() default false;
}
