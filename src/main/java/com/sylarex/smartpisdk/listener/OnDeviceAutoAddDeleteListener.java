package com.sylarex.smartpisdk.listener;

/**
 * Takes no arguments, so receivers learn nothing about which device changed.
 */
public interface OnDeviceAutoAddDeleteListener {
    /**
     * @Title: onDeviceAutoAddDelete
     * @Description: 以下回调为设备自动添加删除返回
     */
    void onDeviceAutoAddDelete();
}
