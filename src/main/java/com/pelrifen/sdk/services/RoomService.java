package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.Room;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.util.Echo360Exception;

import java.lang.reflect.Type;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.GsonBuilder;
import shadow.com.google.gson.reflect.TypeToken;

/**
 * CRUD and paged listing for rooms under /public/api/v1/rooms. Responses are parsed with an
 * ISO-style date pattern that has a literal Z.
 */
public class RoomService {

    /**
     * No trailing slash: list queries append "?..." directly, and single-room calls add "/" + id.
     */
    private final String SERVICEURI = "/public/api/v1/rooms";
    private final Echo360Api _echoAPI;
    
    public RoomService(Echo360Api echoAPI){
        _echoAPI = echoAPI;
    }

    /**
     * List rooms currently configured in Echo360
     * @param limit Number of records to return
     * @param offset OffSet for records
     * @return Object of type Room List
     * @throws Echo360Exception When a incorrect limit is configured, the limit is 0 or below, the call to the server fails or the server returns bad data.
     */
    public ListRequest<Room> list(int limit, String offset) throws Echo360Exception {

        // Checked before the token is read, so a zero or negative limit never reaches the server.
        if(limit <= 0){
            throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = null;  

        //add limits if configured 
        if(offset != null && !offset.isEmpty()){
            // The offset is appended verbatim, not URL-encoded, and is sent only when non-empty.
            // For example, limit 25 and offset "50" give
            // "/public/api/v1/rooms?limit=25&offset=50".
            finalUri = SERVICEURI + "?limit=" + limit + "&offset=" + offset;
        } else {
            finalUri = SERVICEURI + "?limit=" + limit;
        }

        //retrieve the JSON response from serve 
        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, finalUri, null, false);

        if (strResponse != null) {

            // The pattern matches values like "2020-01-31T09:15:00.000Z", where the Z is a literal
            // character, not a parsed zone.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
            // The anonymous TypeToken subclass keeps the generic argument, so list items are built
            // as Room objects rather than generic maps.
            Type classType = new TypeToken<ListRequest<Room>>(){}.getType();
            return gson.fromJson(strResponse, classType);

        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * List rooms currently configured in Echo360 for a particular building
     * @param buildingId Id of the building to return rooms for
     * @param limit Number of records to return
     * @param offset OffSet for records
     * @return Object of type Room List
     * @throws Echo360Exception When a incorrect limit is configured, the limit is 0 or below, the call to the server fails or the server returns bad data.
     */
    public ListRequest<Room> list(String buildingId, int limit, String offset) throws Echo360Exception {

        // The limit is validated before the building id, so a call with both wrong reports the
        // limit error.
        if(limit <= 0){
            throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");
        }
        if (buildingId == null || buildingId.isEmpty()) {
            throw new Echo360Exception("INVALID_PARAMETER", "BuildingId is invalid");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = null;

        //add limits if configured 
        if(offset != null && !offset.isEmpty()){
            // The building id is concatenated unencoded into the query, ahead of limit and offset.
            finalUri = SERVICEURI + "?buildingId=" + buildingId + "&limit=" + limit + "&offset=" + offset;
        } else {
            finalUri = SERVICEURI + "?buildingId=" + buildingId + "&limit=" + limit;
        }

        //retrieve the JSON response from serve 
        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, finalUri, null, false);

        if (strResponse != null) {

            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
            Type classType = new TypeToken<ListRequest<Room>>(){}.getType();
            return gson.fromJson(strResponse, classType);

        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Retrieve additional details for a particular room
     * @param roomId The Echo360 ID of the room requested
     * @return Object of type Room  
     * @throws Echo360Exception When the call to the server fails or the server returns bad data.
     */
    public Room get(String roomId) throws Echo360Exception {

        // Rejects an empty id, which would otherwise turn the request into the room list URL with
        // a trailing slash.
        if (roomId == null || roomId.isEmpty()) {
            throw new Echo360Exception("INVALID_PARAMETER", "Room id cannot be empty");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/" + roomId;
        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, finalUri, null, false);

        if (strResponse != null) {

            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
            return gson.fromJson(strResponse, Room.class);

        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }

    }

    /**
     * Configure a new room in Echo360
     * @param roomObject The Room object containing all the room configuration
     * @return Object of type Room
     * @throws Echo360Exception When the call to the server fails or the server returns bad data
     */
    public Room create(Room roomObject) throws Echo360Exception {

        if (roomObject == null) {
            throw new Echo360Exception("INVALID_PARAMETER", "Room Object cannot be null");
        }

        //build variables 
        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        // Only @Expose fields are written to the POST body. The same Gson parses the response, so
        // response fields without @Expose are dropped too.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").excludeFieldsWithoutExposeAnnotation().create();
        String postData = gson.toJson(roomObject);

        String strResponse = _echoAPI.ApiRequest("POST", "application/json", bearerToken, SERVICEURI, postData, true);
        if (strResponse != null) {
            return gson.fromJson(strResponse, Room.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Update Room configuration
     * @param roomObject The Room object containing all the room configuration
     * @return Object of type Room
     * @throws Echo360Exception When the call to the server fails or the server returns bad data
     */
    public Room update(Room roomObject) throws Echo360Exception {

        if (roomObject == null) {
            throw new Echo360Exception("INVALID_PARAMETER", "Room Object cannot be null");
        }

        //validate IDs exist 
        String roomId = roomObject.id;
        //The Id doesn't exists so let's check the external reference id
        if(roomId == null || roomId.equals("")) {
            if(roomObject.externalId != null && !roomObject.externalId.equals("")){
                roomId = roomObject.externalId;
            } else {
                throw new Echo360Exception("INVALID_PARAMETER", "ID and externalId are both empty");
            }
        } 

        //build variables 
        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/" + roomId;
        // Unlike create, this Gson has no @Expose filter, so every field that Gson serializes by
        // default goes into the PUT body.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
        String postData = gson.toJson(roomObject);

        String strResponse = _echoAPI.ApiRequest("PUT", "application/json", bearerToken, finalUri, postData, true);
        if (strResponse != null) {
            return gson.fromJson(strResponse, Room.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Deletes an Echo360 Room object configured in Echo
     * @param roomId ID of the Room object to be deleted.
     * @return true when the delete operation succeeds 
     * @throws Echo360Exception When the call to the server fails or the server returns bad data
     */
    public boolean delete(String roomId) throws Echo360Exception {

        if (roomId == null || roomId.isEmpty()) {
            throw new Echo360Exception("INVALID_PARAMETER", "Room id cannot be empty");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/" + roomId;
        String strResponse = _echoAPI.ApiRequest("DELETE", "application/x-www-form-urlencoded", bearerToken, finalUri, null, false);

        // A null response returns false instead of throwing. Any non-null body counts as success,
        // including an empty string.
        if (strResponse != null) {
            return true;
        } else {
            return false;
        }
    }
}
