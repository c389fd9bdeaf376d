/*
 * Callback receiving only a SubStateInfo, without any StateType result or device id.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.SubStateInfo;

public interface OnSubDeviceStateChangeListener {
    void onSubDeviceStateChanged(SubStateInfo subStateInfo);
}
