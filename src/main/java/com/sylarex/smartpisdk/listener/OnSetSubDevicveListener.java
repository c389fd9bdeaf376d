/*
 * Callback reporting a StateType result, device id, the ActionFullType performed and the
 * SubDevInfo affected.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.ActionFullType;
import com.gl.StateType;
import com.gl.SubDevInfo;

public interface OnSetSubDevicveListener {
    void onSetSubDevice(StateType result, String devId, ActionFullType action, SubDevInfo subDevInfo);
}
