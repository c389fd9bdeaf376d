package com.sylarex.smartpisdk.listener;

import com.gl.KeyStudyType;
import com.gl.StateType;

public interface OnDeviceEntryCodeListener {
    /**
     * code carries the code the device learned, as text.
     */
    void onDeviceEntryCode(StateType result, String mDevId, KeyStudyType key, String code);
}
