/*
 * Holds one snapshot of a device's state as a plain mutable record. The constructor copies its
 * eleven arguments into public, non-final fields in the same order, each getter returns one field
 * unchanged, and toString joins every field as name=value pairs inside braces. Nothing is checked
 * or copied, so null strings or enum values are stored as given and print as "null". Any caller
 * can also overwrite a field directly.
 */
package com.gl;

public final class GlDevStateInfo {

    public SylarexDevType mType;
    public DevConnectState mState;
    public String mIp;
    public String mMac;
    public String mCurVer;
    public String mLatestVer;
    /**
     * The getter for this boolean is getUpdateFlag, with a get prefix rather than is.
     */
    public boolean mUpdateFlag;
    public UvStateType mUvState;
    public int mUvCurDur;
    public int mUvAllDur;
    public int mUvLastTime;

    public GlDevStateInfo(
            SylarexDevType Type,
            DevConnectState State,
            String Ip,
            String Mac,
            String CurVer,
            String LatestVer,
            boolean UpdateFlag,
            UvStateType UvState,
            int UvCurDur,
            int UvAllDur,
            int UvLastTime) {
        // Assignment is positional, so swapping two arguments of the same type still compiles but
        // stores them in the wrong fields. Examples are Ip and Mac, CurVer and LatestVer, or the
        // three trailing ints.
        this.mType = Type;
        this.mState = State;
        this.mIp = Ip;
        this.mMac = Mac;
        this.mCurVer = CurVer;
        this.mLatestVer = LatestVer;
        this.mUpdateFlag = UpdateFlag;
        this.mUvState = UvState;
        this.mUvCurDur = UvCurDur;
        this.mUvAllDur = UvAllDur;
        this.mUvLastTime = UvLastTime;
    }

    public SylarexDevType getType() {
        return mType;
    }

    public DevConnectState getState() {
        return mState;
    }

    public String getIp() {
        return mIp;
    }

    public String getMac() {
        return mMac;
    }

    public String getCurVer() {
        return mCurVer;
    }

    public String getLatestVer() {
        return mLatestVer;
    }

    public boolean getUpdateFlag() {
        return mUpdateFlag;
    }

    public UvStateType getUvState() {
        return mUvState;
    }

    public int getUvCurDur() {
        return mUvCurDur;
    }

    public int getUvAllDur() {
        return mUvAllDur;
    }

    public int getUvLastTime() {
        return mUvLastTime;
    }

    @Override
    public String toString() {
        return "GlDevStateInfo{"
                + "mType=" + mType + ","
                + "mState=" + mState + ","
                + "mIp=" + mIp + ","
                + "mMac=" + mMac + ","
                + "mCurVer=" + mCurVer + ","
                + "mLatestVer=" + mLatestVer + ","
                + "mUpdateFlag=" + mUpdateFlag + ","
                + "mUvState=" + mUvState + ","
                + "mUvCurDur=" + mUvCurDur + ","
                + "mUvAllDur=" + mUvAllDur + ","
                + "mUvLastTime=" + mUvLastTime
            + "}";
    }
}
