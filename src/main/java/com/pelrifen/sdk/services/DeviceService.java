/*
 * Fetches every assignable device from the Echo360 public API in one unpaged GET, using a Bearer
 * token from the shared Echo360Api. The JSON array reply is parsed into Device objects, and a null
 * reply raises an Echo360Exception with code NOT_FOUND.
 */
package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.Device;
import com.pelrifen.sdk.util.Echo360Exception;

import shadow.com.google.gson.Gson;

public class DeviceService {

  private final Echo360Api _echoAPI;
  private final String SERVICEURI = "/public/api/v1/devices/assignable";


public DeviceService(Echo360Api echoAPI) {
        this._echoAPI = echoAPI;
    }

  /** 
    * Lists all assignable devices across Echo360 Module
    */
    public Device[] list() throws Echo360Exception{
      
      String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
      String strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", token, SERVICEURI, null, false);
      
      
      if(strResponse != null){
          Gson gson = new Gson();
          Device[] response = gson.fromJson(strResponse,Device[].class);
          return response;
      }else{
          throw new Echo360Exception("NOT_FOUND","Server returned no data");
      }
    }
        
}
