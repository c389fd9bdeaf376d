/*
 * Callback delivering a StateType result and one SubStateInfo sub-device state.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.StateType;
import com.gl.SubStateInfo;

public interface OnGetSubDeviceStateListener {
    void onSubDeviceState(StateType result, SubStateInfo subState);
}
