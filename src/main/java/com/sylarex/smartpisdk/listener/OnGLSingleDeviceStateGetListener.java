/*
 * Callback delivering a StateType result, an id string and the GlDevStateInfo for that id.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.GlDevStateInfo;
import com.gl.StateType;

public interface OnGLSingleDeviceStateGetListener {
    /***
     * 设备状态回调
     */
    void onGLSingleDeviceStateGetResp(StateType state,String uid, GlDevStateInfo glDevStateInfo);


}
