/*
 * Records one user the media is shared with, by user and institution ID plus email and full name,
 * all as Gson-mapped strings.
 */
package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

public class MediaShare {

  @Expose
  public String userId;

  @Expose
  public String institutionId;

  @Expose
  public String email;

  @Expose
  public String fullName;

  @Override
  public String toString() {
    return "MediaShare{" +
        "userId='" + userId + '\'' +
        ", institutionId='" + institutionId + '\'' +
        ", email='" + email + '\'' +
        ", fullName='" + fullName + '\'' +
        '}';
  }
}
