/*
 * Declares the same three callbacks as the custom device interface, with identical signatures, so
 * one class can implement both with shared method bodies.
 */
package com.example.helloworld.uniapp;

import com.gl.ActionFullType;
import com.gl.KeyStudyType;
import com.gl.StateType;

//localIrCode
public  interface ILocalIrCode {
    void onCotrolDevice(StateType stateType, String md5, int subId);
    void onSetDeviceKey(StateType stateType, String md5, ActionFullType actionType, int subId, int keyId);
    void onDeviceEntryCode(StateType stateType, String md5, KeyStudyType studyStateType, String code);
}
