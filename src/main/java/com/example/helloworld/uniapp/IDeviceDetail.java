package com.example.helloworld.uniapp;

import com.gl.ActionFullType;
import com.gl.DiscoverDeviceInfo;
import com.gl.StateType;

//设备详情接口
public interface IDeviceDetail {
    void OnDeviceStateChanged(String deviceId);
    void onDeviceUpgrade(StateType stateType, String msgId, String deviceId);
    /**
     * onSetDevice and OnDeviceStateChanged carry no msgId; timeZone below arrives as an int.
     */
    void onSetDevice(StateType stateType, ActionFullType action, DiscoverDeviceInfo deviceInfo);
    void onDeviceTimeZone(StateType stateType, String msgId, int timeZone);
}
