/*
 * Adds two medias with their lessons through raw POSTs, plus one access link and one share on
 * media-1, then reads them back through MediaService. The lesson entries put both medias in
 * course-1 but in different lessons, sections and terms. That layout lets each filtered list be
 * told apart by which media it returns.
 */
package com.pelrifen.sdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrifen.sdk.StubServerTest;
import com.pelrifen.sdk.model.objects.Media;

import org.junit.Test;

public class MediaServiceTest extends StubServerTest {

    @Test
    public void mediasWithTheirLinksAndShares() throws Exception {
        send("POST", "/public/api/v1/medias", "{\"mediaId\":\"media-1\",\"name\":\"Lecture 1\",\"lessons\":[{\"lessonId\":\"lesson-1\","
                + "\"sectionId\":\"section-1\",\"courseId\":\"course-1\",\"termId\":\"term-1\"}]}");
        send("POST", "/public/api/v1/medias", "{\"mediaId\":\"media-2\",\"name\":\"Lecture 2\",\"lessons\":[{\"lessonId\":\"lesson-2\","
                + "\"sectionId\":\"section-2\",\"courseId\":\"course-1\",\"termId\":\"term-2\"}]}");
        send("POST", "/public/api/v1/medias/media-1/linking", "{\"id\":\"link-1\",\"linkType\":\"Public\",\"active\":true}");
        send("POST", "/public/api/v1/medias/media-1/sharing", "{\"userId\":\"user-1\",\"email\":\"grace@example.edu\"}");

        MediaService service = new MediaService(api);
        assertEquals(2, service.list(10, null).data.size());
        assertEquals("media-1", service.listForLesson("lesson-1", 10, null).data.get(0).mediaId);
        assertEquals("media-2", service.listForSection("section-2", 10, null).data.get(0).mediaId);
        // Both medias share course-1, so the course filter returns 2, while the lesson, section
        // and term filters each return a single media.
        assertEquals(2, service.listForCourse("course-1", 10, null).data.size());
        assertEquals("media-2", service.listForTerm("term-2", 10, null).data.get(0).mediaId);

        Media media = service.get("media-1");
        assertEquals("Lecture 1", media.name);
        // The lessons array of a media keeps the section of each lesson it was posted with.
        assertEquals("section-1", media.lessons[0].sectionId);

        assertEquals("Public", service.getAccessLinks("media-1", 10, null).data.get(0).linkType);
        // A single access link is read by media id and link id, and its active flag comes back
        // true as posted.
        assertTrue(service.getAccessLink("media-1", "link-1").active);
        assertEquals("user-1", service.getShares("media-1", 10, null).data.get(0).userId);
        // A share is addressed by media id and user id, and it returns the email it was posted
        // with.
        assertEquals("grace@example.edu", service.getShare("media-1", "user-1").email);
    }
}
