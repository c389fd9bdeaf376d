/*
 * Holds one discovered device's main type, SylarexDevType, int type, MD5 string, IP string, short
 * token, device token string and btMac string. All are public mutable fields with plain getters.
 */
package com.gl;

import androidx.annotation.NonNull;

// 设备信息

public final class DiscoverDeviceInfo {

    /**
     * The constructor's parameter order differs from the order in which the fields are declared.
     * The short mToken is a separate value from the String mDeviceToken.
     */
    public DiscoverDeviceInfo(
            @NonNull DeviceMainType mainType,
            @NonNull SylarexDevType sylarexDevType,
            int type,
            @NonNull String md5,
            @NonNull String ip,
            short token,
            @NonNull String deviceToken,
            @NonNull String btMac) {
        this.mMainType = mainType;
        this.mSylarexDevType = sylarexDevType;
        this.mType = type;
        this.mMD5 = md5;
        this.mIp = ip;
        this.mToken = token;
        this.mDeviceToken = deviceToken;
        this.mBtMac = btMac;
    }
    @NonNull
    public DeviceMainType getMainType() {
        return mMainType;
    }

    /**
     * A short, so values above 32767 read back negative; for example, 40000 stored by a cast
     * appears as -25536.
     */
    public short getToken() {
        return mToken;
    }

    @NonNull
    public String getDeviceToken() {
        return mDeviceToken;
    }

    @NonNull
    public SylarexDevType getSylarexDevType() {
        return mSylarexDevType;
    }

    public int getType() {
        return mType;
    }

    /**
     * Named getMD5 here, while DeviceInfo uses getMd5 for its md5 string.
     */
    @NonNull
    public String getMD5() {
        return mMD5;
    }

    @NonNull
    public String getIp() {
        return mIp;
    }

    @NonNull
    public String getBtMac() {
        return mBtMac;
    }

    /**
     * Prints all eight fields in constructor order, with commas and no spaces.
     */
    @Override
    public String toString() {
        return "DiscoverDeviceInfo{" +
                "mMainType=" + mMainType +
                ",mSylarexDevType=" + mSylarexDevType +
                ",mType=" + mType +
                ",mMD5=" + mMD5 +
                ",mIp=" + mIp +
                ",mToken=" + mToken +
                ",mDeviceToken=" + mDeviceToken +
                ",mBtMac=" + mBtMac +
                "}";
    }

    // 主类型
    public DeviceMainType mMainType;

    // 搜索轮询识别
    public short mToken;

    // 设备识别号
    public String mDeviceToken;

    // 极联设备类型
    public SylarexDevType mSylarexDevType;

    // 子设备类型
    public int mType;

    // Md5
    public String mMD5;

    // lanIp
    public String mIp;

    // 蓝牙mac
    public String mBtMac;
}
