/*
 * Holds a time, a random value and a token, all three as strings, in a mutable record, with no int
 * forms unlike TempSignInfo. toString prints them unquoted in that order.
 */
package com.gl;

public final class TempTokenInfo {

    public String mTime;
    public String mRandom;
    public String mToken;

    public TempTokenInfo(
            String Time,
            String Random,
            String Token) {
        this.mTime = Time;
        this.mRandom = Random;
        this.mToken = Token;
    }

    public String getTime() {
        return mTime;
    }

    public String getRandom() {
        return mRandom;
    }

    public String getToken() {
        return mToken;
    }

    @Override
    public String toString() {
        return "TempTokenInfo{"
                + "mTime=" + mTime + ","
                + "mRandom=" + mRandom + ","
                + "mToken=" + mToken
            + "}";
    }
}
