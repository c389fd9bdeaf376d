/*
 * Holds one timer setting, as sent by DeviceSingle.toDisinfectionLampTimerSetReq and listed back
 * by fromDisinfectionLampTimerGetResp. It has an id, name, on/off flag, week value, start time and
 * disinfection time, all public and mutable.
 */
package com.gl;

import androidx.annotation.NonNull;

// 定时器信息

public final class DisinfectionTimer {

    /**
     * The parameter startTimer is stored in mStartTime. Week, start and duration are plain ints
     * with no range check, and this class does not fix how they are encoded.
     */
    public DisinfectionTimer(
            int timerId,
            @NonNull String name,
            boolean onOff,
            int week,
            int startTimer,
            int disinfectionTime) {
        this.mTimerId = timerId;
        this.mName = name;
        this.mOnOff = onOff;
        this.mWeek = week;
        this.mStartTime = startTimer;
        this.mDisinfectionTime = disinfectionTime;
    }

    public int getTimerId() {
        return mTimerId;
    }

    @NonNull
    public String getName() {
        return mName;
    }

    public boolean getOnOff() {
        return mOnOff;
    }

    public int getWeek() {
        return mWeek;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public int getDisinfectionTime() {
        return mDisinfectionTime;
    }

    /**
     * Prints the fields in declaration order, for example
     * DisinfectionTimer{mTimerId=1,mName=a,mOnOff=true,mWeek=0,mStartTime=0,mDisinfectionTime=0}.
     */
    @Override
    public String toString() {
        return "DisinfectionTimer{" +
                "mTimerId=" + mTimerId +
                ",mName=" + mName +
                ",mOnOff=" + mOnOff +
                ",mWeek=" + mWeek +
                ",mStartTime=" + mStartTime +
                ",mDisinfectionTime=" + mDisinfectionTime +
                "}";
    }

    // ID
    public int mTimerId;

    // Name
    public String mName;

    // 开关
    public boolean mOnOff;

    // 星期
    public int mWeek;

    // 开始时间
    public int mStartTime;

    // 消毒时间
    public int mDisinfectionTime;
}
