package name.didier.david.test4j.coverage;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.assertj.core.api.Assertions;

/**
 * <p>
 * Utilities to help the coverage of non-public code.
 * </p>
 */
public final class CoverageUtils {

	private CoverageUtils() {
		// Prevents instantiation
	}

	/**
	 * <p>
	 * Covers the generated {@code values()} and {@code valueOf(String)} methods of an enum by reflection.
	 * </p>
	 * 
	 * @param clazz
	 *            the enum class.
	 * @param <T>
	 *            the enum type.
	 */
	public static <T extends Enum<T>> void cover(Class<T> clazz) {
		// AssertionError is an Error, not an Exception, so a failed round-trip assertion passes
		// through unwrapped. Reflection failures are wrapped in RuntimeException.
		try {
			Method valuesMethod = clazz.getMethod("values");
			Object[] values = (Object[]) valuesMethod.invoke(null);
			Method valueOfMethod = clazz.getMethod("valueOf", String.class);

			// valueOf(name) must give back the same constant as values()[0]. An enum with no
			// constants fails here with ArrayIndexOutOfBoundsException, wrapped below.
			Assertions.assertThat(values[0]).isEqualTo(valueOfMethod.invoke(null, ((T) values[0]).name()));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * <p>
	 * Invokes a private constructor by reflection.
	 * </p>
	 * 
	 * @param clazz
	 *            the class exposing a private constructor.
	 * @param <T>
	 *            the enclosing class type.
	 */
	public static <T> void coverConstructor(Class<T> clazz) {
		try {
			Constructor<T> c = clazz.getDeclaredConstructor();

			// The constructor is private, so newInstance would throw IllegalAccessException
			// without this. A class with no no-arg constructor fails at getDeclaredConstructor
			// instead.
			c.setAccessible(true);
			c.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
