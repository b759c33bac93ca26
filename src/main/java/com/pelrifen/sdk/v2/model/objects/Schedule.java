/*
 * Gson-exposed model of a capture schedule: when and where to record, for which sections, with
 * which presenter and capture settings. One constructor fills a one-off recording, and the other
 * adds end date, weekdays and exclusions for a recurring one; anything else is set through the
 * public fields. Validate delegates to the venue's and then each section's own Validate, returning
 * the first message or an empty string when all pass.
 */
package com.pelrifen.sdk.v2.model.objects;

import java.util.Arrays;

import shadow.com.google.gson.annotations.Expose;

public class Schedule {
    @Expose public String id; // GUID
    @Expose public String startDate; // yyyy-MM-dd
    @Expose public String startTime; // HH:mm:ss
    @Expose public String endDate; // yyyy-MM-dd
    @Expose public String endTime; // HH:mm:ss
    @Expose public String[] daysOfWeek; // ^(M|m)onday|(T|t)uesday|(W|w)ednesday|(T|t)hursday|(F|f)riday|(S|s)aturday|(S|s)unday$
    @Expose public String[] exclusionDates; // yyyy-MM-dd
    @Expose public ScheduleSection[] sections;
    @Expose public String name;
    @Expose public String externalId; // user-specified
    @Expose public ScheduleVenue venue;
    @Expose public SchedulePresenter presenter;
    @Expose public String guestPresenter;
    /**
     * Boxed, so each of these may be null; the two constructors set only shouldCaption and
     * shouldStreamLive, both to false.
     */
    @Expose public Boolean shouldCaption;
    @Expose public Boolean shouldStreamLive;
    @Expose public Boolean shouldAutoPublish;
    @Expose public Boolean shouldRecurCapture;
    @Expose public String input1; // "hdmi","vga","none"
    @Expose public String input2; // "hdmi","vga","none"
    @Expose public String captureQuality; //"1080p60","1080p24","720p30"
    @Expose public String streamQuality; //"1080p30","720p30","480p"

    public Schedule() {
    }

    // Constructor for a one-off recording.
    public Schedule(String startTime, String startDate, String endTime,
                    ScheduleSection[] sections, String name, ScheduleVenue venue, SchedulePresenter presenter,
                    String input1, String input2, String captureQuality) {

        // The parameter order is startTime, startDate, endTime, and all three are Strings, so a
        // swapped argument still compiles. endDate, daysOfWeek, exclusionDates, id and externalId
        // stay null.
        this.startTime = startTime;
        this.startDate = startDate;
        this.endTime = endTime;
        this.sections = sections;
        this.name = name;
        this.venue = venue;
        this.presenter = presenter;
        // These are switchable, so let's default and go from there. Could move these into the parameter space as need.
        this.shouldCaption = false;
        this.shouldStreamLive = false;
        this.input1 = input1;
        this.input2 = input2;
        this.captureQuality = captureQuality;
    }

    // Constructor for a recurring schedule.
    public Schedule(String startTime, String startDate, String endTime, String endDate,
                    String[] daysOfWeek, String[] exclusionDates, ScheduleSection[] sections, String name,
                    ScheduleVenue venue, SchedulePresenter presenter, String input1, String input2, String captureQuality) {

        this.startDate = startDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.endDate = endDate;
        // The arrays are stored by reference, so later changes the caller makes to them show in
        // this schedule.
        this.daysOfWeek = daysOfWeek;
        this.exclusionDates = exclusionDates;
        this.sections = sections;
        this.name = name;
        this.venue = venue;
        this.presenter = presenter;
        // These are switchable, so let's default and go from there. Could move these into the parameter space as need.
        this.shouldCaption = false;
        this.shouldStreamLive = false;
        this.input1 = input1;
        this.input2 = input2;
        this.captureQuality = captureQuality;
    }

    /**
     * An empty string means valid, and a null venue fails at once. A venue with roomName "101" but
     * no buildingName returns the venue's buildingName message, and the sections are never looked
     * at.
     */
    public String Validate() {
        if(venue != null) {
            // Return the first validation error found, venue before sections
            String venueErrors = venue.Validate();
            // ScheduleVenue.Validate returns a string on every branch, so equals is called on a
            // non-null value.
            if (!venueErrors.equals("")) {
                return venueErrors;
            }
        }
        else {
            return "ScheduleVenue is required by schedule object";
        }
        // A null sections array counts as empty, so a schedule with a valid venue and no sections
        // passes.
        for(ScheduleSection section : sections == null ? new ScheduleSection[0] : sections) {
            String sectionErrors = section.Validate();
            if(!sectionErrors.equals("")) {
                return sectionErrors;
            }
        }
        return "";
    }

    @Override
    public String toString() {
        // Sections are joined with ", " and no brackets, and null sections give an empty list. Two
        // sections print as "ScheduleSection{...}, ScheduleSection{...}".
        String sSections = "";
        for(ScheduleSection section : sections == null ? new ScheduleSection[0] : sections) {
            if(sSections.isEmpty()) {
                sSections = section.toString();
            }
            else {
                sSections += ", " + section.toString();
            }
        }
        return "Schedule{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", startDate='" + startDate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endDate='" + endDate + '\'' +
                ", endTime=" + endTime +
                ", daysOfWeek=" + Arrays.toString(daysOfWeek) +
                ", exclusionDates=" + Arrays.toString(exclusionDates) +
                ", venue='" + venue + '\'' +
                ", presenter='" + presenter + '\'' +
                ", guestPresenter='" + guestPresenter + '\'' +
                ", sections=" + sSections +
                ", shouldCaption=" + shouldCaption +
                ", shouldStreamLive=" + shouldStreamLive +
                ", shouldAutoPublish=" + shouldAutoPublish +
                ", shouldRecurCapture=" + shouldRecurCapture +
                ", input1='" + input1 + '\'' +
                ", input2='" + input2 + '\'' +
                ", captureQuality='" + captureQuality + '\'' +
                ", streamQuality='" + streamQuality + '\'' +
                ", externalId='" + externalId + '\'' +
                '}';
    }

}
