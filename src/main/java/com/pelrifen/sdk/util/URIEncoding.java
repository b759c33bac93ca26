/*
 * Turns a URL string into a URI whose query keys and values are each decoded and re-encoded as
 * UTF-8 form data. The path is quoted by the multi-argument URI constructor, and the fragment is
 * appended unchanged. A parse failure from either URL or URI comes out as the exception with
 * message "Malformed URL" and the default error type.
 */
package com.pelrifen.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class URIEncoding {
    static public URI encode(String urlString) throws Echo360Exception {
        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            throw new Echo360Exception("Malformed URL", e);
        }

        String queryString = url.getQuery();
        if (queryString != null) {
            StringBuilder queryBuilder = new StringBuilder();
            String[] queryPairs = queryString.split("&");
            // Pairs keep their order, and a pair without '=' stays a bare key. split drops
            // trailing empty pieces, so "a=1&" comes out as "a=1".
            for (int i=0; i < queryPairs.length; i++) {
                String pair = queryPairs[i];
                if (i > 0)
                    queryBuilder.append('&');
                // Limit 2 keeps any later '=' signs inside the value, where they are encoded, so
                // "x=a=b" becomes "x=a%3Db".
                String[] kv = pair.split("=", 2);
                try {
                    // a key or value may come encoded, as ScheduleListOptions sends its filters: each is decoded, then encoded once
                    queryBuilder.append(URLEncoder.encode(URLDecoder.decode(kv[0], "UTF-8"), "UTF-8"));
                    if (kv.length > 1) {
                        queryBuilder.append('=');
                        queryBuilder.append(URLEncoder.encode(URLDecoder.decode(kv[1], "UTF-8"), "UTF-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    throw new Echo360Exception("Unsupported query string value within " + pair, e);
                }
            }
            queryString = queryBuilder.toString();
        }

        try {
            // the query is encoded above, and this constructor would quote its % again: it is added as it is
            String base = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(),
                                url.getPath(), null, null).toString();
            return new URI(base + (queryString == null ? "" : "?" + queryString) + (url.getRef() == null ? "" : "#" + url.getRef()));
        } catch (URISyntaxException e) {
            throw new Echo360Exception("Malformed URL", e);
        }
    }
}
