/*
 * Callback delivering a StateType result, device id and one timer's data as a SmartPiTimerFull.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.SmartPiTimerFull;
import com.gl.StateType;

public interface OnGetSmartPiTimerDetailListener {
    /**
     * @param state 定时器详情返回
     */
    public void onGetSmartPiTimerDetail(StateType state, String devId, SmartPiTimerFull smartPiTimerFull);
}
