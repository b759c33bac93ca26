package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.LmsProfile;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.util.Echo360Exception;

import java.lang.reflect.Type;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.GsonBuilder;
import shadow.com.google.gson.reflect.TypeToken;

/**
 * Client for the LMS profile endpoints. Every call reads the current credentials when it runs, so
 * the Bearer token is whatever the shared Echo360Api holds at that moment.
 */
public class LmsProfileService {
  private final Echo360Api _echoAPI;
  private final String SERVICEURI = "/public/api/v1/lms-profiles";

  public LmsProfileService(Echo360Api echoAPI) {
    this._echoAPI = echoAPI;
  }

  /**
   * Fetches a list of LMS profiles
   *
   * @param limit  Queried records limit, required
   * @param offset Queried records offset
   * @return ListRequest<LmsProfile> all lms profiles
   */
  public ListRequest<LmsProfile> list(int limit, String offset) throws Echo360Exception {
    // Ensure required parameters have a value
    if (limit <= 0) throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");

    // Build authentication header
    String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

    // A null response means the request returned no body. Every method here except delete turns
    // that into a NOT_FOUND exception.
    String strResponse = null;

    // Offset, used in next page for large number of rows
    if (offset != null && !offset.isEmpty())
      strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, SERVICEURI + "?limit=" + limit + "&offset=" + offset, null, false);
    else strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, SERVICEURI + "?limit=" + limit, null, false);

    if (strResponse != null) {
      Gson gson = new GsonBuilder().create();

      // The anonymous TypeToken subclass keeps the generic argument. Passing ListRequest.class
      // instead would lose the element type, and the items would not be read as LmsProfile.
      Type classType = new TypeToken<ListRequest<LmsProfile>>(){}.getType();

      return gson.fromJson(strResponse, classType);
    }
    else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
  }

  /**
   * Fetches a single LMS Profile for the Id provided.
   *
   * @param lmsProfileId Echo360 Id of LMS Profile
   * @return LMS Profile
   */
  public LmsProfile get(String lmsProfileId) throws Echo360Exception {
    // Ensure required parameters have a value
    if (lmsProfileId == null || lmsProfileId.isEmpty()) throw new Echo360Exception("INVALID_PARAMETER", "Lms Profile id cannot be empty");

    // Build authentication header
    String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

    // The id is concatenated as given, so it must already be usable as a single path segment.
    String finalUri = SERVICEURI + "/" + lmsProfileId;

    String strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, finalUri, null, false);

    if (strResponse != null) {
      Gson gson = new GsonBuilder().create();

      return gson.fromJson(strResponse, LmsProfile.class);
    }
    else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
  }

  /**
   * This endpoint creates a LMS Profile resource
   *
   * @param lmsProfileObject LmsProfile TO BE created
   * @return LmsProfile created LmsProfile
   */
  public LmsProfile create(LmsProfile lmsProfileObject) throws Echo360Exception {

    // Ensure required parameters have a value
    if (lmsProfileObject == null) throw new Echo360Exception("INVALID_PARAMETER", "Lms Profile Object cannot be null");

    // Build authentication header
    String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

    // The same Gson instance writes the request body and reads the response. Neither direction
    // sets a date format.
    Gson gson = new GsonBuilder().create();
    String postData = gson.toJson(lmsProfileObject);

    // The final flag is true only on the calls that send a JSON body (POST and PUT), and false on
    // GET and DELETE.
    String strResponse = this._echoAPI.ApiRequest("POST", "application/json", auth, SERVICEURI, postData, true);

    if (strResponse != null) {
      return gson.fromJson(strResponse, LmsProfile.class);
    }
    else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
  }

  /**
   * This endpoint updates a lmsProfile
   *
   * @param lmsProfileObject LmsProfile to update
   * @return LmsProfile Updated LmsProfile
   */
  public LmsProfile update(LmsProfile lmsProfileObject) throws Echo360Exception {
    // Ensure required parameters have a value
    if (lmsProfileObject == null) throw new Echo360Exception("INVALID_PARAMETER", "Lms Profile Object cannot be null");

    // Build authentication header
    String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

    // Unlike OrganizationService.update, there is no check on id and no fallback to another key.
    // The caller must set id before calling this.
    String finalUri = SERVICEURI + "/" + lmsProfileObject.id;
    Gson gson = new GsonBuilder().create();
    String postData = gson.toJson(lmsProfileObject);

    String strResponse = this._echoAPI.ApiRequest("PUT", "application/json", auth, finalUri, postData, true);

    if (strResponse != null) {
      return gson.fromJson(strResponse, LmsProfile.class);
    }
    else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
  }

  /**
   * This endpoint deletes a LMS Profile resource by Id
   *
   * @param lmsProfileId id of LmsProfile to be deleted
   * @return boolean
   */
  public boolean delete(String lmsProfileId) throws Echo360Exception {
    // Ensure required parameters have a value
    if (lmsProfileId == null || lmsProfileId.isEmpty()) throw new Echo360Exception("INVALID_PARAMETER", "Lms Profile id cannot be empty");

    // Build authentication header
    String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

    String finalUri = SERVICEURI + "/" + lmsProfileId;

    String strResponse = this._echoAPI.ApiRequest("DELETE", "application/x-www-form-urlencoded", auth, finalUri, null, false);

    // Delete never throws on an empty response. It reports it as false, and any body text is
    // discarded.
    if (strResponse != null) return true;
    else return false;
  }
}
