/*
 * Checks that service methods reject a zero limit, empty ids, a null object and a Course with
 * neither id nor externalId with INVALID_PARAMETER.
 */
package com.pelrifen.sdk.services;

import static org.junit.Assert.assertTrue;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.StubServerTest;
import com.pelrifen.sdk.model.objects.Course;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ArgumentChecksTest extends StubServerTest {

    @Test
    public void invalidArgumentsAreRefusedBeforeAnyRequest() {
        final List<String> requests = new ArrayList<>();
        Echo360Api logged = loggedApi(requests);

        assertInvalid("Limit must be larger than 0", () -> new RoomService(logged).list(0, null));
        assertInvalid("Campus id cannot be empty", () -> new CampusService(logged).delete(""));
        assertInvalid("Building Object cannot be null", () -> new BuildingService(logged).create(null));
        assertInvalid("ID and externalId are both empty", () -> new CourseService(logged).update(new Course()));
        assertInvalid("Lms Profile id cannot be empty", () -> new LmsProfileService(logged).get(""));
        assertInvalid("User id cannot be empty", () -> new MediaService(logged).getShare("media-1", ""));
        // The logger records every ApiRequest, including the token POST, so an empty list proves
        // that no check reached the network, not even to fetch credentials.
        assertTrue(requests.isEmpty());
    }
}
