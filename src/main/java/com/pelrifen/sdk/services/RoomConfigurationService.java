package com.pelrifen.sdk.services;

import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.RoomConfig.DeviceAccess;
import com.pelrifen.sdk.model.objects.RoomConfig.DeviceConfig;
import com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations.CcapInputConfig;
import com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations.OneTouch;
import com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations.PodInputConfig;
import com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations.ProInputConfig;
import com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations.SchdInputConfig;
import com.pelrifen.sdk.model.objects.RoomConfig.Network;
import com.pelrifen.sdk.model.objects.RoomConfig.OutboundProxy;
import com.pelrifen.sdk.model.objects.RoomConfig.UserCredentials;
import com.pelrifen.sdk.util.Echo360Exception;

import shadow.com.google.gson.Gson;

/**
 * Wraps the per-room configuration endpoints under /public/api/v1/rooms/{roomId}/. Each call reads
 * the bearer token from the Echo360Api instance at call time, so the service itself holds no
 * token.
 */
public class RoomConfigurationService {

    /**
     * The trailing slash lets the room id be appended directly, e.g. room "abc" gives
     * "/public/api/v1/rooms/abc/network". RoomService's base path has no trailing slash and adds
     * "/" itself.
     */
    private final String SERVICEURI = "/public/api/v1/rooms/";
    private final Echo360Api _echoAPI;
    
    public RoomConfigurationService(Echo360Api echoAPI){
        _echoAPI = echoAPI;
    }
    
    /**
     * Retrieves network configuration associated with the Echo360 room.
     * @param roomId Id of the room that needs the network details. Cannot be null or empty.
     * @return Object of type Network representing the network data for the room.
     * @throws Echo360Exception When the request is malformed, the call to the server fails or the server returns bad data.
     */
    public Network getNetworkConfig(String roomId) throws Echo360Exception {

        // Rejecting a null or empty id here means no token is read and no request is sent. An
        // empty id would otherwise produce "/public/api/v1/rooms//network".
        if (roomId == null || roomId.isEmpty()) {
            throw new Echo360Exception("INVALID_PARAMETER", "Room id cannot be empty");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + roomId + "/network";

        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, finalUri, null, false);
        // Unlike the other getters here, a "{}" body is accepted. Gson turns it into a Network
        // whose fields all keep their defaults, so callers cannot tell "no network data" from
        // "empty network data".
        if (strResponse != null) {
            Gson gson = new Gson();
            return gson.fromJson(strResponse, Network.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Retrieves outbound proxy configuration associated with the Echo360 room.
     * An Echo360Exception is thrown when the server returns no outbound proxy configuration.
     * @param roomId Id of the room. Cannot be null or empty.
     * @return Object of type OutboundProxy representing the outbound proxy data for the room.
     * @throws Echo360Exception When the request is malformed, the call to the server fails or the server returns bad data.
     */
    public OutboundProxy getOutboundProxyConfig(String roomId) throws Echo360Exception {

        if (roomId == null || roomId.isEmpty()) {
            throw new Echo360Exception("INVALID_PARAMETER", "Room id cannot be empty");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + roomId + "/outbound-proxy";

        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, finalUri, null, false);
        // A "{}" body means the room has no proxy configured, and is reported as NOT_FOUND rather
        // than returned as an empty object. The check is a plain prefix match, so "{ }" or a body
        // with leading whitespace still reaches Gson.
        if (strResponse != null && !strResponse.startsWith("{}")) {
            Gson gson = new Gson();
            return gson.fromJson(strResponse, OutboundProxy.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Retrieves device access configuration associated with the Echo360 room.
     * An Echo360Exception is thrown when the server returns no device access configuration.
     * @param roomId Id of the room. Cannot be null or empty.
     * @return Object of type DeviceAccess representing the device access data for the room.
     * @throws Echo360Exception When the request is malformed, the call to the server fails or the server returns bad data.
     */
    public DeviceAccess getDeviceAccessConfig(String roomId) throws Echo360Exception {

        if (roomId == null || roomId.isEmpty()) {
            throw new Echo360Exception("INVALID_PARAMETER", "Room id cannot be empty");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + roomId + "/device-access";

        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, finalUri, null, false);
        // As with the proxy, a "{}" body is treated as no device access configured and raises
        // NOT_FOUND.
        if (strResponse != null && !strResponse.startsWith("{}")) {
            Gson gson = new Gson();
            return gson.fromJson(strResponse, DeviceAccess.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Retrieves the user credentials of the "local" user associated with the Echo360 room.
     * An Echo360Exception is thrown when the server returns no credentials for the "local" user.
     * @param roomId Id of the room. Cannot be null or empty.
     * @return Object of type UserCredentials representing the User credentials used to log into Users account.
     * @throws Echo360Exception When the request is malformed, the call to the server fails, the server returns bad data or the user does not exist
     */
    public UserCredentials getLocalUserCredentials(String roomId) throws Echo360Exception {

        if (roomId == null || roomId.isEmpty()) {
            throw new Echo360Exception("INVALID_PARAMETER", "Room id cannot be empty");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        // The "local" user is fetched from the "generic" path; the admin user comes from "admin".
        String finalUri = SERVICEURI + roomId + "/local-user/generic";

        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, finalUri, null, false);
        // An empty object means the user does not exist, which the Javadoc reports as an
        // exception.
        if (strResponse != null && !strResponse.startsWith("{}")) {
            Gson gson = new Gson();
            return gson.fromJson(strResponse, UserCredentials.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Retrieves the user credentials of the "admin" user associated with the Echo360 room.
     * An Echo360Exception is thrown when the server returns no credentials for the "admin" user.
     * @param roomId Id of the room. Cannot be null or empty.
     * @return Object of type UserCredentials representing the User credentials used to log into Users account.
     * @throws Echo360Exception When the request is malformed, the call to the server fails, the server returns bad data or the user does not exist
     */
    public UserCredentials getAdminUserCredentials(String roomId) throws Echo360Exception {

        if (roomId == null || roomId.isEmpty()) {
            throw new Echo360Exception("INVALID_PARAMETER", "Room id cannot be empty");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        String finalUri = SERVICEURI + roomId + "/local-user/admin";

        String strResponse = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, finalUri, null, false);
        if (strResponse != null && !strResponse.startsWith("{}")) {
            Gson gson = new Gson();
            return gson.fromJson(strResponse, UserCredentials.class);
        } else {
            throw new Echo360Exception("NOT_FOUND", "Server returned no data");
        }
    }

    /**
     * Retrieves the device settings configured for a room.
     * Certain settings may be null if those devices are not configured.
     * @param roomId Id of the room. Cannot be null or empty.
     * @return Object of type DeviceConfig representing the device settings of the room.
     * @throws Echo360Exception When the request is malformed, the call to the server fails or the server returns bad data
     */
    public DeviceConfig getDeviceConfigurations(String roomId) throws Echo360Exception {

        // Unlike the other getters, this method never throws NOT_FOUND for missing data. A room
        // with no devices yields a DeviceConfig with every device field left unset.
        if (roomId == null || roomId.isEmpty()) {
            throw new Echo360Exception("INVALID_PARAMETER", "Room id cannot be empty");
        }

        String bearerToken = "Bearer " + _echoAPI.getCurrentCredentials().access_token;
        // One Gson instance is reused for every device response in this call.
        Gson gson = new Gson();

        // Each block below fills its fields only when its response is non-null and not "{}".
        // Fields for absent devices keep their default values, which gives the nulls the Javadoc
        // mentions.
        DeviceConfig config = new DeviceConfig();

        // Get Ccap Details
        String strCcapDevice = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, SERVICEURI + roomId + "/software1/inputs", null ,false);
        // The "software1" inputs are stored as the Ccap config.
        if (strCcapDevice != null && !strCcapDevice.startsWith("{}")) {
            config.ccapInputConfig = gson.fromJson(strCcapDevice, CcapInputConfig.class);
        }
        // Get Schd Details
        String strSchdDevice = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, SERVICEURI + roomId + "/hardware1/inputs", null ,false);
        // The "hardware1" inputs are stored as the Schd config.
        if (strSchdDevice != null && !strSchdDevice.startsWith("{}")) {
            config.schdInputConfig = gson.fromJson(strSchdDevice, SchdInputConfig.class);
        }
        // Get Echo Pro Details
        String strEchoProDevice = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, SERVICEURI + roomId + "/hardware2/inputs", null ,false);
        // The one-touch and front-panel requests for "hardware2" are made only when it reports
        // inputs. A room without a Pro therefore costs one request for it, not three, and leaves
        // those fields unset.
        if (strEchoProDevice != null && !strEchoProDevice.startsWith("{}")) {
            config.proInputConfig = gson.fromJson(strEchoProDevice, ProInputConfig.class);
            
            String strEchoProOneTouch = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, SERVICEURI + roomId + "/hardware2/one-touch", null ,false);
            // Only null is checked here, not "{}". An empty-object body yields a OneTouch with
            // default fields rather than leaving the field unset.
            if (strEchoProOneTouch != null) {
                config.proOneTouchDetails = gson.fromJson(strEchoProOneTouch, OneTouch.class);
            }
    
            // Get Echo Pro Front Panel Config
            String strEchoProFrontPanel = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, SERVICEURI + roomId + "/hardware2/front-panel", null ,false);
            if (strEchoProFrontPanel != null) {
                // Boolean.parseBoolean is true only for "true" in any letter case. Any other body,
                // including a quoted "\"true\"", sets the status to false rather than leaving it
                // unset.
                config.proFrontPanelStatus = Boolean.parseBoolean(strEchoProFrontPanel);
            }
        } 
        // Get Pod Details
        String strPodDevice = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, SERVICEURI + roomId + "/hardware3/inputs", null ,false);
        // "hardware3" is stored as the Pod config, with its one-touch and front-panel fetched
        // under the same rule as "hardware2".
        if (strPodDevice != null && !strPodDevice.startsWith("{}")) {
            config.podInputConfig = gson.fromJson(strPodDevice, PodInputConfig.class);
            
            String strPodOneTouch = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, SERVICEURI + roomId + "/hardware3/one-touch", null ,false);
            if (strPodOneTouch != null) {
                config.podOneTouchDetails = gson.fromJson(strPodOneTouch, OneTouch.class);
            }
    
            // Get Pod Front Panel Config
            String strPodFrontPanel = _echoAPI.ApiRequest("GET", "application/x-www-form-urlencoded", bearerToken, SERVICEURI + roomId + "/hardware3/front-panel", null ,false);
            // Same parsing rule as the Pro front panel: anything but "true" becomes false.
            if (strPodFrontPanel != null) {
                config.podFrontPanelStatus = Boolean.parseBoolean(strPodFrontPanel);
            }
        }

        return config;
    }
}
