package com.pelrifen.sdk.model.objects;

import shadow.com.google.gson.annotations.Expose;

/**
 * The scheduleAvailability defines when the created lesson will be available for watching.
 */
public class ScheduleAvailability {

  /**
   * The availability defines when the created lesson will be available for watching.
   *
   * There are 4 options:
   *
   * Unavailable - The lesson will not be available for viewing.
   * Immediate - The lesson will be available immediately after the lesson is processed.
   * Relative - The lesson will become available for viewing a delay after it is processed.
   * Concrete - The lesson will become available after a specific date.
   */
  @Expose
  public String availability;

  /**
   * (Optional) The delay after processing before the lesson becomes available.
   * Used when availability is Relative.
   */
  @Expose
  public Long relativeDelay;

  /**
   * (Optional) The datetime for when the lesson should be made available.
   * Used when availability is Concrete.
   */
  @Expose
  public String concreteTime;

  /**
   * Leaves availability null; every other constructor always sets it.
   */
  public ScheduleAvailability() {
  }

  /**
   * Create a scheduleAvailability.
   *
   * @param available True if the lesson should be available immediately. False otherwise.
   */
  public ScheduleAvailability(boolean available) {
    // True maps to Immediate and false to Unavailable. Relative and Concrete need the other
    // constructors.
    this.availability = available ? "Immediate" : "Unavailable";
  }

  /**
   * Create a scheduleAvailability with availability set to "Concrete".
   *
   * @param concreteTime The date and time the lesson becomes available.
   */
  public ScheduleAvailability(String concreteTime) {
    // Only concreteTime is set; relativeDelay stays null.
    this.availability = "Concrete";
    this.concreteTime = concreteTime;
  }

  /**
   * Create a scheduleAvailability with availability set to "Relative".
   *
   * @param relativeDelay The delay after processing before the lesson becomes available.
   */
  public ScheduleAvailability(Long relativeDelay) {
    // Only relativeDelay is set; concreteTime stays null. A bare null argument matches both this
    // and the String constructor and will not compile without a cast.
    this.availability = "Relative";
    this.relativeDelay = relativeDelay;
  }

  @Override
  public String toString() {
    return "ScheduleAvailability{" +
        "availability='" + availability + '\'' +
        ", relativeDelay='" + relativeDelay + '\'' +
        ", concreteTime='" + concreteTime + '}';
  }
}
