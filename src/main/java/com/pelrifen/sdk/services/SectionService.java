/*
 * Wraps the section endpoints of a remote REST API as typed calls that send JSON and read it back
 * with Gson. Every method validates its arguments first, then builds a "Bearer" header from the
 * access token the shared Echo360Api holds at that moment, and hands the method, content type,
 * header, URI and optional body to Echo360Api.ApiRequest. Each non-null response is parsed into a
 * ListRequest of Section, a single Section, or a plain success flag. A null response makes the
 * list, get, create and update calls throw NOT_FOUND, while updateLmsCourseIds and delete return
 * false instead.
 */
package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.Section;
import com.pelrifen.sdk.model.objects.SectionLmsCourseIds;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.util.Echo360Exception;

import java.lang.reflect.Type;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.reflect.TypeToken;

/**
 * Category: CourseAPI -> Sections
 */
public class SectionService {
    /**
     * Base path for every call; the list calls append a query string to it and the single-section
     * calls append "/" plus an id.
     */
    private final String SERVICEURI = "/public/api/v1/sections";
    /**
     * Shared client that supplies the current credentials and performs every HTTP request; the
     * constructor does not null-check it, so a null client only fails when a method first uses it.
     */
    private final Echo360Api _echoAPI;

    public SectionService(final Echo360Api echoAPI) {
        this._echoAPI = echoAPI;
    }

    /**
     * Sections for the organization
     * @param limit
     * @param offset
     * @return
     * @throws Echo360Exception
     */
    public ListRequest<Section> list(int limit, String offset) throws Echo360Exception {
        // Zero or negative limits are rejected before any credentials are read or any request is
        // sent; no upper bound is enforced here.
        if (limit <= 0) { throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");}
        // The token is read on every call, so a credential refresh on the shared client takes
        // effect on the next request without rebuilding this service.
        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        String strResponse;
        // A null or empty offset is left out of the query, e.g. list(10, null) requests
        // "/public/api/v1/sections?limit=10", while list(10, "20") requests
        // "...?limit=10&offset=20".
        if (offset == null || offset.isEmpty()) {
            strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,
                SERVICEURI + "?limit=" + String.valueOf(limit), null, false);
        } else {
            strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,
                SERVICEURI + "?limit=" + String.valueOf(limit) + "&offset=" + offset, null, false);
        }

        // Only a null response counts as no data; any non-null string goes to Gson as is.
        if (strResponse != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
            // builds Section elements instead of generic maps.
            final Type classType = new TypeToken<ListRequest<Section>>(){}.getType();
            ListRequest<Section> sections= gson.fromJson(strResponse, classType);
            return sections;
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Sections for the course
     * @param courseId course id to search
     * @param limit
     * @param offset
     * @return
     * @throws Echo360Exception
     */
    public ListRequest<Section> list(String courseId,int limit, String offset) throws Echo360Exception {
        // The checks run in order (limit first, then courseId), so a call with both a bad limit
        // and a missing course reports only the limit error.
        if (limit <= 0) { throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");}
        if (courseId == null || courseId.isEmpty()) { throw new Echo360Exception("INVALID_PARAMETER", "CourseId is invalid");}
        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        String strResponse;
        if (offset == null || offset.isEmpty()) {
            // For example, list("c1", 5, null) requests
            // "/public/api/v1/sections?courseId=c1&limit=5".
            strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,
                SERVICEURI + "?courseId=" + courseId + "&limit=" + String.valueOf(limit), null, false);
        } else {
            strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,
                SERVICEURI + "?courseId=" + courseId + "&limit=" + String.valueOf(limit) + "&offset=" + offset, null, false);
        }

        if (strResponse != null) {
            Gson gson = new Gson();
            final Type classType = new TypeToken<ListRequest<Section>>(){}.getType();
            ListRequest<Section> sections= gson.fromJson(strResponse, classType);
            return sections;
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Sections for the Term
     * @param limit
     * @param offset
     * @param termId
     * @return
     * @throws Echo360Exception
     */
    public ListRequest<Section> list(int limit, String offset, String termId) throws Echo360Exception {
        // This overload differs from the organization-wide list(int, String) only by the trailing
        // termId, so list(10, "x") pages all sections while list(10, "x", "t") filters by term
        // "t".
        if (limit <= 0) { throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");}
        if (termId == null || termId.isEmpty()) { throw new Echo360Exception("INVALID_PARAMETER", "TermId is invalid");}
        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        String strResponse;
        if (offset == null || offset.isEmpty()) {
            strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,
                SERVICEURI + "?termId=" + termId + "&limit=" + String.valueOf(limit), null, false);
        } else {
            strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,
                SERVICEURI + "?termId=" + termId + "&limit=" + String.valueOf(limit) + "&offset=" + offset, null, false);
        }

        if (strResponse != null) {
            Gson gson = new Gson();
            final Type classType = new TypeToken<ListRequest<Section>>(){}.getType();
            ListRequest<Section> sections= gson.fromJson(strResponse, classType);
            return sections;
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }
    /**
     * Sections for the course and term
     * @param courseId course id to search
     * @param limit
     * @param offset
     * @param termId
     * @return
     * @throws Echo360Exception
     */
    public ListRequest<Section> list(String courseId,String termId,int limit, String offset) throws Echo360Exception {
        // Validation order is limit, then courseId, then termId, and only the first failing check
        // is reported.
        if (limit <= 0) { throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");}
        if (courseId == null || courseId.isEmpty()) { throw new Echo360Exception("INVALID_PARAMETER", "CourseId is invalid");}
        if (termId == null || termId.isEmpty()) { throw new Echo360Exception("INVALID_PARAMETER", "TermId is invalid");}
        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        String strResponse;
        if (offset == null || offset.isEmpty()) {
            // For example, list("c1", "t1", 5, null) requests "...?courseId=c1&termId=t1&limit=5",
            // with courseId always ahead of termId in the query.
            strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,
                SERVICEURI + "?courseId=" + courseId + "&termId=" + termId +"&limit=" + String.valueOf(limit), null, false);
        } else {
            strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,
                SERVICEURI + "?courseId=" + courseId +"&termId=" + termId +"&limit=" + String.valueOf(limit) + "&offset=" + offset, null, false);
        }

        if (strResponse != null) {
            Gson gson = new Gson();
            final Type classType = new TypeToken<ListRequest<Section>>(){}.getType();
            ListRequest<Section> sections= gson.fromJson(strResponse, classType);
            return sections;
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Get a specific section
     * @param sectionId section to retrieve.
     * @return Section object
     * @throws Echo360Exception
     */
    public Section get(String sectionId) throws Echo360Exception {
        // A null or empty id is rejected here; without this check the URI would be the bare
        // collection path.
        if (sectionId == null || sectionId.isEmpty()) { throw new Echo360Exception("INVALID_PARAMETER", "Section id cannot be empty");}
        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/"+sectionId;

        // The id becomes the final path segment, e.g. "s1" gives "/public/api/v1/sections/s1".
        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", _finalToken,finalUri, null, false);
        if (strResponse != null) {
            Gson gson = new Gson();
            Section section = gson.fromJson(strResponse,Section.class);
            return (section);
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Insert a section
     * @param sectionObject
     * @return Created Section
     * @throws Echo360Exception
     */
    public Section create(Section sectionObject) throws Echo360Exception{
        // The null check comes before the token read, so a null argument never touches the shared
        // client.
        if(sectionObject == null){throw new Echo360Exception("INVALID_PARAMETER","Section Object cannot be null"); }

        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

        Gson gson = new Gson();
        // The whole object is serialized with a default Gson, which leaves out null fields, so
        // only populated fields reach the server.
        final String postData = gson.toJson(sectionObject);
        // The created section is parsed from the response into a new object; the argument itself
        // is not updated with any server-assigned values.
        String strResponse = _echoAPI.ApiRequest("POST", "application/json", _finalToken,SERVICEURI, postData,true);
        if (strResponse != null) {
            Section section = gson.fromJson(strResponse,Section.class);
            return (section);
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }

    /**
     * Update a section
     * @param sectionObject Section object
     * @return
     * @throws Echo360Exception
     */
    public Section update(Section sectionObject) throws Echo360Exception {
        if(sectionObject == null){throw new Echo360Exception("INVALID_PARAMETER","Section Object cannot be null"); }

        // The target is chosen by id, falling back to externalId: with id "" and externalId "X1"
        // the PUT goes to "/public/api/v1/sections/X1". If both are null or empty, the call throws
        // before sending anything.
        String id = sectionObject.id;
        if(id == null || id.equals("")){
            id = sectionObject.externalId;
            if(id == null || id.equals("")){
                throw new Echo360Exception("INVALID_PARAMETER","ID and externalId are both empty"); }
        }
        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/"+id;

        Gson gson = new Gson();
        final String postData = gson.toJson(sectionObject);
        // The full object, including whichever identifier was not used in the path, is sent as the
        // PUT body.
        String strResponse = _echoAPI.ApiRequest("PUT", "application/json",_finalToken, finalUri, postData,true);

        if (strResponse != null) {

            Section section = gson.fromJson(strResponse,Section.class);
            return (section);
        }
        throw new Echo360Exception("NOT_FOUND", "Server returned no data");
    }
    /**
     * Update a section lms course Ids
     * @param sectionLmsCourseIdsObject Section LMS object
     * @return
     * @throws Echo360Exception
     */
    public Boolean updateLmsCourseIds(SectionLmsCourseIds sectionLmsCourseIdsObject) throws Echo360Exception {
        if(sectionLmsCourseIdsObject == null){throw new Echo360Exception("INVALID_PARAMETER","SectionLmsCourseIds Object cannot be null"); }

        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        // The section id is taken from the payload object itself and placed before the
        // "/lms-course-ids" suffix.
        String finalUri = SERVICEURI + "/"+sectionLmsCourseIdsObject.sectionId+"/lms-course-ids";

        Gson gson = new Gson();
        final String postData = gson.toJson(sectionLmsCourseIdsObject);
        String strResponse = _echoAPI.ApiRequest("PUT", "application/json", _finalToken,finalUri, postData,true);

        // Any non-null response counts as success and its body is not parsed; a null response
        // yields false rather than an exception.
        if (strResponse != null) {
            return true;
        }
        return false;
    }
    /**
     * Delete a section
     * @param sectionId section uuid to delete.
     * @return
     * @throws Echo360Exception
     */
    public boolean delete(String sectionId) throws Echo360Exception {
        // An empty id is refused here so that the DELETE can never target the bare collection
        // path.
        if (sectionId == null || sectionId.isEmpty()) { throw new Echo360Exception("INVALID_PARAMETER", "Section id cannot be empty");}
        final String _finalToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + "/"+sectionId;

        String strResponse = _echoAPI.ApiRequest("DELETE", "application/x-www-form-urlencoded",_finalToken,finalUri, null,false);

        // Returns true for any non-null response without reading it, and false otherwise, unlike
        // get, which throws on a null response.
        if (strResponse != null) {
            return true;
        }
        return false;
    }
}
