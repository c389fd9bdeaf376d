package com.sylarex.smartpisdk.listener;

import com.gl.StateType;

/**
 * A single callback delivers the upgrade result, device id and url together.
 */
public interface OnDeviceUpgradeListener {
    /**
     * 设备升级返回
     * @param state 是否返回成功
     * @param devId 设备id
     * @param url 返回的url
     */
    void onDeviceUpgrade(StateType state, String devId, String url);
}
