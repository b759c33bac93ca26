/*
 * Gson-exposed reference to the room a schedule records in, with campus and building fields
 * alongside. Validate accepts a venue named by roomId, by roomExternalId, or by roomName together
 * with buildingName and campusName. It returns an empty string when one form is complete and a
 * message otherwise.
 */
package com.pelrifen.sdk.v2.model.objects;

import shadow.com.google.gson.annotations.Expose;

public class ScheduleVenue {
    // Campus fields:
    @Expose public String campusId; // GUID
    /**
     * campusName and buildingName count only alongside a roomName; Validate never reads the campus
     * or building ids and external ids.
     */
    @Expose public String campusName;
    @Expose public String campusExternalId;
    // Building fields:
    @Expose public String buildingId; // GUID
    @Expose public String buildingName;
    @Expose public String buildingExternalId;
    // Room fields:
    @Expose public String roomId; // GUID
    @Expose public String roomName;
    @Expose public String roomExternalId;

    public ScheduleVenue() {
    }

    /**
     * Sets only roomId, which on its own passes Validate when non-empty.
     */
    public ScheduleVenue(String roomId) {
        this.roomId = roomId;
    }

    public ScheduleVenue(String roomName, String buildingName, String campusName) {
        this.roomName = roomName;
        this.buildingName = buildingName;
        this.campusName = campusName;
    }

    public static ScheduleVenue ScheduleVenueByRoomExternalId(String roomExternalId) {
        ScheduleVenue scheduleVenue = new ScheduleVenue();
        scheduleVenue.roomExternalId = roomExternalId;
        return scheduleVenue;
    }

    /**
     * Order matters: a non-empty roomId or roomExternalId passes even when the name fields are
     * empty or disagree.
     */
    public String Validate() {
        if (roomId != null && !roomId.isEmpty()) {
            return "";
        }
        else if (roomExternalId != null && !roomExternalId.isEmpty()) {
            return "";
        }
        else if (roomName != null && !(roomName.isEmpty())) {
            // buildingName is checked before campusName, so roomName "101" with buildingName
            // "Science" and a null campusName returns the campusName message.
            if (buildingName == null || buildingName.isEmpty()) {
                return "ScheduleVenue requires buildingName when referencing a venue by room name";
            }
            else if (campusName == null || campusName.isEmpty()) {
                return "ScheduleVenue requires campusName when referencing a venue by room name";
            }
            else {
                return "";
            }
        }
        else {
            return "ScheduleVenue requires roomId, roomExternalId or roomName";
        }
    }

    @Override
    public String toString() {
        return "ScheduleVenue{" +
                "campusId='" + campusId + '\'' +
                ", campusName='" + campusName + '\'' +
                ", campusExternalId='" + campusExternalId + '\'' +
                ", buildingId='" + buildingId + '\'' +
                ", buildingName='" + buildingName + '\'' +
                ", buildingExternalId='" + buildingExternalId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", roomExternalId='" + roomExternalId + '\'' +
                '}';
    }

}
