package com.pelrifen.sdk.model.requests;

/**
 * This class represents an authorization request's return value
 */
public class AuthRequest {
    /**
     * Snake-case names match the OAuth JSON keys; renaming them stops Gson filling them.
     */
    public String token_type;           //Type of the OAuth token
    public String access_token;         //Authorization key
    public String refresh_token;        //Key to get new access_token
    public int expires_in;             //Seconds before token, it will be expired
}
