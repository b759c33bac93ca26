/*
 * Manages users' enrollments in a section through the Echo360 public API: list and get read them,
 * while create, update and delete change them. Paths come from one template whose {apiVersion} and
 * {sectionId} placeholders are filled per call, with the user id appended as another segment when
 * one user is targeted. Every call sends a Bearer token from the shared Echo360Api and parses
 * replies with Gson. A null reply raises NOT_FOUND, except in delete, which returns false.
 */
package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.Enrollment;
import com.pelrifen.sdk.util.Echo360Exception;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.GsonBuilder;

public class EnrollmentService {
  private final String apiVersion = "v1";
  /**
   * Filled in two steps: serviceUri sets the version, then each method replaces {sectionId}. With
   * section "s1", list requests /public/api/v1/sections/s1/users.
   */
  private final String SERVICEURI = "/public/api/{apiVersion}/sections/{sectionId}/users";
  /**
   * Default path, filled with the apiVersion field v1.
   */
  private String serviceUri() {
    return this.serviceUri(this.apiVersion);
  }

  /**
   * Lets a caller pick another version; only update passes one, v2.
   */
  private String serviceUri(final String apiVersion) {
    return SERVICEURI.replace("{apiVersion}", apiVersion);
  }
    private final Echo360Api _echoAPI;
  
  public EnrollmentService(Echo360Api echoAPI) {
          this._echoAPI = echoAPI;
      }

    public Enrollment[] list(String sectionId) throws Echo360Exception{
      
      if(sectionId != null && !sectionId.isEmpty()){
        
        String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
        String finalUri = serviceUri().replace("{sectionId}", sectionId);
        String strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", token, finalUri, null, false);
        
        
        if(strResponse != null){ 
            Gson gson = new Gson();
            Enrollment[] response = gson.fromJson(strResponse,Enrollment[].class);
            return response;
        }else{
            throw new Echo360Exception("NOT_FOUND","Server returned no data");
        }
      }else{
        throw  new Echo360Exception("INVALID_PARAMETER","Section id cannot be empty");
      }

    }

    public Enrollment get(String sectionId, String userId) throws Echo360Exception{

      if(sectionId != null && !sectionId.isEmpty()){
        if(userId != null && !userId.isEmpty()){
          
          String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
          String finalUri = serviceUri().replace("{sectionId}", sectionId);
          // The user id follows the filled section path, e.g. /public/api/v1/sections/s1/users/u9.
          finalUri += "/" + userId;
          String strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", token, finalUri, null, false);
          
          
          if(strResponse != null){ 
              Gson gson = new Gson();
              Enrollment response = gson.fromJson(strResponse,Enrollment.class);
              return response;
          }else{
              throw new Echo360Exception("NOT_FOUND","Server returned no data");
          }
        }else{
          throw  new Echo360Exception("INVALID_PARAMETER","User id cannot be empty");
        }
      }else{
        throw  new Echo360Exception("INVALID_PARAMETER","Section id cannot be empty");
      }

    }

    public Enrollment create(Enrollment enrollmentObject) throws Echo360Exception{

      if(enrollmentObject != null){
        
        String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
        // The sectionId is taken from the enrollment itself and must not be null, since
        // String.replace throws NullPointerException on a null replacement; update and delete rely
        // on the same field.
        String finalUri = serviceUri().replace("{sectionId}", enrollmentObject.sectionId);
        
        // Only Expose-annotated fields go into the POST body, while the reply is read with a plain
        // Gson, so all of its fields fill the returned Enrollment.
        Gson createJson  = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String postData = createJson.toJson(enrollmentObject);
        String strResponse = this._echoAPI.ApiRequest("POST", "application/json", token, finalUri, postData, true);
        
        if(strResponse != null){ 
            Gson getJson = new Gson();
            Enrollment response = getJson.fromJson(strResponse,Enrollment.class);
            return response;
        }else{
            throw new Echo360Exception("NOT_FOUND","Server returned no data");
        }

      }else{
          throw  new Echo360Exception("INVALID_PARAMETER","Enrollment Object cannot be null");
      }


    }

    public Enrollment update(Enrollment enrollmentObject) throws Echo360Exception{

      if(enrollmentObject != null){
        
        String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
        // Update is the only call on the v2 path, e.g. section "s1" and user "u9" give
        // /public/api/v2/sections/s1/users/u9. It sends every non-null field of the enrollment
        // rather than only exposed ones.
        String finalUri = serviceUri("v2").replace("{sectionId}", enrollmentObject.sectionId);
        finalUri += "/" + enrollmentObject.userId;
        
        Gson gson = new Gson();
        String postData = gson.toJson(enrollmentObject);
        String strResponse = this._echoAPI.ApiRequest("PUT", "application/json", token, finalUri, postData, true);
        
        if(strResponse != null){ 
            Enrollment response = gson.fromJson(strResponse,Enrollment.class);
            return response;
        }else{
            throw new Echo360Exception("NOT_FOUND","Server returned no data");
        }

      }else{
          throw  new Echo360Exception("INVALID_PARAMETER","Enrollment Object cannot be null");
      }


    }

    public boolean delete(Enrollment enrollmentObject) throws Echo360Exception{

      if(enrollmentObject != null){
        
          String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
          String finalUri = serviceUri().replace("{sectionId}", enrollmentObject.sectionId);
          finalUri += "/" + enrollmentObject.userId;
          String strResponse = this._echoAPI.ApiRequest("DELETE", "application/x-www-form-urlencoded", token, finalUri, null, false);
          
          
          // Success means only that the reply was non-null; its body is not inspected.
          if(strResponse != null){ 
            return true;
          }else{
            return false;
          }
        }else{
          throw  new Echo360Exception("INVALID_PARAMETER","Enrollment Object cannot be null");
        }

    }
        
}
