/*
 * Callback delivering a StateType result, an id string and IR data as a string.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.StateType;

public interface OnGetIRDataListener {
    void onIRData(StateType stateType, String uid, String ir);
}
