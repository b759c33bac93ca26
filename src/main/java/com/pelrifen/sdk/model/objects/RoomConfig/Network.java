package com.pelrifen.sdk.model.objects.RoomConfig;

/**
 * This class represents a room configuration's network property
 */
public class Network {
    /**
     * Addresses are held as plain strings; nothing in this class parses or validates them.
     */
    public String networkType;
    public String ipAddress;
    public String subnetMask;
    public String defaultGateway;
    public String primaryDns;
    public String secondaryDns;
    public String primaryTimeServer;
    public String secondaryTimeServer;
}
