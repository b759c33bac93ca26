package com.pelrifen.sdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.StubServerTest;
import com.pelrifen.sdk.model.objects.Course;
import com.pelrifen.sdk.model.objects.Token;
import com.pelrifen.sdk.util.Echo360Exception;
import com.pelrifen.sdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ArgumentChecksTest extends StubServerTest {

    @Test
    public void invalidArgumentsAreRefusedBeforeAnyRequest() {
        final List<String> requests = new ArrayList<>();
        Echo360Api logged = new Echo360Api(url(server), new Token("client-id", "client-secret"), new Logger() {
            @Override
            public void logString(String message) {
                requests.add(message);
            }
        });

        assertInvalid("Limit must be larger than 0", () -> new RoomService(logged).list(0, null));
        assertInvalid("Campus id cannot be empty", () -> new CampusService(logged).delete(""));
        assertInvalid("Building Object cannot be null", () -> new BuildingService(logged).create(null));
        assertInvalid("ID and externalId are both empty", () -> new CourseService(logged).update(new Course()));
        assertTrue(requests.isEmpty());
    }

    private static void assertInvalid(String message, ThrowingRunnable call) {
        Echo360Exception refused = assertThrows(Echo360Exception.class, call);
        assertEquals("INVALID_PARAMETER", refused.getErrorType());
        assertEquals(message, refused.getMessage());
    }
}
