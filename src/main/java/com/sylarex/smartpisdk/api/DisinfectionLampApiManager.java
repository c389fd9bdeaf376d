package com.sylarex.smartpisdk.api;

import android.content.Context;
import android.util.Log;

import com.sylarex.smartpisdk.data.GlobalData;
import com.sylarex.smartpisdk.listener.OnCtrlDisinfectionLampListener;
import com.sylarex.smartpisdk.listener.OnDisinfectionChildlockListener;
import com.sylarex.smartpisdk.listener.OnDisinfectionLampRecordListener;
import com.sylarex.smartpisdk.listener.OnDisinfectionLampStateChangeListener;
import com.sylarex.smartpisdk.listener.OnDisinfectionLampTimerGetListener;
import com.sylarex.smartpisdk.listener.OnDisinfectionLampTimerSetListener;
import com.sylarex.smartpisdk.listener.OnGLSingleDeviceStateGetListener;
import com.gl.ActionFullType;
import com.gl.ActionType;
import com.gl.DisinfectionTimer;

/**
 * Function: 消毒灯API接口类
 */
public class DisinfectionLampApiManager {

    private static final String TAG = "DisinfectionLampApi";
    private Context context;

    /**
     * Marked volatile for the same double-checked locking reason as in ApiManager.
     */
    private static volatile DisinfectionLampApiManager instance = null;

    /**
     * The instance is created lazily, once. The inner null check under the class lock stops two
     * racing threads from each building an instance.
     */
    public static DisinfectionLampApiManager getInstance() {
        if (instance == null) {
            synchronized (DisinfectionLampApiManager.class) {
                if (instance == null) {
                    instance = new DisinfectionLampApiManager();
                }
            }
        }
        return instance;
    }

    private DisinfectionLampApiManager() {
    }

    /**
     * 初始化数据
     *
     * @param context
     */
    public void initManager(Context context) {
        this.context = context;
    }

    /**
     * @param mac        子设备的MAC地址
     * @param modeParams 模式和程序参数
     * @function controlDisinfectionLamp 消毒灯控制功能请求
     */
    public void controlDisinfectionLamp(String mac, int modeParams) {
        // All request methods here lower-case the identifier first. A null identifier throws a
        // NullPointerException before any request goes out.
        mac = mac.toLowerCase();
        // The second argument is always an empty string here, and modeParams is forwarded
        // unchanged.
        GlobalData.soLib.deviceSingle.toCtrlDisinfectionLampReq(mac, "", modeParams);
    }

    /**
     * @param mac    待配置的设备MAC
     * @param action 更改设置的 成员参数. 详见"消毒灯通用 ActionType 操作类型"
     * @param enable 是否使能. 开关状态true / false
     * @function disinfectionLampChildLock 发起消毒灯子锁请求
     */
    public void disinfectionLampChildLock(String mac, ActionType action, boolean enable) {
        mac = mac.toLowerCase();
        GlobalData.soLib.deviceSingle.toDisinfectionChildlockReq(mac, action, enable);
    }

    /**
     * @param mac       待配置的设备MAC
     * @param startLine 记录起始行
     * @function getDisinfectionLampRecords 获取消毒灯消毒记录
     */
    public void getDisinfectionLampRecords(String mac, int startLine) {
        mac = mac.toLowerCase();
        // startLine is forwarded unchanged, so the caller chooses which page of records to ask
        // for.
        GlobalData.soLib.deviceSingle.toDisinfectionLampRecordReq(mac, startLine);
    }

    /**
     * @param deviceID 要获取状态的设备标识，若为网关请填入空字符串
     * @function getDisinfectionLampState 实时获取单个设备即时信息
     */
    public void getDisinfectionLampState(String deviceID) {
        // For the gateway the caller passes an empty string, which stays empty after lower-casing.
        deviceID = deviceID.toLowerCase();
        // This logs at error level on every call, even when nothing has gone wrong.
        Log.e(TAG, "調用 toGLSingleDeviceStateGetReq :md5 = " + deviceID);
        GlobalData.soLib.deviceSingle.toGLSingleDeviceStateGetReq(deviceID);
    }

    /**
     * @param mac 子设备的MAC地址
     * @function getDisinfectionLampTimerInfoList 获取消毒灯定时列表
     */
    public void getDisinfectionLampTimerInfoList(String mac) {
        mac = mac.toLowerCase();
        GlobalData.soLib.deviceSingle.toDisinfectionLampTimerGetReq(mac);
    }

    /**
     * @param mac            子设备的MAC地址
     * @param actionFullType 定时操作类型
     * @param timerInfo      定时信息
     * @function setDisinfectionLampTimerInfo 设置消毒灯定时列表
     */
    public void setDisinfectionLampTimerInfo(String mac, ActionFullType actionFullType, DisinfectionTimer timerInfo) {
        mac = mac.toLowerCase();
        // actionFullType selects the timer operation, and timerInfo is forwarded as given.
        GlobalData.soLib.deviceSingle.toDisinfectionLampTimerSetReq(mac, actionFullType, timerInfo);
    }

    /**
     * Mark: 消毒灯设置类回调 API
     */

    /**
     * @param mOnCtrlDisinfectionLampListener 设置消毒灯控制回调接口
     * @function setCtrlDisinfectionLampListener 设置回调 - 消毒灯控制结果回调数据
     */
    public void setCtrlDisinfectionLampListener(OnCtrlDisinfectionLampListener mOnCtrlDisinfectionLampListener) {
        // Listeners are handed to the static GlobalData.deviceSingleImp and stay reachable for as
        // long as that handler keeps them. Pair each set with the matching remove using the same
        // listener object, typically when the owning screen is destroyed.
        GlobalData.deviceSingleImp.setCtrlDisinfectionLampListener(mOnCtrlDisinfectionLampListener);
    }


    /**
     * @param onCtrlDisinfectionLampListener 删除已设置的onCtrlDisinfectionLampListener监听接口
     * @function removeCtrlDisinfectionLampListener 移除 onCtrlDisinfectionLamp 消毒灯控制结果回调数据
     */
    public void removeCtrlDisinfectionLampListener(OnCtrlDisinfectionLampListener onCtrlDisinfectionLampListener) {
        GlobalData.deviceSingleImp.removeCtrlDisinfectionLampListener(onCtrlDisinfectionLampListener);
    }


    /**
     * @param mOnDisinfectionChildlockListener 设置消毒灯子锁数据回调接口
     * @function setDisinfectionChildlockListener 设置回调 - 消毒灯子锁状态回调数据
     */
    public void setDisinfectionChildlockListener(OnDisinfectionChildlockListener mOnDisinfectionChildlockListener) {
        GlobalData.deviceSingleImp.setDisinfectionChildlockListener(mOnDisinfectionChildlockListener);
    }


    /**
     * @param onDisinfectionChildlockListener 删除已设置的onDisinfectionChildlockListener监听接口
     * @function removeDisinfectionChildlockListener 移除 onDisinfectionChildlock 消毒灯子锁状态回调数据
     */
    public void removeDisinfectionChildlockListener(OnDisinfectionChildlockListener onDisinfectionChildlockListener) {
        GlobalData.deviceSingleImp.removeDisinfectionChildlockListener(onDisinfectionChildlockListener);
    }


    /**
     * @param mOnDisinfectionLampRecordListener 设置获取消毒灯消毒记录回调接口
     * @function setOnDisinfectionLampRecordListener 设置回调 - 消毒灯消毒记录回调数据
     */
    public void setOnDisinfectionLampRecordListener(OnDisinfectionLampRecordListener mOnDisinfectionLampRecordListener) {
        GlobalData.deviceSingleImp.setDisinfectionLampRecordListener(mOnDisinfectionLampRecordListener);
    }


    /**
     * @param onDisinfectionLampRecordListener 删除已设置的onDisinfectionLampRecordListener监听接口
     * @function removeOnDisinfectionLampRecordListener 移除onDisinfectionLampRecord 消毒灯消毒记录回调接口
     */
    public void removeOnDisinfectionLampRecordListener(OnDisinfectionLampRecordListener onDisinfectionLampRecordListener) {
        GlobalData.deviceSingleImp.removeDisinfectionLampRecordListener(onDisinfectionLampRecordListener);
    }


    /**
     * @param mOnDisinfectionLampStateChangeListener 设置获取消毒灯属性信息回调接口
     * @function setDisinfectionLampStateChangeListener 设置回调 - 消毒灯属性信息回调数据
     */
    public void setDisinfectionLampStateChangeListener(OnDisinfectionLampStateChangeListener mOnDisinfectionLampStateChangeListener) {
        GlobalData.deviceSingleImp.setDisinfectionLampStateChangeListener(mOnDisinfectionLampStateChangeListener);
    }


    /**
     * @param onDisinfectionLampStateChangeListener 删除已设置的onDisinfectionLampStateChangeListener监听接口
     * @function removeDisinfectionLampStateChangeListener 移除 onDisinfectionLampStateChange 消毒灯属性信息回调接口
     */
    public void removeDisinfectionLampStateChangeListener(OnDisinfectionLampStateChangeListener onDisinfectionLampStateChangeListener) {
        GlobalData.deviceSingleImp.removeDisinfectionLampStateChangeListener(onDisinfectionLampStateChangeListener);
    }


    /**
     * @param mOnGLSingleDeviceStateGetListener 设置获取单个设备即时状态信息
     * @function setGLSingleDeviceStateGetListener 设置回调 - 单个设备状态回调，用于获取单个设备即时信息
     */
    public void setGLSingleDeviceStateGetListener(OnGLSingleDeviceStateGetListener mOnGLSingleDeviceStateGetListener) {
        GlobalData.deviceSingleImp.setGLSingleDeviceStateGetListener(mOnGLSingleDeviceStateGetListener);
    }


    /**
     * @param onGLSingleDeviceStateGetListener 删除已设置的onGLSingleDeviceStateGetListener监听接口
     * @function removeGLSingleDeviceStateGetListener 移除onGLSingleDeviceStateGet 单个设备状态回调，用于获取单个设备即时信息
     */
    public void removeGLSingleDeviceStateGetListener(OnGLSingleDeviceStateGetListener onGLSingleDeviceStateGetListener) {
        GlobalData.deviceSingleImp.removeGLSingleDeviceStateGetListener(onGLSingleDeviceStateGetListener);
    }


    /**
     * @param mOnDisinfectionLampTimerGetListener 设置消毒灯获取定时列表回调接口
     * @function setOnDisinfectionLampTimerGetListener 设置回调 - 消毒灯定时列表
     */
    public void setOnDisinfectionLampTimerGetListener(OnDisinfectionLampTimerGetListener mOnDisinfectionLampTimerGetListener) {
        GlobalData.deviceSingleImp.setDisinfectionLampTimerGetListener(mOnDisinfectionLampTimerGetListener);
    }


    /**
     * @param onDisinfectionLampTimerGetListener 删除已设置的onDisinfectionLampTimerGetListener监听接口
     * @function removeOnDisinfectionLampTimerGetListener 移除onDisinfectionLampTimerGet 消毒灯定时列表
     */
    public void removeOnDisinfectionLampTimerGetListener(OnDisinfectionLampTimerGetListener onDisinfectionLampTimerGetListener) {
        GlobalData.deviceSingleImp.removeDisinfectionLampTimerGetListener(onDisinfectionLampTimerGetListener);
    }


    /**
     * @param mOnDisinfectionLampTimerSetListener 设置消毒灯设置定时列表回调接口
     * @function setOnDisinfectionLampTimerSetListener 设置回调 - 消毒灯设置定时列表
     */
    public void setOnDisinfectionLampTimerSetListener(OnDisinfectionLampTimerSetListener mOnDisinfectionLampTimerSetListener) {
        GlobalData.deviceSingleImp.setDisinfectionLampTimerSetListener(mOnDisinfectionLampTimerSetListener);
    }


    /**
     * @param onDisinfectionLampTimerSetListener 删除已设置的onDisinfectionLampTimerSetListener监听接口
     * @function removeOnDisinfectionLampTimerSetListener 移除onDisinfectionLampTimerSet 消毒灯设置定时列表
     */

    public void removeOnDisinfectionLampTimerSetListener(OnDisinfectionLampTimerSetListener onDisinfectionLampTimerSetListener) {
        GlobalData.deviceSingleImp.removeDisinfectionLampTimerSetListener(onDisinfectionLampTimerSetListener);

    }
}
