package com.example.helloworld.uniapp;

import com.gl.ActionFullType;
import com.gl.KeyStudyType;
import com.gl.StateType;

//localIrCode
public  interface ILocalIrCode {
    void onCotrolDevice(StateType stateType, String msgId, int keyId);
    /**
     * studyStateType is a plain int here, while onDeviceEntryCode receives a KeyStudyType.
     */
    void onSetDeviceKey(StateType stateType, String msgId, ActionFullType actionType, int keyId, int studyStateType);
    void onDeviceEntryCode(StateType stateType, String msgId, KeyStudyType studyStateType, String matchKeyId);
}
