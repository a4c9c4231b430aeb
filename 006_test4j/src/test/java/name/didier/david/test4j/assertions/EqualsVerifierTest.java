/*
 * Runs EqualsVerifier on one correct equals and hashCode pair and on two broken ones, expecting
 * verify to throw an AssertionError for the broken ones. It also checks that a null equal object
 * is refused as soon as it is added.
 */
package name.didier.david.test4j.assertions;

import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.sql.Timestamp;
import java.util.Date;

import org.junit.Test;

public class EqualsVerifierTest {

    /** Equal to every other instance, with the identity hash code. */
    static class UnstableHash {
        @Override
        public boolean equals(Object other) {
            return other instanceof UnstableHash;
        }
    }

    @Test
    public void passesForARightEqualsAndHashCode() {
        // new String gives a distinct instance, so equality is checked apart from identity.
        new EqualsVerifier("a").mustBeEqualsTo(new String("a")).mustNotBeEqualsTo("b").verify();
    }

    @Test
    public void failsWhereEqualsIsNotSymmetric() {
        // Date.equals accepts a Timestamp of the same time, but Timestamp.equals rejects a plain
        // Date, so equality is not symmetric.
        EqualsVerifier verifier = new EqualsVerifier(new Date(0)).mustBeEqualsTo(new Timestamp(0));
        assertThatThrownBy(verifier::verify).isInstanceOf(AssertionError.class);
    }

    @Test
    public void failsWhereEqualObjectsHashDifferently() {
        // The two instances are equal but keep Object's identity hash codes, which differ between
        // distinct objects.
        EqualsVerifier verifier = new EqualsVerifier(new UnstableHash()).mustBeEqualsTo(new UnstableHash());
        assertThatThrownBy(verifier::verify).isInstanceOf(AssertionError.class);
    }

    @Test
    public void refusesANullEqualObject() {
        assertThatThrownBy(() -> new EqualsVerifier("a").mustBeEqualsTo(null))
                .isInstanceOf(IllegalArgumentException.class).hasMessageContaining("'equalObject'");
    }
}
