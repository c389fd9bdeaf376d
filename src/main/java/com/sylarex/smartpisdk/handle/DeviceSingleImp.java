/*
 * Receives per-device responses through the overridden DeviceSingleObserver callbacks and passes
 * each one to every listener registered for that kind of response. The responses cover lamp
 * control, child lock, disinfection records, timer reads and writes, device state changes and
 * state queries. Seven lists, one per callback, hold the listeners; each set method appends to its
 * list and each remove method takes out one matching entry. Arguments reach listeners unchanged,
 * and a callback whose list is empty does nothing.
 */
package com.sylarex.smartpisdk.handle;

import android.content.Context;
import android.util.Log;

import com.sylarex.smartpisdk.listener.OnCtrlDisinfectionLampListener;
import com.sylarex.smartpisdk.listener.OnDisinfectionChildlockListener;
import com.sylarex.smartpisdk.listener.OnDisinfectionLampRecordListener;
import com.sylarex.smartpisdk.listener.OnDisinfectionLampStateChangeListener;
import com.sylarex.smartpisdk.listener.OnDisinfectionLampTimerGetListener;
import com.sylarex.smartpisdk.listener.OnDisinfectionLampTimerSetListener;
import com.sylarex.smartpisdk.listener.OnGLSingleDeviceStateGetListener;
import com.gl.ActionType;
import com.gl.DeviceSingleObserver;
import com.gl.DisinfectionRecord;
import com.gl.DisinfectionTimer;
import com.gl.GlDevStateInfo;
import com.gl.StateType;

import java.util.ArrayList;
import java.util.List;

public class DeviceSingleImp extends DeviceSingleObserver {

    private static final String TAG = "DeviceSingleImp";

    private Context context;

    /**
     * Each list keeps registration order, which is also the order its listeners are called in, and
     * it may hold the same listener more than once.
     */
    private List<OnDisinfectionLampStateChangeListener> onDisinfectionLampStateChangeListeners;

    private List<OnGLSingleDeviceStateGetListener> onGLSingleDeviceStateGetListeners;

    private List<OnCtrlDisinfectionLampListener> onCtrlDisinfectionLampListeners;

    private List<OnDisinfectionLampTimerGetListener> onDisinfectionLampTimerGetListeners;

    private List<OnDisinfectionLampTimerSetListener> onDisinfectionLampTimerSetListeners;

    private List<OnDisinfectionLampRecordListener> onDisinfectionLampRecordListeners;

    private List<OnDisinfectionChildlockListener> onDisinfectionChildlockListeners;


    public DeviceSingleImp(Context context) {
        this.context = context;

        // All seven lists are created here, before the object can be passed to DeviceSingle.init,
        // because every callback iterates its list directly with no null check.
        onDisinfectionLampStateChangeListeners = new ArrayList<>();
        onGLSingleDeviceStateGetListeners = new ArrayList<>();
        onCtrlDisinfectionLampListeners = new ArrayList<>();
        onDisinfectionLampTimerGetListeners = new ArrayList<>();
        onDisinfectionLampTimerSetListeners = new ArrayList<>();
        onDisinfectionLampRecordListeners = new ArrayList<>();
        onDisinfectionChildlockListeners = new ArrayList<>();
    }

    @Override
    public void fromCtrlDisinfectionLampResp(StateType state, String deviceId, int cmdTypeId) {
        // The for-each loop uses the ArrayList iterator, so if a listener adds to or removes from
        // this same list during its callback, the next iteration throws
        // ConcurrentModificationException; changing a different list has no such effect.
        for (OnCtrlDisinfectionLampListener onCtrlDisinfectionLampListener: onCtrlDisinfectionLampListeners) {
            onCtrlDisinfectionLampListener.onCtrlResp(state, deviceId, cmdTypeId);
        }
    }

    @Override
    public void fromDisinfectionChildlockResp(StateType state, String deviceId, ActionType action, boolean isOpen) {
        for (OnDisinfectionChildlockListener onDisinfectionChildlockListener : onDisinfectionChildlockListeners) {
            onDisinfectionChildlockListener.onDisinfectionChildlock(state, deviceId, action, isOpen);
        }
    }

    @Override
    public void fromDisinfectionLampRecordResp(StateType state, String deviceId, int recordCounts, ArrayList<DisinfectionRecord> disinfectionRecords) {
        // recordCounts and the record list are forwarded as given; nothing here checks that the
        // count equals disinfectionRecords.size().
        for (OnDisinfectionLampRecordListener onDisinfectionLampRecordListener : onDisinfectionLampRecordListeners) {
            onDisinfectionLampRecordListener.onDisinfectionLampRecordResp(state, deviceId, recordCounts, disinfectionRecords);
        }
    }

    @Override
    public void fromDisinfectionLampTimerGetResp(StateType state, String deviceId, ArrayList<DisinfectionTimer> disinfectionTimers) {
        for (OnDisinfectionLampTimerGetListener onDisinfectionLampTimerGetListener : onDisinfectionLampTimerGetListeners) {
            onDisinfectionLampTimerGetListener.onDisinfectionLampTimerGetResp(state, deviceId, disinfectionTimers);
        }
    }

    @Override
    public void fromDisinfectionLampTimerSetResp(StateType state, String deviceId) {
        // This response carries only the state and device id, so a listener cannot tell from the
        // arguments which timer change it answers.
        for (OnDisinfectionLampTimerSetListener onDisinfectionLampTimerSetListener : onDisinfectionLampTimerSetListeners) {
            onDisinfectionLampTimerSetListener.onDisinfectionLampTimerSetResp(state, deviceId);
        }
    }

    @Override
    public void fromGLDeviceChangeResp(String deviceId, GlDevStateInfo state) {
        Log.e(TAG, "fromGLDeviceChangeResp: ");
        // Unprompted state changes go to the state-change list, while
        // fromGLSingleDeviceStateGetResp answers a state query and uses a separate list, so a
        // listener that wants every state update must register with both.
        for (OnDisinfectionLampStateChangeListener onDisinfectionLampStateChangeListener : onDisinfectionLampStateChangeListeners) {
            onDisinfectionLampStateChangeListener.onDisinfectionLampStateChange(deviceId, state);
        }
    }

    @Override
    public void fromGLSingleDeviceStateGetResp(StateType state, String deviceId, GlDevStateInfo glDevStateInfo) {
        Log.e(TAG, "fromGLSingleDeviceStateGetResp: ");
        for (OnGLSingleDeviceStateGetListener onGLSingleDeviceStateGetListener : onGLSingleDeviceStateGetListeners) {
            // Logs each listener before invoking it, so the log shows which listeners were
            // reached.
            Log.e(TAG, "fromGLSingleDeviceStateGetResp: onGLSingleDeviceStateGetListener = " + onGLSingleDeviceStateGetListener);
            onGLSingleDeviceStateGetListener.onGLSingleDeviceStateGetResp(state, deviceId, glDevStateInfo);
        }
    }

    public void removeCtrlDisinfectionLampListener(OnCtrlDisinfectionLampListener ctrlDisinfectionLampListener) {
        // indexOf compares with equals and remove(int) drops only that first match, so a listener
        // added twice stays registered once after one removal; a listener never added gives -1 and
        // is ignored. The other remove methods work the same way.
        int index = onCtrlDisinfectionLampListeners.indexOf(ctrlDisinfectionLampListener);
        if (index >= 0) {
            onCtrlDisinfectionLampListeners.remove(index);
        }
    }

    public void removeDisinfectionChildlockListener(OnDisinfectionChildlockListener disinfectionChildlockListener) {
        int index = onDisinfectionChildlockListeners.indexOf(disinfectionChildlockListener);
        if (index >= 0) {
            onDisinfectionChildlockListeners.remove(index);
        }
    }

    public void removeDisinfectionLampRecordListener(OnDisinfectionLampRecordListener disinfectionLampRecordListener) {
        int index = onDisinfectionLampRecordListeners.indexOf(disinfectionLampRecordListener);
        if (index >= 0) {
            onDisinfectionLampRecordListeners.remove(index);
        }
    }


    public void removeDisinfectionLampStateChangeListener(OnDisinfectionLampStateChangeListener disinfectionLampStateChangeListener) {
        int index = onDisinfectionLampStateChangeListeners.indexOf(disinfectionLampStateChangeListener);
        if (index >= 0) {
            onDisinfectionLampStateChangeListeners.remove(index);
        }
    }

    public void removeDisinfectionLampTimerGetListener(OnDisinfectionLampTimerGetListener disinfectionLampTimerGetListener) {
        int index = onDisinfectionLampTimerGetListeners.indexOf(disinfectionLampTimerGetListener);
        if (index >= 0) {
            onDisinfectionLampTimerGetListeners.remove(index);
        }
    }

    public void removeDisinfectionLampTimerSetListener(OnDisinfectionLampTimerSetListener disinfectionLampTimerSetListener) {
        int index = onDisinfectionLampTimerSetListeners.indexOf(disinfectionLampTimerSetListener);
        if (index >= 0) {
            onDisinfectionLampTimerSetListeners.remove(index);
        }
    }

    public void removeGLSingleDeviceStateGetListener(OnGLSingleDeviceStateGetListener  gLSingleDeviceStateGetListener) {
        int index = onGLSingleDeviceStateGetListeners.indexOf(gLSingleDeviceStateGetListener);
        if (index >= 0) {
            // Logs only when an entry is actually removed.
            Log.e(TAG, "removeGLSingleDeviceStateGetListener: ");
            onGLSingleDeviceStateGetListeners.remove(index);
        }
    }

    public void setCtrlDisinfectionLampListener(OnCtrlDisinfectionLampListener ctrlDisinfectionLampListener) {
        // There is no duplicate check, so adding the same listener twice makes it receive each
        // control response twice. The listener must be non-null, since dispatch calls it directly.
        onCtrlDisinfectionLampListeners.add(ctrlDisinfectionLampListener);
    }


    public void setDisinfectionChildlockListener(OnDisinfectionChildlockListener disinfectionChildlockListener) {
        onDisinfectionChildlockListeners.add(disinfectionChildlockListener);
    }

    public void setDisinfectionLampRecordListener(OnDisinfectionLampRecordListener disinfectionLampRecordListener) {
        onDisinfectionLampRecordListeners.add(disinfectionLampRecordListener);
    }

    public void setDisinfectionLampStateChangeListener(OnDisinfectionLampStateChangeListener disinfectionLampStateChangeListener) {
        onDisinfectionLampStateChangeListeners.add(disinfectionLampStateChangeListener);
    }

    public void setDisinfectionLampTimerGetListener(OnDisinfectionLampTimerGetListener disinfectionLampTimerGetListener) {
        onDisinfectionLampTimerGetListeners.add(disinfectionLampTimerGetListener);
    }

    public void setDisinfectionLampTimerSetListener(OnDisinfectionLampTimerSetListener disinfectionLampTimerSetListener) {
        onDisinfectionLampTimerSetListeners.add(disinfectionLampTimerSetListener);
    }

    public void setGLSingleDeviceStateGetListener(OnGLSingleDeviceStateGetListener gLSingleDeviceStateGetListener) {
        onGLSingleDeviceStateGetListeners.add(gLSingleDeviceStateGetListener);
    }
}
