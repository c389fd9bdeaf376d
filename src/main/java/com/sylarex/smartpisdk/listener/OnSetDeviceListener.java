/*
 * Callback reporting a StateType result, which ActionFullType ran, and the DiscoverDeviceInfo it
 * applied to.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.ActionFullType;
import com.gl.DiscoverDeviceInfo;
import com.gl.StateType;

public interface OnSetDeviceListener {
    //添加设备 设置设备返回用
    void onSetDevice(StateType result, ActionFullType actionType, DiscoverDeviceInfo deviceInfo);
}
