package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.Campus;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.util.Echo360Exception;

import java.lang.reflect.Type;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.reflect.TypeToken;

/**
 * This class represents the service that interacts with Campuses
 */
public class CampusService {
    /**
     * Base path for all campus requests; single-campus calls append "/" and the id.
     */
    private final String SERVICEURI = "/public/api/v1/campuses";
    private final Echo360Api _echoAPI;
    
    public CampusService(Echo360Api echoAPI){
        this._echoAPI = echoAPI;
    }

    /**
     * Get a list of campuses
     * @param limit        the unsigned integer indicating the maximum number of campuses to return
     * @param offset       the integer indicating the offset for listing campuses
     * @throws Echo360Exception
     * @return a response object containing the collection of campuses in the data array
     */
    public ListRequest<Campus> list(int limit, String offset) throws Echo360Exception{
        String getMethodUrl ;
        // A zero or negative limit fails here, before the token is read.
        if(limit <= 0){
            throw new Echo360Exception("INVALID_PARAMETER","Limit must be larger than 0");
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;

        // An empty offset, as returned by ListRequest.offset() on the last page, is treated like
        // null and not sent.
        if(offset != null && !offset.isEmpty()){
            getMethodUrl = SERVICEURI +"?limit="+ limit+"&offset="+offset;
        } else {
            getMethodUrl = SERVICEURI +"?limit="+ limit;
        }

        String response = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", authorization, getMethodUrl, null, false);

        if(response != null) {
            Gson gson = new Gson();
            // The TypeToken keeps the Campus type argument, so each element of data is parsed as a
            // Campus.
            Type campusesList = new TypeToken<ListRequest<Campus>>(){}.getType();
            return gson.fromJson(response, campusesList);

        } else {
            // Callers never get null back; a missing response becomes a NOT_FOUND exception.
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Get the details of a single campus
     * @param campusId     the string representing the ID of the desired campus
     * @return a response object containing the specified campus
     * @throws Echo360Exception
     */
    public Campus get(String campusId) throws Echo360Exception{
        // Both null and empty ids are refused, so the path never ends in a bare slash.
        if(campusId == null || campusId.isEmpty()){
            throw new Echo360Exception("INVALID_PARAMETER","Campus id cannot be empty");
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;
        String getMethodUrl = SERVICEURI + "/" + campusId;

        String response = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", authorization, getMethodUrl, null, false);

        if(response != null) {
            Gson gson = new Gson();
            return gson.fromJson(response, Campus.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Create a single campus
     * @param campus   the object containing all details of the campus we want to create
     * @return a response object containing the campus
     * @throws Echo360Exception
     */
    public Campus create(Campus campus) throws Echo360Exception{

        if(campus == null){
            throw new Echo360Exception("INVALID_PARAMETER","Campus Object cannot be null");
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;
        // One Gson instance both serializes the campus and parses the server's reply.
        Gson gson = new Gson();
        String data = gson.toJson(campus);
        String postMethodUrl = SERVICEURI ;
        String response = _echoAPI.ApiRequest("POST", "application/json", authorization, postMethodUrl, data, true);

        if(response != null) {
            return gson.fromJson(response, Campus.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Update a campus
     * @param campus   the object containing all details of the campus we want to update
     * @return a response object containing the campus
     * @throws Echo360Exception
     */
    public Campus update(Campus campus) throws Echo360Exception{

        String campusId ;

        if(campus == null){
            throw new Echo360Exception("INVALID_PARAMETER","Campus Object cannot be null");
        }

        // The path uses id when it is non-empty, else externalId; if both are missing no request
        // is made.
        if(campus.id == null || campus.id.equals("")) {

            if(campus.externalId == null || campus.externalId.equals("")){
                throw new Echo360Exception("INVALID_PARAMETER","ID and externalId are both empty");
            } else {
                campusId = campus.externalId;
            }

        } else {
            campusId = campus.id;
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;
        // Only the chosen id goes in the path; the body still carries every field of the campus.
        String putMethodUrl = SERVICEURI + "/" + campusId;
        Gson gson = new Gson();
        String data = gson.toJson(campus);
        String response = _echoAPI.ApiRequest("PUT", "application/json", authorization, putMethodUrl, data, true);

        if(response != null) {
            return gson.fromJson(response, Campus.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Delete a single campus
     * @param campusId the string representing the ID of the desired campus
     * @return a boolean indicating whether or not the request was successful
     * @throws Echo360Exception
     */
    public boolean delete(String campusId) throws Echo360Exception {

        if (campusId == null || campusId.isEmpty()) {
            throw new Echo360Exception("INVALID_PARAMETER", "Campus id cannot be empty");
        }

        String authorization = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String deleteMethodUrl = SERVICEURI + "/" + campusId;
        String response = _echoAPI.ApiRequest("DELETE", "application/x-www-form-urlencoded", authorization, deleteMethodUrl, null, false);

        // Success means only a non-null reply; the content is not checked.
        if (response != null) {
            return true;
        } else {
            return false;
        }
    }
}
