/*
 * Runs each static check with accepted and refused arguments. Accepted arguments must come back as
 * the very same object or value. Refusals must be IllegalArgumentExceptions whose message names
 * the parameter 'p' and the expectation.
 */
package name.didier.david.check4j;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.junit.Test;

public class ConciseCheckersTest {

	/**
	 * The whole message is pinned, so any change to the wording in expectedParameterTo breaks
	 * every refusal case here.
	 */
	private static void assertRefused(ThrowingCallable check, String expectation) {
		assertThatThrownBy(check).isInstanceOf(IllegalArgumentException.class)
				.hasMessage("Expected parameter 'p' to " + expectation);
	}

	@Test
	public void checkNotNull() {
		Object reference = new Object();
		assertThat(ConciseCheckers.checkNotNull(reference, "p")).isSameAs(reference);
		assertRefused(() -> ConciseCheckers.checkNotNull(null, "p"), "not be null");
	}

	@Test
	public void checkNotBlank() {
		// Surrounding spaces do not make a string blank, and the argument comes back untrimmed.
		assertThat(ConciseCheckers.checkNotBlank(" a ", "p")).isEqualTo(" a ");
		assertRefused(() -> ConciseCheckers.checkNotBlank(null, "p"), "not be blank");
		assertRefused(() -> ConciseCheckers.checkNotBlank("", "p"), "not be blank");
		assertRefused(() -> ConciseCheckers.checkNotBlank(" \t\n", "p"), "not be blank");
	}

	@Test
	public void checkNotEmptyIterable() {
		List<String> reference = Arrays.asList("a");
		assertThat(ConciseCheckers.checkNotEmpty(reference, "p")).isSameAs(reference);
		assertRefused(() -> ConciseCheckers.checkNotEmpty(Collections.emptyList(), "p"), "not be empty");
		// The cast picks the Iterable overload over the array one. A null iterable fails its
		// not-null check before emptiness is looked at, so the message is "not be null" rather
		// than "not be empty".
		assertRefused(() -> ConciseCheckers.checkNotEmpty((List<String>) null, "p"), "not be null");
	}

	@Test
	public void checkNotEmptyArray() {
		// An array holding one null element still counts as not empty, because only its length
		// matters.
		String[] reference = { null };
		assertThat(ConciseCheckers.checkNotEmpty(reference, "p")).isSameAs(reference);
		assertRefused(() -> ConciseCheckers.checkNotEmpty(new String[0], "p"), "not be empty");
		assertRefused(() -> ConciseCheckers.checkNotEmpty((String[]) null, "p"), "not be null");
	}

	@Test
	public void checkStrictlyPositive() {
		assertThat(ConciseCheckers.checkStrictlyPositive(1, "p")).isEqualTo(1);
		assertThat(ConciseCheckers.checkStrictlyPositive(1L, "p")).isEqualTo(1L);
		assertThat(ConciseCheckers.checkStrictlyPositive(0.5F, "p")).isEqualTo(0.5F);
		assertThat(ConciseCheckers.checkStrictlyPositive(0.5D, "p")).isEqualTo(0.5D);
		// Zero is refused with the same message as negatives, for int here and for double below.
		assertRefused(() -> ConciseCheckers.checkStrictlyPositive(0, "p"), "be strictly positive");
		assertRefused(() -> ConciseCheckers.checkStrictlyPositive(-1L, "p"), "be strictly positive");
		assertRefused(() -> ConciseCheckers.checkStrictlyPositive(-0.5F, "p"), "be strictly positive");
		assertRefused(() -> ConciseCheckers.checkStrictlyPositive(0D, "p"), "be strictly positive");
	}
}
