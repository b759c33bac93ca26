/*
 * Builds the optional campus, building and room filters into a query fragment meant for appending
 * to a URL that already has a query.
 */
package com.pelrifen.sdk.v2.model.objects;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ScheduleListOptions {
    public String filterByCampus;
    public String filterByBuilding;
    public String filterByRoom;

    public String appendableUrlParameterString() {
        // Each present filter adds "&name=value" with the value form-encoded, and null or empty
        // filters are skipped. No filters give "", and campus "Main Hall" gives
        // "&campus=Main+Hall".
        String parameters = "";
        if (filterByCampus != null && !filterByCampus.isEmpty()) {
            parameters += "&campus=" + encode(filterByCampus);
        }
        if (filterByBuilding != null && !filterByBuilding.isEmpty()) {
            parameters += "&building=" + encode(filterByBuilding);
        }
        if (filterByRoom != null && !filterByRoom.isEmpty()) {
            parameters += "&room=" + encode(filterByRoom);
        }

        return parameters;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
