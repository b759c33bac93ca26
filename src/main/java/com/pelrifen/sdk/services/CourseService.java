package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.Course;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.util.Echo360Exception;

import java.lang.reflect.Type;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.reflect.TypeToken;

/**
 * This class represents the service that interacts with Courses
 */
public class CourseService {
    /**
     * Base path for all course requests; single-course calls append "/" and the id.
     */
    private final String SERVICEURI = "/public/api/v1/courses";
    private final Echo360Api _echoAPI;

    public CourseService(Echo360Api echoAPI) {
        this._echoAPI = echoAPI;
    }
    
    /**
     * Get a list of courses
     * @param limit the unsigned integer indicating the maximum number of courses to return
     * @param offset the integer indicating the offset for listing courses
     * @return a response object containing the collection of courses in the data array
     * @throws Echo360Exception
     */
    public ListRequest<Course> list(int limit, String offset) throws Echo360Exception{
        String getMethodUrl ;
        // A zero or negative limit fails here, before the token is read or a request is made.
        if(limit <= 0){
            throw new Echo360Exception("INVALID_PARAMETER","Limit must be larger than 0");
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;

        // A null or empty offset leaves the parameter out, e.g. "?limit=10" instead of
        // "?limit=10&offset=20".
        if(offset != null && !offset.isEmpty()){
            getMethodUrl = SERVICEURI +"?limit="+ limit+"&offset="+offset;
        } else {
            getMethodUrl = SERVICEURI +"?limit="+ limit;
        }

        String response = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", authorization, getMethodUrl, null, false);

        if(response != null) {
            Gson gson = new Gson();
            // The TypeToken keeps the Course type argument, so each element of data is parsed as a
            // Course.
            Type coursesList = new TypeToken<ListRequest<Course>>(){}.getType();
            return gson.fromJson(response, coursesList );
        } else {
            // Callers never get null back; a missing response becomes a NOT_FOUND exception.
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Get the details of a single course
     * @param courseId the string representing the ID of the desired course
     * @return a response object containing the specified course
     * @throws Echo360Exception
     */
    public Course get(String courseId) throws Echo360Exception{

        // Both null and empty ids are refused, so the path never ends in a bare slash.
        if(courseId == null || courseId.isEmpty()){
            throw new Echo360Exception("INVALID_PARAMETER","Course id cannot be empty");
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;
        String getMethodUrl = SERVICEURI + "/" + courseId;

        String response = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", authorization, getMethodUrl, null, false);

        if(response != null) {
            Gson gson = new Gson();
            return gson.fromJson(response, Course.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Create a single course
     * @param course the object containing all details of the course we want to create
     * @return a response object containing the course
     * @throws Echo360Exception
     */
    public Course create(Course course) throws Echo360Exception{

        if(course == null){
            throw new Echo360Exception("INVALID_PARAMETER","Course Object cannot be null");
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;
        // One Gson instance both serializes the course and parses the server's reply.
        Gson gson = new Gson();
        String data = gson.toJson(course);
        String postMethodUrl = SERVICEURI ;
        String response = _echoAPI.ApiRequest("POST", "application/json", authorization, postMethodUrl, data, true);

        if(response != null) {
            return gson.fromJson(response, Course.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Update a course
     * @param course the object containing all details of the course we want to update
     * @return a response object containing the course
     * @throws Echo360Exception
     */
    public Course update(Course course) throws Echo360Exception{

        String courseId ;

        if(course == null){
            throw new Echo360Exception("INVALID_PARAMETER","Course Object cannot be null");
        }

        // The path uses id when it is non-empty, else externalId; if both are missing no request
        // is made.
        if(course.id == null || course.id.equals("")) {

            if(course.externalId == null || course.externalId.equals("")){
                throw new Echo360Exception("INVALID_PARAMETER","ID and externalId are both empty");
            } else {
                courseId = course.externalId;
            }

        } else {
            courseId = course.id;
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;
        // Only the chosen id goes in the path; the body still carries every field of the course.
        String putMethodUrl = SERVICEURI + "/" + courseId;
        Gson gson = new Gson();
        String data = gson.toJson(course);
        String response = _echoAPI.ApiRequest("PUT", "application/json", authorization, putMethodUrl, data, true);

        if(response != null) {
            return gson.fromJson(response, Course.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Delete a single course
     * @param courseId the string representing the ID of the desired course
     * @return a boolean indicating whether or not the request was successful
     * @throws Echo360Exception
     */
    public boolean delete(String courseId) throws Echo360Exception{

        if(courseId == null || courseId.isEmpty()){
            throw new Echo360Exception("INVALID_PARAMETER","Course id cannot be empty");
        }

        String authorization = "Bearer "+ _echoAPI.getCurrentCredentials().access_token;
        String deleteMethodUrl = SERVICEURI + "/" + courseId;
        String response = _echoAPI.ApiRequest("DELETE", "application/x-www-form-urlencoded", authorization, deleteMethodUrl, null, false);

        // Success means only a non-null reply; the content is not checked.
        if(response != null) {
            return true;
        } else {
            return false;
        }
    }
}
