/*
 * Starts a JDK HTTP server on a free loopback port before each test and stops it after, so
 * JaxRsAssertions is checked against real responses. The server answers every path with the same
 * JSON body. get builds the URL from the port the server actually bound. The tests cover status
 * checks and a JSON comparison that ignores spacing, quoting and key order but not array order.
 */
package name.didier.david.test4j.assertions.jaxrs;

import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.core.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Asserts real responses of a JAX-RS client calling a server on 127.0.0.1.
 */
public class JaxRsAssertionsTest {

    private HttpServer server;
    private Client client;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"name\": \"x\", \"ids\": [1, 2]}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Only the exact root path gets 200; any other path, such as /missing, gets 404 with
            // the same body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/") ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        client = ClientBuilder.newClient();
    }

    @After
    public void stopServer() {
        // Closing the client first releases its connections before the server stops with no grace
        // delay.
        client.close();
        server.stop(0);
    }

    private Response get(String path) {
        return client.target("http://127.0.0.1:" + server.getAddress().getPort() + path).request().get();
    }

    @Test
    public void checksTheStatus() {
        JaxRsAssertions.assertThat(get("/")).hasStatusOk();
        JaxRsAssertions.assertThat(get("/missing")).hasStatusNotFound();
        // The message shows the expected status before the actual one.
        assertThatThrownBy(() -> JaxRsAssertions.assertThat(get("/missing")).hasStatusOk())
                .isInstanceOf(AssertionError.class).hasMessageContaining("<200> but was <404>");
    }

    @Test
    public void checksTheJsonContentWhateverItsForm() {
        // Single quotes, unquoted names and another key order still match the server's body.
        JaxRsAssertions.assertThat(get("/")).hasJsonContent("{ids:[1,2], 'name':'x'}");
        JaxRsAssertions.assertThat(get("/")).hasJsonContent("{", "  \"ids\": [1, 2],", "  name: \"x\"", "}");
        // Same elements in another array order, which counts as different content.
        assertThatThrownBy(() -> JaxRsAssertions.assertThat(get("/")).hasJsonContent("{ids:[2,1], name:'x'}"))
                .isInstanceOf(AssertionError.class);
    }
}
