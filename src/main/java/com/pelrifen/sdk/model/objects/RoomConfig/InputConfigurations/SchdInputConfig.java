/*
 * Holds schd audio-input settings and, for graphics inputs 1 and 2, four DVI settings (enabled,
 * graphics input, aspect ratio, source type) plus a composite enabled flag and standard.
 */
package com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations;

/**
 * This class represents a room configuration's schdInputConfig property
 */
public class SchdInputConfig {
    public String audioInput;
    public Integer audioAnalogGain;

    public String graphics1DviEnabled;
    public String graphics1DviGraphicsInput;
    public String graphics1DviAspectRatio;
    public String graphics1DviSourceType;
    public Boolean graphics1CompositeEnabled;
    public String graphics1CompositeStandard;

    /**
     * Graphics 2 mirrors the graphics 1 fields one for one.
     */
    public String graphics2DviEnabled;
    public String graphics2DviGraphicsInput;
    public String graphics2DviAspectRatio;
    public String graphics2DviSourceType;
    public Boolean graphics2CompositeEnabled;
    public String graphics2CompositeStandard;
}
