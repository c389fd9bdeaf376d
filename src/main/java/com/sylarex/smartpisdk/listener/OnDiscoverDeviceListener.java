package com.sylarex.smartpisdk.listener;

import com.gl.DiscoverDeviceInfo;

/**
*@Description:以下回调为扫描回调
*
*/
public interface OnDiscoverDeviceListener {
    /**
     * @Title: onDiscoverDevice
     * @Description: 扫描设备回调
     */
    void onDiscoverDevice(DiscoverDeviceInfo device);
}
