/*
 * Runs CoverageUtils on a JDK enum and on its own private constructor. It expects a
 * RuntimeException for Integer.
 */
package name.didier.david.test4j.coverage;

import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.time.DayOfWeek;

import org.junit.Test;

public class CoverageUtilsTest {

	@Test
	public void coversAnEnum() {
		CoverageUtils.cover(DayOfWeek.class);
	}

	@Test
	public void coversAPrivateConstructor() {
		CoverageUtils.coverConstructor(CoverageUtils.class);
		// Integer has public constructors, and coverConstructor is expected to refuse it.
		assertThatThrownBy(() -> CoverageUtils.coverConstructor(Integer.class)).isInstanceOf(RuntimeException.class);
	}
}
