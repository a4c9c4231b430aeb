package name.didier.david.test4j.assertions;

/**
 * Entry point for the coding-standard checks on classes. Only the protected constructor below is
 * declared, so it can be subclassed to add more entry points.
 */
public class CodingStandardAssertions {

    protected CodingStandardAssertions() {
    }

    /**
     * Creates a new {@link CodingStandardClassAssert}.
     *
     * @param actual the class we want to make assertions on.
     * @return the created assertion object.
     */
    public static CodingStandardClassAssert assertThat(Class<?> actual) {
        // Each call builds a new assert, so chains on different classes share no state.
        return new CodingStandardClassAssert(actual);
    }

}
