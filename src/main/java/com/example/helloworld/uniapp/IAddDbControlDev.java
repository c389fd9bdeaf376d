/*
 * Callbacks used while adding a database-backed remote device: one delivers a brand list lookup
 * result, the other a sub-device action result, both tagged by device md5.
 */
package com.example.helloworld.uniapp;

import com.sylarex.smartpisdk.bean.IRLibBrandData;
import com.gl.ActionFullType;
import com.gl.StateType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

public interface IAddDbControlDev {
    void onDBRCBrand(StateType stateType, String md5, ArrayList<IRLibBrandData> brand);
    void onSetSubDevice(StateType stateType, String md5, ActionFullType action, SubDevInfo subDevInfo);
}
