/*
 * Serves as the single entry point through which an app drives a hub, named by a MAC string, and
 * the infrared sub-devices behind it: listing, setting and controlling sub-devices, learning
 * codes, and managing timers. Most calls lowercase the MAC and pass it straight to the native
 * handles in GlobalData.soLib, whose replies reach listeners registered on
 * GlobalData.deviceHandleImp or GlobalData.smartPiHandleImp. Infrared-database calls work
 * differently. They first point DBRCHandleTool at the MAC, then run a cloud task that returns a
 * string or the sentinel "Fail", and then either pass the parsed result to the three listener
 * lists kept here or turn it into IR bytes sent through the device handle. initManager must run
 * before any call that builds a task from the stored context. Two helpers convert an AcStateInfo
 * to and from a ten-digit hex state value.
 */
package com.sylarex.smartpisdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.sylarex.smartpisdk.ircloud.BrandListTask;
import com.sylarex.smartpisdk.ircloud.KeyCodeTask;
import com.sylarex.smartpisdk.ircloud.KeyEventTask;
import com.sylarex.smartpisdk.ircloud.KeyListTask;
import com.sylarex.smartpisdk.ircloud.ModelListTask;
import com.sylarex.smartpisdk.bean.DBRCKeyInfo;
import com.sylarex.smartpisdk.bean.IRLibBrandData;
import com.sylarex.smartpisdk.data.DBRCKeyType;
import com.sylarex.smartpisdk.data.GlobalData;
import com.sylarex.smartpisdk.data.LibRemoteType;
import com.sylarex.smartpisdk.listener.OnControlDeviceListener;
import com.sylarex.smartpisdk.listener.OnDeviceEntryCodeListener;
import com.sylarex.smartpisdk.listener.OnGetDBKeyListListener;
import com.sylarex.smartpisdk.listener.OnGetDBRCBrandFlieIdsListener;
import com.sylarex.smartpisdk.listener.OnGetDBRCBrandListener;
import com.sylarex.smartpisdk.listener.OnGetSmartPiTimerDetailListener;
import com.sylarex.smartpisdk.listener.OnGetSmartPiTimerListListener;
import com.sylarex.smartpisdk.listener.OnGetSubDeviceListener;
import com.sylarex.smartpisdk.listener.OnGetSubDeviceStateListener;
import com.sylarex.smartpisdk.listener.OnSetDeviceKeyListener;
import com.sylarex.smartpisdk.listener.OnSetSmartPiTimerListener;
import com.sylarex.smartpisdk.listener.OnSetSubDevicveListener;
import com.sylarex.smartpisdk.listener.OnSubDeviceStateChangeListener;
import com.sylarex.smartpisdk.utils.CommonUtil;
import com.sylarex.smartpisdk.utils.DBRCHandleTool;
import com.sylarex.smartpisdk.utils.rc.LibRcCodeUtil;
import com.gl.AcStateInfo;
import com.gl.ActionFullType;
import com.gl.DatabaseDevType;
import com.gl.DeviceMainType;
import com.gl.KeyInfo;
import com.gl.KeyStudyType;
import com.gl.LanguageType;
import com.gl.SingleTimerActionType;
import com.gl.SmartPiTimerFull;
import com.gl.SmartPiTimerSimple;
import com.gl.StateType;
import com.gl.SubDevInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton, so the stored context and the three database listener lists are shared
 * by every caller that obtains it through getInstance.
 */
public class SmartPiApiManager {
    private static final String TAG = "SmartPiApiManager";
    /**
     * volatile makes the double-checked locking in getInstance work: a thread that reads a
     * non-null value also sees the fully constructed object.
     */
    private static volatile SmartPiApiManager instance;
    /**
     * Stays null until initManager is called. KeyEventTask, KeyCodeTask, KeyListTask and
     * ModelListTask are all built with it; BrandListTask is not.
     */
    private Context context;
    /**
     * Each set call appends, with no check for null or duplicates, so a listener added twice is
     * called twice; listeners are notified in the order they were added.
     */
    private List<OnGetDBRCBrandListener> onGetDBRCBrandListeners = new ArrayList<>();
    /**
     * Despite the field name, this list receives the file-id lists produced by
     * getDBRCBrandFlieIdWithMd5.
     */
    private List<OnGetDBRCBrandFlieIdsListener> onGetDBRCBrandModesListeners = new ArrayList<>();
    /**
     * Fed only by the non-AC branch of getDBKeyListWithMd5; the AC branch returns its keys
     * directly and never touches this list.
     */
    private List<OnGetDBKeyListListener> onGetDBKeyListListeners = new ArrayList<>();

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private SmartPiApiManager() {
    }

    public static SmartPiApiManager getInstance() {
        // The first check skips the lock once the instance exists, so later calls cost only a
        // volatile read.
        if (instance == null) {
            synchronized (SmartPiApiManager.class) {
                // The second check, made inside the lock, stops two threads that both saw null
                // from creating two instances.
                if (instance == null) {
                    instance = new SmartPiApiManager();
                }
            }
        }
        return instance;
    }


    /**
     * 控制子设备按钮
     *
     * @param macString  Mac
     * @param subDevInfo 子设备信息
     * @param acStateInfo 空调状态信息
     * @param keyCode    按键code值
     */
    public void controlSubDeviceKeyWithMd5(String macString, final SubDevInfo subDevInfo, final AcStateInfo acStateInfo, final int keyCode) {
        // Database devices need their IR code looked up in the cloud before sending. Every other
        // main type sends only the key code, with an empty payload.
        if (subDevInfo.mMainType == DeviceMainType.DATABASE_DEV) {
            //优先判断是否为空调（空调是json格式数据）
            DBRCHandleTool.refreshMacWithMd5(macString);
            if (subDevInfo.mDatabaseDevType == DatabaseDevType.AC) {
                // The task receives the whole AcStateInfo together with the key. Its reply is JSON
                // whose irdata field carries the code to send.
                new KeyEventTask(context, String.valueOf(subDevInfo.mFileId), keyCode, acStateInfo, new KeyEventTask.KeyEventCallback() {
                    @Override
                    public void onCallback(String code) {
                        // A null reply or the literal "Fail" means the lookup failed. Nothing is
                        // sent and no listener in this class is told.
                        if (code != null && !TextUtils.equals(code, "Fail")) {
                            try {
                                String irdata = new JSONObject(code).getString("irdata");
                                // The AC path passes 0 as the second argument to sendTestIrCode,
                                // while the non-AC path below passes the sub-device id.
                                byte[] sendSrc = LibRcCodeUtil.sendTestIrCode(irdata, (byte) 0);
                                GlobalData.soLib.deviceHandle.toControlACReq(macString, subDevInfo.mSubId, sendSrc, acStateInfo, keyCode);
                            } catch (JSONException e) {
                                // Malformed JSON or a missing irdata field is only printed. The
                                // key press is then dropped silently.
                                e.printStackTrace();
                            }
                        }
                    }
                }).execute();
            } else {
                new KeyCodeTask(context, subDevInfo.mDatabaseDevType, keyCode, String.valueOf(subDevInfo.mFileId), new KeyCodeTask.KeyCodeCallback() {
                    @Override
                    public void onCallback(String code) {
                        if (code != null && !TextUtils.equals(code, "Fail")) {
                            // The (byte) cast keeps only the low eight bits of the id. For
                            // example, subId 200 becomes -56 and subId 256 becomes 0.
                            byte[] sendSrc = LibRcCodeUtil.sendTestIrCode(code, (byte) subDevInfo.mSubId);
                            GlobalData.soLib.deviceHandle.toControlDeviceReq(macString, subDevInfo.mSubId, sendSrc, keyCode);
                        }
                    }
                }).execute();
            }
        } else { //否则为其余红外控制码
            GlobalData.soLib.deviceHandle.toControlDeviceReq(macString, subDevInfo.mSubId, new byte[0], keyCode);
        }
    }

    /**
     * 通过StateValue获取空调状态
     *
     * @param value StateValue字符串
     * @return 空调状态信息，字符串无效时为null
     */
    public AcStateInfo getACStateInfoWithStateValue(String value) {
        // Anything shorter than ten characters gives null. For example, "00011802" has eight
        // characters and returns null. A non-hex pair does not give null; Integer.parseInt throws
        // NumberFormatException instead.
        if (TextUtils.isEmpty(value) || value.length() < 10) {
            return null;
        }
        // Fields sit in fixed two-character slots: power at 0–1, mode at 2–3, temperature at 4–5
        // and speed at 6–7.
        String power = value.substring(0, 2);
        String mode = value.substring(2, 4);
        String temp = value.substring(4, 6);
        String speed = value.substring(6, 8);
        // The direction takes everything from index 8 onward, so a twelve-character value is read
        // as a four-digit hex direction.
        String dir = value.substring(8);
        // Power is inverted: "00" means powered on. Tracing "0001180203": power 0 gives true, mode
        // 1, temp 0x18 = 24, speed 2, dir 3.
        return new AcStateInfo(Integer.parseInt(power, 16) == 0, Integer.parseInt(mode, 16), Integer.parseInt(temp, 16), Integer.parseInt(speed, 16), Integer.parseInt(dir, 16));
    }

    /**
     * 查询定时器列表
     *
     * @param macString Mac
     */
    public void getActionTimerListWithMd5(String macString) {
        // The MAC is lowercased before it reaches the native handle. The same pattern repeats in
        // the other pass-through calls below.
        macString = macString.toLowerCase();
        GlobalData.soLib.smartPiHandle.toDeviceSmartPiTimerList(macString);
    }

    /**
     * 从设备获取编码数据
     *
     * @param macString Mac
     * @param type      获取编码类型
     */
    public void getCodeFromDeviceWithMd5(String macString, KeyStudyType type) {
        macString = macString.toLowerCase();
        GlobalData.soLib.deviceHandle.toDeviceEntryCodeReq(macString, type);
    }

    /**
     * 数据库类型设备获取按钮列表
     *
     * @param macString  Mac
     * @param deviceType 设备类型
     * @param fileId     设备型号
     * @return 空调直接返回按钮列表，其他类型返回null并通过监听回调
     */
    public List<DBRCKeyInfo> getDBKeyListWithMd5(String macString, final DatabaseDevType deviceType, int fileId) {
        // Lowercasing happens before both branches, so the refresh below receives the lowercase
        // MAC.
        macString = macString.toLowerCase();
        // For AC, the method returns a fixed list of five keys at once (power, mode, temperature,
        // speed, direction). No task runs and no listener is called.
        if (deviceType == DatabaseDevType.AC) {
            List<DBRCKeyInfo> acGetDBRCKeyInfoList = new ArrayList<>();
            acGetDBRCKeyInfoList.add(new DBRCKeyInfo(DBRCKeyType.AC_POWER.getKeyId(), DBRCKeyType.AC_POWER.getKeyName()));
            acGetDBRCKeyInfoList.add(new DBRCKeyInfo(DBRCKeyType.AC_MODE.getKeyId(), DBRCKeyType.AC_MODE.getKeyName()));
            acGetDBRCKeyInfoList.add(new DBRCKeyInfo(DBRCKeyType.AC_TEM.getKeyId(), DBRCKeyType.AC_TEM.getKeyName()));
            acGetDBRCKeyInfoList.add(new DBRCKeyInfo(DBRCKeyType.AC_SPEED.getKeyId(), DBRCKeyType.AC_SPEED.getKeyName()));
            acGetDBRCKeyInfoList.add(new DBRCKeyInfo(DBRCKeyType.AC_DIR.getKeyId(), DBRCKeyType.AC_DIR.getKeyName()));
            return acGetDBRCKeyInfoList;
        }
        // Other types run asynchronously. The method returns null immediately, and the result
        // arrives only through onGetDBKeyListListeners.
        DBRCHandleTool.refreshMacWithMd5(macString);
        new KeyListTask(context, deviceType, String.valueOf(fileId), new KeyListTask.KeyListCallback() {
            @Override
            public void onCallback(String keyString) {
                List<DBRCKeyInfo> getDBRCKeyInfoList = new ArrayList<>();
                // A null or "Fail" reply reports FAILED with an empty list, never a parsed list.
                if (keyString == null || TextUtils.equals(keyString, "Fail")) {
                    for (OnGetDBKeyListListener onGetDBKeyListListener : onGetDBKeyListListeners)
                        onGetDBKeyListListener.OnDBKeyList(StateType.FAILED, getDBRCKeyInfoList);
                    return;
                }
                // TV and STB have dedicated parsers, and any other type falls to the IPTV parser.
                // AC cannot reach this switch because it returned earlier.
                switch (deviceType) {
                    case TV:
                        getDBRCKeyInfoList = DBRCHandleTool.getTVKeyListWithKeyInfoList(keyString);
                        break;
                    case STB:
                        getDBRCKeyInfoList = DBRCHandleTool.getSTBKeyListWithKeyInfoList(keyString);
                        break;
                    default:  //see more : DatabaseDevType
                        getDBRCKeyInfoList = DBRCHandleTool.getIPTVKeyListWithKeyInfoList(keyString);
                        break;
                }
                // Any other reply gets OK, with the keys it holds.
                if (onGetDBKeyListListeners.size() > 0) {
                    for (OnGetDBKeyListListener onGetDBKeyListListener : onGetDBKeyListListeners)
                        onGetDBKeyListListener.OnDBKeyList(StateType.OK, getDBRCKeyInfoList);
                }
            }
        }).execute();

        // A non-AC caller must rely on its registered OnGetDBKeyListListener; the return value
        // here is always null.
        return null;
    }

    /**
     * 获取数据库红外设备品牌型号
     *
     * @param macString Mac
     * @param type      DatabaseDevType
     * @param brandId   品牌ID
     */
    public void getDBRCBrandFlieIdWithMd5(final String macString, DatabaseDevType type, String brandId) {
        // The MAC is not lowercased here, and the listeners receive macString exactly as passed.
        DBRCHandleTool.refreshMacWithMd5(macString);
        LibRemoteType lrtType;
        // Only AC, TV and STB map to their own LibRemoteType. Every other DatabaseDevType is
        // requested as IPTV.
        switch (type) {
            case AC:
                lrtType = LibRemoteType.IRLIB_AIR_CONDITION;
                break;
            case TV:
                lrtType = LibRemoteType.IRLIB_TV;
                break;
            case STB:
                lrtType = LibRemoteType.IRLIB_STB;
                break;
            default:
                lrtType = LibRemoteType.IRLIB_IPTV;
                break;
        }

        // The task receives the enum ordinal, so the number sent depends on the declaration order
        // in LibRemoteType; reordering that enum changes the request.
        new ModelListTask(context, lrtType.ordinal(), brandId, new ModelListTask.ModelListCallback() {
            @Override
            public void onCallback(String code) {
                if (code != null && !TextUtils.equals(code, "Fail")) {
                    try {
                        ArrayList<String> ids = new ArrayList<>();
                        // Expects a JSON array of objects, each with an "id" field. An empty array
                        // still reports OK with an empty list.
                        JSONArray resultArray = new JSONArray(code);
                        if (resultArray.length() > 0) {
                            for (int i = 0; i < resultArray.length(); i++) {
                                // getString throws if an element lacks "id". The catch below then
                                // ends the request, and no listener is notified.
                                String id = resultArray.getJSONObject(i).getString("id");
                                ids.add(id);
                            }
                        }
                        if (onGetDBRCBrandModesListeners.size() > 0) {
                            for (OnGetDBRCBrandFlieIdsListener onGetDBRCBrandFlieIdsListener : onGetDBRCBrandModesListeners)
                                onGetDBRCBrandFlieIdsListener.onGetDBRCBrandFlieIds(StateType.OK, macString, ids);
                        }
                    } catch (JSONException e) {
                        // After a parse failure no callback fires at all, neither OK nor FAILED,
                        // so listeners hear nothing for that request.
                        e.printStackTrace();
                    }
                } else {
                    // A null or "Fail" reply reports FAILED with a new empty list, never null.
                    if (onGetDBRCBrandModesListeners.size() > 0) {
                        for (OnGetDBRCBrandFlieIdsListener onGetDBRCBrandFlieIdsListener : onGetDBRCBrandModesListeners)
                            onGetDBRCBrandFlieIdsListener.onGetDBRCBrandFlieIds(StateType.FAILED, macString, new ArrayList<String>());
                    }
                }

            }
        }).execute();

    }

    /**
     * 获取数据库红外设备品牌列表
     *
     * @param macString Mac
     * @param type      DatabaseDevType
     */
    public void getDBRCBrandWithMd5(final String macString, DatabaseDevType type) {
        // The refresh receives the lowercased MAC, but the listeners are given the original,
        // unchanged macString.
        DBRCHandleTool.refreshMacWithMd5(macString.toLowerCase());
        LibRemoteType lrtType;
        switch (type) {
            case AC:
                lrtType = LibRemoteType.IRLIB_AIR_CONDITION;
                break;
            case TV:
                lrtType = LibRemoteType.IRLIB_TV;
                break;
            case STB:
                lrtType = LibRemoteType.IRLIB_STB;
                break;
            default:
                lrtType = LibRemoteType.IRLIB_IPTV;
                break;
        }
        boolean isEnglish = false;
        // Brand names are requested in English only when the system language is ENGLISH. Every
        // other language sends false.
        if (CommonUtil.getSystemLanguageType() == LanguageType.ENGLISH) {
            isEnglish = true;
        }
        new BrandListTask(lrtType.ordinal(), isEnglish, new BrandListTask.BrandListCallback() {
            @Override
            public void onCallback(String code) {
                if (code != null && !TextUtils.equals(code, "Fail")) {
                    ArrayList<IRLibBrandData> getIRLibBrandDataList = new ArrayList<>();
                    try {
                        JSONArray resultArray = new JSONArray(code);
                        if (resultArray.length() > 0) {
                            for (int i = 0; i < resultArray.length(); i++) {
                                IRLibBrandData iRLibBrandData = new IRLibBrandData();
                                JSONObject temp = resultArray.getJSONObject(i);
                                // Both the name and the English name are filled from the same "bn"
                                // field, so they are always equal here.
                                iRLibBrandData.brandName = temp.getString("bn");
                                iRLibBrandData.brandEName = temp.getString("bn");
                                iRLibBrandData.brand_id = temp.getString("id");
                                // Entries that CommonUtil.isAlreadyExists reports as already in
                                // the list are skipped, so the first occurrence is kept.
                                if (!CommonUtil.isAlreadyExists(iRLibBrandData, getIRLibBrandDataList)) {
                                    getIRLibBrandDataList.add(iRLibBrandData);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A parse error stops the loop, but execution still falls through to the
                        // OK notification. Listeners then receive the brands parsed before the
                        // error, possibly none.
                        e.printStackTrace();
                    }
                    if (onGetDBRCBrandListeners.size() > 0) {
                        for (OnGetDBRCBrandListener onGetDBRCBrandListener : onGetDBRCBrandListeners) {
                            onGetDBRCBrandListener.onDBRCBrand(StateType.OK, macString, getIRLibBrandDataList);
                        }
                    }

                } else {
                    // A null or "Fail" reply reports FAILED with an empty list.
                    if (onGetDBRCBrandListeners.size() > 0) {
                        for (OnGetDBRCBrandListener onGetDBRCBrandListener : onGetDBRCBrandListeners)
                            onGetDBRCBrandListener.onDBRCBrand(StateType.FAILED, macString, new ArrayList<IRLibBrandData>());
                    }
                }
            }
        }).execute();
    }

    /**
     * 通过空调状态信息获取StateValue
     *
     * @param acstateInfo 空调状态信息
     * @return StateValue字符串
     */
    public String getStateValueWithACState(AcStateInfo acstateInfo) {
        // Inverse of getACStateInfoWithStateValue: power true is written as 00, and %02x gives
        // lowercase hex padded to at least two digits. For example, on, mode 1, temp 24, speed 2,
        // dir 3 gives "0001180203". Each of mode, temperature and speed must stay within 0–255 to
        // keep its two-character slot; 256 prints as "100" and shifts every later field.
        return String.format("%02x%02x%02x%02x%02x", !acstateInfo.mPower ? 1 : 0, acstateInfo.mMode, acstateInfo.mTemp, acstateInfo.mSpeed, acstateInfo.mDir);
    }

    /**
     * 获取子设备列表
     *
     * @param macString Mac
     */
    public void getSubDeviceListWithMd5(String macString) {
        macString = macString.toLowerCase();
        GlobalData.soLib.deviceHandle.toSubDeviceGetReq(macString);
    }

    /**
     * 获取子设备状态信息
     *
     * @param macString Mac
     * @param subId     设备id
     */
    public void getSubDeviceStateInfo(String macString, int subId) {
        macString = macString.toLowerCase();
        GlobalData.soLib.deviceHandle.toSubDeviceStateGetReq(macString, subId);
    }

    /**
     * 获取定时器数据信息
     *
     * @param macString Mac
     * @param timerId   定时器ID
     */
    public void getTimerInfoDetailWithMd5(String macString, int timerId) {
        macString = macString.toLowerCase();
        GlobalData.soLib.smartPiHandle.toDeviceSmartPiTimerDetail(macString, timerId);
    }


    /**
     * 初始化接口管理类
     *
     * @param context 上下文
     */
    public void initManager(Context context) {
        // Replaces any earlier context. Tasks built after this call use the new one.
        this.context = context;
    }

    /**
     * 移除获取子设备列表监听
     *
     * @param listener OnGetSubDeviceListener
     */
    public void removeGetSubDeviceListener(OnGetSubDeviceListener listener) {
        // Listeners for native replies are not stored in this class. They are forwarded to
        // GlobalData.deviceHandleImp, which owns them.
        GlobalData.deviceHandleImp.removeGetSubDeviceListener(listener);
    }

    /**
     * 移除控制子设备动作回调监听
     *
     * @param listener OnControlDeviceListener
     */
    public void removeOnControlDeviceListener(OnControlDeviceListener listener) {
        GlobalData.deviceHandleImp.removeOnControlDeviceListener(listener);
    }

    /**
     * 移除从编码获取数据回调监听
     *
     * @param listener OnDeviceEntryCodeListener
     */
    public void removeOnDeviceEntryCodeListener(OnDeviceEntryCodeListener listener) {
        GlobalData.deviceHandleImp.removeOnDeviceEntryCodeListener(listener);
    }

    /**
     * 移除数据库设备获取按钮列表数据回调监听
     *
     * @param listener OnGetDBKeyListListener
     */
    public void removeOnGetDBKeyListListener(OnGetDBKeyListListener listener) {
        // ArrayList.remove drops only the first equal entry, so a listener registered twice must
        // be removed twice to stop all its callbacks.
        this.onGetDBKeyListListeners.remove(listener);
    }

    /**
     * 移除数据库红外设备品牌型号列表回调监听
     *
     * @param listener OnGetDBRCBrandFlieIdsListener
     */
    public void removeOnGetDBRCBrandFlieIdsListener(OnGetDBRCBrandFlieIdsListener listener) {
        this.onGetDBRCBrandModesListeners.remove(listener);
    }

    /**
     * 移除数据库红外设备品牌列表回调监听
     *
     * @param listener OnGetDBRCBrandListener
     */
    public void removeOnGetDBRCBrandListener(OnGetDBRCBrandListener listener) {
        this.onGetDBRCBrandListeners.remove(listener);
    }

    /**
     * 移除获取定时器数据列表监听
     *
     * @param listener OnGetSmartPiTimerDetailListener
     */
    public void removeOnGetSmartPiTimerDetailListener(OnGetSmartPiTimerDetailListener listener) {
        // Timer listeners are likewise owned by GlobalData.smartPiHandleImp; this method only
        // forwards to it.
        GlobalData.smartPiHandleImp.removeOnGetSmartPiTimerDetailListener(listener);
    }

    /**
     * 移除获取定时器列表监听
     *
     * @param listener OnGetSmartPiTimerListListener
     */
    public void removeOnGetSmartPiTimerListListener(OnGetSmartPiTimerListListener listener) {
        GlobalData.smartPiHandleImp.removeOnGetSmartPiTimerListListener(listener);
    }

    /**
     * 移除获取数据信息监听
     *
     * @param listener OnGetSubDeviceStateListener
     */
    public void removeOnGetSubDeviceStateListener(OnGetSubDeviceStateListener listener) {
        GlobalData.deviceHandleImp.removeOnGetSubDeviceStateListener(listener);
    }

    /**
     * 移除编码数据设置回调监听
     *
     * @param listener OnSetDeviceKeyListener
     */
    public void removeOnSetDeviceKeyListener(OnSetDeviceKeyListener listener) {
        GlobalData.deviceHandleImp.removeOnSetDeviceKeyListener(listener);
    }

    /**
     * 移除定时器设置回调监听
     *
     * @param listener OnSetSmartPiTimerListener
     */
    public void removeOnSetSmartPiTimerListener(OnSetSmartPiTimerListener listener) {
        GlobalData.smartPiHandleImp.removeOnSetSmartPiTimerListener(listener);
    }

    /**
     * 移除设置子设备回调监听
     *
     * @param listener OnSetSubDevicveListener
     */
    public void removeOnSetSubDevicveListener(OnSetSubDevicveListener listener) {
        GlobalData.deviceHandleImp.removeOnSetSubDevicveListener(listener);
    }

    /**
     * 移除子设备状态值变更监听
     *
     * @param listener OnSubDeviceStateChangeListener
     */
    public void removeOnSubDeviceStateChangeListener(OnSubDeviceStateChangeListener listener) {
        GlobalData.deviceHandleImp.removeOnSubDeviceStateChangeListener(listener);
    }

    /**
     * 设置定时器数据信息
     *
     * @param macString Mac
     * @param singleTimerActionType 设置定时器事件类型
     * @param smartPiTimerFull 定时器详细信息
     */
    public void setActionTimerInfoWithMd5(String macString, SingleTimerActionType singleTimerActionType, SmartPiTimerFull smartPiTimerFull) {
        macString = macString.toLowerCase();
        GlobalData.soLib.smartPiHandle.toDeviceSmartPiTimerSet(macString, singleTimerActionType, smartPiTimerFull);
    }

    /**
     * 设置获取子设备列表监听
     *
     * @param listener OnGetSubDeviceListener
     */
    public void setGetSubDeviceListener(OnGetSubDeviceListener listener) {
        GlobalData.deviceHandleImp.setOnGetSubDeviceListener(listener);
    }

    /**
     * 设置控制子设备回调监听
     *
     * @param listener OnControlDeviceListener
     */
    public void setOnControlDeviceListener(OnControlDeviceListener listener) {
        GlobalData.deviceHandleImp.setOnControlDeviceListener(listener);
    }

    /**
     * 设置从编码获取数据回调监听
     *
     * @param listener OnDeviceEntryCodeListener
     */
    public void setOnDeviceEntryCodeListener(OnDeviceEntryCodeListener listener) {
        GlobalData.deviceHandleImp.setOnDeviceEntryCodeListener(listener);
    }

    /**
     * 设置获取数据库设备获取按钮列表数据回调
     *
     * @param listener OnGetDBKeyListListener
     */
    public void setOnGetDBKeyListListener(OnGetDBKeyListListener listener) {
        // No null or duplicate check: a null listener added here would be called, and fail, on the
        // next key-list result.
        this.onGetDBKeyListListeners.add(listener);
    }

    /**
     * 设置获取数据库红外设备品牌型号列表回调
     *
     * @param listener OnGetDBRCBrandFlieIdsListener
     */
    public void setOnGetDBRCBrandFlieIdsListener(OnGetDBRCBrandFlieIdsListener listener) {
        this.onGetDBRCBrandModesListeners.add(listener);
    }

    /**
     * 设置获取数据库红外设备品牌列表回调监听
     *
     * @param listener OnGetDBRCBrandListener
     */
    public void setOnGetDBRCBrandListener(OnGetDBRCBrandListener listener) {
        this.onGetDBRCBrandListeners.add(listener);
    }

    /**
     * 设置获取定时器详细列表监听
     *
     * @param listener OnGetSmartPiTimerDetailListener
     */
    public void setOnGetSmartPiTimerDetailListener(OnGetSmartPiTimerDetailListener listener) {
        GlobalData.smartPiHandleImp.setOnGetSmartPiTimerDetailListener(listener);
    }

    /**
     * 设置获取定时器列表监听
     *
     * @param listener OnGetSmartPiTimerListListener
     */
    public void setOnGetSmartPiTimerListListener(OnGetSmartPiTimerListListener listener) {
        GlobalData.smartPiHandleImp.setOnGetSmartPiTimerListListener(listener);
    }

    /**
     * 设置获取子设备状态信息回调监听
     *
     * @param listener OnGetSubDeviceStateListener
     */
    public void setOnGetSubDeviceStateListener(OnGetSubDeviceStateListener listener) {
        GlobalData.deviceHandleImp.setOnGetSubDeviceStateListener(listener);
    }

    /**
     * 设置设备单个键值设置回调监听
     *
     * @param listener OnSetDeviceKeyListener
     */
    public void setOnSetDeviceKeyListener(OnSetDeviceKeyListener listener) {
        GlobalData.deviceHandleImp.setOnSetDeviceKeyListener(listener);
    }

    /**
     * 设置定时器数据回调监听
     *
     * @param listener OnSetSmartPiTimerListener
     */
    public void setOnSetSmartPiTimerListener(OnSetSmartPiTimerListener listener) {
        GlobalData.smartPiHandleImp.setOnSetSmartPiTimerListener(listener);
    }

    /**
     * 设置子设备回调监听
     *
     * @param listener OnSetSubDevicveListener
     */
    public void setOnSetSubDevicveListener(OnSetSubDevicveListener listener) {
        GlobalData.deviceHandleImp.setOnSetSubDevicveListener(listener);
    }

    /**
     * 设置子设备状态值变更监听
     *
     * @param listener OnSubDeviceStateChangeListener
     */
    public void setOnSubDeviceStateChangeListener(OnSubDeviceStateChangeListener listener) {
        GlobalData.deviceHandleImp.setOnSubDeviceStateChangeListener(listener);
    }

    /**
     * 设置子设备按键
     *
     * @param macString  Mac
     * @param subId      子设备id
     * @param actType    设置子设备消息类型
     * @param keyInfo    按键信息
     */
    public void setSubDeviceKeyWithMd5(String macString, int subId, ActionFullType actType, KeyInfo keyInfo) {

        macString = macString.toLowerCase();
        // The key change goes to the native handle. Its outcome arrives through the
        // OnSetDeviceKeyListener registered on deviceHandleImp.
        GlobalData.soLib.deviceHandle.toDeviceKeySetReq(macString, subId, actType, keyInfo);
    }

    /**
     * 设置子设备，数据库设备为flieId
     *
     * @param macString  Mac
     * @param subDevInfo 子设备信息
     * @param actType    设置子设备消息类型
     */
    public void setSubDeviceWithMd5(String macString, SubDevInfo subDevInfo, ActionFullType actType) {
        macString = macString.toLowerCase();
        // For database devices, SubDevInfo carries the file id chosen through the brand and model
        // lookups. Its outcome arrives through OnSetSubDevicveListener.
        GlobalData.soLib.deviceHandle.toSubDeviceSetReq(macString, subDevInfo, actType);
    }

    /**
     * 数据库红外遥控器匹配测试
     *
     * @param macString   Mac
     * @param deviceType  设备类型
     * @param fileId      型号fileid
     * @param acStateInfo 空调状态对象，若不是空调则填null
     * @param keyCode     按键code值
     */
    public void testDataBaseDeviceWithMd5(final String macString, final DatabaseDevType deviceType, final String fileId, final AcStateInfo acStateInfo, final int keyCode) {
        // Points DBRCHandleTool at the MAC as passed, unlowercased, before any cloud task runs.
        DBRCHandleTool.refreshMacWithMd5(macString);
        if (deviceType == DatabaseDevType.AC) {
            // 测试空调数据
            if(acStateInfo == null){
                return;
            }
            new KeyEventTask(context, fileId, keyCode, acStateInfo, new KeyEventTask.KeyEventCallback() {
                @Override
                public void onCallback(String code) {
                    if (code != null && !TextUtils.equals(code, "Fail")) {
                        try {
                            String irdata = new JSONObject(code).getString("irdata");
                            byte[] sendSrc = LibRcCodeUtil.sendTestIrCode(irdata, (byte) 0);
                            // Test sends always target sub-device 0 with 0 as the sendTestIrCode
                            // argument, unlike controlSubDeviceKeyWithMd5, which uses the real
                            // sub-device id.
                            GlobalData.soLib.deviceHandle.toControlACReq(macString, 0, sendSrc, acStateInfo, keyCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).execute();
        } else {
            new KeyCodeTask(context, deviceType, keyCode, fileId, new KeyCodeTask.KeyCodeCallback() {
                @Override
                public void onCallback(String code) {
                    if (code != null && !TextUtils.equals(code, "Fail")) {
                        byte[] sendSrc = LibRcCodeUtil.sendTestIrCode(code, (byte) 0);
                        // Like the AC path, a null or "Fail" reply sends nothing and reports
                        // nothing.
                        GlobalData.soLib.deviceHandle.toControlDeviceReq(macString, 0, sendSrc, keyCode);
                    }
                }
            }).execute();
        }
    }

    /**
     * 设置简单定时器
     * @param macString Mac
     * @param singleTimerActionType 设置定时器事件类型
     * @param smartPiTimerSimple  简单定时对象
     */
    public void toDeviceSmartPiTimerSetSimple(String macString, SingleTimerActionType singleTimerActionType, SmartPiTimerSimple smartPiTimerSimple){
        // Lowercased like the other timer calls. The result is reported through the
        // OnSetSmartPiTimerListener held by smartPiHandleImp.
        macString = macString.toLowerCase();
        GlobalData.soLib.smartPiHandle.toDeviceSmartPiTimerSetSimple(macString,singleTimerActionType, smartPiTimerSimple);
    }

}
