package name.didier.david.test4j.testng;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to mark the field that matches the test resource.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TestResource {
    /**
     * Special value that matches any test class name.
     */
    public static final String CLASS_NAME = "{c}";

    /**
     * Special value that matches any test method name.
     */
    public static final String METHOD_NAME = "{m}";
    
    /**
     * Special value that matches any field name.
     */
    public static final String FIELD_NAME = "{f}";
    
	/**
	 * Empty selects the default patterns. Otherwise {c}, {f} and {m} are substituted, each with
	 * both the declared and the hyphenated name.
	 */
	String value() default "";
}
