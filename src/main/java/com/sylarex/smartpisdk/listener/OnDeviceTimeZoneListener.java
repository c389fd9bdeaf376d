package com.sylarex.smartpisdk.listener;

import com.gl.StateType;

/**
 * Reports the result of setting a timezone, with the device's offset in minutes.
 */
public interface OnDeviceTimeZoneListener {
    //设备时区设置返回
    void onDeviceTimeZone(StateType result, String mDevId, int timeZone);
}
