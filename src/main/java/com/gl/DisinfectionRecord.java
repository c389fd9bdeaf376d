/*
 * Holds one record entry of the lists delivered to
 * DeviceSingleObserver.fromDisinfectionLampRecordResp: an int time, a DisinfectionRecordType, an
 * int duration, a DisinfectionOperationType and an account string. All are public and mutable.
 */
package com.gl;

import androidx.annotation.NonNull;

// 记录类

public final class DisinfectionRecord {

    /**
     * Arguments are stored without checks; this class fixes no unit for time or duration.
     */
    public DisinfectionRecord(
            int time,
            @NonNull DisinfectionRecordType recordType,
            int duration,
            @NonNull DisinfectionOperationType operationType,
            @NonNull String account) {
        this.mTime = time;
        this.mRecordType = recordType;
        this.mDuration = duration;
        this.mOperationType = operationType;
        this.mAccount = account;
    }

    @NonNull
    public DisinfectionRecordType getRecordType() {
        return mRecordType;
    }

    public int getTime() {
        return mTime;
    }

    public int getDuration() {
        return mDuration;
    }

    @NonNull
    public DisinfectionOperationType getOperationType() {
        return mOperationType;
    }

    @NonNull
    public String getAccount() {
        return mAccount;
    }

    /**
     * Enum fields print by constant name, for example OPERATION or APP, through their default
     * toString.
     */
    @Override
    public String toString() {
        return "DisinfectionRecord{" +
                "mTime=" + mTime +
                ",mRecordType=" + mRecordType +
                ",mDuration=" + mDuration +
                ",mOperationType=" + mOperationType +
                ",mAccount=" + mAccount +
                "}";
    }

    //时间
    public int mTime;
    //类型
    public DisinfectionRecordType mRecordType;
    //时长
    public int mDuration;
    //操作类型
    public DisinfectionOperationType mOperationType;
    //帐号
    public String mAccount;
}
