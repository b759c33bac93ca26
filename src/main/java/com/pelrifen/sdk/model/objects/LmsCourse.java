package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * A course in a learning management system that a section is linked to.
 */
public class LmsCourse {

  @Expose
  public String lmsCourseId;

  @Expose
  public String lmsProfileId;

  /**
   * Null fields print inside the quotes, for example lmsCourseId='null'.
   */
  @Override
  public String toString() {
    return "LmsCourse{" +
        "lmsCourseId='" + lmsCourseId + '\'' +
        ", lmsProfileId='" + lmsProfileId + '\'' +
        '}';
  }
}
