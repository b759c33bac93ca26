package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * A course in a department's catalog, offered as sections within terms.
 */
public class Course {

  @Expose
  public String id;

  @Expose
  public String departmentId;

  @Expose
  public String name;

  /**
   * Catalog code such as HIST101, separate from name and externalId.
   */
  @Expose
  public String courseIdentifier;

  @Expose
  public String externalId;
}
