/*
 * Bridges the native library's device observer to app listeners: each response callback walks one
 * listener list in the order the listeners were added and hands each of them the same arguments.
 * Pages join a list with a set method and leave it with the matching remove method, and a list
 * holds each listener at most once. Outgoing TCP data is queued on one single-thread executor,
 * created on first use, so packets leave one at a time in the order they were handed over.
 * Phone-state queries return fixed values, except the LAN address, which comes from the Wi-Fi
 * service.
 */
package com.sylarex.smartpisdk.handle;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.sylarex.smartpisdk.data.GlobalData;
import com.sylarex.smartpisdk.listener.OnControlDeviceListener;
import com.sylarex.smartpisdk.listener.OnDeviceAutoAddDeleteListener;
import com.sylarex.smartpisdk.listener.OnDeviceEntryCodeListener;
import com.sylarex.smartpisdk.listener.OnDeviceStateChangedListener;
import com.sylarex.smartpisdk.listener.OnDeviceTimeZoneListener;
import com.sylarex.smartpisdk.listener.OnDeviceUpgradeListener;
import com.sylarex.smartpisdk.listener.OnGetSubDeviceListener;
import com.sylarex.smartpisdk.listener.OnGetSubDeviceStateListener;
import com.sylarex.smartpisdk.listener.OnSetDeviceKeyListener;
import com.sylarex.smartpisdk.listener.OnSetSubDevicveListener;
import com.sylarex.smartpisdk.listener.OnSubDeviceStateChangeListener;
import com.sylarex.smartpisdk.utils.TcpRunnable;
import com.gl.ActionFullType;
import com.gl.DeviceHandleObserver;
import com.gl.KeyStudyType;
import com.gl.StateType;
import com.gl.SubDevInfo;
import com.gl.SubStateInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceHandleImp extends DeviceHandleObserver {

    private static final String TAG = "DeviceHandleImp";

    /**
     * Used only to reach the Wi-Fi system service in getPhoneLanIp.
     */
    private Context context;

    /**
     * A listener is held once: registering it again, as a page does each time it is entered,
     * changes nothing, so it never receives a callback twice.
     */
    private List<OnGetSubDeviceListener> onGetSubDeviceListeners = new ArrayList<>();
    private List<OnDeviceUpgradeListener> onDeviceUpgradeListeners = new ArrayList<>();
    private List<OnDeviceStateChangedListener> onDeviceStateChangedListeners = new ArrayList<>();
    private List<OnSetSubDevicveListener> onSetSubDevicveListeners = new ArrayList<>();
    private List<OnControlDeviceListener> onControlDeviceListeners = new ArrayList<>();
    private List<OnGetSubDeviceStateListener> onGetSubDeviceStateListeners = new ArrayList<>();
    private List<OnSubDeviceStateChangeListener> onSubDeviceStateChangeListeners = new ArrayList<>();
    private List<OnSetDeviceKeyListener> onSetDeviceKeyListeners = new ArrayList<>();
    private List<OnDeviceEntryCodeListener> onDeviceEntryCodeListeners = new ArrayList<>();
    private List<OnDeviceTimeZoneListener> onDeviceTimeZoneListeners = new ArrayList<>();
    private List<OnDeviceAutoAddDeleteListener> onDeviceAutoAddDeleteListeners = new ArrayList<>();

    /**
     * Null until the first send. After that, one worker thread serves both send methods, so their
     * packets share a single order.
     */
    private ExecutorService sendExecutor;

    public DeviceHandleImp(Context context) {
        this.context = context;
    }

    /**
     * Carries no data, so listeners learn only that an automatic add or delete took place.
     */
    @Override
    public void deviceAutoAddDeleteResp() {
        // Listeners run directly on whatever thread the library calls back on, in the order they
        // were added; every callback below follows this same loop.
        for (int i = 0; i < onDeviceAutoAddDeleteListeners.size(); i++) {
            onDeviceAutoAddDeleteListeners.get(i).onDeviceAutoAddDelete();
        }
    }

    @Override
    public void deviceFirmwareUpdateResp(StateType state, String mac, String version) {
        for (int i = 0; i < onDeviceUpgradeListeners.size(); i++) {
            onDeviceUpgradeListeners.get(i).onDeviceUpgrade(state, mac, version);
        }
    }

    @Override
    public void fromControlDeviceResp(StateType state, String mac, int subId) {
        for (int i = 0; i < onControlDeviceListeners.size(); i++) {
            onControlDeviceListeners.get(i).onCotrolDevice(state, mac, subId);
        }
    }

    @Override
    public void fromDeviceEntryCodeResp(StateType state, String mac, KeyStudyType type, String entryCode) {
        for (int i = 0; i < onDeviceEntryCodeListeners.size(); i++) {
            onDeviceEntryCodeListeners.get(i).onDeviceEntryCode(state, mac, type, entryCode);
        }
    }

    @Override
    public void fromDeviceKeySetResp(StateType state, String mac, ActionFullType actionFullType, int subId, int keyId) {
        for (int i = 0; i < onSetDeviceKeyListeners.size(); i++) {
            onSetDeviceKeyListeners.get(i).onSetDeviceKey(state, mac, actionFullType, subId, keyId);
        }
    }

    @Override
    public void fromDeviceTimeZoneResp(StateType state, String mac, int timeZone) {
        for (int i = 0; i < onDeviceTimeZoneListeners.size(); i++) {
            onDeviceTimeZoneListeners.get(i).onDeviceTimeZone(state, mac, timeZone);
        }
    }

    @Override
    public void fromGLDeviceStateChangeResp(String mac) {
        // Logged at error level on each state change, before any listener runs.
        Log.e(TAG, "fromGLDeviceChangeResp 11111111111111: ");
        for (int i = 0; i < onDeviceStateChangedListeners.size(); i++) {
            onDeviceStateChangedListeners.get(i).OnDeviceStateChanged(mac);
        }
    }

    @Override
    public void fromSubDeviceGetResp(StateType stateType, String mac, ArrayList<SubDevInfo> arrayList) {
        // The same list object goes to each listener, so a change one listener makes to it is seen
        // by the listeners after it.
        for (int i = 0; i < onGetSubDeviceListeners.size(); i++) {
            onGetSubDeviceListeners.get(i).onGetSubDevice(stateType, mac, arrayList);
        }
    }


    @Override
    public void fromSubDeviceSetResp(StateType state, String mac, ActionFullType type, SubDevInfo info) {
        for (int i = 0; i < onSetSubDevicveListeners.size(); i++) {
            onSetSubDevicveListeners.get(i).onSetSubDevice(state, mac, type, info);
        }
    }

    @Override
    public void fromSubDeviceStateChangeResp(SubStateInfo subStateInfo) {
        for (int i = 0; i < onSubDeviceStateChangeListeners.size(); i++) {
            onSubDeviceStateChangeListeners.get(i).onSubDeviceStateChanged(subStateInfo);
        }
    }

    /**
     * Answers a state query, so unlike the pushed change callback above it also passes the
     * StateType result.
     */
    @Override
    public void fromSubDeviceStateGetResp(StateType state, SubStateInfo subStateInfo) {
        for (int i = 0; i < onGetSubDeviceStateListeners.size(); i++) {
            onGetSubDeviceStateListeners.get(i).onSubDeviceState(state, subStateInfo);
        }
    }

    @Override
    public boolean getPhoneInternetState() {
        // Always reports the Internet as reachable, whatever the real connection is.
        return true;
    }

    @Override
    public int getPhoneLanIp() {
        // Needs the Context passed to the constructor; a null context fails at this line.
        WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiService.isWifiEnabled()) {
            return wifiService.getConnectionInfo().getIpAddress();
        } else {
            // 0 tells the library there is no LAN address to use.
            return 0;
        }
    }

    @Override
    public byte getPhoneLanguage() {
        // Reports language code 0 whatever the phone's locale is.
        return 0;
    }

    @Override
    public boolean getPhoneWifiState() {
        // Reports Wi-Fi as up even when it is off, while getPhoneLanIp then returns 0.
        return true;
    }

    @Override
    public void sendTCPData(byte[] bytes) {
        if (sendExecutor == null) {
            // Created once and kept for the life of this object, so later sends reuse the same
            // thread.
            sendExecutor = Executors.newSingleThreadExecutor();
        }
        // GlobalData.soLib must be assigned before any send, or the field reads below throw
        // NullPointerException on the caller's thread.
        SoLibraryInit soLib = GlobalData.soLib;
        // serverIP and serverTCPPort are read when the task is queued, so changing them later
        // affects only packets queued after the change.
        sendExecutor.execute(new TcpRunnable(bytes, soLib.serverIP, soLib.serverTCPPort));
    }

    @Override
    public void sendTCPDataToIp(byte[] bytes, String ip) {
        if (sendExecutor == null) {
            sendExecutor = Executors.newSingleThreadExecutor();
        }
        // Only the address differs from sendTCPData: the port still comes from soLib, and the
        // packet joins the same queue.
        sendExecutor.execute(new TcpRunnable(bytes, ip, GlobalData.soLib.serverTCPPort));
    }


    public void removeGetSubDeviceListener(OnGetSubDeviceListener listener) {
        // A listener that is not registered is ignored.
        int idx = onGetSubDeviceListeners.indexOf(listener);
        // indexOf matches with equals, so a different object that compares equal is removed as
        // well.
        if (idx >= 0) {
            // remove(int) drops the entry at that index. Since the set methods never store a
            // listener twice, one removal takes it out completely.
            onGetSubDeviceListeners.remove(idx);
        }
    }

    /**
     * Uses the same lookup and single removal as removeGetSubDeviceListener, and each remove
     * method below does the same on its own list.
     */
    public void removeOnControlDeviceListener(OnControlDeviceListener listener) {
        int idx = onControlDeviceListeners.indexOf(listener);
        if (idx >= 0) {
            onControlDeviceListeners.remove(idx);
        }
    }

    public void removeOnDeviceEntryCodeListener(OnDeviceEntryCodeListener listener) {
        int idx = onDeviceEntryCodeListeners.indexOf(listener);
        if (idx >= 0) {
            onDeviceEntryCodeListeners.remove(idx);
        }
    }

    public void removeOnDeviceStateChangedListener(OnDeviceStateChangedListener listener) {
        int idx = onDeviceStateChangedListeners.indexOf(listener);
        if (idx >= 0) {
            onDeviceStateChangedListeners.remove(idx);
        }
    }

    public void removeOnDeviceTimeZoneListener(OnDeviceTimeZoneListener listener) {
        int idx = onDeviceTimeZoneListeners.indexOf(listener);
        if (idx >= 0) {
            onDeviceTimeZoneListeners.remove(idx);
        }
    }

    public void removeOnDeviceUpgradeListener(OnDeviceUpgradeListener listener) {
        int idx = onDeviceUpgradeListeners.indexOf(listener);
        if (idx >= 0) {
            onDeviceUpgradeListeners.remove(idx);
        }
    }

    public void removeOnGetSubDeviceStateListener(OnGetSubDeviceStateListener listener) {
        int idx = onGetSubDeviceStateListeners.indexOf(listener);
        if (idx >= 0) {
            onGetSubDeviceStateListeners.remove(idx);
        }
    }

    public void removeOnSetDeviceKeyListener(OnSetDeviceKeyListener listener) {
        int idx = onSetDeviceKeyListeners.indexOf(listener);
        if (idx >= 0) {
            onSetDeviceKeyListeners.remove(idx);
        }
    }

    public void removeOnSetSubDevicveListener(OnSetSubDevicveListener listener) {
        int idx = onSetSubDevicveListeners.indexOf(listener);
        if (idx >= 0) {
            onSetSubDevicveListeners.remove(idx);
        }
    }

    public void removeOnSubDeviceStateChangeListener(OnSubDeviceStateChangeListener listener) {
        int idx = onSubDeviceStateChangeListeners.indexOf(listener);
        if (idx >= 0) {
            onSubDeviceStateChangeListeners.remove(idx);
        }
    }


    /**
     * contains also compares with equals, so a repeat registration is ignored and the first entry
     * keeps its place in the call order.
     */
    public void setOnControlDeviceListener(OnControlDeviceListener listener) {
        if (!onControlDeviceListeners.contains(listener)) {
            onControlDeviceListeners.add(listener);
        }
    }

    public void setOnDeviceEntryCodeListener(OnDeviceEntryCodeListener listener) {
        if (!onDeviceEntryCodeListeners.contains(listener)) {
            onDeviceEntryCodeListeners.add(listener);
        }
    }

    public void setOnDeviceStateChangedListener(OnDeviceStateChangedListener listener) {
        if (!onDeviceStateChangedListeners.contains(listener)) {
            onDeviceStateChangedListeners.add(listener);
        }
    }

    public void setOnDeviceTimeZoneListener(OnDeviceTimeZoneListener listener) {
        if (!onDeviceTimeZoneListeners.contains(listener)) {
            onDeviceTimeZoneListeners.add(listener);
        }
    }

    public void setOnDeviceUpgradeListener(OnDeviceUpgradeListener listener) {
        if (!onDeviceUpgradeListeners.contains(listener)) {
            onDeviceUpgradeListeners.add(listener);
        }
    }

    /**
     * Fills the list that fromSubDeviceGetResp dispatches to and that removeGetSubDeviceListener
     * clears.
     */
    public void setOnGetSubDeviceListener(OnGetSubDeviceListener listener) {
        if (!onGetSubDeviceListeners.contains(listener)) {
            onGetSubDeviceListeners.add(listener);
        }
    }

    public void setOnGetSubDeviceStateListener(OnGetSubDeviceStateListener listener) {
        if (!onGetSubDeviceStateListeners.contains(listener)) {
            onGetSubDeviceStateListeners.add(listener);
        }
    }

    public void setOnSetDeviceKeyListener(OnSetDeviceKeyListener listener) {
        if (!onSetDeviceKeyListeners.contains(listener)) {
            onSetDeviceKeyListeners.add(listener);
        }
    }

    public void setOnSetSubDevicveListener(OnSetSubDevicveListener listener) {
        if (!onSetSubDevicveListeners.contains(listener)) {
            onSetSubDevicveListeners.add(listener);
        }
    }

    /**
     * Listeners here get pushed changes from fromSubDeviceStateChangeResp, which carry no
     * StateType, unlike replies to a state query.
     */
    public void setOnSubDeviceStateChangeListener(OnSubDeviceStateChangeListener listener) {
        if (!onSubDeviceStateChangeListeners.contains(listener)) {
            onSubDeviceStateChangeListeners.add(listener);
        }
    }

}
