package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.Schedule;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.util.Echo360Exception;

import java.lang.reflect.Type;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.reflect.TypeToken;

/**
 * CRUD and paged listing for schedules under /public/api/v1/schedules. Listing can be filtered by
 * section or room, or unfiltered.
 */
public class ScheduleService {

    /**
     * No trailing slash; single-schedule calls add "/" + id.
     */
    private final String SERVICEURI = "/public/api/v1/schedules";
    private final Echo360Api _echoAPI;
    
    public ScheduleService(Echo360Api echoAPI){
        _echoAPI = echoAPI;
    }

    /**
     * List schedules currently configured in Echo360 for a particular section
     * @param sectionId The Echo360 ID of the section requested
     * @param limit Limit to apply to the number of results requested
     * @param offset Offset of items requested
     * @return Object of type List containing Schedule objects 
     * @throws Echo360Exception When the call to the server fails or the server returns bad data.
     */
    public ListRequest<Schedule> listForSection(String sectionId, int limit, String offset) throws Echo360Exception {

        // The section id is checked before the limit, the reverse of the order RoomService uses
        // for its building filter.
        if (sectionId == null || sectionId.isEmpty()) {
            throw new Echo360Exception("INVALID_PARAMETER", "Section id cannot be empty");
        } 
        if(limit <= 0){
            throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = null;

        //add limits if configured 
        if(offset != null && !offset.isEmpty()){
            // Both ids and offset are concatenated unencoded. For example, section "s1", limit 10
            // and no offset give "/public/api/v1/schedules?sectionId=s1&limit=10".
            finalUri = SERVICEURI + "?sectionId=" + sectionId + "&limit=" + limit + "&offset=" + offset;
        } else {
            finalUri = SERVICEURI + "?sectionId=" + sectionId + "&limit=" + limit;
        }

        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, finalUri, null, false);

        if (strResponse != null) {
            // No date pattern is set here, unlike RoomService, so any Date fields use Gson's
            // default date parsing.
            Gson gson = new Gson();
            Type classType = new TypeToken<ListRequest<Schedule>>(){}.getType();
            return gson.fromJson(strResponse, classType);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * List schedules currently configured against for a particular room
     * @param roomid The Echo360 ID of the room requested
     * @param limit Limit to apply to the number of results requested
     * @param offset Offset of items requested
     * @return Object of type List containing Schedule objects 
     * @throws Echo360Exception When the call to the server fails or the server returns bad data.
     */
    public ListRequest<Schedule> listForRoom(String roomid, int limit, String offset) throws Echo360Exception {

        // The parameter is spelled roomid, but the query key sent is roomId.
        if (roomid == null || roomid.isEmpty()) {
            throw new Echo360Exception("INVALID_PARAMETER", "Room id cannot be empty");
        } 
        if(limit <= 0){
            throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = null;

        //add limits if configured 
        if(offset != null && !offset.isEmpty()){
            // The offset is added only when non-empty; a null or "" offset asks for the first
            // page.
            finalUri = SERVICEURI + "?roomId=" + roomid + "&limit=" + limit + "&offset=" + offset;
        } else {
            finalUri = SERVICEURI + "?roomId=" + roomid + "&limit=" + limit;
        }

        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, finalUri, null, false);

        if (strResponse != null) {
            Gson gson = new Gson();
            Type classType = new TypeToken<ListRequest<Schedule>>(){}.getType();
            return gson.fromJson(strResponse, classType);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * List schedules currently configured in Echo360
     * @param limit Limit to apply to the number of results requested
     * @param offset Offset of items requested
     * @return Object of type List containing Schedule objects 
     * @throws Echo360Exception When the call to the server fails or the server returns bad data.
     */
    public ListRequest<Schedule> list(int limit, String offset) throws Echo360Exception {

        if(limit <= 0){
            throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = null;

        //add limits if configured 
        if(offset != null && !offset.isEmpty()){
            // Unfiltered list; the limit is always sent because it was checked to be at least 1.
            finalUri = SERVICEURI + "?limit=" + limit + "&offset=" + offset;
        } else {
            finalUri = SERVICEURI + "?limit=" + limit;
        }

        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, finalUri, null, false);

        if (strResponse != null) {
            Gson gson = new Gson();
            Type classType = new TypeToken<ListRequest<Schedule>>(){}.getType();
            return gson.fromJson(strResponse, classType);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Retrieve additional details for a Schedule configured in Echo360
     * @param scheduleId The Echo360 ID of the schedule requested
     * @return Object of type Schedule 
     * @throws Echo360Exception When another error occurs such as empty ID, the call to the server fails or the server returns bad data.
     */
    public Schedule get(String scheduleId) throws Echo360Exception {

        // Rejects an empty id before any request, so "/schedules/" is never fetched.
        if (scheduleId == null || scheduleId.isEmpty()) {
            throw new Echo360Exception("INVALID_PARAMETER", "Schedule id cannot be empty");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/" + scheduleId;
        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, finalUri, null, false);

        if (strResponse != null) {
            Gson gson = new Gson();
            return gson.fromJson(strResponse, Schedule.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Configure a new Schedule in Echo360
     * @param scheduleObject The Echo360 Schedule Object 
     * @return Object of type Schedule 
     * @throws Echo360Exception When another error occurs such as empty Schedule Object, the call to the server fails or the server returns bad data.
     */
    public Schedule create(Schedule scheduleObject) throws Echo360Exception {

        if (scheduleObject == null) {
            throw new Echo360Exception("INVALID_PARAMETER", "Schedule Object cannot be null");
        }

        //build variables 
        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        // A plain Gson writes every field that Gson serializes by default; nulls are omitted, so a
        // new schedule with no id sends none. There is no @Expose filter, unlike
        // RoomService.create.
        Gson gson = new Gson();
        String postData = gson.toJson(scheduleObject);

        String strResponse = _echoAPI.ApiRequest("POST", "application/json", bearerToken, SERVICEURI, postData, true);
        if (strResponse != null) {
            return gson.fromJson(strResponse, Schedule.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Update Schedule configuration in Echo360
     * @param scheduleObject The Echo360 Schedule Object 
     * @return Object of type Schedule 
     * @throws Echo360Exception When another error occurs such as empty Schedule Object, the call to the server fails or the server returns bad data.
     */
    public Schedule update(Schedule scheduleObject) throws Echo360Exception {

        if (scheduleObject == null) {
            throw new Echo360Exception("INVALID_PARAMETER", "Schedule Object cannot be null");
        }

        //validate IDs exist 
        String scheduleId = scheduleObject.id;
        //The Id doesn't exists so let's check the external reference id
        if(scheduleId == null || scheduleId.equals("")) {
            if(scheduleObject.externalId != null && !scheduleObject.externalId.equals("")){
                scheduleId = scheduleObject.externalId;
            } else {
                throw new Echo360Exception("INVALID_PARAMETER", "ID and externalId are both empty");
            }
        } 

        //build variables 
        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/" + scheduleId;
        // This Gson both serializes the PUT body and parses the response, with default date
        // handling.
        Gson gson = new Gson();
        String postData = gson.toJson(scheduleObject);

        String strResponse = _echoAPI.ApiRequest("PUT", "application/json", bearerToken, finalUri, postData, true);
        if (strResponse != null) {
            return gson.fromJson(strResponse, Schedule.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }
    
    /**
     * Deletes an Echo360 Schedule object configured in Echo
     * @param scheduleId ID of the Schedule object to be deleted.
     * @return true when the delete operation succeeds 
     * @throws Echo360Exception When the call to the server fails or the server returns bad data
     */
    public boolean delete(String scheduleId) throws Echo360Exception {

        if (scheduleId == null || scheduleId.isEmpty()) {
            throw new Echo360Exception("INVALID_PARAMETER", "Schedule id cannot be empty");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/" + scheduleId;
        String strResponse = _echoAPI.ApiRequest("DELETE", "application/x-www-form-urlencoded", bearerToken, finalUri, null, false);

        // A null response is reported as false rather than as an exception. Any non-null body,
        // even an empty one, is treated as a successful delete.
        if (strResponse != null) {
            return true;
        } else {
            return false;
        }
    }
}
