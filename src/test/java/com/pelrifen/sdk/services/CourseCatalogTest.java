/*
 * Runs create, get, list, update and delete against the stub server for each catalog record:
 * organizations, departments, courses, terms, sections, enrollments and lessons. All tests share
 * the class-wide server. Each test therefore uses its own parent ids, such as org-1, course-s or
 * section-e, so that counts filtered by parent stay exact. Unfiltered lists may hold records from
 * other tests and are checked only with anyMatch or >=.
 */
package com.pelrifen.sdk.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pelrifen.sdk.StubServerTest;
import com.pelrifen.sdk.model.objects.Course;
import com.pelrifen.sdk.model.objects.Department;
import com.pelrifen.sdk.model.objects.Enrollment;
import com.pelrifen.sdk.model.objects.Lesson;
import com.pelrifen.sdk.model.objects.LmsCourse;
import com.pelrifen.sdk.model.objects.Organization;
import com.pelrifen.sdk.model.objects.Section;
import com.pelrifen.sdk.model.objects.SectionLmsCourseIds;
import com.pelrifen.sdk.model.objects.Term;
import com.pelrifen.sdk.model.objects.Timing;
import com.pelrifen.sdk.util.Echo360Exception;

import org.junit.Test;

public class CourseCatalogTest extends StubServerTest {

    @Test
    public void organizations() throws Exception {
        OrganizationService service = new OrganizationService(api);
        Organization toCreate = new Organization("Faculty of Arts");
        toCreate.externalId = "ARTS";
        Organization organization = service.create(toCreate);
        assertEquals("Faculty of Arts", service.get(organization.id).name);
        assertTrue(service.list(100, null).data.stream().anyMatch(o -> o.id.equals(organization.id)));

        Organization byExternalId = new Organization("Arts and Humanities");
        byExternalId.externalId = "ARTS";
        // The update carries no id, only externalId ARTS. The returned id equals the created one,
        // so the record is found by externalId instead of a new one being created.
        assertEquals(organization.id, service.update(byExternalId).id);
        // Here get takes the externalId where an id would go.
        assertEquals("Arts and Humanities", service.get("ARTS").name);

        assertTrue(service.delete(organization.id));
        // After delete, get fails, and the failure carries the server's 404 as its response code.
        assertEquals(404, assertThrows(Echo360Exception.class, () -> service.get(organization.id)).getResponseCode());
    }

    @Test
    public void departments() throws Exception {
        DepartmentService service = new DepartmentService(api);
        Department department = new Department();
        department.organizationId = "org-1";
        department.name = "History";
        department.externalId = "HIST";
        Department created = service.create(department);
        assertEquals("org-1", created.organizationId);
        assertEquals("HIST", service.get(created.id).externalId);
        // Filtering by organization gives exactly one department for org-1 and none for org-2.
        assertEquals(1, service.list("org-1", 10, null).data.size());
        assertEquals(0, service.list("org-2", 10, null).data.size());
        // This is >= 1 rather than an exact count because the unfiltered list can hold departments
        // that other tests in the class created.
        assertTrue(service.list(10, null).data.size() >= 1);

        created.name = "Modern History";
        assertEquals("Modern History", service.update(created).name);
        assertTrue(service.delete(created.id));
        // After the delete, the org-1 filter is empty again, so nothing is left behind for later
        // tests.
        assertEquals(0, service.list("org-1", 10, null).data.size());
    }

    @Test
    public void courses() throws Exception {
        CourseService service = new CourseService(api);
        Course course = new Course();
        course.departmentId = "dept-1";
        course.name = "Ancient Rome";
        course.courseIdentifier = "HIST101";
        Course created = service.create(course);
        assertEquals("HIST101", service.get(created.id).courseIdentifier);
        assertTrue(service.list(100, null).data.stream().anyMatch(c -> c.id.equals(created.id)));

        created.name = "Rome and Its Empire";
        assertEquals("Rome and Its Empire", service.update(created).name);
        assertTrue(service.delete(created.id));
        assertThrows(Echo360Exception.class, () -> service.get(created.id));
    }

    @Test
    public void termsKeepTheirDateRanges() throws Exception {
        TermService service = new TermService(api);
        // The timing strings are compared as plain text, so start and end must come back exactly
        // as they were sent.
        Timing holiday = new Timing("2026-10-12T00:00:00.000", "2026-10-16T00:00:00.000");
        Term term = new Term("Fall 2026", new Timing("2026-09-01T00:00:00.000", "2026-12-18T00:00:00.000"), new Timing[] {holiday});
        Term created = service.create(term);
        Term fetched = service.get(created.id);
        assertEquals(term.session.start, fetched.session.start);
        assertEquals(term.session.end, fetched.session.end);
        // exceptions holds the term's excluded ranges, and index 0 is the single holiday that was
        // passed in.
        assertEquals(holiday.start, fetched.exceptions[0].start);
        assertTrue(service.list(100, null).data.stream().anyMatch(t -> t.id.equals(created.id)));

        fetched.name = "Autumn 2026";
        assertEquals("Autumn 2026", service.update(fetched).name);
        assertTrue(service.delete(created.id));
        assertThrows(Echo360Exception.class, () -> service.get(created.id));
    }

    @Test
    public void sections() throws Exception {
        SectionService service = new SectionService(api);
        Section section = service.create(new Section("course-s", "term-s", "001"));
        // Two sections of course-s in different terms make the filters distinguishable: the course
        // filter gives 2, the term filter 1, and both filters together give the first section.
        service.create(new Section("course-s", "term-other", "002"));
        assertEquals("001", service.get(section.id).sectionNumber);
        assertTrue(service.list(100, null).data.size() >= 2);
        assertEquals(2, service.list("course-s", 10, null).data.size());
        // The three-argument list with term-s last filters by term only and returns the one
        // section in term-s.
        assertEquals(1, service.list(10, null, "term-s").data.size());
        assertEquals(section.id, service.list("course-s", "term-s", 10, null).data.get(0).id);

        section.description = "Morning section";
        assertEquals("Morning section", service.update(section).description);

        LmsCourse lmsCourse = new LmsCourse();
        lmsCourse.lmsCourseId = "canvas-42";
        lmsCourse.lmsProfileId = "profile-1";
        // Both the plain LMS course ids and the LmsCourse objects with their profile are sent, and
        // the get below checks that both arrays were stored.
        assertTrue(service.updateLmsCourseIds(new SectionLmsCourseIds(section.id, new String[] {"canvas-42"}, new LmsCourse[] {lmsCourse})));
        Section linked = service.get(section.id);
        assertArrayEquals(new String[] {"canvas-42"}, linked.lmsCourseIds);
        assertEquals("profile-1", linked.lmsCourses[0].lmsProfileId);

        assertTrue(service.delete(section.id));
        // Deleting one of the two course-s sections leaves the other.
        assertEquals(1, service.list("course-s", 10, null).data.size());
    }

    @Test
    public void enrollments() throws Exception {
        EnrollmentService service = new EnrollmentService(api);
        Enrollment enrollment = new Enrollment();
        enrollment.sectionId = "section-e";
        enrollment.userId = "user-e";
        enrollment.role = "Student";
        // Enrollments have no id of their own, so get addresses one by section and user, and
        // delete takes the whole Enrollment.
        assertEquals("user-e", service.create(enrollment).userId);
        // Enrollment list returns a plain array for the section, with no limit, offset or
        // ListRequest.
        assertEquals(1, service.list("section-e").length);
        assertEquals("Student", service.get("section-e", "user-e").role);

        enrollment.role = "Teaching Assistant";
        assertEquals("Teaching Assistant", service.update(enrollment).role);
        // Fetching again shows that update stored the new role and did not just echo it back.
        assertEquals("Teaching Assistant", service.get("section-e", "user-e").role);
        assertTrue(service.delete(enrollment));
        assertEquals(0, service.list("section-e").length);
    }

    @Test
    public void lessons() throws Exception {
        LessonService service = new LessonService(api);
        Lesson lesson = new Lesson();
        lesson.sectionId = "section-l";
        lesson.name = "Week 1";
        lesson.timing = new Timing("2026-09-02T09:00:00.000", "2026-09-02T10:30:00.000");
        Lesson created = service.create(lesson);
        assertEquals(lesson.timing.start, service.get(created.id).timing.start);
        // Lessons are also listed as a plain array for each section, with no paging.
        Lesson[] lessons = service.list("section-l");
        assertEquals(1, lessons.length);
        assertEquals(lesson.timing.end, lessons[0].timing.end);

        created.name = "Week 1: Introduction";
        assertEquals("Week 1: Introduction", service.update(created).name);
        assertTrue(service.delete(created.id));
        // Comparing with an empty array means list must return an empty array, not null, once the
        // only lesson is gone.
        assertArrayEquals(new Lesson[0], service.list("section-l"));
    }
}
