package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.LmsAccount;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.util.Echo360Exception;

import java.lang.reflect.Type;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.GsonBuilder;
import shadow.com.google.gson.reflect.TypeToken;

/**
 * Reads and resets the LMS accounts belonging to a user. The user is always identified by a userId
 * query parameter.
 */
public class LmsAccountService {

  private final Echo360Api _echoAPI;
  private final String SERVICEURI = "/public/api/v1/lms-accounts";


public LmsAccountService(Echo360Api echoAPI) {
        this._echoAPI = echoAPI;
    }

  /** 
    * Lists out all lmsAccounts of a user. 
    * @param userId user id as string, required.
    * @param limit How many items you would like to have returned. Must be at least 1
    * @param offset An encoded string that would allow you to encode a starting point you would like to start from.
    * @return List request object
    */
    public ListRequest<LmsAccount> list(String userId, int limit, String offset) throws Echo360Exception{
      
      // The limit is validated before userId, so a bad limit is reported even when userId is also
      // missing.
      if(limit <=0){
        throw  new Echo360Exception("INVALID_PARAMETER","Limit must be larger than 0");
      }

      if(userId != null && !userId.isEmpty()){
        
      
        String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
        String strResponse = "";
        if(offset != null && !offset.isEmpty()){
          // Example: userId "u1", limit 5 and offset "p2" give
          // /public/api/v1/lms-accounts?userId=u1&limit=5&offset=p2. Without an offset, the
          // parameter is dropped.
          strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", token, SERVICEURI+"?userId="+ userId + "&limit="+limit+"&offset="+offset, null, false);
        }else{
          strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", token, SERVICEURI+"?userId="+userId+"&limit="+limit, null, false);
        }
  
        
        
        if(strResponse != null){
           Gson gson = new GsonBuilder().create();
            // The TypeToken keeps the generic argument so the elements are built as LmsAccount
            // rather than maps.
            Type classType = new TypeToken<ListRequest<LmsAccount>>(){}.getType();
            ListRequest<LmsAccount> response = gson.fromJson(strResponse, classType);
            return response;
        }else{
            throw new Echo360Exception("NOT_FOUND","Server returned no data");
        }

      }else{
        throw  new Echo360Exception("INVALID_PARAMETER","UserId is invalid");
      }

    }

    /**
     * reset an existing lms account based on the owner of lms account
     * @throws Echo360Exception
     */
    public boolean reset(String userId) throws Echo360Exception{
      
      if(userId != null && !userId.isEmpty()){
          
          String token = "Bearer "+this._echoAPI.getCurrentCredentials().access_token;
          // The DELETE goes to the collection filtered by userId, not to a single account id. A
          // non-null body returns true and a null body returns false.
          String finalUri = SERVICEURI+"?userId="+userId;
          String strResponse = this._echoAPI.ApiRequest("DELETE", "application/x-www-form-urlencoded", token, finalUri, null, false);
          
          
          if(strResponse != null){ 
            return true;
          }else{
            return false;
          }
        }else{
          throw  new Echo360Exception("INVALID_PARAMETER","User id cannot be empty");
        }

    }
        
}
