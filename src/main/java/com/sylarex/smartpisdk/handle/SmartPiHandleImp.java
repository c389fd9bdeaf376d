/*
 * Receives Smart Pi timer results through SmartPiHandleObserver callbacks and forwards each one to
 * every listener registered for that result: a timer's full details, a device's timer list, and
 * the outcome of a timer set action. Three lists hold the listeners; the setOn methods append
 * without checking for duplicates and the removeOn methods take out the first equal entry. Detail
 * and set results are keyed by an md5 string, while the list result is keyed by device id, and all
 * arguments are passed through unchanged.
 */
package com.sylarex.smartpisdk.handle;

import android.content.Context;
import android.util.Log;

import com.sylarex.smartpisdk.listener.OnGetSmartPiTimerDetailListener;
import com.sylarex.smartpisdk.listener.OnGetSmartPiTimerListListener;
import com.sylarex.smartpisdk.listener.OnSetSmartPiTimerListener;
import com.gl.SingleTimerActionType;
import com.gl.SmartPiHandleObserver;
import com.gl.SmartPiTimerFull;
import com.gl.SmartPiTimerSimple;
import com.gl.StateType;

import java.util.ArrayList;
import java.util.List;

public class SmartPiHandleImp extends SmartPiHandleObserver {

    private static final String TAG = "SmartPiHandleImp";

    private Context context;

    private List<OnGetSmartPiTimerDetailListener> onGetSmartPiTimerDetailListeners;

    private List<OnGetSmartPiTimerListListener> onGetSmartPiTimerListListeners;

    private List<OnSetSmartPiTimerListener> onSetSmartPiTimerListeners;

    public SmartPiHandleImp(Context context) {
        this.context = context;

        onGetSmartPiTimerListListeners = new ArrayList<>();
        onGetSmartPiTimerDetailListeners = new ArrayList<>();
        onSetSmartPiTimerListeners = new ArrayList<>();
    }

    /**
     * 				设备智能派定时信息返回
     * @param state
     * @param md5
     * @param smartPiTimerFull
     */
    @Override
    public void fromDeviceSmartPiTimerDetail(StateType state, String md5, SmartPiTimerFull smartPiTimerFull) {
        // Because this is an index loop, a listener added during dispatch is also called in this
        // pass, and one removed during dispatch can cause the next listener to be skipped.
        for (int i = 0; i < onGetSmartPiTimerDetailListeners.size(); i++) {
            onGetSmartPiTimerDetailListeners.get(i).onGetSmartPiTimerDetail(state, md5, smartPiTimerFull);
        }
    }

    /**
     * 					设备智能派定时列表信息返回
     * @param state
     * @param deviceId
     * @param timerList
     */
    @Override
    public void fromDeviceSmartPiTimerList(StateType state, String deviceId, ArrayList<SmartPiTimerSimple> timerList) {
        // The timer list is handed to every listener as the same object, so a change one listener
        // makes to it is seen by the listeners called after it.
        for (int i = 0; i < onGetSmartPiTimerListListeners.size(); i++) {
            onGetSmartPiTimerListListeners.get(i).onGetSmartPiTimerList(state, deviceId, timerList);
        }
    }

    /**
     * 				设备智能派定时设置返回
     * @param state
     * @param md5
     * @param actionType
     */
    @Override
    public void fromDeviceSmartPiTimerSet(StateType state, String md5, SingleTimerActionType actionType) {
        // state.name() and actionType.name() are evaluated for the log line before any listener
        // runs, so a null state or action throws NullPointerException here and no listener is
        // notified.
        Log.e(TAG, "setActionTimerInfoWithMd5: md5 = " + md5 + " ; state = " + state.name() + " ; action = " + actionType.name());
        for (int i = 0; i < onSetSmartPiTimerListeners.size(); i++) {
            onSetSmartPiTimerListeners.get(i).onSetSmartPiTimer(state, md5, actionType);
        }
    }

    public void removeOnGetSmartPiTimerDetailListener(OnGetSmartPiTimerDetailListener listener) {
        int index = onGetSmartPiTimerDetailListeners.indexOf(listener);
        if (index >= 0) {
            onGetSmartPiTimerDetailListeners.remove(index);
        }
    }

    public void removeOnGetSmartPiTimerListListener(OnGetSmartPiTimerListListener listener) {
        int index = onGetSmartPiTimerListListeners.indexOf(listener);
        if (index >= 0) {
            onGetSmartPiTimerListListeners.remove(index);
        }
    }

    public void removeOnSetSmartPiTimerListener(OnSetSmartPiTimerListener listener) {
        int index = onSetSmartPiTimerListeners.indexOf(listener);
        if (index >= 0) {
            onSetSmartPiTimerListeners.remove(index);
        }
    }

    public void setOnGetSmartPiTimerDetailListener(OnGetSmartPiTimerDetailListener listener) {
        onGetSmartPiTimerDetailListeners.add(listener);
    }

    public void setOnGetSmartPiTimerListListener(OnGetSmartPiTimerListListener listener) {
        onGetSmartPiTimerListListeners.add(listener);
    }

    /**
     * A listener added twice receives each set result twice and needs two removals to stop.
     */
    public void setOnSetSmartPiTimerListener(OnSetSmartPiTimerListener listener) {
        onSetSmartPiTimerListeners.add(listener);
    }
}
