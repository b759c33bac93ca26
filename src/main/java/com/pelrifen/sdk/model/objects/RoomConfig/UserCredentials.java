package com.pelrifen.sdk.model.objects.RoomConfig;

/**
 * This class represents a room configuration's userCredentials property
 */
public class UserCredentials {
    /**
     * Field names must match the JSON keys, since Gson maps them by name.
     */
    public String username;
    public String password;
}
