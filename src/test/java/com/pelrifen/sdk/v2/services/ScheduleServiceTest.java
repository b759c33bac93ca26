/*
 * Tests the v2 schedule service: a full round trip, list filters by campus, building and room with
 * paging, query encoding of filter values, a schedule with a guest presenter and no sections, and
 * the checks that refuse an incomplete venue or section. Two helpers build schedules that differ
 * only in name, venue and sections, so each test sets just what it checks.
 */
package com.pelrifen.sdk.v2.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pelrifen.sdk.StubServerTest;
import com.pelrifen.sdk.util.Echo360Exception;
import com.pelrifen.sdk.v2.model.objects.Schedule;
import com.pelrifen.sdk.v2.model.objects.ScheduleListOptions;
import com.pelrifen.sdk.v2.model.objects.SchedulePresenter;
import com.pelrifen.sdk.v2.model.objects.ScheduleSection;
import com.pelrifen.sdk.v2.model.objects.ScheduleVenue;
import com.pelrifen.sdk.v2.model.requests.ListRequest;

import org.junit.Test;

public class ScheduleServiceTest extends StubServerTest {

    private static Schedule schedule(String name, ScheduleVenue venue, ScheduleSection... sections) {
        return new Schedule("09:00:00", "2026-09-07", "10:00:00", sections, name, venue, new SchedulePresenter("user-p"), "hdmi", "none", "1080p30");
    }

    private static ScheduleVenue venue(String campusId, String buildingId, String roomId) {
        ScheduleVenue venue = new ScheduleVenue(roomId);
        venue.campusId = campusId;
        venue.buildingId = buildingId;
        return venue;
    }

    @Test
    public void schedules() throws Exception {
        ScheduleService service = new ScheduleService(api);
        Schedule created = service.create(schedule("Lecture", venue("campus-1", "building-1", "room-1"), new ScheduleSection("section-1")));
        assertEquals("room-1", service.get(created.id).venue.roomId);
        assertTrue(service.list(100, null).data.stream().anyMatch(s -> s.id.equals(created.id)));

        created.shouldCaption = true;
        assertTrue(service.update(created).shouldCaption);
        assertTrue(service.get(created.id).shouldCaption);
        assertTrue(service.delete(created.id));
        // assertThrows returns the thrown exception, so the lookup after delete must fail with
        // response code 404 in particular.
        assertEquals(404, assertThrows(Echo360Exception.class, () -> service.get(created.id)).getResponseCode());
    }

    @Test
    public void listOptionsFilterByVenueAndPage() throws Exception {
        ScheduleService service = new ScheduleService(api);
        service.create(schedule("A", venue("campus-f", "building-f1", "room-f1"), new ScheduleSection("section-f")));
        service.create(schedule("B", venue("campus-f", "building-f1", "room-f2"), new ScheduleSection("section-f")));
        service.create(schedule("C", venue("campus-f", "building-f2", "room-f3"), new ScheduleSection("section-f")));

        ScheduleListOptions options = new ScheduleListOptions();
        options.filterByCampus = "campus-f";
        // Expecting exactly three assumes that no other schedule on the server is in campus-f.
        assertEquals(3, service.list(options, 10, null).data.size());
        // Filters build up on the same options object, so campus and building together now leave A
        // and B, in creation order.
        options.filterByBuilding = "building-f1";
        // With a limit of 1 the first page holds A, and page.offset() gives the offset for the
        // next call. That call returns B, and because B is the last of the two, has_more is false.
        ListRequest<Schedule> page = service.list(options, 1, null);
        assertEquals("A", page.data.get(0).name);
        page = service.list(options, 1, page.offset());
        assertEquals("B", page.data.get(0).name);
        assertFalse(page.has_more);
        // Adding the room filter narrows the building-f1 pair to B alone.
        options.filterByRoom = "room-f2";
        assertEquals("B", service.list(options, 10, null).data.get(0).name);
    }

    @Test
    public void filterValuesAreEncodedOnce() throws Exception {
        ScheduleService service = new ScheduleService(api);
        // The campus, building and room values hold an apostrophe, spaces, a non-ASCII letter, &
        // and =. Left raw, & and = would split the query, and a value encoded twice would no
        // longer match, so only single encoding finds the schedule.
        service.create(schedule("Encoded", venue("St. Mary's", "Université", "Lab A&B=1"), new ScheduleSection("section-e")));

        ScheduleListOptions options = new ScheduleListOptions();
        options.filterByCampus = "St. Mary's";
        options.filterByBuilding = "Université";
        options.filterByRoom = "Lab A&B=1";
        assertEquals("Encoded", service.list(options, 10, null).data.get(0).name);
    }

    @Test
    public void guestPresentedScheduleWithoutSectionsIsCreatedAndPrinted() throws Exception {
        Schedule guest = new Schedule();
        guest.name = "Guest lecture";
        guest.venue = new ScheduleVenue("room-g");
        guest.guestPresenter = "Visiting Professor";
        Schedule created = new ScheduleService(api).create(guest);
        // Create succeeds with no sections and only a room id, and toString must show the guest
        // presenter in the quoted form checked here.
        assertTrue(created.toString().contains("guestPresenter='Visiting Professor'"));
    }

    @Test
    public void incompleteVenueOrSectionsAreRefused() {
        ScheduleService service = new ScheduleService(api);
        ScheduleSection section = new ScheduleSection("section-1");
        // Each case keeps the rest of the schedule valid, so the message names the one rule it
        // breaks: no venue, a venue with no room reference, a room given by name without a campus,
        // and a section given by name without a term.
        assertInvalid("ScheduleVenue is required by schedule object", () -> service.create(schedule("No venue", null, section)));
        assertInvalid("ScheduleVenue requires roomId, roomExternalId or roomName",
                () -> service.create(schedule("Empty venue", new ScheduleVenue(), section)));
        assertInvalid("ScheduleVenue requires campusName when referencing a venue by room name",
                () -> service.create(schedule("No campus", new ScheduleVenue("Room 1", "Hall", null), section)));
        assertInvalid("ScheduleSection requires termName when referencing a section by name",
                () -> service.create(schedule("No term", new ScheduleVenue("room-1"), new ScheduleSection("001", "HIST101", null))));
    }
}
