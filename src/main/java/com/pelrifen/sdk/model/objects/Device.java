package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * A capture device that can be assigned to a room.
 */
public class Device {

  /**
   * The id a room refers to through its deviceId.
   */
  @Expose
  public String id;

  @Expose
  public String name;
}
