package name.didier.david.test4j.assertions.jaxrs;

import javax.ws.rs.core.Response;

import name.didier.david.test4j.utils.JsonUtils;

import org.assertj.core.api.AbstractAssert;
import org.assertj.core.internal.Objects;

/**
 * An AssertJ assert class for {@link Response}s.
 */
public class ResponseAssert extends AbstractAssert<ResponseAssert, Response> {

    public ResponseAssert(Response actual) {
        // The self type lets inherited AssertJ methods return ResponseAssert for chaining.
        super(actual, ResponseAssert.class);
    }

    /**
     * Create an assert for a given {@link Response}.
     *
     * @param actual The {@link Response} to create the assert for.
     * @return The generated assert.
     */
    public static ResponseAssert assertThat(Response actual) {
        return new ResponseAssert(actual);
    }

    /**
     * Verify that the actual response has an entity matching the given json-like object.
     *
     * @param expected A json-like string.
     * @return This assert.
     */
    public ResponseAssert hasJsonContent(String expected) {
        isNotNull();

        // In JAX-RS, reading the entity consumes it unless it was buffered. A second content check
        // on the same response can then fail while reading, before any comparison.
        final String content = actual.readEntity(String.class);
        // Both sides pass through the same normalize, so any difference normalize removes cannot
        // fail the comparison.
        final String actualContent = JsonUtils.normalize(content);
        final String expectedContent = JsonUtils.normalize(expected);

        // Going through info keeps any description set with as() in the failure message.
        Objects.instance().assertEqual(info, actualContent, expectedContent);

        return this;
    }

    /**
     * Verify that the actual response has an entity matching the given fragments lines.
     *
     * @param expectedElements The fragments lines to test against
     * @return This assert.
     */
    public ResponseAssert hasJsonContent(CharSequence... expectedElements) {
        // The fragments are joined by JsonUtils.json and then checked exactly like a single
        // expected string.
        return hasJsonContent(JsonUtils.json(expectedElements));
    }

    /**
     * Assert the response has an {@link Response.Status#OK} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusOk() {
        return assertStatus(Response.Status.OK);
    }

    /**
     * Assert the response has an {@link Response.Status#CREATED} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusCreated() {
        return assertStatus(Response.Status.CREATED);
    }

    /**
     * Assert the response has an {@link Response.Status#ACCEPTED} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusAccepted() {
        return assertStatus(Response.Status.ACCEPTED);
    }

    /**
     * Assert the response has an {@link Response.Status#NO_CONTENT} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusNoContent() {
        return assertStatus(Response.Status.NO_CONTENT);
    }

    /**
     * Assert the response has an {@link Response.Status#RESET_CONTENT} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusResetContent() {
        return assertStatus(Response.Status.RESET_CONTENT);
    }

    /**
     * Assert the response has an {@link Response.Status#PARTIAL_CONTENT} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusPartialContent() {
        return assertStatus(Response.Status.PARTIAL_CONTENT);
    }


    /**
     * Assert the response has an {@link Response.Status#MOVED_PERMANENTLY} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusMovedPermanently() {
        return assertStatus(Response.Status.MOVED_PERMANENTLY);
    }

    /**
     * Assert the response has an {@link Response.Status#FOUND} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusFound() {
        return assertStatus(Response.Status.FOUND);
    }

    /**
     * Assert the response has an {@link Response.Status#SEE_OTHER} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusSeeOther() {
        return assertStatus(Response.Status.SEE_OTHER);
    }

    /**
     * Assert the response has an {@link Response.Status#NOT_MODIFIED} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusNotModified() {
        return assertStatus(Response.Status.NOT_MODIFIED);
    }

    /**
     * Assert the response has an {@link Response.Status#USE_PROXY} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusUseProxy() {
        return assertStatus(Response.Status.USE_PROXY);
    }

    /**
     * Assert the response has an {@link Response.Status#TEMPORARY_REDIRECT} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusTemporaryRedirect() {
        return assertStatus(Response.Status.TEMPORARY_REDIRECT);
    }

    /**
     * Assert the response has an {@link Response.Status#BAD_REQUEST} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusBadRequest() {
        return assertStatus(Response.Status.BAD_REQUEST);
    }

    /**
     * Assert the response has an {@link Response.Status#UNAUTHORIZED} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusUnauthorized() {
        return assertStatus(Response.Status.UNAUTHORIZED);
    }

    /**
     * Assert the response has an {@link Response.Status#PAYMENT_REQUIRED} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusPaymentRequired() {
        return assertStatus(Response.Status.PAYMENT_REQUIRED);
    }

    /**
     * Assert the response has an {@link Response.Status#FORBIDDEN} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusForbidden() {
        return assertStatus(Response.Status.FORBIDDEN);
    }

    /**
     * Assert the response has an {@link Response.Status#NOT_FOUND} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusNotFound() {
        return assertStatus(Response.Status.NOT_FOUND);
    }

    /**
     * Assert the response has an {@link Response.Status#METHOD_NOT_ALLOWED} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusMethodNotAllowed() {
        return assertStatus(Response.Status.METHOD_NOT_ALLOWED);
    }

    /**
     * Assert the response has an {@link Response.Status#NOT_ACCEPTABLE} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusNotAcceptable() {
        return assertStatus(Response.Status.NOT_ACCEPTABLE);
    }

    /**
     * Assert the response has an {@link Response.Status#PROXY_AUTHENTICATION_REQUIRED} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusProxyAuthenticationRequired() {
        return assertStatus(Response.Status.PROXY_AUTHENTICATION_REQUIRED);
    }

    /**
     * Assert the response has an {@link Response.Status#REQUEST_TIMEOUT} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusRequestTimeout() {
        return assertStatus(Response.Status.REQUEST_TIMEOUT);
    }

    /**
     * Assert the response has an {@link Response.Status#CONFLICT} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusConflict() {
        return assertStatus(Response.Status.CONFLICT);
    }

    /**
     * Assert the response has an {@link Response.Status#GONE} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusGone() {
        return assertStatus(Response.Status.GONE);
    }

    /**
     * Assert the response has an {@link Response.Status#LENGTH_REQUIRED} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusLengthRequired() {
        return assertStatus(Response.Status.LENGTH_REQUIRED);
    }

    /**
     * Assert the response has an {@link Response.Status#PRECONDITION_FAILED} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusPreconditionFailed() {
        return assertStatus(Response.Status.PRECONDITION_FAILED);
    }

    /**
     * Assert the response has an {@link Response.Status#REQUEST_ENTITY_TOO_LARGE} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusRequestEntityTooLarge() {
        return assertStatus(Response.Status.REQUEST_ENTITY_TOO_LARGE);
    }

    /**
     * Assert the response has an {@link Response.Status#REQUEST_URI_TOO_LONG} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusRequestUriTooLong() {
        return assertStatus(Response.Status.REQUEST_URI_TOO_LONG);
    }

    /**
     * Assert the response has an {@link Response.Status#UNSUPPORTED_MEDIA_TYPE} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusUnsupportedMediaType() {
        return assertStatus(Response.Status.UNSUPPORTED_MEDIA_TYPE);
    }

    /**
     * Assert the response has an {@link Response.Status#REQUESTED_RANGE_NOT_SATISFIABLE} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusRequestedRangeNotSatisfiable() {
        return assertStatus(Response.Status.REQUESTED_RANGE_NOT_SATISFIABLE);
    }

    /**
     * Assert the response has an {@link Response.Status#EXPECTATION_FAILED} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusExpectationFailed() {
        return assertStatus(Response.Status.EXPECTATION_FAILED);
    }

    /**
     * Assert the response has an {@link Response.Status#INTERNAL_SERVER_ERROR} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusInternalServerError() {
        return assertStatus(Response.Status.INTERNAL_SERVER_ERROR);
    }

    /**
     * Assert the response has an {@link Response.Status#NOT_IMPLEMENTED} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusNotImplemented() {
        return assertStatus(Response.Status.NOT_IMPLEMENTED);
    }

    /**
     * Assert the response has an {@link Response.Status#BAD_GATEWAY} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusBadGateway() {
        return assertStatus(Response.Status.BAD_GATEWAY);
    }

    /**
     * Assert the response has an {@link Response.Status#SERVICE_UNAVAILABLE} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusServiceUnavailable() {
        return assertStatus(Response.Status.SERVICE_UNAVAILABLE);
    }

    /**
     * Assert the response has an {@link Response.Status#GATEWAY_TIMEOUT} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusGatewayTimeout() {
        return assertStatus(Response.Status.GATEWAY_TIMEOUT);
    }

    /**
     * Assert the response has an {@link Response.Status#HTTP_VERSION_NOT_SUPPORTED} status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusHttpVersionNotSupported() {
        return assertStatus(Response.Status.HTTP_VERSION_NOT_SUPPORTED);
    }

    /**
     * Assert the response has a 422 (Unprocessable Entity) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusUnprocessableEntity() {
        // This and the following raw codes are compared as plain ints against getStatus(), without
        // going through Response.Status.
        return assertStatus(422);
    }

    /**
     * Assert the response has a 421 (Misdirected Request) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusMisdirectedRequest() {
        return assertStatus(421);
    }

    /**
     * Assert the response has a 418 (I'm a teapot) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusImATeapot() {
        return assertStatus(418);
    }

    /**
     * Assert the response has a 511 (Network Authentication Required) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusNetworkAuthenticationRequired() {
        return assertStatus(Response.Status.NETWORK_AUTHENTICATION_REQUIRED);
    }

    /**
     * Assert the response has a 510 (Not Extended) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusNotExtended() {
        return assertStatus(510);
    }

    /**
     * Assert the response has a 508 (Loop Detected) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusLoopDetected() {
        return assertStatus(508);
    }

    /**
     * Assert the response has a 226 (IM Used) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusIMUsed() {
        return assertStatus(226);
    }

    /**
     * Assert the response has a 507 (Insufficient Storage) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusInsufficientStorage() {
        return assertStatus(507);
    }

    /**
     * Assert the response has a 506 (Variant Also Negotiates) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusVariantAlsoNegotiates() {
        return assertStatus(506);
    }

    /**
     * Assert the response has a 451 (Unavailable For Legal Reasons) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusUnavailableForLegalReasons() {
        return assertStatus(451);
    }

    /**
     * Assert the response has a 308 (Permanent Redirect) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusPermanentRedirect() {
        return assertStatus(308);
    }

    /**
     * Assert the response has a 306 (Switch Proxy) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusSwitchProxy() {
        return assertStatus(306);
    }

    /**
     * Assert the response has a 208 (Already Reported) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusAlreadyReported() {
        return assertStatus(208);
    }

    /**
     * Assert the response has a 207 (Multi-Status) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusMultiStatus() {
        return assertStatus(207);
    }

    /**
     * Assert the response has a 431 (Request Header Fields Too Large) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusRequestHeaderFieldsTooLarge() {
        return assertStatus(Response.Status.REQUEST_HEADER_FIELDS_TOO_LARGE);
    }

    /**
     * Assert the response has a 429 (Too Many Requests) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusTooManyRequests() {
        return assertStatus(Response.Status.TOO_MANY_REQUESTS);
    }

    /**
     * Assert the response has a 428 (Precondition Required) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusPreconditionRequired() {
        return assertStatus(Response.Status.PRECONDITION_REQUIRED);
    }

    /**
     * Assert the response has a 426 (Upgrade Required) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusUpgradeRequired() {
        return assertStatus(426);
    }

    /**
     * Assert the response has a 424 (Failed Dependency) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusFailedDependency() {
        return assertStatus(424);
    }

    /**
     * Assert the response has a 423 (Locked) status.
     *
     * @return This assert.
     */
    public ResponseAssert hasStatusLocked() {
        return assertStatus(423);
    }

    /**
     * Assert that the status of the response matches the given status.
     *
     * @param expectedStatus The supposed status of the response.
     * @return This assert.
     */
    private ResponseAssert assertStatus(int expectedStatus) {
        // A null response fails here, before getStatus is called.
        isNotNull();

        // Only the numeric code is compared. For example, a response with status 404 passes
        // hasStatusNotFound whatever its reason phrase is.
        if (actual.getStatus() != expectedStatus) {
            // getStatus() is read again for the message. Both values are ints, matching the %d
            // placeholders.
            failWithMessage("Expected status code to be <%d> but was <%d>", expectedStatus, actual.getStatus());
        }

        return this;
    }

    /**
     * Assert that the status of the response matches the given status.
     *
     * @param expectedStatus The supposed status of the response.
     * @return This assert.
     */
    private ResponseAssert assertStatus(Response.Status expectedStatus) {
        // The enum overloads reduce to the int check, so both kinds of status method fail the same
        // way with the same message.
        return assertStatus(expectedStatus.getStatusCode());
    }

}
