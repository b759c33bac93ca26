package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * A department within an organization, which contains courses.
 */
public class Department {

  @Expose
  public String id;

  /**
   * Lists of departments can be filtered by this organization id.
   */
  @Expose
  public String organizationId;

  @Expose
  public String name;

  @Expose
  public String externalId;
}
