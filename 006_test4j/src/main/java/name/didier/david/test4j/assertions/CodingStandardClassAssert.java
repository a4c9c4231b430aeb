/*
 * Adds AssertJ checks on a Class that inspect its constructors, methods and modifiers through
 * reflection. isAbstract and isUtility each run isNotNull first, then private checks in a fixed
 * order; failWithMessage throws on the first broken rule, so the later checks do not run.
 */
package name.didier.david.test4j.assertions;

import com.google.common.base.Throwables;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.assertj.core.api.AbstractClassAssert;

public class CodingStandardClassAssert extends AbstractClassAssert<CodingStandardClassAssert> {

    protected CodingStandardClassAssert(Class<?> actual) {
        super(actual, CodingStandardClassAssert.class);
    }

    /**
     * Passes only when the class is not final, declares no public constructor and declares at
     * least one protected constructor.
     */
    public CodingStandardClassAssert isAbstract() {
        isNotNull();
        isNotFinal();
        checkHasNoPublicConstructor();
        checkHasProtectedConstructor();
        return this;
    }

    public CodingStandardClassAssert isUtility() {
        isNotNull();
        isFinal();
        try {
            // The count runs first so a class with several constructors gets this message.
            // getDeclaredConstructor() then needs a no-arg constructor and throws
            // NoSuchMethodException when there is none.
            checkHasSingleConstructor();
            checkIsPrivate(actual.getDeclaredConstructor());
            checkInstanciation(actual.getDeclaredConstructor());
            checkHasOnlyStaticMethods();
        } catch (Exception e) {
            // Check failures are AssertionErrors, not Exceptions, so they are not caught here;
            // runtime exceptions are rethrown as they are and checked ones are wrapped.
            Throwables.throwIfUnchecked(e);
            throw new RuntimeException(e);
        }
        return this;
    }

    private void checkHasSingleConstructor() {
        int constructorCount = actual.getDeclaredConstructors().length;
        if (constructorCount > 1) {
            failWithMessage("Expected %s to have only one constructor but had %s", actual, constructorCount);
        }
    }

    private void checkIsPrivate(Constructor<?> constructor) {
        if (constructor.isAccessible() || !Modifier.isPrivate(constructor.getModifiers())) {
            failWithMessage("Expected %s to have a single private constructor", actual);
        }
    }

    private void checkInstanciation(Constructor<?> constructor) {
        // Any exception becomes a failure naming its class, including an InvocationTargetException
        // that wraps an exception thrown by the constructor body.
        try {
            constructor.setAccessible(true);
            constructor.newInstance();
        } catch (Exception e) {
            String exceptionName = e.getClass().getName();
            failWithMessage("Expected %s to have a usable constructor but it raised %s", actual, exceptionName);
        } finally {
            constructor.setAccessible(false);
        }
    }

    private void checkHasOnlyStaticMethods() {
        for (Method method : actual.getMethods()) {
            // getMethods() also lists inherited public methods. The declaring-class test limits
            // the check to the class's own methods, so a method inherited from Object, such as
            // equals, is ignored.
            if (!Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass().equals(actual)) {
                failWithMessage("Expected %s to have only static methods but has '%s'", actual, method.getName());
            }
        }
    }

    private void checkHasProtectedConstructor() {
        for (Constructor<?> constructor : actual.getDeclaredConstructors()) {
            if (Modifier.isProtected(constructor.getModifiers())) {
                return;
            }
        }

        failWithMessage("Expected %s to have a protected constructor", actual);
    }

    private void checkHasNoPublicConstructor() {
        for (Constructor<?> constructor : actual.getDeclaredConstructors()) {
            if (Modifier.isPublic(constructor.getModifiers())) {
                failWithMessage("Expected %s to not have a public constructor", actual);
            }
        }
    }
}
