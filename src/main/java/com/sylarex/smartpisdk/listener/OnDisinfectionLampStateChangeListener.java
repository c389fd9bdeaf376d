/*
 * Callback receiving a device id together with its GlDevStateInfo.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.GlDevStateInfo;

public interface OnDisinfectionLampStateChangeListener {
    public void onDisinfectionLampStateChange(String mDevId, GlDevStateInfo devStateInfo);
}
