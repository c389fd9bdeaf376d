/*
 * Describes a timer in full. It has the same id, name, time, week and on/off fields as
 * SmartPiTimerSimple, plus the list of actions. It is what the timer detail callback delivers and
 * one of the two forms a set request takes.
 */
package com.gl;

import java.util.ArrayList;

public final class SmartPiTimerFull {

    public int mTimerId;
    public String mName;
    public int mTime;
    public int mWeek;
    public boolean mOnOff;
    /**
     * The list is stored and returned by reference, so later changes to the caller's list or to
     * the one from getActionList show up here. A null list prints as mActionList=null.
     */
    public ArrayList<SmartPiTimerAction> mActionList;

    public SmartPiTimerFull(
            int TimerId,
            String Name,
            int Time,
            int Week,
            boolean OnOff,
            ArrayList<SmartPiTimerAction> ActionList) {
        this.mTimerId = TimerId;
        this.mName = Name;
        this.mTime = Time;
        this.mWeek = Week;
        this.mOnOff = OnOff;
        this.mActionList = ActionList;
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

    public ArrayList<SmartPiTimerAction> getActionList() {
        return mActionList;
    }

    @Override
    public String toString() {
        // The list prints through ArrayList.toString, which calls each action's toString, for
        // example [SmartPiTimerAction{mSubId=1,...}].
        return "SmartPiTimerFull{"
                + "mTimerId=" + mTimerId + ","
                + "mName=" + mName + ","
                + "mTime=" + mTime + ","
                + "mWeek=" + mWeek + ","
                + "mOnOff=" + mOnOff + ","
                + "mActionList=" + mActionList
            + "}";
    }
}
