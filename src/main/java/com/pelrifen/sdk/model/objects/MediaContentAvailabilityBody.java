/*
 * Carries the single date of a content availability body as a plain string, with no parsing.
 */
package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

public class MediaContentAvailabilityBody {

  @Expose
  public String date;

  @Override
  public String toString() {
    return "MediaContentAvailabilityBody{" +
        "date='" + date + '\'' +
        '}';
  }
}
