/*
 * Callback contract that the app implements and passes to DeviceHandle.init. The first methods
 * return the phone's Wi-Fi and internet flags, LAN IP and language. sendTCPData and
 * sendTCPDataToIp carry outgoing bytes, the counterpart of DeviceHandle.recvTCPData for incoming
 * ones. The rest are response and notification callbacks whose parameters mirror DeviceHandle's
 * requests, and most of them lead with a StateType.
 */
package com.gl;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * IP addresses appear in two forms here: getPhoneLanIp returns an int, while sendTCPDataToIp
 * receives a String. deviceAutoAddDeleteResp is the only void method without arguments.
 */
public abstract class DeviceHandleObserver {
    // 获取手机WiFi状态
    public abstract boolean getPhoneWifiState();

    // 获取手机网络状态
    public abstract boolean getPhoneInternetState();

    // 获取手机局域网IP
    public abstract int getPhoneLanIp();

    // 获取手机语言
    public abstract byte getPhoneLanguage();

    // 发送网络报文
    public abstract void sendTCPData(@NonNull byte[] mData);

    // 发送网络报文到指定IP
    public abstract void sendTCPDataToIp(@NonNull byte[] mData, @NonNull String mIp);

    // 主设备 子设备列表通知
    public abstract void fromSubDeviceGetResp(@NonNull StateType mStateType, @NonNull String mDeviceToken, @NonNull ArrayList<SubDevInfo> mSubDevInfos);

    // 主设备 子设备添加删除通知
    public abstract void fromSubDeviceSetResp(@NonNull StateType mStateType, @NonNull String mDeviceToken, @NonNull ActionFullType mType, @NonNull SubDevInfo mSubDevInfo);

    // 设备回复 子设备添加删除通知
    public abstract void deviceAutoAddDeleteResp();

    // 主设备 子设备状态通知
    public abstract void fromSubDeviceStateChangeResp(@NonNull SubStateInfo mSubStateInfo);

    // 获取子设备状态响应
    public abstract void fromSubDeviceStateGetResp(@NonNull StateType mStateType, @NonNull SubStateInfo mSubStateInfo);

    // 子设备APP控制通知
    public abstract void fromControlDeviceResp(@NonNull StateType mStateType, @NonNull String mDeviceToken, int mSubId);

    // 子设备按键设置通知
    public abstract void fromDeviceKeySetResp(@NonNull StateType mStateType, @NonNull String mDeviceToken, @NonNull ActionFullType mActionFullType, int mSubId, int mKeyId);

    // 设备编码数据通知
    public abstract void fromDeviceEntryCodeResp(@NonNull StateType mStateType, @NonNull String mDeviceToken, @NonNull KeyStudyType mKeyStudyType, @NonNull String mCode);

    // 远程升级通知
    public abstract void deviceFirmwareUpdateResp(@NonNull StateType mStateType, @NonNull String mDeviceToken, @NonNull String mMasterVersion);

    // 时区切换通知
    public abstract void fromDeviceTimeZoneResp(@NonNull StateType mStateType, @NonNull String mDeviceToken, int mTimeZone);

    // 主设备 子设备状态是否改变
    public abstract void fromGLDeviceStateChangeResp(@NonNull String mDeviceToken);
}
