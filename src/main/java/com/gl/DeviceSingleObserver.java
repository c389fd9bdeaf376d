/*
 * Callback contract that the app implements and passes to DeviceSingle.init. Each method carries a
 * device token, and all but fromGLDeviceChangeResp lead with a StateType, which pairs them with
 * DeviceSingle's requests of matching parameters.
 */
package com.gl;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * fromGLDeviceChangeResp has no StateType and no matching request method on DeviceSingle; it
 * reports a GlDevStateInfo directly.
 */
public abstract class DeviceSingleObserver {

    // 消毒灯记录响应
    public abstract void fromDisinfectionLampRecordResp(@NonNull StateType mStateType, @NonNull String mDeviceToken, int mCurPage, @NonNull ArrayList<DisinfectionRecord> mRecords);

    // 设备状态获取响应
    public abstract void fromGLSingleDeviceStateGetResp(@NonNull StateType mStateType, @NonNull String mDeviceToken, @NonNull GlDevStateInfo mGlDevStateInfo);

    // 设备改变
    public abstract void fromGLDeviceChangeResp(@NonNull String mDeviceToken, @NonNull GlDevStateInfo mGlDevStateInfo);

    // 控制响应
    public abstract void fromCtrlDisinfectionLampResp(@NonNull StateType mStateType, @NonNull String mDeviceToken, int mModuleId);

    // 灭菌灯儿童锁状态
    public abstract void fromDisinfectionChildlockResp(@NonNull StateType mStateType, @NonNull String mDeviceToken, @NonNull ActionType mType, boolean mStatus);

    // 灭菌灯定时器设置响应
    public abstract void fromDisinfectionLampTimerSetResp(@NonNull StateType mStateType, @NonNull String mDeviceToken);

    // 灭菌灯定时器获取响应
    public abstract void fromDisinfectionLampTimerGetResp(@NonNull StateType mStateType, @NonNull String mDeviceToken, @NonNull ArrayList<DisinfectionTimer> mTimer);

}
