/*
 * Gson-exposed model of when a section's recording becomes available. Each constructor picks the
 * availability mode and fills only the fields that mode uses, leaving the rest null or 0.
 */
package com.pelrifen.sdk.v2.model.objects;

import shadow.com.google.gson.annotations.Expose;

public class ScheduleAvailability {
    // "availability": "Immediate" | "Relative" | "Concrete" | "Unavailable",
    @Expose public String availability;

    // "relativeDelay": "86400",
    @Expose public long relativeDelay;

    // "concreteTime": "12 December 2017",
    @Expose public String concreteTime;

    // "unavailabilityDelay": 604800
    @Expose public long unavailabilityDelay;

    public ScheduleAvailability() {
    }

    public ScheduleAvailability(boolean available) {
        // true maps to "Immediate" and false to "Unavailable", with no delays set.
        this.availability = available ? "Immediate" : "Unavailable";
    }

    public ScheduleAvailability(String concreteTime) {
        this.availability = "Concrete";
        this.concreteTime = concreteTime;
    }

    /**
     * unavailabilityDelay stays 0 here; the two-argument form sets both delays.
     */
    public ScheduleAvailability (long relativeDelay) {
        this.availability = "Relative";
        this.relativeDelay = relativeDelay;
    }

    public ScheduleAvailability (long relativeDelay, long unavailabilityDelay) {
        this.availability = "Relative";
        this.relativeDelay = relativeDelay;
        this.unavailabilityDelay = unavailabilityDelay;
    }

    @Override
    public String toString() {
        // The numeric delays are printed inside quotes too, as in relativeDelay='86400'.
        return "ScheduleAvailability{" +
                "availability='" + availability + '\'' +
                ", relativeDelay='" + relativeDelay + '\'' +
                ", concreteTime='" + concreteTime + '\'' +
                ", unavailabilityDelay='" + unavailabilityDelay + '\'' +
                '}';
    }

}
