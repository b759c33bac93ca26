/*
 * Holds one media record as public fields that Gson maps through their @Expose marks. It nests
 * arrays of lessons, shares and access links built from the sibling model classes, and toString
 * gives a one-line view for debugging.
 */
package com.pelrifen.sdk.model.objects;

import java.util.Arrays;

import shadow.com.google.gson.annotations.Expose;

public class Media {

  @Expose
  public String mediaId;

  @Expose
  public String name;

  @Expose
  public String status;

  @Expose
  public String userId;

  @Expose
  public String mediaType;

  @Expose
  public Boolean isPublishable;

  @Expose
  public String timeZone;

  @Expose
  public String createdAt;

  @Expose
  public String updatedAt;

  /**
   * The arrays start as null, not empty, so callers must null-check tags, lessons, shares and
   * accessLinks before looping.
   */
  @Expose
  public String[] tags = null;

  @Expose
  public String captureOccurrenceId;

  @Expose
  public MediaLesson[] lessons = null;

  @Expose
  public MediaShare[] shares = null;

  @Expose
  public MediaAccessLink[] accessLinks = null;

  @Override
  public String toString() {
    // Arrays.toString prints "null" for an absent array and calls each element's own toString, so
    // nested lessons expand inline.
    return "Media{" +
        "mediaId='" + mediaId + '\'' +
        ", name='" + name + '\'' +
        ", status='" + status + '\'' +
        ", userId='" + userId + '\'' +
        ", mediaType='" + mediaType + '\'' +
        ", isPublishable=" + isPublishable +
        ", timeZone='" + timeZone + '\'' +
        ", createdAt='" + createdAt + '\'' +
        ", updatedAt='" + updatedAt + '\'' +
        ", tags=" + Arrays.toString(tags) +
        ", lessons=" + Arrays.toString(lessons) +
        ", shares=" + Arrays.toString(shares) +
        ", accessLinks=" + Arrays.toString(accessLinks) +
        ", captureOccurrenceId='" + captureOccurrenceId + '\'' +
        '}';
  }
}
