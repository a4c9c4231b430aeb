/*
 * Produces candidate resource paths for a test field by filling the {c}, {f} and {m} placeholders
 * of one or more patterns with two spellings each of the class, field and method names. Expansion
 * runs in three passes (class, then field, then method), and each pass turns every entry
 * containing its placeholder into one entry per spelling, so results follow pattern order and then
 * spelling order. Both naming interfaces feed this same pipeline. The unit-style entry point also
 * swaps a package placeholder for the package name minus its first segment, and leaves {f} as is
 * when no field is given.
 */
package name.didier.david.test4j.testng;

import com.google.common.base.CaseFormat;
import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Default implementation strategy for resource names.
 */
public class DefaultTestResourceNamingStrategy
        implements TestResourceNamingStrategy, name.didier.david.test4j.unit.TestResourceNamingStrategy {
    /* (non-Javadoc)
     * @see name.didier.david.test4j.testng.TestResourceNamingStrategy#resourceNames(java.lang.reflect.Field, java.lang.reflect.Method)
     */
    @Override
    public List<String> resourceNames(Field testField, Method testMethod) {
        Class<?> testClass = testField.getDeclaringClass();
        TestResource testResource = testField.getAnnotation(TestResource.class);
        
        String testPattern = testResource.value();
        
        List<String> classNames = buildClassNames(testClass);
        List<String> fieldNames = buildFieldNames(testField);
        List<String> methodNames = buildMethodNames(testMethod);

        // apply pattern replacements
        if (StringUtils.isEmpty(testPattern)) {
        	// no explicit pattern received
        	return processPattern(classNames, fieldNames, methodNames, "{c}/{f}", "{c}_{f}");
        } else {
        	// apply received pattern
        	return processPattern(classNames, fieldNames, methodNames, testPattern);
        }
    }

    /**
     * Applies each pattern of a {@link name.didier.david.test4j.unit.TestResource}, an empty one selecting the
     * default patterns. Without a field, {f} stays unfilled.
     */
    @Override
    public List<String> resourceNames(String[] value, Class<?> testClass, Field field, Method method) {
        // Drops everything up to the first dot, so "com.acme.tests" becomes "acme.tests", and a
        // package without a dot becomes "".
        String packageName = StringUtils.substringAfter(ClassUtils.getPackageName(testClass), ".");
        List<String> patterns = new ArrayList<String>();
        for (String pattern : value) {
            // An empty entry expands to both default patterns, so the pattern list can be longer
            // than the value array.
            if (StringUtils.isEmpty(pattern)) {
                patterns.add("{c}/{f}");
                patterns.add("{c}_{f}");
            } else {
                patterns.add(pattern.replace(name.didier.david.test4j.unit.TestResource.PACKAGE_NAME, packageName));
            }
        }
        // Without a field, {f} is replaced by itself, so the placeholder survives into the
        // returned names.
        List<String> fieldNames = field == null ? Lists.newArrayList(TestResource.FIELD_NAME) : buildFieldNames(field);

        return processPattern(buildClassNames(testClass), fieldNames, buildMethodNames(method),
                patterns.toArray(new String[patterns.size()]));
    }

    /**
     * Gives the first name of {@link #resourceNames(String[], Class, Field, Method)} for this pattern.
     */
    @Override
    public String resourceName(String value, Class<?> testClass, Field field, Method method) {
        // Each pattern yields at least one name, so the list is never empty; for an empty value
        // the first name is the "{c}/{f}" form with the short class name and the field name as
        // written.
        return resourceNames(new String[] { value }, testClass, field, method).get(0);
    }

    /**
     * Builds a list of possible class names to matched.
     */
    private List<String> buildClassNames(Class<?> testClass) {
        List<String> classNames = new ArrayList<String>();
        // TestClass
        String shortClassName = ClassUtils.getShortClassName(testClass).replace('.', '-');
        classNames.add(shortClassName);
        // test-class
        classNames.add(CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_HYPHEN, shortClassName).replace("--", "-"));
        return classNames;
    }

    /**
     * Builds a list of possible field names to match.
     */
    private List<String> buildFieldNames(Field testField) {
        List<String> fieldNames = new ArrayList<String>();
        // testField
        fieldNames.add(testField.getName());
        // test-field
        fieldNames.add(CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_HYPHEN, testField.getName()));
        return fieldNames;
    }

    /**
     * Builds a list of possible method names to match.
     */
    private List<String> buildMethodNames(Method testMethod) {
        List<String> methodNames = new ArrayList<String>();
        // testMethod
        methodNames.add(testMethod.getName());
        // test-method
        methodNames.add(CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_HYPHEN, testMethod.getName()));
        return methodNames;
    }

    /**
     * Process all patterns from annotation value.
     */
    private List<String> processPattern(List<String> classNames, List<String> fieldNames, List<String> methodNames, String... patterns) {
        // The varargs array is copied into a list; each later pass reads only the previous pass's
        // output.
        List<String> cnResourceNames = processClassNames(classNames, Lists.newArrayList(patterns));
        
        List<String> fnResourceNames = processFieldNames(fieldNames, cnResourceNames);
    	return processMethodNames(methodNames, fnResourceNames);
    }

    /**
     * Process class name using all matched class names.
     */
    private List<String> processClassNames(List<String> classNames, List<String> patterns) {
        List<String> cnResourceNames = new ArrayList<String>();
        
		for (String pattern: patterns) {
			// String.replace fills every occurrence of the placeholder; a pattern without it is
			// kept once, unchanged.
			if (pattern.contains(TestResource.CLASS_NAME)) {
        		for (String className: classNames) {
        		    cnResourceNames.add(pattern.replace(TestResource.CLASS_NAME, className));
        		}
			} else {
			    cnResourceNames.add(pattern);
			}
		}
        
        return cnResourceNames;
    }

    /**
     * Process field name using all matched field names.
     */
    private List<String> processFieldNames(List<String> fieldNames, List<String> patterns) {
        List<String> fnResourceNames = new ArrayList<String>();
        
		for (String cnResourceName: patterns) {
			// Entries from the class pass are multiplied again here, so a pattern holding {c} and
			// {f} gives four names.
			if (cnResourceName.contains(TestResource.FIELD_NAME)) {
        		for (String fieldName: fieldNames) {
        		    fnResourceNames.add(cnResourceName.replace(TestResource.FIELD_NAME, fieldName));
        		}
			} else {
			    fnResourceNames.add(cnResourceName);
			}
		}
        
        return fnResourceNames;
    }

    /**
     * Process method name using all matched method names.
     */
    private List<String> processMethodNames(List<String> methodNames, List<String> patterns) {
        List<String> mnResourceNames = new ArrayList<String>();
        
		for (String fnResourceName: patterns) {
			// A pattern using all three placeholders ends with two times two times two, so eight
			// names.
			if (fnResourceName.contains(TestResource.METHOD_NAME)) {
        		for (String methodName: methodNames) {
        		    mnResourceNames.add(fnResourceName.replace(TestResource.METHOD_NAME, methodName));
        		}
			} else {
			    mnResourceNames.add(fnResourceName);
			}
		}
        
        return mnResourceNames;
    }

}
