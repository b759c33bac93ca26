package com.pelrifen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.pelrifen.sdk.model.objects.Token;
import com.pelrifen.sdk.util.Echo360Exception;
import com.pelrifen.sdk.util.Logger;
import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.function.ThrowingRunnable;

import stubs.Echo360Stub;

/**
 * Starts the stand-in Echo360 server from stubs/ on a free port and connects an Echo360Api to it.
 */
public abstract class StubServerTest {
    /**
     * Static, so one server serves every test in a class, and records from one test are visible to
     * the others.
     */
    protected static HttpServer server;
    protected static Echo360Api api;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 takes a free port. The credentials match the Token below, and the tokens last the
        // whole class.
        server = Echo360Stub.start(0, "client-id", "client-secret", 3600);
        api = new Echo360Api(url(server), new Token("client-id", "client-secret"));
    }

    @AfterClass
    public static void stopServer() {
        // stop(0) does not wait for open exchanges.
        server.stop(0);
    }

    protected static String url(HttpServer httpServer) {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort();
    }

    /** Sends a record the SDK has no call for, such as a media or a room's network settings. */
    protected static String send(String method, String uri, String json) throws Echo360Exception {
        // Reuses the cached token until it expires.
        String auth = "Bearer " + api.getCurrentCredentials().access_token;
        // A null json sends no body, so GET calls carry none.
        return api.ApiRequest(method, "application/json", auth, uri, json, json != null);
    }

    /** An Echo360Api on the stand-in whose Logger adds each logged request to lines. */
    protected static Echo360Api loggedApi(final List<String> lines) {
        // A separate Echo360Api with an empty token cache, so its token request is logged too.
        return new Echo360Api(url(server), new Token("client-id", "client-secret"), new Logger() {
            @Override
            public void logString(String message) {
                lines.add(message);
            }
        });
    }

    /** Asserts that the call is refused with INVALID_PARAMETER and this message. */
    protected static void assertInvalid(String message, ThrowingRunnable call) {
        Echo360Exception refused = assertThrows(Echo360Exception.class, call);
        assertEquals("INVALID_PARAMETER", refused.getErrorType());
        assertEquals(message, refused.getMessage());
    }
}
