/*
 * Drives the v1 schedule service through create, get, section and room listings, update and
 * delete, and ends with a failed lookup of the deleted schedule. The second schedule is in another
 * room and has no sections, so the section and room listings must leave it out.
 */
package com.pelrifen.sdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pelrifen.sdk.StubServerTest;
import com.pelrifen.sdk.model.objects.Schedule;
import com.pelrifen.sdk.model.objects.ScheduleAvailability;
import com.pelrifen.sdk.model.objects.ScheduleSection;
import com.pelrifen.sdk.util.Echo360Exception;

import org.junit.Test;

public class ScheduleServiceTest extends StubServerTest {

    @Test
    public void schedules() throws Exception {
        ScheduleService service = new ScheduleService(api);
        // The section is built with availability true, and the assertion below expects the server
        // to return this as the text Immediate.
        ScheduleSection section = new ScheduleSection("section-v1", new ScheduleAvailability(true));
        Schedule created = service.create(new Schedule("09:00", "2026-09-07", 50, new ScheduleSection[] {section},
                "Monday lecture", "room-v1", "instructor-1", "hdmi", "none", "high"));
        service.create(new Schedule("13:00", "2026-09-07", 50, new ScheduleSection[0], "Other", "room-other", null, "hdmi", "none", "high"));

        assertEquals("Immediate", service.get(created.id).sections[0].availability.availability);
        // The check uses at least two rather than exactly two, so it holds whatever other
        // schedules the server already keeps.
        assertTrue(service.list(100, null).data.size() >= 2);
        assertEquals(created.id, service.listForSection("section-v1", 10, null).data.get(0).id);
        assertEquals(1, service.listForRoom("room-v1", 10, null).data.size());

        created.durationMinutes = 75;
        assertEquals(Integer.valueOf(75), service.update(created).durationMinutes);
        assertEquals(Integer.valueOf(75), service.get(created.id).durationMinutes);
        assertTrue(service.delete(created.id));
        assertThrows(Echo360Exception.class, () -> service.get(created.id));
    }
}
