package com.example.helloworld.uniapp;

import com.gl.ActionFullType;
import com.gl.KeyStudyType;
import com.gl.StateType;

//自定义设备控制接口
public  interface ICustomDevControl {
    void onCotrolDevice(StateType stateType, String msgId, int keyId);
    /**
     * studyStateType is a raw int here but a KeyStudyType in onDeviceEntryCode.
     */
    void onSetDeviceKey(StateType stateType, String msgId, ActionFullType actionType, int keyId, int studyStateType);
    void onDeviceEntryCode(StateType stateType, String msgId, KeyStudyType studyStateType, String matchKeyId);
}
