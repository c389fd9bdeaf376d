/*
 * Receives device discovery and device setup results through GuideHandleObserver callbacks and
 * forwards each result to every listener registered for it, in registration order. Two lists hold
 * the listeners; the setOn methods append and the remove methods take out the first equal entry.
 */
package com.sylarex.smartpisdk.handle;

import android.content.Context;
import android.util.Log;

import com.sylarex.smartpisdk.listener.OnDiscoverDeviceListener;
import com.sylarex.smartpisdk.listener.OnSetDeviceListener;
import com.gl.ActionFullType;
import com.gl.DiscoverDeviceInfo;
import com.gl.GuideHandleObserver;
import com.gl.StateType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GuideHandleImp extends GuideHandleObserver {

    private static final String TAG = "GuideHandleImp";

    private Context context;

    private List<OnSetDeviceListener> setDeviceListeners;

    private List<OnDiscoverDeviceListener> discoverDeviceListeners;

    public GuideHandleImp(Context context) {
        this.context = context;

        setDeviceListeners = new ArrayList<>();
        discoverDeviceListeners = new ArrayList<>();

    }

    /**
     * 新设备发现信息
     * @param discoverDeviceInfo
     */
    @Override
    public void fromDeviceDiscoverNewResp(DiscoverDeviceInfo discoverDeviceInfo) {
        // The index loop re-reads size on each pass, so a listener added during dispatch is called
        // in the same pass. A listener removed at or before the current index makes the following
        // one be skipped rather than throwing.
        for (int i = 0; i < discoverDeviceListeners.size(); i++) {
            discoverDeviceListeners.get(i).onDiscoverDevice(discoverDeviceInfo);
        }
    }

    /**
     * 设置设备结果返回事件
     * @param state
     * @param action
     * @param deviceInfo
     */
    @Override
    public void fromSetDeviceResp(StateType state, ActionFullType action, DiscoverDeviceInfo deviceInfo) {
        Log.e(TAG, "fromSetDeviceResp: " );
        for (int i = 0 ; i < setDeviceListeners.size(); i++) {
            setDeviceListeners.get(i).onSetDevice(state, action, deviceInfo);
        }
    }

    public void removeDiscoverDeviceListener(OnDiscoverDeviceListener listener) {
        // Removal goes by equals and takes out only the first occurrence; a listener that was
        // never added is ignored.
        int index = discoverDeviceListeners.indexOf(listener);
        if (index >= 0) {
            discoverDeviceListeners.remove(index);
        }
    }

    public void removeSetDeviceListener(OnSetDeviceListener listener) {
        int index = setDeviceListeners.indexOf(listener);
        if (index >= 0) {
            setDeviceListeners.remove(index);
        }
    }

    public void setOnDiscoverDeviceListener(OnDiscoverDeviceListener listener) {
        Log.e(TAG, "setOnDiscoverDeviceListener: discoverDeviceListener = " + listener);
        discoverDeviceListeners.add(listener);
    }

    public void setOnSetDeviceListener(OnSetDeviceListener listener) {
        Log.e(TAG, "setOnSetDeviceListener: setDeviceListener = " + listener);
        setDeviceListeners.add(listener);
        // This loop only logs the whole list after each add, one line per registered listener, and
        // changes nothing.
        Iterator<OnSetDeviceListener> it = setDeviceListeners.iterator();
        while (it.hasNext()){
            OnSetDeviceListener item = it.next();
            Log.e(TAG, "setOnSetDeviceListener: listener = " + item);
        }
    }



}
