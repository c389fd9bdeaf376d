package com.example.helloworld.uniapp;

import com.gl.ActionFullType;
import com.gl.StateType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

//ITestCode
public interface ITestCode {
    /**
     * Receives the brand file ids as strings, tagged by the device md5.
     */
    void onGetDBRCBrandFlieIds(StateType stateType, String md5, ArrayList<String> fileIds);
    void onSetSubDevice(StateType stateType, String md5, ActionFullType action, SubDevInfo subDevInfo);
}
