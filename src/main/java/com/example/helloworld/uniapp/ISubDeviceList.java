/*
 * Callbacks for a device's sub-devices: the full list fetched for an md5, and the result of a
 * single sub-device action.
 */
package com.example.helloworld.uniapp;

import com.gl.ActionFullType;
import com.gl.StateType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

//子设备列表
public  interface ISubDeviceList {
    void onGetSubDevice(StateType stateType, String md5, ArrayList<SubDevInfo> deviceArray);
    void onSetSubDevice(StateType stateType, String md5, ActionFullType actionType, SubDevInfo subDevInfo);
}
