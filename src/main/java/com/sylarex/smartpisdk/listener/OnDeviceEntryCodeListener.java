package com.sylarex.smartpisdk.listener;

import com.gl.KeyStudyType;
import com.gl.StateType;

public interface OnDeviceEntryCodeListener {
    /**
     * Here optId is a String, unlike the int optId in other callbacks.
     */
    void onDeviceEntryCode(StateType result, String mDevId, KeyStudyType key, String optId);
}
