package com.pelrifen.sdk.model.objects;

import java.util.Arrays;

import shadow.com.google.gson.annotations.Expose;

/**
 * A section represents an offering of a particular course within a term. A section can house a
 * number of schedules.
 */
public class Section {

  @Expose
  public String id;

  /**
   * The id of the course that this section is an instance of.
   */
  @Expose
  public String courseId;

  /**
   * The id of the term that this section is offered within.
   */
  @Expose
  public String termId;

  /**
   * A list of the schedule ids associated with this section.
   */
  @Expose(serialize = false)
  public String[] scheduleIds;

  @Expose
  public String sectionNumber;

  @Expose
  public String externalId;

  @Expose
  public String instructorId;

  @Expose
  public String description;

  /**
   * lessonCount and userCount, like scheduleIds, are read from responses and never written. As
   * Integer they stay null when absent.
   */
  @Expose(serialize = false)
  public Integer lessonCount;

  @Expose(serialize = false)
  public Integer userCount;

  @Expose
  public String[] secondaryInstructorIds;

  /**
   * Both the id list and the course objects are written; nothing in this class keeps the two
   * consistent.
   */
  @Expose
  public String[] lmsCourseIds;

  @Expose
  public LmsCourse[] lmsCourses;


  public Section() {
  }

  /**
   * instructorId stays null here; use the four-argument form to set it.
   */
  public Section(String courseId, String termId, String sectionNumber) {
    this.courseId = courseId;
    this.termId = termId;
    this.sectionNumber = sectionNumber;
  }

  /**
   * All four values are stored as given, with no checks on any of them.
   */
  public Section(String courseId, String termId, String sectionNumber, String instructorId) {
    this.courseId = courseId;
    this.termId = termId;
    this.sectionNumber = sectionNumber;
    this.instructorId = instructorId;
  }


  @Override
  public String toString() {
    return "Section{" +
        "id='" + id + '\'' +
        ", externalId='" + externalId + '\'' +
        ", courseId='" + courseId + '\'' +
        ", termId='" + termId + '\'' +
        ", scheduleIds=" + Arrays.toString(scheduleIds) +
        ", sectionNumber='" + sectionNumber + '\'' +
        ", instructorId='" + instructorId + '\'' +
        ", description='" + description + '\'' +
        ", lessonCount=" + lessonCount +
        ", userCount=" + userCount +
        ", secondaryInstructorIds=" + Arrays.toString(secondaryInstructorIds) +
        ", lmsCourseIds=" + Arrays.toString(lmsCourseIds) +
        ", lmsCourses=" + Arrays.toString(lmsCourses) +
        '}';
  }
}
