/*
 * One timer step as a mutable record of a sub id, a value string, an int delay and a data string.
 * SmartPiTimerFull holds a list of these.
 */
package com.gl;

public final class SmartPiTimerAction {

    public int mSubId;
    public String mValue;
    public int mDelay;
    public String mIrData;

    public SmartPiTimerAction(
            int SubId,
            String Value,
            int Delay,
            String IrData) {
        // Assignment is positional. SubId and Delay are both ints, and Value and IrData are both
        // Strings, so a swapped pair compiles unnoticed.
        this.mSubId = SubId;
        this.mValue = Value;
        this.mDelay = Delay;
        this.mIrData = IrData;
    }

    public int getSubId() {
        return mSubId;
    }

    public String getValue() {
        return mValue;
    }

    public int getDelay() {
        return mDelay;
    }

    public String getIrData() {
        return mIrData;
    }

    @Override
    public String toString() {
        return "SmartPiTimerAction{"
                + "mSubId=" + mSubId + ","
                + "mValue=" + mValue + ","
                + "mDelay=" + mDelay + ","
                + "mIrData=" + mIrData
            + "}";
    }
}
