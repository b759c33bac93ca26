/*
 * Holds pro audio-input settings, plus a group of settings per connector for graphics inputs 1 and
 * 2. The connectors are composite, HDMI, SDI and VGA. Each connector has an enabled flag and a
 * source type. Composite adds a video standard, while HDMI, SDI and VGA add an aspect ratio, and
 * only HDMI adds a mix-audio flag.
 */
package com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations;

/**
 * This class represents a room configuration's proInputConfig property
 */
public class ProInputConfig {
    public String audioInput;
    public Integer audioAnalogGain;
    public Boolean graphics1CompositeEnabled;
    public String graphics1CompositeSourceType;
    public String graphics1CompositeStandard;
    public Boolean graphics1HdmiEnabled;
    public String graphics1HdmiSourceType;
    public String graphics1HdmiAspectRatio;
    public Boolean graphics1HdmiMixAudio;
    public Boolean graphics1SdiEnabled;
    public String graphics1SdiSourceType;
    public String graphics1SdiAspectRatio;
    public Boolean graphics1VgaEnabled;
    public String graphics1VgaSourceType;
    public String graphics1VgaAspectRatio;
    /**
     * Graphics 2 repeats the field set of graphics 1, connector by connector.
     */
    public Boolean graphics2CompositeEnabled;
    public String graphics2CompositeStandard;
    public String graphics2CompositeSourceType;
    public Boolean graphics2HdmiEnabled;
    public String graphics2HdmiSourceType;
    public String graphics2HdmiAspectRatio;
    public Boolean graphics2HdmiMixAudio;
    public Boolean graphics2SdiEnabled;
    public String graphics2SdiSourceType;
    public String graphics2SdiAspectRatio;
    public Boolean graphics2VgaEnabled;
    public String graphics2VgaSourceType;
    public String graphics2VgaAspectRatio;
}
