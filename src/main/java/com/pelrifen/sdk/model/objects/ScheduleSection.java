package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * Represents a capture schedule's section.
 */
public class ScheduleSection {

  @Expose
  public String sectionId;

  /**
   * The ingesting availability for certain section.
   */
  @Expose
  public ScheduleAvailability availability;

  public ScheduleSection() {
  }

  /**
   * Create a ScheduleSection. Specifically used with schedule objects.
   *
   * @param sectionId Identifier for a specific section.
   * @param availability The scheduling availability for the specified section.
   */
  public ScheduleSection(String sectionId, ScheduleAvailability availability) {
    // Both values are stored by reference. A ScheduleAvailability shared across sections shows any
    // later change in all of them.
    this.sectionId = sectionId;
    this.availability = availability;
  }

  @Override
  public String toString() {
    return "ScheduleSection{" +
        "sectionId='" + sectionId + '\'' +
        ", availability='" + availability + '}';
  }
}
