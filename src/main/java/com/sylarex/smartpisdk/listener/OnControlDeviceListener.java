/*
 * Callback reporting a device control result as a StateType, with device id and sub-device id.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.StateType;

public interface OnControlDeviceListener {
    /**
     * @Title: onCotrolDevice
     * @Description: 控制设备回调
     */
    void onCotrolDevice(StateType state, String devId, int subDevId);
}
