/*
 * Static entry point that delegates to ResponseAssert for assertions on a JAX-RS Response.
 */
package name.didier.david.test4j.assertions.jaxrs;

import javax.ws.rs.core.Response;

public class JaxRsAssertions {

    protected JaxRsAssertions() {
    }

    public static ResponseAssert assertThat(Response actual) {
        return ResponseAssert.assertThat(actual);
    }

}
