package com.example.helloworld.uniapp;

import com.gl.ActionFullType;
import com.gl.StateType;
import com.gl.SubDevInfo;

//设置子设备
public interface IAddSubDevice {
    /**
     * Reports the result of a sub-device action, tagged by the device md5.
     */
    void onSetSubDevice(StateType stateType, String md5, ActionFullType actionType, SubDevInfo subDevInfo);
}
