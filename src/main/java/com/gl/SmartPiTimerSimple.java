/*
 * A timer without its action list, used by timer listings and by the simple set request. Its five
 * fields match the first five of SmartPiTimerFull.
 */
package com.gl;

public final class SmartPiTimerSimple {

    public int mTimerId;
    public String mName;
    public int mTime;
    /**
     * Time and Week are plain ints stored without any range check.
     */
    public int mWeek;
    public boolean mOnOff;

    public SmartPiTimerSimple(
            int TimerId,
            String Name,
            int Time,
            int Week,
            boolean OnOff) {
        // TimerId, Time and Week are all ints, so swapping them compiles but stores wrong values.
        this.mTimerId = TimerId;
        this.mName = Name;
        this.mTime = Time;
        this.mWeek = Week;
        this.mOnOff = OnOff;
    }

    public int getTimerId() {
        return mTimerId;
    }

    public String getName() {
        return mName;
    }

    public int getTime() {
        return mTime;
    }

    public int getWeek() {
        return mWeek;
    }

    public boolean getOnOff() {
        return mOnOff;
    }

    @Override
    public String toString() {
        return "SmartPiTimerSimple{"
                + "mTimerId=" + mTimerId + ","
                + "mName=" + mName + ","
                + "mTime=" + mTime + ","
                + "mWeek=" + mWeek + ","
                + "mOnOff=" + mOnOff
            + "}";
    }
}
