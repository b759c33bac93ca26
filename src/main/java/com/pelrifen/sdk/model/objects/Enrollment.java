package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * A user's enrollment in a section, with the role the user holds there.
 */
public class Enrollment {

  /**
   * There is no id; sectionId and userId together identify the enrollment.
   */
  @Expose
  public String sectionId;

  @Expose
  public String userId;

  @Expose
  public String role;
}
