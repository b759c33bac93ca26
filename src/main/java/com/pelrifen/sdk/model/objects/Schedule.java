package com.pelrifen.sdk.model.objects;

import java.util.Arrays;

import shadow.com.google.gson.annotations.Expose;

/**
 * The Schedule objects defines when and where a capture should occur.
 */
public class Schedule {

  /**
   * id, externalId, termId, guestInstructor and streamQuality are never set by a constructor;
   * assign them directly when needed.
   */
  @Expose
  public String id;

  /**
   * The starting date of the schedule.
   */
  @Expose
  public String startDate;

  /**
   * The start time of the schedule.
   */
  @Expose
  public String startTime;

  /**
   * (Optional) The ending date of the schedule.
   */
  @Expose
  public String endDate;

  /**
   * A list of days this schedule is active for.
   */
  @Expose
  public String[] daysOfWeek;

  /**
   * (Optional) A list of dates to exclude in the scheduling.
   * Exclusions are dates that should not result in a capture.
   */
  @Expose
  public String[] exclusionDates;

  /**
   * The duration of the schedule in minutes.
   */
  @Expose
  public Integer durationMinutes;

  /**
   * A list of the sections associated with this schedule.
   */
  @Expose
  public ScheduleSection[] sections;

  /**
   * The name of the schedule.
   */
  @Expose
  public String name;

  /**
   * The ID of a schedule on an external system.
   */
  @Expose
  public String externalId;

  /**
   * The ID of the term that this schedule belongs to.
   */
  @Expose
  public String termId;

  @Expose
  public String roomId;

  @Expose
  public String instructorId;

  @Expose
  public String guestInstructor;

  /**
   * Boolean rather than boolean: the no-argument constructor leaves both null, while the other
   * constructors set them to false.
   */
  @Expose
  public Boolean shouldCaption;

  @Expose
  public Boolean shouldStreamLive;

  /**
   * The capture quality configuration for the first source on the capture agent.
   */
  @Expose
  public String input1;

  /**
   * The capture quality configuration for the second source on the capture agent.
   */
  @Expose
  public String input2;

  /**
   * (Optional) The capture quality configuration for the capture.
   */
  @Expose
  public String captureQuality;

  /**
   * The streaming quality of the capture.
   */
  @Expose
  public String streamQuality;

  /**
   * Leaves every field null, including shouldCaption and shouldStreamLive.
   */
  public Schedule() {
  }

  /**
   * Create a schedule.
   *
   * @param startTime The start time of the schedule.
   * @param startDate The starting date of the schedule.
   * @param durationMinutes Capture duration in minutes.
   * @param sections A list of sections.
   * @param name The name of the schedule.
   * @param roomId The specific capture device to use.
   * @param instructorId The instructor of the schedule.
   * @param input1 The capture quality configuration for the first source on the capture agent.
   * @param input2 The capture quality configuration for the second source on the capture agent.
   * @param captureQuality The capture quality configuration for the capture.
   */
  public Schedule(String startTime, String startDate, Integer durationMinutes,
      ScheduleSection[] sections, String name, String roomId, String instructorId,
      String input1, String input2, String captureQuality) {
    // startTime comes before startDate in the arguments, the reverse of the field order. Both are
    // strings, so swapping them still compiles. endDate, daysOfWeek and exclusionDates stay null
    // here; use the longer constructor to set them.
    this.startTime = startTime;
    this.startDate = startDate;
    this.durationMinutes = durationMinutes;
    // The sections array is stored by reference, so later changes to the caller's array show in
    // this schedule.
    this.sections = sections;
    this.name = name;
    this.roomId = roomId;
    this.instructorId = instructorId;
    // Captioning and live streaming start off; set the fields afterwards to turn them on.
    this.shouldCaption = false;
    this.shouldStreamLive = false;
    this.input1 = input1;
    this.input2 = input2;
    this.captureQuality = captureQuality;
  }

  /**
   * Create a schedule.
   *
   * @param startTime The start time of the schedule.
   * @param startDate The starting date of the schedule.
   * @param endDate The ending date of the schedule.
   * @param daysOfWeek A list of days this schedule is active for.
   * @param exclusionDates A list of dates to exclude in the scheduling.
   * Exclusions are dates that should not result in a capture.
   * @param durationMinutes Capture duration in minutes.
   * @param sections A list of sections.
   * @param name The name of the schedule.
   * @param roomId The specific capture device to use.
   * @param instructorId The instructor of the schedule.
   * @param input1 The capture quality configuration for the first source on the capture agent.
   * @param input2 The capture quality configuration for the second source on the capture agent.
   * @param captureQuality The capture quality configuration for the capture.
   */
  public Schedule(String startTime, String startDate, String endDate, String[] daysOfWeek,
      String[] exclusionDates, Integer durationMinutes, ScheduleSection[] sections, String name,
      String roomId, String instructorId, String input1, String input2, String captureQuality) {
    // Argument order matches the shorter constructor, with startTime before startDate; endDate and
    // the two day lists come next.
    this.startDate = startDate;
    this.startTime = startTime;
    this.endDate = endDate;
    this.daysOfWeek = daysOfWeek;
    // exclusionDates may be null, since the field is optional; the array is stored by reference,
    // not copied.
    this.exclusionDates = exclusionDates;
    this.durationMinutes = durationMinutes;
    this.sections = sections;
    this.name = name;
    this.roomId = roomId;
    this.instructorId = instructorId;
    this.shouldCaption = false;
    this.shouldStreamLive = false;
    this.input1 = input1;
    this.input2 = input2;
    this.captureQuality = captureQuality;
  }

  @Override
  public String toString() {
    // Arrays.toString prints null arrays as "null", so this also works on a Schedule built with
    // the no-argument constructor.
    return "Schedule{" +
        "id='" + id + '\'' +
        ", externalId='" + externalId + '\'' +
        ", termId='" + termId + '\'' +
        ", startDate='" + startDate + '\'' +
        ", startTime='" + startTime + '\'' +
        ", endDate='" + endDate + '\'' +
        ", daysOfWeek=" + Arrays.toString(daysOfWeek) +
        ", exclusionDates=" + Arrays.toString(exclusionDates) +
        ", durationMinutes=" + durationMinutes +
        ", sections=" + Arrays.toString(sections) +
        ", name='" + name + '\'' +
        ", roomId='" + roomId + '\'' +
        ", instructorId='" + instructorId + '\'' +
        ", guestInstructor='" + guestInstructor + '\'' +
        ", shouldCaption=" + shouldCaption +
        ", shouldStreamLive=" + shouldStreamLive +
        ", input1='" + input1 + '\'' +
        ", input2='" + input2 + '\'' +
        ", captureQuality='" + captureQuality + '\'' +
        ", streamQuality='" + streamQuality + '\'' +
        '}';
  }
}
