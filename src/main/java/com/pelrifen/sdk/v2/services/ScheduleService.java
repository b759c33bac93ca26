package com.pelrifen.sdk.v2.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.util.Echo360Exception;
import com.pelrifen.sdk.v2.model.objects.Schedule;
import com.pelrifen.sdk.v2.model.objects.ScheduleListOptions;
import com.pelrifen.sdk.v2.model.requests.ListRequest;

import java.lang.reflect.Type;

import shadow.com.google.gson.Gson;
import shadow.com.google.gson.reflect.TypeToken;

/**
 * Wraps the schedules endpoint. Every call sends the current access token as a Bearer header.
 */
public class ScheduleService {

	private Echo360Api _echoAPI;
	private String SERVICEURI = "/public/api/v2/schedules";

	/**
	 * Constructor must use Echo360Api object
	 * 
	 * @param api
	 */
	public ScheduleService(Echo360Api api) {
		_echoAPI = api;
	}

	/**
	 * Returns a list of schedule objects for the organization
	 * 
	 * @param limit   = maximum number of items to include on the returned page.
	 *                Must be larger than 0

	 * @param offset  = offset is used to paginate a list of results.
	 * 
	 * @return = retrieve a list of the schedules available.
	 * @exception Echo360Exception
	 * @see Schedule
	 *
	 */
	public ListRequest<Schedule> list(int limit, String offset) throws Echo360Exception {
		// Checked before the credentials are read or any request is sent.
		if (limit <= 0) {
			throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");
		}
		String strResponse = null;
		String authToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

		// A null or empty offset means the first page, so the offset parameter is left out
		// entirely.
		if (offset != null && !offset.isEmpty()) {
			strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", authToken,
					SERVICEURI + "?limit=" + limit + "&offset=" + offset, null, false);
		} else {
			strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", authToken,
					SERVICEURI + "?limit=" + limit, null, false);
		}
		// A null response becomes a NOT_FOUND exception, never a null return.
		if (strResponse != null) {
			Gson gson = new Gson();
			// The anonymous TypeToken subclass keeps the generic argument, so Gson builds Schedule
			// items rather than maps.
			Type classType = new TypeToken<ListRequest<Schedule>>() {
			}.getType();
			return gson.fromJson(strResponse, classType);

		}

		throw new Echo360Exception("NOT_FOUND", "Server returned no data");
	}

	/**
	 * Returns a list of schedule objects, based on specified filters, for the
	 * organization
	 * 
	 * @param options = objects certain filtered attributes to return only the
	 *                required schedule entries
	 * @param limit   = maximum number of items to include on the returned page.
	 *                Must be larger than 0

	 * @param offset  = offset is used to paginate a list of results.
	 * 
	 * @return = retrieve a list of the schedules available, filtered by certain
	 *         criteria wanted
	 * @exception Echo360Exception
	 * @see Schedule
	 */
	public ListRequest<Schedule> list(ScheduleListOptions options, int limit, String offset)
			throws Echo360Exception {
		if (limit <= 0) {
			throw new Echo360Exception("INVALID_PARAMETER", "Limit must be larger than 0");
		}
		// Filters are required here. An empty ScheduleListOptions stands for no filters; the other
		// overload serves unfiltered lists.
		if (options == null) {
			throw new Echo360Exception("INVALID_PARAMETER",
					"Options must be atleast an empty ScheduleListOptions object");
		}
		String strResponse = null;
		String authToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

		if (offset != null && !offset.isEmpty()) {
			strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", authToken,
					SERVICEURI + "?limit=" + limit + "&offset=" + offset + options.appendableUrlParameterString(), null,
					false);
		} else {
			strResponse = this._echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", authToken,
					SERVICEURI + "?limit=" + limit + options.appendableUrlParameterString(), null, false);
		}
		if (strResponse != null) {
			Gson gson = new Gson();
			Type classType = new TypeToken<ListRequest<Schedule>>() {
			}.getType();
			return gson.fromJson(strResponse, classType);

		}

		throw new Echo360Exception("NOT_FOUND", "Server returned no data");
	}

	/**
	 * Return a schedule object based on the specified id
	 * 
	 * @param scheduleId = The schedule ID to return the data for
	 * 
	 * @return = retrieve a the schedule details for the given schedule id requested
	 * @exception Echo360Exception
	 * @see Schedule
	 */
	public Schedule get(String scheduleId) throws Echo360Exception {
		if (scheduleId == null || scheduleId.isEmpty()) {
			throw new Echo360Exception("INVALID_PARAMETER", "Schedule id cannot be empty");
		}
		String authToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
		String finalUri = SERVICEURI + "/" + scheduleId;

		String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", authToken, finalUri, null,
				false);

		if (strResponse != null) {
			Gson gson = new Gson();
			return gson.fromJson(strResponse, Schedule.class);
		}

		throw new Echo360Exception("NOT_FOUND", "Server returned no data");

	}

	/**
	 * Create a schedule object with the minimum required information for creating
	 * the scheduled section (template).
	 * 
	 * @param scheduleObject = is the schedule object class with the details for the
	 *                       schedule that is for creation
	 * 
	 * @return = the created schedule object as returned by the server.
	 * 
	 * @exception Echo360Exception
	 * @see Schedule
	 */
	public Schedule create(Schedule scheduleObject) throws Echo360Exception {
		if (scheduleObject == null) {
			throw new Echo360Exception("INVALID_PARAMETER", "Create Schedule Object cannot be null");
		}
		// Validate reports problems as a message. Null or empty means the object may be posted.
		String strValidate = scheduleObject.Validate();
		if (strValidate != null && !strValidate.equals("")) {
			throw new Echo360Exception("INVALID_PARAMETER", strValidate);
		}
		String authToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;

		Gson gson = new Gson();
		String postData = gson.toJson(scheduleObject);
		String strResponse = _echoAPI.ApiRequest("POST", "application/json", authToken, SERVICEURI, postData, true);
		if (strResponse != null) {
			return gson.fromJson(strResponse, Schedule.class);
		}

		throw new Echo360Exception("NOT_FOUND", "Server returned no data");
	}

	/**
	 * Update a schedule by passing in a schedule object;
	 * 
	 * @param scheduleObject = an updated schedule object with the correct ID
	 *                       (or externalId when no ID is set)
	 * 
	 * @return = the updated schedule object as returned by the server.
	 * 
	 * @exception Echo360Exception
	 * @see Schedule
	 */
	public Schedule update(Schedule scheduleObject) throws Echo360Exception {
		if (scheduleObject == null) {
			throw new Echo360Exception("INVALID_PARAMETER", "Schedule Object cannot be null");
		}
		// The path uses id when it is set and falls back to externalId only when id is null or
		// empty.
		String scheduleId = scheduleObject.id;
		if (scheduleId == null || scheduleId.isEmpty()) {
			if (scheduleObject.externalId == null || scheduleObject.externalId.isEmpty()) {
				throw new Echo360Exception("INVALID_PARAMETER", "ID and externalId are both empty");
			}
			scheduleId = scheduleObject.externalId;

		}
		String authToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
		String finalUri = SERVICEURI + "/" + scheduleId;

		Gson gson = new Gson();
		// The whole object is serialized as the body, including whichever identifier chose the
		// path.
		String postData = gson.toJson(scheduleObject);

		String strResponse = _echoAPI.ApiRequest("PUT", "application/json", authToken, finalUri, postData, true);
		if (strResponse != null) {
			return gson.fromJson(strResponse, Schedule.class);
		}

		throw new Echo360Exception("NOT_FOUND", "Server returned no data");

	}

	/**
	 * Deletes the schedule entry for the organization
	 * 
	 * @param scheduleId = schedule ID to delete with
	 * 
	 * @return = true if the schedule was deleted
	 * @exception Echo360Exception
	 */
	public boolean delete(String scheduleId) throws Echo360Exception {
		if (scheduleId == null || scheduleId.isEmpty()) {
			throw new Echo360Exception("INVALID_PARAMETER", "Schedule id cannot be empty");
		}

		String authToken = "Bearer " + this._echoAPI.getCurrentCredentials().access_token;
		String finalUri = SERVICEURI + "/" + scheduleId;

		String strResponse = _echoAPI.ApiRequest("DELETE", "application/x-www-form-urlencoded", authToken, finalUri,
				null, false);
		// Only a null response counts as failure. Any returned body, even an empty one, is taken
		// as deleted.
		if (strResponse == null) {
			return false;
		}
		return true;
	}
}
