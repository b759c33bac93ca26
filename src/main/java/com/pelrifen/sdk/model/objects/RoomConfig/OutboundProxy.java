package com.pelrifen.sdk.model.objects.RoomConfig;

/**
 * This class represents a room configuration's outboundProxy property
 */
public class OutboundProxy {
    public String host;
    /**
     * Boxed port stays null when unset, and Gson then omits it.
     */
    public Integer port;
    public String userName;
    public String password;
}
