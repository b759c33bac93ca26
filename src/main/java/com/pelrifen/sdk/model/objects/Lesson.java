package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * A single class meeting of a section, with its start and end.
 */
public class Lesson {

  @Expose
  public String id;

  @Expose
  public String sectionId;

  @Expose
  public String name;

  /**
   * Start and end of this meeting, kept as strings.
   */
  @Expose
  public Timing timing;
}
