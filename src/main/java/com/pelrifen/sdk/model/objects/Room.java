/*
 * Holds one room record in a building, optionally bound to a device. The configuration,
 * device-detail and timestamp fields are marked serialize = false, so they are read from JSON but
 * not written back when Gson honours @Expose.
 */
package com.pelrifen.sdk.model.objects;

import java.util.Date;

import shadow.com.google.gson.annotations.Expose;

public class Room {

  @Expose
  public String id;

  @Expose
  public String buildingId;

  @Expose
  public String name;

  @Expose
  public String externalId;

  @Expose(serialize = false)
  public String roomConfigurationId;

  /**
   * Unlike the other device fields, deviceId is serialized, so it is the one device field a caller
   * can send. Only the three-argument constructor sets it.
   */
  @Expose
  public String deviceId;

  @Expose(serialize = false)
  public String deviceType;

  @Expose(serialize = false)
  public String deviceSoftwareVersion;

  /**
   * These are Date rather than String as in Media, so the JSON value must be in a form the Gson
   * instance can turn into a Date.
   */
  @Expose(serialize = false)
  public Date createdAt;

  @Expose(serialize = false)
  public Date updatedAt;


  public Room() {
  }

  public Room(String buildingId, String name) {
    this.buildingId = buildingId;
    this.name = name;
  }

  public Room(String buildingId, String name, String deviceId) {
    this.buildingId = buildingId;
    this.name = name;
    this.deviceId = deviceId;
  }

  @Override
  public String toString() {
    return "Room{" +
        "id='" + id + '\'' +
        ", externalId='" + externalId + '\'' +
        ", buildingId='" + buildingId + '\'' +
        ", name='" + name + '\'' +
        ", roomConfigurationId='" + roomConfigurationId + '\'' +
        ", deviceId='" + deviceId + '\'' +
        ", deviceType='" + deviceType + '\'' +
        ", deviceSoftwareVersion='" + deviceSoftwareVersion + '\'' +
        ", createdAt=" + createdAt +
        ", updatedAt=" + updatedAt +
        '}';
  }
}
