/*
 * Reports a state value string for one sub id together with an MD5 string, as a mutable record.
 * The constructor takes Md5 first, while SubDevInfo starts with the sub id.
 */
package com.gl;

public final class SubStateInfo {

    public String mMd5;
    public int mSubId;
    public String mStateValue;

    public SubStateInfo(
            String Md5,
            int SubId,
            String StateValue) {
        this.mMd5 = Md5;
        this.mSubId = SubId;
        this.mStateValue = StateValue;
    }

    public String getMd5() {
        return mMd5;
    }

    public int getSubId() {
        return mSubId;
    }

    public String getStateValue() {
        return mStateValue;
    }

    @Override
    public String toString() {
        return "SubStateInfo{"
                + "mMd5=" + mMd5 + ","
                + "mSubId=" + mSubId + ","
                + "mStateValue=" + mStateValue
            + "}";
    }
}
