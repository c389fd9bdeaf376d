package com.example.helloworld.uniapp;

import com.gl.ActionFullType;
import com.gl.DiscoverDeviceInfo;
import com.gl.StateType;

//设备详情接口
public interface IDeviceDetail {
    void OnDeviceStateChanged(String md5);
    void onDeviceUpgrade(StateType stateType, String md5, String code);
    /**
     * onSetDevice carries no md5; timeZone below arrives as an int.
     */
    void onSetDevice(StateType stateType, ActionFullType action, DiscoverDeviceInfo deviceInfo);
    void onDeviceTimeZone(StateType stateType, String md5, int timeZone);
}
