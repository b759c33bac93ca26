package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * A campus, the top-level location that contains buildings.
 */
public class Campus {

  /**
   * Set by the server; create returns the campus with it filled.
   */
  @Expose
  public String id;

  @Expose
  public String name;

  @Expose
  public String externalId;
}
