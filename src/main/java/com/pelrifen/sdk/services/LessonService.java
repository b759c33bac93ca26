/*
 * Creates, reads, updates and deletes lessons through the Echo360 public API. Lessons are listed
 * and created under a section path, while get, update and delete address a single lesson by its
 * own id. Every call sends a Bearer token from the shared Echo360Api. All JSON, both sent and
 * received, uses the date pattern yyyy-MM-dd'T'HH:mm:ss.SSS, so Date values are written and parsed
 * with one pattern. A null reply raises NOT_FOUND, except in delete, which returns false.
 */
package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.Lesson;
import com.pelrifen.sdk.util.Echo360Exception;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.GsonBuilder;

public class LessonService {

  private final Echo360Api _echoAPI;
  /**
   * Per-lesson path whose {lessonId} each caller replaces, e.g. lessonId "L2" gives
   * /public/api/v1/lessons/L2.
   */
  private final String SERVICEURI = "/public/api/v1/lessons/{lessonId}";
  /**
   * Section path used by list and create, e.g. section "s1" gives
   * /public/api/v1/sections/s1/lessons.
   */
  private final String SECTIONSERVICEURI = "/public/api/v1/sections/{sectionId}/lessons";

  /**
   * Overloads differ by argument count: this one fills the section template, while the no-argument
   * one returns the lesson template still unfilled.
   */
  private String serviceUri(final String sectionId) {
      return SECTIONSERVICEURI.replace("{sectionId}", sectionId);
  }

  private String serviceUri() {
    return SERVICEURI;
  }

public LessonService(Echo360Api echoAPI) {
        this._echoAPI = echoAPI;
    }

  /** 
    * Lists out all lessons for a specific section
    * @param sectionId Section id
    * @return Array of lessons
    */
    public Lesson[] list(String sectionId) throws Echo360Exception{
      
      if(sectionId != null && !sectionId.isEmpty()){
        
        String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
        String finalUri = serviceUri(sectionId);
        String strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", token, finalUri, null, false);
        
        
        if(strResponse != null){ 
            // The pattern has no time-zone part, so date text is parsed in the JVM's default time
            // zone.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();
            Lesson[] response = gson.fromJson(strResponse,Lesson[].class);
            return response;
        }else{
            throw new Echo360Exception("NOT_FOUND","Server returned no data");
        }
      }else{
        throw  new Echo360Exception("INVALID_PARAMETER","Section id cannot be empty");
      }

    }

    public Lesson create(Lesson lessonObject) throws Echo360Exception{
      if(lessonObject != null){
        
        String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
        // The lesson's sectionId picks the parent path; a null sectionId makes String.replace
        // throw NullPointerException before any request is sent.
        String finalUri = serviceUri(lessonObject.sectionId);
        
        // Only Expose-annotated fields are serialized into the body; the reply is parsed by a
        // separate builder without that filter, so every field of the returned Lesson can be
        // filled.
        Gson createJson  = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").excludeFieldsWithoutExposeAnnotation().create();
        String postData = createJson.toJson(lessonObject);
        String strResponse = this._echoAPI.ApiRequest("POST", "application/json", token, finalUri, postData, true);
        
        if(strResponse != null){ 
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();
            Lesson response = gson.fromJson(strResponse,Lesson.class);
            return response;
        }else{
            throw new Echo360Exception("NOT_FOUND","Server returned no data");
        }

      }else{
          throw  new Echo360Exception("INVALID_PARAMETER","Lesson Object cannot be null");
      }
    }

    public Lesson update(Lesson lessonObject) throws Echo360Exception{

      if(lessonObject != null){

        String id = lessonObject.id;
        // Update needs the lesson's own id and has no fallback to another identifier.
        if(id == null || id.isEmpty()){
            throw  new Echo360Exception("INVALID_PARAMETER","ID is empty");
        }
          
        String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
        String finalUri = serviceUri().replace("{lessonId}", id);
        
        Gson createJson  = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").excludeFieldsWithoutExposeAnnotation().create();
        String postData = createJson.toJson(lessonObject);
        String strResponse = this._echoAPI.ApiRequest("PUT", "application/json", token, finalUri, postData, true);
        
        if(strResponse != null){ 
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();
            Lesson response = gson.fromJson(strResponse,Lesson.class);
            return response;
        }else{
            throw new Echo360Exception("NOT_FOUND","Server returned no data");
        }

      }else{
          throw  new Echo360Exception("INVALID_PARAMETER","Lesson Object cannot be null");
      }
    }

    /**
     * Get a single lesson based on ID
     */
    public Lesson get(String lessonId) throws Echo360Exception{
      if(lessonId != null && !lessonId.isEmpty()){
        
        String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
        String finalUri = serviceUri().replace("{lessonId}", lessonId);
        String strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", token, finalUri, null, false);
        
        
        if(strResponse != null){ 
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").create();
            Lesson response = gson.fromJson(strResponse,Lesson.class);
            return response;
        }else{
            throw new Echo360Exception("NOT_FOUND","Server returned no data");
        }
      }else{
        throw  new Echo360Exception("INVALID_PARAMETER","Lesson id cannot be empty");
      }

    }

    public boolean delete(String lessonId) throws Echo360Exception{
      
      if(lessonId != null && !lessonId.isEmpty()){
          
        String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
        String finalUri = serviceUri().replace("{lessonId}", lessonId);
        String strResponse = this._echoAPI.ApiRequest("DELETE", "application/x-www-form-urlencoded", token, finalUri, null, false);
        
        
        // Any non-null reply counts as deleted; null gives false rather than an exception.
        if(strResponse != null){ 
          return true;
        }else{
          return false;
        }
      }else{
        throw  new Echo360Exception("INVALID_PARAMETER","Lesson id cannot be empty");
      }
    }
        
}
