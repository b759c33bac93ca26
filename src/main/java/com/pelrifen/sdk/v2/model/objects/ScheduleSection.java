/*
 * Gson-exposed reference to a course section that a schedule records for, with an optional
 * availability. A section can be named by sectionId, by sectionExternalId, or by the triple
 * sectionName, courseIdentifier and termName. The constructors and factories each fill one of
 * these forms, and Validate reports whether at least one form is complete.
 */
package com.pelrifen.sdk.v2.model.objects;

import shadow.com.google.gson.annotations.Expose;

public class ScheduleSection {

    /**
     * courseId, courseExternalId, termId and termExternalId are never consulted by Validate.
     */
    @Expose public String courseId; // GUID
    @Expose public String courseIdentifier;
    @Expose public String courseExternalId;
    @Expose public String termId; // GUID
    @Expose public String termName;
    @Expose public String termExternalId;
    @Expose public String sectionId; // GUID
    @Expose public String sectionName;
    @Expose public String sectionExternalId;
    /**
     * Validate never looks at availability, so a null value here passes.
     */
    @Expose public ScheduleAvailability availability;

    public ScheduleSection() {
    }

    public ScheduleSection(String sectionId) {
        this.sectionId = sectionId;
    }

    public ScheduleSection(String sectionId, ScheduleAvailability availability) {
        this.sectionId = sectionId;
        this.availability = availability;
    }

    /**
     * Fills the name triple used by Validate's third branch.
     */
    public ScheduleSection(String sectionName, String courseIdentifier, String termName) {
        this.sectionName = sectionName;
        this.courseIdentifier = courseIdentifier;
        this.termName = termName;
    }

    public ScheduleSection(String sectionName, String courseIdentifier, String termName, ScheduleAvailability availability) {
        this.sectionName = sectionName;
        this.courseIdentifier = courseIdentifier;
        this.termName = termName;
        this.availability = availability;
    }

    public static ScheduleSection ScheduleSectionBySectionExternalId(String sectionExternalId) {
        ScheduleSection scheduleSection = new ScheduleSection();
        scheduleSection.sectionExternalId = sectionExternalId;
        return scheduleSection;
    }

    public static ScheduleSection ScheduleSectionBySectionExternalIdAndAvailability(String sectionExternalId, ScheduleAvailability availability) {
        ScheduleSection scheduleSection = new ScheduleSection();
        scheduleSection.sectionExternalId = sectionExternalId;
        scheduleSection.availability = availability;
        return scheduleSection;
    }

    /**
     * Checks in a fixed order and stops at the first form present, so a non-empty sectionId or
     * sectionExternalId passes without any other field being looked at. Returns an empty string
     * when valid.
     */
    public String Validate() {
        if (sectionId != null && !sectionId.isEmpty()) {
            return "";
        } else if (sectionExternalId != null && !sectionExternalId.isEmpty()) {
            return "";
        } else if (sectionName != null && !sectionName.isEmpty()) {
            if (courseIdentifier != null && !courseIdentifier.isEmpty()) {
                if (termName == null || termName.isEmpty()) {
                    return "ScheduleSection requires termName when referencing a section by name";
                } else {
                    return "";
                }
            } else {
                return "ScheduleSection requires courseIdentifier when referencing a section by name";
            }
        } else {
            // Reached only when sectionId, sectionExternalId and sectionName are all null or
            // empty.
            return "ScheduleSection requires sectionId, sectionExternalId or sectionName";
        }
    }

    @Override
    public String toString() {
        return "ScheduleSection{" +
                "courseId='" + courseId + '\'' +
                ", courseIdentifier='" + courseIdentifier + '\'' +
                ", courseExternalId='" + courseExternalId + '\'' +
                ", termId='" + termId + '\'' +
                ", termName='" + termName + '\'' +
                ", termExternalId='" + termExternalId + '\'' +
                ", sectionId='" + sectionId + '\'' +
                ", sectionName='" + sectionName + '\'' +
                ", sectionExternalId='" + sectionExternalId + '\'' +
                ", availability='" + availability + '\'' +
                '}';
    }

}
