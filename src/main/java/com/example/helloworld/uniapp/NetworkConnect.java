/*
 * Runs Wi-Fi provisioning for a device through the ApiManager singleton and saves each newly added
 * device in shared preferences. A caller registers an INetWork listener, calls getWifi to store
 * the current SSID, then calls wasPressed with the password. wasPressed starts configuration with
 * that SSID and the connected BSSID, and registers this object for discovery and set-device
 * callbacks. configResult reports the outcome as 0 or -1. onSetDevice stores the first successful
 * insert of each round as JSON under "deviceInfoList", and the isHasSetDev flag marks that this
 * has happened.
 */
package com.example.helloworld.uniapp;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.sylarex.smartpisdk.api.ApiManager;
import com.sylarex.smartpisdk.impl.ConfigDevResult;
import com.sylarex.smartpisdk.listener.OnDiscoverDeviceListener;
import com.sylarex.smartpisdk.listener.OnSetDeviceListener;
import com.sylarex.smartpisdk.utils.EspWifiAdminSimple;
import com.sylarex.smartpisdk.utils.SharePrefUtil;
import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DiscoverDeviceInfo;
import com.gl.StateType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

//配网
public class NetworkConnect implements ConfigDevResult, OnDiscoverDeviceListener, OnSetDeviceListener  {
    private Context context;
    /**
     * Set only by getWifi, with surrounding quotes removed; wasPressed passes it to configWifi, so
     * getWifi must run first for an SSID to be sent.
     */
    String wifiName;
    private INetWork iNetWork;
    /**
     * Becomes true once onSetDevice has stored a device in the current round; wasPressed clears
     * it.
     */
    private boolean isHasSetDev = false;
    public NetworkConnect(Context context) {
        this.context=context;
    }

    @Override
    public void onDiscoverDevice(DiscoverDeviceInfo discoverDeviceInfo) {

    }
    @Override
    public void configResult(StateType stateType) {
        // Every state other than OK is reported as -1, so the listener sees only two codes.
        switch (stateType) {
            case OK:
                if (iNetWork!=null){
                    iNetWork.stateType(0);
                }

                break;
            default:
                if (iNetWork!=null){
                    iNetWork.stateType(-1);
                }
        }
    }

    @Override
    public void onSetDevice(StateType stateType, ActionFullType actionFullType, DiscoverDeviceInfo discoverDeviceInfo) {
        Log.e("test","-isHasSetDev-"+isHasSetDev);
        // Later callbacks in the same round return here, so the stored list changes once until
        // wasPressed runs again. Only a device added with success is stored; a deletion or a
        // failure is not.
        if (isHasSetDev || stateType != StateType.OK || actionFullType != ActionFullType.INSERT) {
            return;
        }
        isHasSetDev = true;
        // Holds the stored entry with the same lower-cased MD5, if there is one.
        DeviceInfo deviceInfo = null;
        // A missing or empty stored list leaves deviceInfos null or empty, and a fresh list is
        // used below.
        String deviceInfoList = SharePrefUtil.getString(context, "deviceInfoList", "");
        //将json字符串转成对象集合
        List<DeviceInfo> deviceInfos = new Gson().fromJson(deviceInfoList, new TypeToken<List<DeviceInfo>>() {}.getType());
        if (null == deviceInfos || deviceInfos.isEmpty()) {
            deviceInfos = new ArrayList<DeviceInfo>();
        } else {
            if (deviceInfos.size() > 0) {
                for (DeviceInfo deviceInfo1 : deviceInfos) {
                    // Entries are saved with a lower-cased MD5, so the discovered MD5 is
                    // lower-cased before it is compared.
                    if (deviceInfo1.mMd5.equals(discoverDeviceInfo.mMD5.toLowerCase())) {
                        deviceInfo = deviceInfo1;
                        break;
                    }
                }
            }
        }
        // The old entry is removed and the new one appended, so a re-added device replaces its
        // record and moves to the end: with [A, B], adding A again gives [B, A'].
        if (deviceInfo != null) {
            deviceInfos.remove(deviceInfo);
        }
        Log.e("test","-----添加---mMD5::"+deviceInfos.size());
        deviceInfos.add(new DeviceInfo(discoverDeviceInfo.mDeviceToken, discoverDeviceInfo.mMainType,
                discoverDeviceInfo.mSylarexDevType, discoverDeviceInfo.mMD5.toLowerCase(), discoverDeviceInfo.mType));
        String deviceInfoLists = new Gson().toJson(deviceInfos);
        // The whole list is rewritten under the same key that was read above.
        SharePrefUtil.saveString(context, "deviceInfoList", deviceInfoLists);
    }

//获取手机所连的WiFi名
    public   void getWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();//获取当前的wifi信息
        String wifiName = wifiInfo.getSSID();//获取wifi名称
        // getSSID returns the name wrapped in double quotes when it can be decoded as UTF-8; only
        // a fully quoted value is unwrapped, so "\"Home\"" becomes Home.
        if (wifiName.substring(0, 1).equals("\"") && wifiName.substring(wifiName.length() - 1).equals("\"")) {
            wifiName = wifiName.substring(1, wifiName.length() - 1);
        }
        this.wifiName=wifiName;
        if (iNetWork!=null){
            iNetWork.wifiName(wifiName);
        }
    }

    //开始配网
    public   void   wasPressed(String pwd) {
        // Cleared so that the first successful insert after this call is stored.
        isHasSetDev = false;
        EspWifiAdminSimple mWifiAdmin=new EspWifiAdminSimple(context);
        String wifiBSSID = mWifiAdmin.getWifiConnectedBssid();
        // The cast requires the context to be an Activity. Listeners are registered right after
        // configWifi is called, on the same singleton.
        ApiManager.getInstance().configWifi((Activity)context, wifiBSSID, wifiName, pwd, this);
        ApiManager.getInstance().setDiscoverDeviceListener(this);
        ApiManager.getInstance().setSetDeviceListener(this);
    }

    public void stopConfigWifi() {
        ApiManager.getInstance().stopConfigWifi();
    }

    public void  networkContinue() {

        ApiManager.getInstance().networkContinue();
    }

    public void setINetWork(INetWork iNetWork) {
        this.iNetWork = iNetWork;
    }

    /**
     * Receives the SSID from getWifi and the result code from configResult.
     */
    interface INetWork {
        void  wifiName(String wifiName);
        void  stateType(int type);
    }
}
