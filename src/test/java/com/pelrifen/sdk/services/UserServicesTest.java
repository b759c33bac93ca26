/*
 * Runs the user, LMS profile and LMS account services against the server behind api, and each test
 * creates its own records and checks them through the service's reads. Lists are searched with
 * anyMatch for the new id, so records already on the server don't change the outcome.
 */
package com.pelrifen.sdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pelrifen.sdk.StubServerTest;
import com.pelrifen.sdk.model.objects.LmsProfile;
import com.pelrifen.sdk.model.objects.User;
import com.pelrifen.sdk.util.Echo360Exception;

import org.junit.Test;

public class UserServicesTest extends StubServerTest {

    @Test
    public void users() throws Exception {
        UserService service = new UserService(api);
        User created = service.create(new User("ada@example.edu", new String[] {"Instructor"}, "Ada", "Lovelace"));
        assertEquals("Lovelace", service.get(created.id).lastName);
        // The same user must be found by email as by id, because get is given the address here.
        assertEquals(created.id, service.get("ada@example.edu").id);
        assertTrue(service.list(100, null).data.stream().anyMatch(u -> u.id.equals(created.id)));

        created.timeZone = "Europe/London";
        assertEquals("Europe/London", service.update(created).timeZone);
        assertEquals("Europe/London", service.get(created.id).timeZone);
    }

    @Test
    public void lmsProfiles() throws Exception {
        LmsProfileService service = new LmsProfileService(api);
        LmsProfile profile = new LmsProfile();
        profile.name = "Canvas";
        LmsProfile created = service.create(profile);
        assertEquals("Canvas", service.get(created.id).name);
        assertTrue(service.list(100, null).data.stream().anyMatch(p -> p.id.equals(created.id)));

        created.name = "Canvas Production";
        assertEquals("Canvas Production", service.update(created).name);
        assertTrue(service.delete(created.id));
        // After delete, a lookup must fail with Echo360Exception and must not return the old
        // profile.
        assertThrows(Echo360Exception.class, () -> service.get(created.id));
    }

    @Test
    public void lmsAccountsOfAUserAreListedAndReset() throws Exception {
        // Accounts are posted straight to the lms-accounts path, two for user-a and one for
        // user-b, so the test can show that the reset below clears only user-a's.
        send("POST", "/public/api/v1/lms-accounts", "{\"userId\":\"user-a\"}");
        send("POST", "/public/api/v1/lms-accounts", "{\"userId\":\"user-a\"}");
        send("POST", "/public/api/v1/lms-accounts", "{\"userId\":\"user-b\"}");
        LmsAccountService service = new LmsAccountService(api);
        assertEquals(2, service.list("user-a", 10, null).data.size());

        assertTrue(service.reset("user-a"));
        assertEquals(0, service.list("user-a", 10, null).data.size());
        assertEquals(1, service.list("user-b", 10, null).data.size());
    }
}
