/*
 * Callback delivering a StateType result, device id and a list of SubDevInfo sub-devices.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.StateType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

public interface OnGetSubDeviceListener {
    void onGetSubDevice(StateType result, String devId, ArrayList<SubDevInfo> subDevInfos);
}
