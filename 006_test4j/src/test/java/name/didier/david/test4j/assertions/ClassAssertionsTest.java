/*
 * Checks the class assertions of CodeSmellAssertions and CodingStandardAssertions against real
 * classes and two nested fixtures. Each fixture differs from a utility class in one way, so each
 * failing call shows which trait is rejected. CoverageUtils serves as the utility example and
 * TestNgGroups as the abstract one.
 */
package name.didier.david.test4j.assertions;

import static org.assertj.core.api.Assertions.assertThatThrownBy;

import name.didier.david.test4j.coverage.CoverageUtils;
import name.didier.david.test4j.testng.TestNgGroups;

import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.junit.Test;

public class ClassAssertionsTest {

    /**
     * Final with no members, but its only constructor is public, so isUtility is expected to fail
     * on it.
     */
    static final class PublicConstructor {
        public PublicConstructor() {
        }
    }

    /**
     * Hides its constructor the way a utility class does but declares an instance method, which is
     * expected to make isUtility fail.
     */
    static final class InstanceMethod {
        private InstanceMethod() {
        }

        public void run() {
        }
    }

    /**
     * Passes only if the assertion throws an AssertionError; returning normally or throwing
     * anything else fails the test.
     */
    private static void fails(ThrowingCallable assertion) {
        assertThatThrownBy(assertion).isInstanceOf(AssertionError.class);
    }

    @Test
    public void codeSmellUtility() {
        CodeSmellAssertions.assertThat(CoverageUtils.class).isUtility();
        fails(() -> CodeSmellAssertions.assertThat(TestNgGroups.class).isUtility());
        fails(() -> CodeSmellAssertions.assertThat(PublicConstructor.class).isUtility());
        fails(() -> CodeSmellAssertions.assertThat(InstanceMethod.class).isUtility());
    }

    @Test
    public void codingStandardAbstractAndUtility() {
        CodingStandardAssertions.assertThat(TestNgGroups.class).isAbstract();
        CodingStandardAssertions.assertThat(CoverageUtils.class).isUtility();
        fails(() -> CodingStandardAssertions.assertThat(CoverageUtils.class).isAbstract());
        fails(() -> CodingStandardAssertions.assertThat(PublicConstructor.class).isAbstract());
        fails(() -> CodingStandardAssertions.assertThat(TestNgGroups.class).isUtility());
        fails(() -> CodingStandardAssertions.assertThat(InstanceMethod.class).isUtility());
    }
}
