package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.Building;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.util.Echo360Exception;

import java.lang.reflect.Type;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.reflect.TypeToken;

/**
 * This class represents the service that interacts with buildings
 */
public class BuildingService {
    /**
     * Base path for every request; get, update and delete append "/" and an id.
     */
    private final String SERVICEURI = "/public/api/v1/buildings";
    private final Echo360Api _echoAPI;

    public BuildingService(Echo360Api echoAPI){
        this._echoAPI = echoAPI;
    }

    /**
     * Get a list of buildings
     * @param limit the unsigned integer indicating the maximum number of buildings to return
     * @param offset the integer indicating the offset for listing buildings
     * @return a response object containing the collection of buildings in the data array
     * @throws Echo360Exception
     */
    public ListRequest<Building> list(int limit, String offset) throws Echo360Exception{
        String getMethodUrl ;
        // Rejected before credentials are read or any request is sent.
        if(limit <= 0){
            throw new Echo360Exception("INVALID_PARAMETER","Limit must be larger than 0");
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;

        // A null or empty offset, as ListRequest.offset() gives when has_more is false, leaves the
        // offset parameter out.
        if(offset != null && !offset.isEmpty()){
            getMethodUrl = SERVICEURI +"?limit="+ limit+"&offset="+offset;
        } else {
            getMethodUrl = SERVICEURI +"?limit="+ limit;
        }

        String response = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", authorization, getMethodUrl, null, false);

        if(response != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic argument, so data holds Building
            // objects rather than maps.
            Type buildingsList = new TypeToken<ListRequest<Building>>(){}.getType();
            return gson.fromJson(response, buildingsList );
        } else {
            // A null response is reported as NOT_FOUND, never returned as null.
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Get a list of buildings by a filter
     * @param campusId the string indicating the id of the campus
     * @param limit the unsigned integer indicating the maximum number of buildings to return
     * @param offset the integer indicating the offset for listing buildings
     * @return a response object containing the collection of buildings in the data array
     * @throws Echo360Exception
     */
    public ListRequest<Building> list(String campusId, int limit, String offset) throws Echo360Exception{
        String getMethodUrl ;

        if(limit <= 0){
            throw new Echo360Exception("INVALID_PARAMETER","Limit must be larger than 0");
        }

        // The campus filter requires a non-empty campusId; the limit check runs first.
        if( campusId ==  null || campusId.isEmpty()){
            throw new Echo360Exception("INVALID_PARAMETER","CampusId is invalid");
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;

        if(offset != null && !offset.isEmpty()){
            // Parameter order is campusId, limit, then offset when one is given.
            getMethodUrl = SERVICEURI +"?campusId="+ campusId + "&limit="+ limit+"&offset="+offset;
        } else {
            getMethodUrl = SERVICEURI +"?campusId="+ campusId + "&limit="+ limit;
        }

        String response = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", authorization, getMethodUrl, null, false);

        if(response != null) {
            Gson gson = new Gson();
            Type buildingsList = new TypeToken<ListRequest<Building>>(){}.getType();
            return gson.fromJson(response, buildingsList);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Get the details of a single building
     * @param buildingId the string representing the ID of the desired building
     * @return a response object containing the specified building
     * @throws Echo360Exception
     */
    public Building get(String buildingId) throws Echo360Exception{

        // Null and empty ids are both rejected, since the URL would otherwise end in a bare slash.
        if(buildingId == null || buildingId.isEmpty()){
            throw new Echo360Exception("INVALID_PARAMETER","Building id cannot be empty");
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;
        String getMethodUrl = SERVICEURI + "/" + buildingId;

        String response = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", authorization, getMethodUrl, null, false);

        if(response != null) {
            Gson gson = new Gson();
            return gson.fromJson(response, Building.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Create a single building
     * @param building the object containing all details of the building we want to create
     * @return a response object containing the building
     * @throws Echo360Exception
     */
    public Building create(Building building) throws Echo360Exception{

        if(building == null){
            throw new Echo360Exception("INVALID_PARAMETER","Building Object cannot be null");
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;
        Gson gson = new Gson();
        // The same Gson instance writes the request body and parses the reply.
        String data = gson.toJson(building);
        String postMethodUrl = SERVICEURI ;
        String response = _echoAPI.ApiRequest("POST", "application/json", authorization, postMethodUrl, data, true);

        if(response != null) {
            return gson.fromJson(response, Building.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Update a building
     * @param building the object containing all details of the building we want to update
     * @return a response object containing the building
     * @throws Echo360Exception
     */
    public Building update(Building building) throws Echo360Exception{

        String buildingId ;

        if(building == null){
            throw new Echo360Exception("INVALID_PARAMETER","Building Object cannot be null");
        }

        // A non-empty id wins; externalId is used in the path only when id is null or empty.
        if(building.id == null || building.id.equals("")) {

            if(building.externalId == null || building.externalId.equals("")){
                throw new Echo360Exception("INVALID_PARAMETER","ID and externalId are both empty");
            } else {
                buildingId = building.externalId;
            }

        } else {
            buildingId = building.id;
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;
        // The whole object, both ids included, is still sent as the body.
        String putMethodUrl = SERVICEURI + "/" + buildingId;
        Gson gson = new Gson();
        String data = gson.toJson(building);
        String response = _echoAPI.ApiRequest("PUT", "application/json", authorization, putMethodUrl, data, true);

        if(response != null) {
            return gson.fromJson(response, Building.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Delete a single building
     * @param buildingId the string representing the ID of the desired building
     * @return a boolean indicating whether or not the request was successful
     * @throws Echo360Exception
     */
    public boolean delete(String buildingId) throws Echo360Exception{

        if(buildingId == null || buildingId.isEmpty()){
            throw new Echo360Exception("INVALID_PARAMETER","Building id cannot be empty");
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;
        String deleteMethodUrl = SERVICEURI + "/" + buildingId;
        String response = _echoAPI.ApiRequest("DELETE", "application/x-www-form-urlencoded", authorization, deleteMethodUrl, null, false);

        // Any non-null reply, even an empty one, counts as success; the body itself is ignored.
        if(response != null) {
            return true;
        } else {
            return false;
        }
    }
}
