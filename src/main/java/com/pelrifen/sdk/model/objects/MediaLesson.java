/*
 * Links a media item to one lesson, carrying the lesson's section, course and term IDs, its Timing
 * and its nested content availability.
 */
package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

public class MediaLesson {

  @Expose
  public String lessonId;

  @Expose
  public String lessonName;

  @Expose
  public Timing lessonTiming;

  @Expose
  public String sectionId;

  @Expose
  public String courseId;

  @Expose
  public String termId;

  /**
   * This is a boxed Boolean, so it is null when the JSON omits it, and callers must treat that
   * apart from false.
   */
  @Expose
  public Boolean isAvailable;

  @Expose
  public MediaContentAvailability contentAvailability;

  @Override
  public String toString() {
    return "MediaLesson{" +
        "lessonId='" + lessonId + '\'' +
        ", lessonName='" + lessonName + '\'' +
        ", lessonTiming=" + lessonTiming +
        ", sectionId='" + sectionId + '\'' +
        ", courseId='" + courseId + '\'' +
        ", termId='" + termId + '\'' +
        ", isAvailable=" + isAvailable +
        ", contentAvailability=" + contentAvailability +
        '}';
  }
}
