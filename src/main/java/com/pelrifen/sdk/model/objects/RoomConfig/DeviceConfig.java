/*
 * Groups a room configuration's per-device input settings as public fields with no behaviour.
 * There is one input-config object for each of the pod, ccap, schd and pro variants, and the pod
 * and pro variants also get one-touch details and a front-panel flag.
 */
package com.pelrifen.sdk.model.objects.RoomConfig;

import com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations.CcapInputConfig;
import com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations.OneTouch;
import com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations.PodInputConfig;
import com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations.ProInputConfig;
import com.pelrifen.sdk.model.objects.RoomConfig.InputConfigurations.SchdInputConfig;

/**
 * This class represents a room configuration's deviceConfig property
 */
public class DeviceConfig {

    //POD Inputs
    public PodInputConfig podInputConfig;
    /**
     * Uses the same OneTouch type as proOneTouchDetails, so both carry a device type, two inputs
     * and a quality string.
     */
    public OneTouch podOneTouchDetails;
    /**
     * Boxed Boolean, so it stays null unless assigned.
     */
    public Boolean podFrontPanelStatus;

    //CCAP Inputs
    public CcapInputConfig ccapInputConfig;

    //SCHD Inputs
    public SchdInputConfig schdInputConfig;

    //PRO Inputs
    public ProInputConfig proInputConfig;
    public OneTouch proOneTouchDetails;
    public Boolean proFrontPanelStatus;
}
