/*
 * Receives timer results per device MAC with a StateType. A result is the action a set applied,
 * one timer in full form, or the timer list in simple form.
 */
package com.gl;

import java.util.ArrayList;

public abstract class SmartPiHandleObserver {

    public abstract void fromDeviceSmartPiTimerSet(StateType State, String DevMac, SingleTimerActionType ActionType);

    public abstract void fromDeviceSmartPiTimerDetail(StateType State, String DevMac, SmartPiTimerFull TimerFull);

    public abstract void fromDeviceSmartPiTimerList(StateType State, String DevMac, ArrayList<SmartPiTimerSimple> TimerSimpleList);
}
