/*
 * Callback delivering a StateType result, device id and a list of SmartPiTimerSimple timer
 * summaries.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.SmartPiTimerSimple;
import com.gl.StateType;

import java.util.ArrayList;

public interface OnGetSmartPiTimerListListener {
    public void onGetSmartPiTimerList(StateType state, String devId, ArrayList<SmartPiTimerSimple> timerList);
}
