/*
 * Exposes list, get, create, update and delete calls for terms against a remote REST API, parsing
 * responses with Gson. Each call checks its arguments, builds a "Bearer" header from the shared
 * Echo360Api's current access token and sends the request through Echo360Api.ApiRequest. Date
 * fields are read and written with the pattern "yyyy-MM-dd". create and update also restrict Gson
 * to fields marked with @Expose, while list and get read every field.
 */
package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.Term;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.util.Echo360Exception;

import java.lang.reflect.Type;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.GsonBuilder;
import shadow.com.google.gson.reflect.TypeToken;

public class TermService {

    private final String SERVICEURI = "/public/api/v1/terms";
    private final Echo360Api _echoAPI;

    public TermService(final Echo360Api echoAPI) {
        this._echoAPI = echoAPI;
    }

    /**
     * Get list of Terms
     * @param limit The maximum number of terms to be returned.
     * @param offset Number of terms skip before returning the next "limit" results.
     * @return Returns a list of term objects.
     * @throws Echo360Exception
     */
    public ListRequest<Term> list(int limit, String offset) throws Echo360Exception {
        // Non-positive limits are rejected before any request is sent.
        if (limit <= 0) { throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");}
        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        String strResponse;
        // Offset is added to the query only when it is non-null and non-empty, e.g. list(25, "50")
        // requests "/public/api/v1/terms?limit=25&offset=50".
        if (offset == null || offset.isEmpty()) {
            strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,
                SERVICEURI + "?limit=" + String.valueOf(limit), null, false);
        } else {
            strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,
                SERVICEURI + "?limit=" + String.valueOf(limit) + "&offset=" + offset, null, false);
        }

        if (strResponse != null) {
            // The date pattern lets Gson read java.util.Date fields written as, e.g.,
            // "2020-09-01". A default Gson would expect a different text form for such fields.
            Gson gson  = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            final Type classType = new TypeToken<ListRequest<Term>>(){}.getType();
            ListRequest<Term> terms = gson.fromJson(strResponse, classType);
            return terms;
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Get a specific term
     * @param termId term to retrieve.
     * @return Term object
     * @throws Echo360Exception
     */
    public Term get(String termId) throws Echo360Exception {
        // A null or empty id is rejected so the request always names one term.
        if (termId == null || termId.isEmpty()) { throw new Echo360Exception("INVALID_PARAMETER", "Term id cannot be empty");}
        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/"+termId;

        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,finalUri, null, false);
        if (strResponse != null) {
            Gson gson  = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            Term term = gson.fromJson(strResponse,Term.class);
            return (term);
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Insert a term
     * @param termObject
     * @return Created Term
     * @throws Echo360Exception
     */
    public Term create(Term termObject) throws Echo360Exception{
        if(termObject == null){throw new Echo360Exception("INVALID_PARAMETER","Term Object cannot be null"); }

        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

        // With excludeFieldsWithoutExposeAnnotation, only fields annotated with @Expose are sent.
        // Because the same Gson instance parses the reply, only those fields are filled in on the
        // returned Term, unlike get and list.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").excludeFieldsWithoutExposeAnnotation().create();
        final String postData = gson.toJson(termObject);
        String strResponse = _echoAPI.ApiRequest("POST", "application/json", _finalToken,SERVICEURI, postData,true);
        if (strResponse != null) {
            Term term = gson.fromJson(strResponse,Term.class);
            return (term);
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Update a term
     * @param termObject Term object
     * @return
     * @throws Echo360Exception
     */
    public Term update(Term termObject) throws Echo360Exception {
        if(termObject == null){throw new Echo360Exception("INVALID_PARAMETER","Term Object cannot be null"); }

        // The path id prefers id and falls back to externalId; it throws only when both are null
        // or empty.
        String id = termObject.id;
        if(id == null || id.equals("")){
            id = termObject.externalId;
            if(id == null || id.equals("")){
                throw new Echo360Exception("INVALID_PARAMETER","ID and externalId are both empty"); }
        }
        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/"+id;

        // Same restricted Gson as create, so unannotated Term fields are neither sent nor read
        // back from the response.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").excludeFieldsWithoutExposeAnnotation().create();
        final String postData = gson.toJson(termObject);
        String strResponse = _echoAPI.ApiRequest("PUT", "application/json",_finalToken, finalUri, postData,true);

        if (strResponse != null) {

            Term term = gson.fromJson(strResponse,Term.class);
            return (term);
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Delete a term
     * @param termId Term uuid to delete.
     * @return
     * @throws Echo360Exception
     */
    public boolean delete(String termId) throws Echo360Exception {
        if (termId == null || termId.isEmpty()) { throw new Echo360Exception("INVALID_PARAMETER", "Term id cannot be empty");}
        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/"+termId;

        // The DELETE sends no body; success is judged only by whether a response came back.
        String strResponse = _echoAPI.ApiRequest("DELETE", "application/x-www-form-urlencoded",_finalToken,finalUri, null,false);

        // A null response yields false instead of throwing NOT_FOUND as get does.
        if (strResponse != null) {
            return true;
        }
        return false;
    }
}
