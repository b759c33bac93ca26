/*
 * Maps user list, lookup, create and update calls onto a remote REST API, using Gson to convert
 * between JSON and User objects. Each method validates its input, builds a "Bearer" header from
 * the access token currently held by the shared Echo360Api, and sends the request through
 * Echo360Api.ApiRequest. A non-null response is parsed into a result, and a null response raises
 * NOT_FOUND. No delete operation is offered here.
 */
package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.User;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.util.Echo360Exception;

import java.lang.reflect.Type;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.reflect.TypeToken;

/**
 * Category: User API -> Users
 */
public class UserService {
    /**
     * Base path that the list query and the "/" plus id lookups are appended to.
     */
    private final String SERVICEURI = "/public/api/v1/users";
    private final Echo360Api _echoAPI;

    public UserService(final Echo360Api echoAPI) {
        this._echoAPI = echoAPI;
    }
    /**
     * Get list of Users
     * @param limit The maximum number of users to be returned.
     * @param offset Number of users skip before returning the next "limit" results.
     * @return Returns a list of user objects.
     * @throws Echo360Exception
     */
    public ListRequest<User> list(int limit, String offset) throws Echo360Exception {
        // A limit of zero or less is refused before any network call.
        if (limit <= 0) { throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");}
        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        String strResponse;
        // An empty or null offset leaves the parameter out, so the first page is requested as
        // "/public/api/v1/users?limit=N".
        if (offset == null || offset.isEmpty()) {
            strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,
                SERVICEURI + "?limit=" + String.valueOf(limit), null, false);
        } else {
            strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,
                SERVICEURI + "?limit=" + String.valueOf(limit) + "&offset=" + offset, null, false);
        }

        if (strResponse != null) {
            Gson gson  = new Gson();
            // The TypeToken keeps the generic type, so the list elements come back as User objects
            // rather than maps.
            final Type classType = new TypeToken<ListRequest<User>>(){}.getType();
            ListRequest<User> users = gson.fromJson(strResponse, classType);
            return users;
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Find a user
     * @param userIdOrEmail User id or email to find.
     * @return User object
     * @throws Echo360Exception
     */
    public User get(String userIdOrEmail) throws Echo360Exception {
        // Both identifier forms travel the same way: the given value is appended unchanged as the
        // last path segment, and the server decides how to interpret it.
        if (userIdOrEmail == null || userIdOrEmail.isEmpty()) { throw new Echo360Exception("INVALID_PARAMETER", "userIdOrEmail cannot be empty");}
        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/"+userIdOrEmail;

        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,finalUri, null, false);
        if (strResponse != null) {
            Gson gson  = new Gson();
            User user = gson.fromJson(strResponse,User.class);
            return (user);
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Insert a user
     * @param userObject
     * @return Created User
     * @throws Echo360Exception
     */
    public User create(User userObject) throws Echo360Exception{
        if(userObject == null){throw new Echo360Exception("INVALID_PARAMETER","User Object cannot be null"); }

        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

        Gson gson = new Gson();
        // A default Gson sends every non-null field of the object as the JSON body.
        final String postData = gson.toJson(userObject);
        String strResponse = _echoAPI.ApiRequest("POST", "application/json", _finalToken,SERVICEURI, postData,true);
        if (strResponse != null) {
            // The returned user is a fresh object parsed from the reply; the argument is left
            // unchanged.
            User user = gson.fromJson(strResponse,User.class);
            return (user);
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Update a user
     * @param userObject User object
     * @return
     * @throws Echo360Exception
     */
    public User update(User userObject) throws Echo360Exception {
        if(userObject == null){throw new Echo360Exception("INVALID_PARAMETER","User Object cannot be null"); }

        // The id wins if present; otherwise externalId is used, e.g. id null and externalId "E7"
        // targets "/public/api/v1/users/E7". If both are empty, the call throws before contacting
        // the server.
        String id = userObject.id;
        if(id == null || id.equals("")){
            id = userObject.externalId;
            if(id == null || id.equals("")){
                throw new Echo360Exception("INVALID_PARAMETER","ID and externalId are both empty"); }
        }
        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/"+id;

        Gson gson = new Gson();
        final String postData = gson.toJson(userObject);
        // The complete object is sent with PUT, so fields left null are omitted from the body
        // rather than sent as nulls.
        String strResponse = _echoAPI.ApiRequest("PUT", "application/json",_finalToken, finalUri, postData,true);

        if (strResponse != null) {

            User user = gson.fromJson(strResponse,User.class);
            return (user);
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

}
