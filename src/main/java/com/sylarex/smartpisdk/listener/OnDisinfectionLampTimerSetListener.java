/*
 * Callback reporting only a StateType result and the device id.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.StateType;

public interface OnDisinfectionLampTimerSetListener {
    public void onDisinfectionLampTimerSetResp(StateType result, String mDevId);
}
