/*
 * Exposes one shared facade over the SmartPi native library: most methods lower-case the device
 * identifier and then forward the request to a handle on GlobalData.soLib. The listener set and
 * remove methods forward to the GlobalData.guideHandleImp and GlobalData.deviceHandleImp holders.
 * initManagerWithAppId sets GlobalData.soLib, so it has to run before any request method here.
 * Wi-Fi provisioning runs as an AsyncTask kept in a field, so a later stopConfigWifi call can
 * cancel it.
 */
package com.sylarex.smartpisdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.smartpisdk.data.GlobalData;
import com.sylarex.smartpisdk.handle.SoLibraryInit;
import com.sylarex.smartpisdk.impl.ConfigDevResult;
import com.sylarex.smartpisdk.listener.OnDeviceStateChangedListener;
import com.sylarex.smartpisdk.listener.OnDeviceTimeZoneListener;
import com.sylarex.smartpisdk.listener.OnDeviceUpgradeListener;
import com.sylarex.smartpisdk.listener.OnDiscoverDeviceListener;
import com.sylarex.smartpisdk.listener.OnSetDeviceListener;
import com.sylarex.smartpisdk.utils.EsptouchAsyncTask3;
import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.DiscoverDeviceInfo;
import com.gl.SylarexDevType;
import com.gl.GlDevStateInfo;
import com.gl.TimezoneAction;

import java.util.ArrayList;

/**
 * Function: SmartPi API接口类
 */
public class ApiManager {

    private static final String TAG = "ApiManager";
    private Context context;

    /**
     * Each configWifi call replaces this reference, so stopConfigWifi can only cancel the most
     * recently started task.
     */
    private EsptouchAsyncTask3 esptouchAsyncTask3;

    /**
     * volatile makes other threads see a fully constructed instance under the double-checked
     * locking in getInstance.
     */
    private static volatile ApiManager instance = null;

    /**
     * The outer null check avoids locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private ApiManager() {
    }

    /**
     * 初始化数据
     *
     * @param context
     * @param appId
     * @param appKey
     */
    public void initManagerWithAppId(Context context, String appId, String appKey) {
        this.context = context;
        // Every request method in this class reads GlobalData.soLib, which this line assigns.
        GlobalData.soLib = SoLibraryInit.getInstance(context);
        SoLibraryInit.getInstance(context).init(appId, appKey);
    }

    /**
     * 开启配网请求
     */
    public void configWifi(Activity activity, String bssid, String ssid, String pwd, ConfigDevResult callback) {
        esptouchAsyncTask3 = new EsptouchAsyncTask3(activity, callback);
        // AsyncTask.execute may run only once per task object, which is why a new task is built on
        // each call. The strings go in positionally: ssid, then bssid, then pwd, which is not the
        // method's own parameter order, followed by two fixed values.
        esptouchAsyncTask3.execute(ssid, bssid, pwd, "NO", "1");
    }

    /**
     * 发起网关连接请求
     */
    public void networkContinue() {
        GlobalData.soLib.mApi.networkContinue();
    }

    /**
     * 发起网关连接中断请求
     */
    public void stopNetwork() {
        GlobalData.soLib.mApi.networkStop();
    }

    /**
     * 关闭配网请求
     */
    public void stopConfigWifi() {
        // Cancels only a RUNNING task; a PENDING or FINISHED task is left as is. cancel(true) also
        // interrupts the worker thread.
        if (esptouchAsyncTask3 != null && esptouchAsyncTask3.getStatus() == AsyncTask.Status.RUNNING) {
            esptouchAsyncTask3.cancel(true);
        }
    }

    /**
     * Mark: 设备配置模块类API
     */

    /**
     * @param mDeviceInfos 设备信息集合，其中仅 SYLAREX_DEV 类型的主设备会被关联
     * @function linkAllMainDevice 发起关联网关中的主设备请求
     */
    public void linkAllMainDevice(ArrayList<DeviceInfo> mDeviceInfos) {
        // Only entries whose main type is SYLAREX_DEV are kept, and all others are dropped
        // silently. A null list throws here.
        ArrayList<DeviceInfo> mainDeviceInfos = new ArrayList<>();
        for (DeviceInfo deviceInfo : mDeviceInfos) {
            // There is no default branch, so main types other than SYLAREX_DEV are skipped without
            // any log entry.
            switch (deviceInfo.mMainType) {
                case SYLAREX_DEV: {
                    Log.e(TAG, "linkAllMainDevice: mainDeviceInfo md5 = " + deviceInfo.mMd5);
                    mainDeviceInfos.add(deviceInfo);
                    break;
                }
            }
        }
        // Guards get(0), which would throw on an empty list. An empty list is still passed on to
        // linkDeviceReq below.
        if (!mainDeviceInfos.isEmpty()) {
            Log.e(TAG, "linkAllMainDevice: mainDeviceInfo md5 = " + mainDeviceInfos.get(0).mMd5);
        }
        GlobalData.soLib.guideHandle.linkDeviceReq(mainDeviceInfos);
    }

    /**
     * @param mac 待配置的设备MD5
     * @function deleteMainDevice 删除主设备
     */
    public void deleteMainDevice(String mac) {
        // Lower-casing normalises the identifier, for example "AB12CD" becomes "ab12cd". A null
        // mac throws NullPointerException here.
        mac = mac.toLowerCase();
        // The descriptor identifies the target only by main type, sub type and mac. Every other
        // field is set to 0 or an empty string.
        DiscoverDeviceInfo discoverDeviceModule = new DiscoverDeviceInfo
                (
                        DeviceMainType.SYLAREX_DEV,
                        SylarexDevType.SMART_PI,
                        0,
                        mac,
                        "",
                        (short) 0,
                        "",
                        ""
                );
        // The descriptor built above is sent with the DELETE action.
        GlobalData.soLib.guideHandle.toSetDeviceReq(ActionFullType.DELETE, discoverDeviceModule);
    }

    /**
     * @param devMd5 设备MD5
     * @function getDeviceStateInfo 获取设备状态信息
     */
    public GlDevStateInfo getDeviceStateInfo(String devMd5) {
        devMd5 = devMd5.toLowerCase();
        // Returns whatever the device handle returns for the lower-cased identifier.
        return GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(devMd5);
    }

    /**
     * Mark: 设备回调接口
     */

    /**
     * @param onDiscoverDeviceListener 设置发现设备信息回调接口
     * @function setDiscoverDeviceListener 设置回调 - 设备发现相关信息
     */
    public void setDiscoverDeviceListener(OnDiscoverDeviceListener onDiscoverDeviceListener) {
        // To remove this listener later, pass the same listener object to
        // removeDiscoverDeviceListener.
        GlobalData.guideHandleImp.setOnDiscoverDeviceListener(onDiscoverDeviceListener);
    }


    /**
     * @param onDiscoverDeviceListener 删除已设置的onDiscoverDeviceListener监听接口
     * @function removeDiscoverDeviceListener 移除onDiscoverDevice 发现设备信息回调
     */
    public void removeDiscoverDeviceListener(OnDiscoverDeviceListener onDiscoverDeviceListener) {
        GlobalData.guideHandleImp.removeDiscoverDeviceListener(onDiscoverDeviceListener);
    }

    /**
     * @param mOnSetDeviceListener 设置配置设备信息回调接口
     * @function setSetDeviceListener 设置回调 - 设备配置相关信息
     */
    public void setSetDeviceListener(OnSetDeviceListener mOnSetDeviceListener) {
        GlobalData.guideHandleImp.setOnSetDeviceListener(mOnSetDeviceListener);
    }


    /**
     * @param onSetDeviceListener 删除已设置的onSetDeviceListener监听接口
     * @function removeSetDeviceListener 移除onSetDevice 设备配置信息回调
     */
    public void removeSetDeviceListener(OnSetDeviceListener onSetDeviceListener) {
        GlobalData.guideHandleImp.removeSetDeviceListener(onSetDeviceListener);
    }

    /**
     * Mark: 固件升级模块类API
     */

    /**
     * @param mac 待升级的设备MD5
     * @function upgradeDeviceWithMd5 发起设备固件升级请求
     */
    public void upgradeDeviceWithMd5(String mac) {
        mac = mac.toLowerCase();
        // The request always carries the fixed string "update" as its second argument.
        GlobalData.soLib.deviceHandle.deviceFirmwareUpdateReq(mac, "update");
    }

    /**
     * @param mOnDeviceUpgradeListener 设置设备固件升级信息回调
     * @function setDeviceUpgradeListener 设置回调 - 设备固件升级信息回调
     */
    public void setDeviceUpgradeListener(OnDeviceUpgradeListener mOnDeviceUpgradeListener) {
        // Upgrade, state and time-zone listeners are registered on deviceHandleImp, not on
        // guideHandleImp.
        GlobalData.deviceHandleImp.setOnDeviceUpgradeListener(mOnDeviceUpgradeListener);
    }


    /**
     * @param onDeviceUpgradeListener 删除已设置的onDeviceUpgradeListener监听接口
     * @function removeDeviceUpgradeListener 移除onDeviceUpgrade 设备固件升级信息回调
     */
    public void removeDeviceUpgradeListener(OnDeviceUpgradeListener onDeviceUpgradeListener) {
        GlobalData.deviceHandleImp.removeOnDeviceUpgradeListener(onDeviceUpgradeListener);
    }

    /**
     * Mark: 设备状态监控类API
     */
    /**
     * @param mOnDeviceStateChangedListener 设置设备状态信息回调
     * @function setOnDeviceStateChangedListener 设置回调 - 设备状态相关信息回调
     */
    public void setOnDeviceStateChangedListener(OnDeviceStateChangedListener mOnDeviceStateChangedListener) {
        GlobalData.deviceHandleImp.setOnDeviceStateChangedListener(mOnDeviceStateChangedListener);
    }


    /**
     * @param onDeviceStateChangedListener 删除已设置的onDeviceStateChanged监听接口
     * @function removeOnDeviceStateChangedListener 移除 onDeviceStateChanged 设备状态相关信息回调
     */
    public void removeOnDeviceStateChangedListener(OnDeviceStateChangedListener onDeviceStateChangedListener) {
        GlobalData.deviceHandleImp.removeOnDeviceStateChangedListener(onDeviceStateChangedListener);
    }

    /**
     * @param mOnDeviceTimeZoneListener 设置OnDeviceTimeZoneListener 监听接口
     * @function setOnDeviceTimeZoneListener 设置回调 - 设备时区相关信息回调
     */
    public void setOnDeviceTimeZoneListener(OnDeviceTimeZoneListener mOnDeviceTimeZoneListener) {
        GlobalData.deviceHandleImp.setOnDeviceTimeZoneListener(mOnDeviceTimeZoneListener);
    }


    /**
     * @param onDeviceTimeZoneListener 删除已设置的onDeviceTimeZoneListener监听接口
     * @function removeOnDeviceTimeZoneListener 移除 onDeviceTimeZone设备时区相关信息回调
     */
    public void removeOnDeviceTimeZoneListener(OnDeviceTimeZoneListener onDeviceTimeZoneListener) {
        GlobalData.deviceHandleImp.removeOnDeviceTimeZoneListener(onDeviceTimeZoneListener);
    }

    /**
     * @param mac        连接主设备时的设备标识MD5
     * @param timeAction 时区相关行为（获取，设置）
     * @param timeZone   设备的时区（ 如 “北京时区” 填 480，”+7区“ 请填入 420）
     * @function toDeviceTimeZone 发起设备时区请求
     */
    public void toDeviceTimeZone(String mac, TimezoneAction timeAction, int timeZone) {
        mac = mac.toLowerCase();
        // Per the parameter doc, timeZone is an offset in minutes: zone +7 gives 7 × 60 = 420, and
        // the 480 example is 8 × 60. The value is forwarded unchanged together with the get or set
        // action.
        GlobalData.soLib.deviceHandle.toDeviceTimeZoneReq(mac, timeAction, timeZone);
    }


}
