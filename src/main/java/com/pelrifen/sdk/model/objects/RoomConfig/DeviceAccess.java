package com.pelrifen.sdk.model.objects.RoomConfig;

/**
 * This class represents a room configuration's deviceAccess property
 */
public class DeviceAccess {
    /**
     * Port is boxed so an absent JSON value stays null.
     */
    public String protocol;
    public Integer port;
}
