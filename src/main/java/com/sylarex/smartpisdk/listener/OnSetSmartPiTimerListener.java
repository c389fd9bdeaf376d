/*
 * Callback reporting a StateType result, device id and which SingleTimerActionType the timer
 * operation was.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.SingleTimerActionType;
import com.gl.StateType;

public interface OnSetSmartPiTimerListener {
    /**
     * 设置定时器返回
     */
    public void onSetSmartPiTimer(StateType result, String mDevId, SingleTimerActionType type);
}
