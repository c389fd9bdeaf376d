/*
 * Callback reporting a StateType result, device id, ActionType and a boolean child-lock state.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.ActionType;
import com.gl.StateType;

public interface OnDisinfectionChildlockListener {
    public void onDisinfectionChildlock(StateType result, String mDevId, ActionType action, boolean state);
}
