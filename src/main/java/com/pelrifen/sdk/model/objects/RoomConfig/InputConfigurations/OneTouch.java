package com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations;

/**
 * This class represents a room configuration's podOneTouchDetails / proOneTouchDetails property
 */
public class OneTouch {
    /**
     * Field names must match the JSON keys, since Gson maps them by name.
     */
    public String deviceType;
    public String input1;
    public String input2;
    public String quality;
}
