package com.pelrifen.sdk;

import com.pelrifen.sdk.model.objects.Token;
import com.pelrifen.sdk.model.requests.AuthRequest;
import com.pelrifen.sdk.util.Echo360Exception;
import com.pelrifen.sdk.util.Logger;
import com.pelrifen.sdk.util.URIEncoding;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Scanner;

import shadow.com.google.gson.Gson;

/**
 * The connection to an Echo360 host: it holds the OAuth2 token and sends the requests of every service.
 */
public class Echo360Api {

    private final String _hostUrl;
    private final Token _token;
    private final Logger _logger;
    /**
     * Cached token; it and _expiresAt are only read and written inside the synchronized
     * getCurrentCredentials.
     */
    private AuthRequest _credentials;
    /**
     * Expiry in epoch milliseconds.
     */
    private long _expiresAt;

    /**
     * Create a connection to an Echo360 host
     * @param hostUrl Base URL of the Echo360 host, such as https://echo360.org
     * @param token Credentials of the API client: consumerKey is the client id, sharedSecret the client secret
     */
    public Echo360Api(String hostUrl, Token token) {
        this(hostUrl, token, new Logger());
    }

    /**
     * Create a connection to an Echo360 host that logs each request
     * @param hostUrl Base URL of the Echo360 host, such as https://echo360.org
     * @param token Credentials of the API client: consumerKey is the client id, sharedSecret the client secret
     * @param logger Logger that receives the method, URL and response code of each request
     */
    public Echo360Api(String hostUrl, Token token, Logger logger) {
        _hostUrl = hostUrl;
        _token = token;
        _logger = logger;
    }

    /**
     * Returns the current OAuth2 access token, fetching a new one on first use and once it has expired
     * @return Object of type AuthRequest holding the access token
     * @throws Echo360Exception When the server refuses the credentials or cannot be reached
     */
    public synchronized AuthRequest getCurrentCredentials() throws Echo360Exception {
        // A token is fetched on first use and again once the clock reaches the expiry.
        if (_credentials == null || System.currentTimeMillis() >= _expiresAt) {
            // The clock is read before the request, so slow answers shorten the token's life
            // rather than lengthen it. Requested at 1,000,000 ms with expires_in 3600 gives
            // 4,600,000 ms.
            long requestedAt = System.currentTimeMillis();
            String postData;
            try {
                // URL-encoding keeps an & or = in the id or secret from splitting the form fields.
                postData = "grant_type=client_credentials&client_id=" + URLEncoder.encode(_token.consumerKey, "UTF-8")
                        + "&client_secret=" + URLEncoder.encode(_token.sharedSecret, "UTF-8");
            } catch (IOException e) {
                throw new Echo360Exception("Credentials cannot be encoded", e);
            }
            // No Authorization header, since no token exists yet.
            String strResponse = ApiRequest("POST", "application/x-www-form-urlencoded", null, "/oauth2/access_token", postData, true);
            _credentials = new Gson().fromJson(strResponse, AuthRequest.class);
            // 1000L keeps the product in long. An expires_in of 0 makes the next call fetch a new
            // token.
            _expiresAt = requestedAt + _credentials.expires_in * 1000L;
        }
        return _credentials;
    }

    /**
     * Sends a request to the Echo360 host
     * @param method HTTP method: GET, POST, PUT or DELETE
     * @param contentType Content type of the request
     * @param authorization Authorization header, such as "Bearer " and the access token; null sends none
     * @param uri Path and query of the request, appended to the host URL
     * @param data Body of the request
     * @param hasData true when data is sent as the body
     * @return The response body, empty when the server returned none
     * @throws Echo360Exception When the server returns a status other than 2xx, or the call to the server fails
     */
    public String ApiRequest(String method, String contentType, String authorization, String uri, String data, boolean hasData) throws Echo360Exception {
        // The query is escaped here, so filter=a=b is sent as filter=a%3Db.
        URI url = URIEncoding.encode(_hostUrl + uri);
        try {
            HttpURLConnection connection = (HttpURLConnection) url.toURL().openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", contentType);
            if (authorization != null) {
                connection.setRequestProperty("Authorization", authorization);
            }
            if (hasData) {
                // Without doOutput, getOutputStream throws ProtocolException.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data.getBytes("UTF-8"));
                }
            }

            // Sends the request if it has not gone yet and waits for the status.
            int responseCode = connection.getResponseCode();
            _logger.logString(method + " " + url + " " + responseCode);
            boolean success = responseCode >= 200 && responseCode < 300;
            // For 4xx and 5xx, getInputStream throws; getErrorStream is read instead and may be
            // null when there is no body.
            InputStream stream = success ? connection.getInputStream() : connection.getErrorStream();
            String strResponse = "";
            if (stream != null) {
                // The "\\A" delimiter reads the whole stream as one token; an empty stream has
                // none, giving "".
                try (Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A")) {
                    strResponse = scanner.hasNext() ? scanner.next() : "";
                }
            }

            // The body is read before throwing, so the exception carries the server's message.
            if (!success) {
                throw new Echo360Exception("SERVER_ERROR", "Server returned " + responseCode + ": " + strResponse, responseCode, strResponse);
            }
            return strResponse;
        } catch (IOException e) {
            throw new Echo360Exception("Request to " + url + " failed", e);
        }
    }
}
