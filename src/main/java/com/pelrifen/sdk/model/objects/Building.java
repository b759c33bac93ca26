package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * A building on a campus, which houses rooms.
 */
public class Building {

  @Expose
  public String id;

  /**
   * Lists of buildings can be filtered by this campus id.
   */
  @Expose
  public String campusId;

  @Expose
  public String name;

  /**
   * Can identify the building in place of id on update.
   */
  @Expose
  public String externalId;
}
