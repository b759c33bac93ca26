/*
 * Describes one access link of a media item: a URL, its type and description, two boxed flags and
 * timestamp strings.
 */
package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

public class MediaAccessLink {

  @Expose
  public String id;

  @Expose
  public String linkType;

  @Expose
  public String linkUrl;

  @Expose
  public String description;

  /**
   * This is a boxed Boolean, so a flag missing from the JSON stays null rather than false, and
   * toString prints null.
   */
  @Expose
  public Boolean active;

  @Expose
  public Boolean authenticated;

  @Expose
  public String createdAt;

  @Expose
  public String updatedAt;

  @Override
  public String toString() {
    return "MediaAccessLink{" +
        "id='" + id + '\'' +
        ", linkType='" + linkType + '\'' +
        ", linkUrl='" + linkUrl + '\'' +
        ", description='" + description + '\'' +
        ", active=" + active +
        ", authenticated=" + authenticated +
        ", createdAt='" + createdAt + '\'' +
        ", updatedAt='" + updatedAt + '\'' +
        '}';
  }
}
