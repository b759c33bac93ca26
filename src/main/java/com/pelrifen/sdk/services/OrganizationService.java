package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.Organization;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.util.Echo360Exception;

import java.lang.reflect.Type;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.GsonBuilder;
import shadow.com.google.gson.reflect.TypeToken;

/**
 * Client for the organization endpoints. create and update serialize differently; see the Gson
 * set-up in each.
 */
public class OrganizationService {
  private final Echo360Api _echoAPI;
  private final String SERVICEURI = "/public/api/v1/organizations";

  public OrganizationService(Echo360Api echoAPI) {
    this._echoAPI = echoAPI;
  }

  /**
   * Fetches a list of organizations
   *
   * @param limit  Queried records limit, required
   * @param offset Queried records offset
   * @return ListRequest <Organization> all organizations
   */
  public ListRequest<Organization> list(int limit, String offset) throws Echo360Exception {
    // Ensure required parameters have a value
    if (limit <= 0) throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");

    // Build authentication header
    String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

    String strResponse = null;

    // Offset, used in next page for large number of rows
    if (offset != null && !offset.isEmpty())
      strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, SERVICEURI + "?limit=" + limit + "&offset=" + offset, null, false);
    else strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, SERVICEURI + "?limit=" + limit, null, false);

    if (strResponse != null) {
      // A plain Gson with no date format, used for both list and get.
      Gson gson = new Gson();

      Type classType = new TypeToken<ListRequest<Organization>>(){}.getType();

      return gson.fromJson(strResponse, classType);
    }
    else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
  }

  /**
   * Fetches a single organization object for the organization id provided.
   *
   * @param organizationId Echo360 organization ID
   * @return Organization single organization object
   */
  public Organization get(String organizationId) throws Echo360Exception {
    // Ensure required parameters have a value
    if (organizationId == null || organizationId.isEmpty())
      throw new Echo360Exception("INVALID_PARAMETER", "Organization id cannot be empty");

    // Build authentication header
    String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

    String finalUri = SERVICEURI + "/" + organizationId;

    String strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", auth, finalUri, null, false);

    if (strResponse != null) {
      Gson gson = new Gson();

      return gson.fromJson(strResponse, Organization.class);
    }
    else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
  }

  /**
   * This endpoint creates an organization resource
   *
   * @param organizationObject Organization TO BE created
   * @return Organization created organization obj
   */
  public Organization create(Organization organizationObject) throws Echo360Exception {

    // Ensure required parameters have a value
    if (organizationObject == null) throw new Echo360Exception("INVALID_PARAMETER", "Organization Object cannot be null");

    // Build authentication header
    String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

    // Only fields marked @Expose are written to the POST body. This same Gson also parses the
    // response, so returned fields without @Expose stay unset on the result.
    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    String postData = gson.toJson(organizationObject);

    String strResponse = this._echoAPI.ApiRequest("POST", "application/json", auth, SERVICEURI, postData, true);

    if (strResponse != null) {
      return gson.fromJson(strResponse, Organization.class);
    }
    else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
  }

  /**
   * This endpoint updates a organization resource
   *
   * @param organizationObject Organization to update
   * @return Organization Updated organization
   */
  public Organization update(Organization organizationObject) throws Echo360Exception {
    // Ensure required parameters have a value
    if (organizationObject == null) throw new Echo360Exception("INVALID_PARAMETER", "Organization Object cannot be null");

    // Fall back to the externalId when no id is set
    String lookupId = organizationObject.id;
    // The id takes priority; externalId is only used when the id is null or empty. Empty and null
    // are treated the same for both keys.
    if(lookupId == null || lookupId.equals("")){
      if(organizationObject.externalId == null || organizationObject.externalId.equals(""))
        throw new Echo360Exception("INVALID_PARAMETER", "ID and externalId are both empty");
      // Example: id null and externalId "ext-7" give /public/api/v1/organizations/ext-7.
      lookupId = organizationObject.externalId;
    }

    // Build authentication header
    String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

    String finalUri = SERVICEURI + "/" + lookupId;
    // Unlike create, this Gson has no @Expose filter, so every non-null field is sent. Gson omits
    // null fields by default, so a missing id is simply absent from the body.
    Gson gson = new Gson();
    String postData = gson.toJson(organizationObject);

    String strResponse = this._echoAPI.ApiRequest("PUT", "application/json", auth, finalUri, postData, true);

    if (strResponse != null) {
      return gson.fromJson(strResponse, Organization.class);
    }
    else throw new Echo360Exception("NOT_FOUND", "Server returned no data");
  }

  /**
   * This endpoint deletes a organization resource
   *
   * @param organizationId Organization Id
   * @return boolean
   */
  public boolean delete(String organizationId) throws Echo360Exception {
    // Ensure required parameters have a value
    if (organizationId == null || organizationId.isEmpty())
      throw new Echo360Exception("INVALID_PARAMETER", "Organization id cannot be empty");

    // Build authentication header
    String auth = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

    String finalUri = SERVICEURI + "/" + organizationId;

    String strResponse = this._echoAPI.ApiRequest("DELETE", "application/x-www-form-urlencoded", auth, finalUri, null, false);

    // Delete returns false on an empty response instead of throwing NOT_FOUND.
    if (strResponse != null) return true;
    else return false;
  }
}
