package com.pelrifen.sdk.model.objects;

import java.util.Arrays;

import shadow.com.google.gson.annotations.Expose;

/**
 * A Section object's LMS course IDs.
 */
public class SectionLmsCourseIds {

  /**
   * A unique identifier for this Section.
   */
  @Expose
  public String sectionId;

  /**
   * A list of LMS course IDs.
   */
  @Expose
  public String[] lmsCourseIds;

  /**
   * A list of LMS courses.
   */
  @Expose
  public LmsCourse[] lmsCourses;


  public SectionLmsCourseIds() {
  }

  /**
   * Create a SectionLmsCourseIds object.
   *
   * @param sectionId The unique identifier for this section.
   */
  public SectionLmsCourseIds(String sectionId) {
    // Both course lists stay null. By default Gson leaves null fields out of the JSON it writes.
    this.sectionId = sectionId;
  }

  /**
   * Create a SectionLmsCourseIds object.
   *
   * @param sectionId The unique identifier for this section.
   * @param lmsCourses A list of LMS courses.
   */
  public SectionLmsCourseIds(String sectionId, LmsCourse[] lmsCourses) {
    // lmsCourseIds stays null; only the course objects are set.
    this.sectionId = sectionId;
    this.lmsCourses = lmsCourses;
  }

  /**
   * Create a SectionLmsCourseIds object.
   *
   * @param sectionId The unique identifier for this section.
   * @param lmsCourseIds A list of LMS course IDs.
   * @param lmsCourses A list of LMS courses.
   */
  public SectionLmsCourseIds(String sectionId, String[] lmsCourseIds,
      LmsCourse[] lmsCourses) {
    // Both arrays are stored by reference, not copied, so later changes to the caller's arrays
    // show here.
    this.sectionId = sectionId;
    this.lmsCourseIds = lmsCourseIds;
    this.lmsCourses = lmsCourses;
  }


  @Override
  public String toString() {
    return "SectionLmsCourseIds{" +
        "sectionId='" + sectionId + '\'' +
        ", lmsCourseIds='" + Arrays.toString(lmsCourseIds) + '\''  +
        ", lmsCourses=" + Arrays.toString(lmsCourses) + '\'' +
        '}';
  }
}
