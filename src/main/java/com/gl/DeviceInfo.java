/*
 * Holds one device's token, main type, SylarexDevType, md5 string and int sub-type. The fields are
 * public and mutable and the getters return them directly, so the @NonNull on the getters holds
 * only if nothing later assigns null.
 */
package com.gl;

import androidx.annotation.NonNull;

// 设备信息

public final class DeviceInfo {

    /**
     * Stores each argument in the field of the matching name, with no null or value check.
     */
    public DeviceInfo(
            @NonNull String deviceToken,
            @NonNull DeviceMainType mainType,
            @NonNull SylarexDevType sylarexDevType,
            @NonNull String md5,
            int subType) {
        this.mDeviceToken = deviceToken;
        this.mMainType = mainType;
        this.mSylarexDevType = sylarexDevType;
        this.mMd5 = md5;
        this.mSubType = subType;
    }

    @NonNull
    public String getDeviceToken() {
        return mDeviceToken;
    }

    @NonNull
    public DeviceMainType getMainType() {
        return mMainType;
    }

    @NonNull
    public SylarexDevType getSylarexDevType() {
        return mSylarexDevType;
    }

    @NonNull
    public String getMd5() {
        return mMd5;
    }

    public int getSubType() {
        return mSubType;
    }

    /**
     * Fields are joined with no spaces; a null field prints as null rather than throwing.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "mDeviceToken=" + mDeviceToken +
                ",mMainType=" + mMainType +
                ",mSylarexDevType=" + mSylarexDevType +
                ",mMd5=" + mMd5 +
                ",mSubType=" + mSubType +
                "}";
    }

    // 设备识别号

    public String mDeviceToken;

    // 主类型
    public DeviceMainType mMainType;

    // 极联设备类型
    public SylarexDevType mSylarexDevType;

    // 设备Md5
    public String mMd5;

    // 子类型
    public int mSubType;
}
