package com.sylarex.smartpisdk.listener;

/**
 * Only the device id is passed; the new state itself is not included.
 */
public interface OnDeviceStateChangedListener {
    /**
     * @Title: OnDeviceStateChanged
     * @Description: 设备状态改变
     */
    void OnDeviceStateChanged(String devId);
}
