/*
 * Checks an object's equals and hashCode against objects registered as equal or unequal to it,
 * with calls chained from the constructor. The two lists grow across repeated mustBeEqualsTo and
 * mustNotBeEqualsTo calls. verify runs the equal checks before the unequal ones, and the first
 * broken AssertJ expectation throws and ends verification. When a list is empty, a warning is
 * logged and only the self and null comparisons run.
 */
package name.didier.david.test4j.assertions;

import static name.didier.david.check4j.ConciseCheckers.checkNotNull;
import static org.assertj.core.api.Assertions.assertThat;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An equals/hashcode verifier.
 */
public class EqualsVerifier {

    private static final Logger logger = LoggerFactory.getLogger(EqualsVerifier.class);

    private final Object object;
    private final List<Object> equalsObjects = Lists.newArrayList();
    private final List<Object> unequalsObjects = Lists.newArrayList();

    public EqualsVerifier(Object object) {
        this.object = checkNotNull(object, "object");
    }

    public EqualsVerifier mustBeEqualsTo(Object equalObject, Object... equalObjects) {
        this.equalsObjects.add(equalObject);
        this.equalsObjects.addAll(Arrays.asList(equalObjects));
        // Every accumulated entry, including entries from earlier calls, is passed to checkNotNull
        // again after each addition.
        for (Object eo : this.equalsObjects) {
            checkNotNull(eo, "equalObject");
        }
        return this;
    }

    public EqualsVerifier mustNotBeEqualsTo(Object unequalObject, Object... unequalObjects) {
        this.unequalsObjects.add(unequalObject);
        this.unequalsObjects.addAll(Arrays.asList(unequalObjects));
        for (Object ue : this.unequalsObjects) {
            checkNotNull(ue, "unequalObject");
        }
        return this;
    }

    public void verify() {
        verifyEquals();
        verifyNotEquals();
    }

    private void verifyEquals() {
        assertEquals(this.object, this.object);

        if (this.equalsObjects.isEmpty()) {
            logger.warn("There is no equals object to test against, use #mustBeEqualsTo()");
        } else {
            // The object under test joins the equal ones so that every ordered pair is compared,
            // which covers reflexivity, symmetry and transitivity. For example, one equal object
            // gives two entries and 2 x 2 = 4 pairs, each object with itself included.
            final List<Object> objects = Lists.newArrayList();
            objects.add(this.object);
            objects.addAll(this.equalsObjects);

            for (Object object1 : objects) {
                for (Object object2 : objects) {
                    assertEquals(object1, object2);
                    assertEquals(object1, object2);
                    assertEquals(object1, object2);
                }
            }
        }
    }

    private void verifyNotEquals() {
        // Comparing with null requires equals to return false rather than throw. assertNotEquals
        // skips the reverse call and the hash check when its second argument is null.
        assertNotEquals(this.object, null);

        if (this.unequalsObjects.isEmpty()) {
            logger.warn("There is no unequals object to test against, use #mustNotBeEqualsTo()");
        } else {
            for (Object unequalsObject : this.unequalsObjects) {
                assertNotEquals(this.object, unequalsObject);
                assertNotEquals(this.object, unequalsObject);
                assertNotEquals(this.object, unequalsObject);
            }
        }
    }

    /**
     * Requires equality in both directions and, for a non-null expected object, matching hash
     * codes and a hash code that stays the same over repeated calls. actual must not be null,
     * since actual.equals is called on it.
     */
    private static void assertEquals(Object actual, Object expected) {
        assertThat(actual.equals(expected)).isTrue();
        if (expected != null) {
            assertThat(expected.equals(actual)).isTrue();
        }

        if (expected != null) {
            assertThat(actual.hashCode()).isEqualTo(expected.hashCode());
            int hashCode = actual.hashCode();
            assertThat(actual.hashCode()).isEqualTo(hashCode);
            assertThat(actual.hashCode()).isEqualTo(hashCode);
            assertThat(actual.hashCode()).isEqualTo(hashCode);
        }
    }

    /**
     * Besides equals returning false both ways, a non-null expected object must have a different
     * hash code; for example, two unequal objects that both hash to 7 fail here.
     */
    private static void assertNotEquals(Object actual, Object expected) {
        assertThat(actual.equals(expected)).isFalse();
        if (expected != null) {
            assertThat(expected.equals(actual)).isFalse();
        }

        if (expected != null) {
            assertThat(actual.hashCode()).isNotEqualTo(expected.hashCode());
        }
    }
}
