/*
 * Callback reporting a StateType result with a device id and an integer operation id.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.StateType;

/**
*@Description:控制设备返回
*
*/
public interface OnCtrlDisinfectionLampListener {
    public void onCtrlResp(StateType result, String mDevId, int optId);
}
