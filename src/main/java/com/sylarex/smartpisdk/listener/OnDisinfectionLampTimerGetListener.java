/*
 * Callback delivering a StateType result, device id and a list of DisinfectionTimer entries.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.DisinfectionTimer;
import com.gl.StateType;

import java.util.ArrayList;

public interface OnDisinfectionLampTimerGetListener {
    public void onDisinfectionLampTimerGetResp(StateType result, String mDevId, ArrayList<DisinfectionTimer> lampTimerInfo);
}
