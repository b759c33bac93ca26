/*
 * Holds pod audio-input settings, plus the same four HDMI settings for graphics inputs 1 and 2:
 * enabled, aspect ratio, source type and mix audio.
 */
package com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations;

/**
 * This class represents a room configuration's podInputConfig property
 */
public class PodInputConfig {
    public String audioInput;
    /**
     * Boxed Integer, so it stays null unless assigned.
     */
    public Integer audioAnalogGain;
    public Boolean graphics1HdmiEnabled;
    public String graphics1HdmiAspectRatio;
    public String graphics1HdmiSourceType;
    public Boolean graphics1HdmiMixAudio;
    public Boolean graphics2HdmiEnabled;
    public String graphics2HdmiAspectRatio;
    public String graphics2HdmiSourceType;
    public Boolean graphics2HdmiMixAudio;
}
