package com.sylarex.smartpisdk.listener;

import com.gl.ActionFullType;
import com.gl.StateType;

public interface OnSetDeviceKeyListener {
    /**
     * actionType tells which key operation completed for key keyId of sub-device subId.
     */
    void onSetDeviceKey(StateType result, String devId, ActionFullType actionType, int subId, int keyId);
}
