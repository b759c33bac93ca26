/*
 * Holds a name, an index and an enabled flag for each of four ccap inputs: audio, display, video
 * and alternate video.
 */
package com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations;

/**
 * This class represents a room configuration's ccapInputConfig property
 */
public class CcapInputConfig {
    public String audioName;
    /**
     * Boxed Integer, so an unset index is null rather than 0.
     */
    public Integer audioIndex;
    public Boolean audioEnabled;

    public String displayName;
    public Integer displayIndex;
    public Boolean displayEnabled;

    public String videoName;
    public Integer videoIndex;
    public Boolean videoEnabled;

    public String altVideoName;
    public Integer altVideoIndex;
    public Boolean altVideoEnabled;
}
