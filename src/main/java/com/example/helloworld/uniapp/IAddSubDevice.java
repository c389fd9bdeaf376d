package com.example.helloworld.uniapp;

import com.gl.ActionFullType;
import com.gl.StateType;
import com.gl.SubDevInfo;

//设置子设备
public interface IAddSubDevice {
    /**
     * Reports the result of a sub-device action, tagged by message id.
     */
    void onSetSubDevice(StateType stateType, String msgId, ActionFullType actionType, SubDevInfo subDevInfo);
}
