/*
 * Holds one organization record mapped by Gson. The three counts are marked serialize = false, so
 * they are read from JSON but left out of the JSON Gson writes when it honours @Expose.
 */
package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * Organizations represent your high-level partitions through a course catalog. Organizations
 * contain departments.
 */
public class Organization {

  @Expose
  public String id;

  @Expose
  public String name;

  @Expose
  public String externalId;

  /**
   * This is a primitive int, so a count missing from the JSON reads as 0, the same as a real zero.
   */
  @Expose(serialize = false)
  public int departmentCount;

  @Expose(serialize = false)
  public int courseCount;

  @Expose(serialize = false)
  public int sectionCount;


  public Organization() {
  }

  public Organization(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return "Organization{" +
        "id='" + id + '\'' +
        ", externalId='" + externalId + '\'' +
        ", name='" + name + '\'' +
        ", departmentCount=" + departmentCount +
        ", courseCount=" + courseCount +
        ", sectionCount=" + sectionCount +
        '}';
  }
}
