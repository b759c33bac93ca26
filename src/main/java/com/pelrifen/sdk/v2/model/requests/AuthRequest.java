package com.pelrifen.sdk.v2.model.requests;

public class AuthRequest {
	/**
	 *  The Access Token that will be used for all API Requests made by each account.
	 */
	public String access_token;
	
	/**
	 * Number of Seconds that the access token will be valid
	 */
	public int expires_in;
	
	/**
	 * Field names match the JSON keys, so Gson maps them unchanged.
	 */
	public String refresh_token;
	
	public String token_type;
}
