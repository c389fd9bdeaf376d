/*
 * Holds a time and a random number, each both as an int and as a string, plus a sign string, in a
 * mutable record.
 */
package com.gl;

public final class TempSignInfo {

    /**
     * The int and string forms are set independently, so nothing here keeps mTimeStr equal to the
     * text of mTime or mRandomStr equal to the text of mRandom.
     */
    public int mTime;
    public int mRandom;
    public String mTimeStr;
    public String mRandomStr;
    public String mSign;

    public TempSignInfo(
            int Time,
            int Random,
            String TimeStr,
            String RandomStr,
            String Sign) {
        this.mTime = Time;
        this.mRandom = Random;
        this.mTimeStr = TimeStr;
        this.mRandomStr = RandomStr;
        this.mSign = Sign;
    }

    public int getTime() {
        return mTime;
    }

    public int getRandom() {
        return mRandom;
    }

    public String getTimeStr() {
        return mTimeStr;
    }

    public String getRandomStr() {
        return mRandomStr;
    }

    public String getSign() {
        return mSign;
    }

    @Override
    public String toString() {
        return "TempSignInfo{"
                + "mTime=" + mTime + ","
                + "mRandom=" + mRandom + ","
                + "mTimeStr=" + mTimeStr + ","
                + "mRandomStr=" + mRandomStr + ","
                + "mSign=" + mSign
            + "}";
    }
}
