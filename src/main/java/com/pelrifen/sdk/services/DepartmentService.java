/*
 * Wraps the departments endpoint of the Echo360 public API as list, get, create, update and delete
 * calls. Each method checks its arguments first. It then builds a Bearer header from the access
 * token of the shared Echo360Api, sends the request through ApiRequest and maps the JSON reply
 * with Gson. The token is fetched from getCurrentCredentials() on every call rather than kept
 * here. A null reply raises an Echo360Exception with code NOT_FOUND, except in delete, which
 * returns false.
 */
package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.Department;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.util.Echo360Exception;

import java.lang.reflect.Type;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.GsonBuilder;
import shadow.com.google.gson.reflect.TypeToken;

public class DepartmentService {

  /**
   * Shared client that supplies both the credentials and the HTTP transport for every request this
   * service makes.
   */
  private final Echo360Api _echoAPI;
  /**
   * Base path for all department calls; each method appends either a query string or an id segment
   * to it.
   */
  private final String SERVICEURI = "/public/api/v1/departments";


public DepartmentService(Echo360Api echoAPI) {
        this._echoAPI = echoAPI;
    }

  /** 
    * Lists out all departments within the module. 
    * @param limit How many items you would like to have returned. Must be at least 1
    * @param offset An encoded string that would allow you to encode a starting point you would like to start from.
    * @return List request object
    */
    public ListRequest<Department> list(int limit, String offset) throws Echo360Exception{
      
      // The limit is checked before any credentials are read or any request is sent, so zero or a
      // negative value fails at once with INVALID_PARAMETER.
      if(limit <=0){
        throw  new Echo360Exception("INVALID_PARAMETER","Limit must be larger than 0");
      }
      String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
      String strResponse = "";
      // The offset is sent only when it has text, so null and empty both give the first page. For
      // example, limit 10 with offset "abc" requests
      // /public/api/v1/departments?limit=10&offset=abc, and limit 10 with no offset requests
      // /public/api/v1/departments?limit=10.
      if(offset != null && !offset.isEmpty()){
        strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", token, SERVICEURI+"?limit="+limit+"&offset="+offset, null, false);
      }else{
        strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", token, SERVICEURI+"?limit="+limit, null, false);
      }

      
      
      if(strResponse != null){
         Gson gson = new Gson();
          // The anonymous TypeToken subclass keeps the generic argument Department at run time,
          // which a plain class literal cannot carry, so Gson fills the list with Department
          // objects.
          Type classType = new TypeToken<ListRequest<Department>>(){}.getType();
          ListRequest<Department> response = gson.fromJson(strResponse, classType);
          return response;
      }else{
          throw new Echo360Exception("NOT_FOUND","Server returned no data");
      }
    }

    /**
     * Lists out all departments within the module, based on provided organizationId.
     */
    public ListRequest<Department> list(String organizationId, int limit, String offset) throws Echo360Exception{
      
      if(limit <=0){
        throw  new Echo360Exception("INVALID_PARAMETER","Limit must be larger than 0");
      }

      // Checked after the limit, so a call with both a bad limit and a bad organizationId reports
      // the limit message.
      if(organizationId == null || organizationId.isEmpty()){
        throw  new Echo360Exception("INVALID_PARAMETER","OrganizationId is invalid");
      }

      String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
      String strResponse = "";
      if(offset != null && !offset.isEmpty()){
        // organizationId comes first in the query, then limit and the optional offset, e.g.
        // ?organizationId=o1&limit=5&offset=abc.
        strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", token, SERVICEURI+"?organizationId="+organizationId+"&limit="+limit+"&offset="+offset, null, false);
      }else{
        strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", token, SERVICEURI+"?organizationId="+organizationId+"&limit="+limit, null, false);
      }
      
      
      if(strResponse != null){
         Gson gson = new Gson();
          Type classType = new TypeToken<ListRequest<Department>>(){}.getType();
          ListRequest<Department> response = gson.fromJson(strResponse, classType);
          return response;
      }else{
          throw new Echo360Exception("NOT_FOUND","Server returned no data");
      }
    }



    /**
     * Get a single department based on ID
     */
    public Department get(String departmentId) throws Echo360Exception{
      if(departmentId != null && !departmentId.isEmpty()){
        
        String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
        // The id becomes one path segment, e.g. departmentId "d1" gives
        // /public/api/v1/departments/d1.
        String finalUri = SERVICEURI+"/"+departmentId;
        String strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", token, finalUri, null, false);
        
        
        if(strResponse != null){ 
            Gson gson = new Gson();
            Department response = gson.fromJson(strResponse,Department.class);
            return response;
        }else{
            throw new Echo360Exception("NOT_FOUND","Server returned no data");
        }
      }else{
        throw  new Echo360Exception("INVALID_PARAMETER","Department id cannot be empty");
      }

    }

    /**
     * Creates a new department within organization
     * @throws Echo360Exception
     */
    public Department create(Department departmentObject) throws Echo360Exception {
    
      if(departmentObject != null){
        
        String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;

        // Only fields carrying Gson's Expose annotation are written to the body, and the same
        // instance parses the reply, so only exposed fields are read back into the returned
        // Department.
        Gson gson  = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String postData = gson.toJson(departmentObject);
        String strResponse = this._echoAPI.ApiRequest("POST", "application/json", token, SERVICEURI, postData, true);
        
        if(strResponse != null){ 
            Department response = gson.fromJson(strResponse,Department.class);
            return response;
        }else{
            throw new Echo360Exception("NOT_FOUND","Server returned no data");
        }

      }else{
        throw  new Echo360Exception("INVALID_PARAMETER","Department Object cannot be null");
      }
    }

    /**
     * Edit existing department
     * @throws Echo360Exception
     */
    public Department update(Department departmentObject) throws Echo360Exception{
      //determine if you need to use ID or external ID
      if(departmentObject != null){
        
        // The path prefers the department's id and falls back to externalId only when id is null
        // or empty. For id "" and externalId "ext-7" the request goes to
        // /public/api/v1/departments/ext-7, and with both empty nothing is sent.
        String id = departmentObject.id;
        if(id == null || id.equals("")){
          if(departmentObject.externalId == null || departmentObject.externalId.equals("")){
            throw  new Echo360Exception("INVALID_PARAMETER","ID and externalId are both empty");
          }
          id = departmentObject.externalId;
        }

        String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/" + id;

        // Unlike create, this plain Gson writes every non-null field of the department, not only
        // exposed ones, and reads the reply without that filter.
        Gson gson = new Gson();
        String postData = gson.toJson(departmentObject);
        String strResponse = this._echoAPI.ApiRequest("PUT", "application/json", token, finalUri, postData, true);
        
        if(strResponse != null){ 
            Department response = gson.fromJson(strResponse,Department.class);
            return response;
        }else{
            throw new Echo360Exception("NOT_FOUND","Server returned no data");
        }

      }else{
          throw  new Echo360Exception("INVALID_PARAMETER","Department Object cannot be null");
      }

    }


    /**
     * delete existing department
     * @throws Echo360Exception
     */
    public boolean delete(String departmentId) throws Echo360Exception{
      
      if(departmentId != null && !departmentId.isEmpty()){
          
          String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
          String finalUri = SERVICEURI+"/"+departmentId;
          String strResponse = this._echoAPI.ApiRequest("DELETE", "application/x-www-form-urlencoded", token, finalUri, null, false);
          
          
          // Any non-null reply counts as success whatever its body; a null reply yields false
          // instead of an exception.
          if(strResponse != null){ 
            return true;
          }else{
            return false;
          }
        }else{
          throw  new Echo360Exception("INVALID_PARAMETER","Department id cannot be empty");
        }

    }
        
}
