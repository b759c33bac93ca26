/*
 * Tests Echo360Api against the stub server that StubServerTest starts once for the class. It
 * covers raw ApiRequest calls, token reuse and refresh in getCurrentCredentials, query encoding,
 * how HTTP errors and connection failures become Echo360Exception, and the Logger line written for
 * each request. Most tests use the shared api. The tests about expiry, refused credentials,
 * failure and logging build their own Echo360Api, so the token the shared one has cached cannot
 * affect them.
 */
package com.pelrifen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pelrifen.sdk.model.objects.Token;
import com.pelrifen.sdk.services.RoomService;
import com.pelrifen.sdk.util.Echo360Exception;
import com.pelrifen.sdk.util.URIEncoding;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import stubs.Echo360Stub;

public class Echo360ApiTest extends StubServerTest {

    @Test
    public void apiRequestSendsAnyCallWithTheToken() throws Exception {
        // send gets a bearer token and passes hasData true only when the JSON is non-null, so the
        // POST carries a body and the GET below carries none.
        String created = send("POST", "/public/api/v1/campuses", "{\"name\":\"West\"}");
        assertTrue(created.contains("\"name\":\"West\""));
        assertTrue(send("GET", "/public/api/v1/campuses?limit=10", null).contains("\"name\":\"West\""));
    }

    @Test
    public void tokenIsKeptUntilItExpires() throws Exception {
        String token = api.getCurrentCredentials().access_token;
        // With the 3600 lifetime set in StubServerTest, _expiresAt lies in the future, so the
        // second call returns the cached AuthRequest without another token POST.
        assertEquals(token, api.getCurrentCredentials().access_token);

        // If the server started with 0 reports expires_in as 0, then _expiresAt equals
        // requestedAt, the next call finds currentTimeMillis() >= _expiresAt and posts again, and
        // the assertion expects a different token.
        HttpServer expiring = Echo360Stub.start(0, "client-id", "client-secret", 0);
        try {
            Echo360Api expiringApi = new Echo360Api(url(expiring), new Token("client-id", "client-secret"));
            String first = expiringApi.getCurrentCredentials().access_token;
            assertNotEquals(first, expiringApi.getCurrentCredentials().access_token);
        } finally {
            // Stopped in finally so the extra server is shut down even when the assertion fails.
            expiring.stop(0);
        }
    }

    @Test
    public void tokenStringHidesTheSecret() {
        assertFalse(new Token("client-id", "client-secret").toString().contains("client-secret"));
    }

    @Test
    public void queryKeepsPairsWithoutOrWithSeveralEqualsSigns() throws Exception {
        // The expected string shows that "flag" without '=' is kept as it is, and that in
        // filter=a=b only the second '=' is escaped, as %3D.
        assertEquals("http://127.0.0.1/p?flag&filter=a%3Db", URIEncoding.encode("http://127.0.0.1/p?flag&filter=a=b").toString());
    }

    @Test
    public void serverErrorsCarryTheServersAnswer() {
        // ApiRequest turns the stub's 404 for an unknown room into SERVER_ERROR, with the code and
        // the body read from getErrorStream().
        Echo360Exception notFound = assertThrows(Echo360Exception.class, () -> new RoomService(api).get("missing-room"));
        assertEquals(404, notFound.getResponseCode());
        assertEquals("SERVER_ERROR", notFound.getErrorType());
        assertTrue(notFound.getServerMessage().contains("Not found"));

        // A wrong secret already fails at the token POST inside getCurrentCredentials, and the
        // message contains the server's answer because ApiRequest appends the response body to it.
        Echo360Api refused = new Echo360Api(url(server), new Token("client-id", "wrong-secret"));
        Echo360Exception unauthorized = assertThrows(Echo360Exception.class, refused::getCurrentCredentials);
        assertEquals(401, unauthorized.getResponseCode());
        assertTrue(unauthorized.getMessage().contains("Invalid client credentials"));
    }

    @Test
    public void connectionFailureKeepsItsCause() throws Exception {
        HttpServer stopped = Echo360Stub.start(0, "client-id", "client-secret", 3600);
        // Stopping the server right after it starts leaves a port with nothing listening, so the
        // connection throws IOException, which ApiRequest keeps as the cause.
        stopped.stop(0);
        Echo360Api unreachable = new Echo360Api(url(stopped), new Token("client-id", "client-secret"));
        Echo360Exception failure = assertThrows(Echo360Exception.class, unreachable::getCurrentCredentials);
        assertTrue(failure.getCause() instanceof IOException);
    }

    @Test
    public void loggerSeesEachRequest() throws Exception {
        final List<String> lines = new ArrayList<>();
        new RoomService(loggedApi(lines)).list(5, null);
        // A fresh Echo360Api holds no token, so one list call makes two requests: the token POST,
        // then the GET. Each is logged as method, encoded URL and response code.
        assertEquals(2, lines.size());
        assertEquals("POST " + url(server) + "/oauth2/access_token 200", lines.get(0));
        assertEquals("GET " + url(server) + "/public/api/v1/rooms?limit=5 200", lines.get(1));
    }
}
