/*
 * Pairs an availability type string with a body that holds its date, and toString nests the body's
 * own text.
 */
package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

public class MediaContentAvailability {

  @Expose
  public MediaContentAvailabilityBody body;

  @Expose
  public String type;

  @Override
  public String toString() {
    return "MediaContentAvailability{" +
        "body=" + body +
        ", type='" + type + '\'' +
        '}';
  }
}
