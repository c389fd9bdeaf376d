package com.example.helloworld.uniapp;

import com.gl.ActionFullType;
import com.gl.StateType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

//ITestCode
public interface ITestCode {
    /**
     * Receives the brand file ids as strings, tagged by msgId.
     */
    void onGetDBRCBrandFlieIds(StateType stateType, String msgId, ArrayList<String> fileIds);
    void onSetSubDevice(StateType stateType, String msgId, ActionFullType action, SubDevInfo subDevInfo);
}
