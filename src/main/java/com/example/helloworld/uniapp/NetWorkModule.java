/*
 * Bridges JavaScript calls from the page to the device SDK. Each exposed method forwards to
 * NetworkConnect, for Wi-Fi provisioning, or to DeviceControl, for device lists, learned keys,
 * brand libraries and air-conditioner, TV and custom remotes. Synchronous answers go straight back
 * through the caller's JSCallback. Asynchronous ones arrive later on the listener interfaces this
 * class implements, which find the callback stored by the matching request and forward a JSON
 * string, a key id, 0 for success or the ordinal of the failing StateType. getWifi must run first,
 * because it initializes the SDK managers and, through init, creates the DeviceControl that every
 * other call uses.
 */
package com.example.helloworld.uniapp;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.sylarex.smartpisdk.api.ApiManager;
import com.sylarex.smartpisdk.api.DisinfectionLampApiManager;
import com.sylarex.smartpisdk.api.SmartPiApiManager;
import com.sylarex.smartpisdk.bean.DBRCKeyInfo;
import com.sylarex.smartpisdk.bean.IRLibBrandData;
import com.gl.AcStateInfo;
import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DiscoverDeviceInfo;
import com.gl.GlDevStateInfo;
import com.gl.KeyStudyType;
import com.gl.StateType;
import com.gl.SubDevInfo;
import com.gl.SubStateInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The instance is registered as listener on NetworkConnect and DeviceControl through their
 * setters, so it receives the results those objects report. Methods that need a given listener,
 * such as getKeyCodes or getSubDeviceList, call the matching setter again before each request.
 */
public class NetWorkModule extends WXModule implements NetworkConnect.INetWork, IDeviceDetail, ILocalIrCode, ISubDeviceList, IAddDbControlDev, ITestCode, IDbACDevControl, IDbTvStbDevControl, ICustomDevControl {
    public NetworkConnect networkConnect;
    /**
     * Shared by getWifi and wasPressed; wifiName and stateType report through whichever of the two
     * set it last.
     */
    public JSCallback callBack;
    public DeviceControl deviceControl;
    /**
     * Guards the one-time initialization of the three SDK managers in getWifi, so later getWifi
     * calls only rebuild NetworkConnect and DeviceControl.
     */
    boolean isCreated = false;
    /**
     * Each callback field below holds the callback of the most recent request of its kind. The
     * fields are only overwritten, never reset to null, so a listener method may answer a callback
     * left over from an earlier request.
     */
    private JSCallback deviceDetailDataCallBack;
    private JSCallback deviceDetailDelCallBack;
    private JSCallback deviceDetailUpdCallBack;
    private JSCallback controlKeyCallback;
    private JSCallback keycodesCallBack;
    private JSCallback startStudyJSCallback;
    private JSCallback subDeviceListjsCallback;
    private JSCallback delDevInfoJSCallback;
    private JSCallback dbrcBrandsCallback;
    private JSCallback testCodeJSCallback;
    JSCallback addBindDeviceJSCallback;
    private JSCallback acStateInfoJSCallback;
    private JSCallback acDevControlJSCallback;
    private JSCallback keyInfoListJSCallback;
    private JSCallback dbTvStbDevControlJSCallback;
    private JSCallback addCustomJSCallback;
    private JSCallback startStudCustomJSCallback;
    private JSCallback deleCustomJSCallback;

    private JSCallback reCustomJSCallback;
    private JSCallback controlCustomJSCallback;

    private final String TAG = NetWorkModule.class.getSimpleName();

    int index = 0;

    @UniJSMethod(uiThread = true)
    public void getWifi(String appId, String appkey, JSCallback callBack) {
        Log.e("NetWorkModule", "   getWifi");
        // The app id and key only take effect on the first call; later calls with other values
        // skip this block.
        if (!isCreated) {
            isCreated = true;
            ApiManager.getInstance().initManagerWithAppId(mUniSDKInstance.getContext(), appId, appkey);
            SmartPiApiManager.getInstance().initManager(mUniSDKInstance.getContext());
            DisinfectionLampApiManager.getInstance().initManager(mUniSDKInstance.getContext());
        }
        this.callBack = callBack;
        // A new NetworkConnect and, through init, a new DeviceControl are built on every call,
        // replacing those of any earlier call.
        networkConnect = new NetworkConnect(mUniSDKInstance.getContext());
        networkConnect.setINetWork(this);
        networkConnect.getWifi(mUniSDKInstance.getContext());
        init();
    }

    @UniJSMethod(uiThread = true)
    public void wasPressed(JSONObject jsonObject, JSCallback callBack) {
        this.callBack = callBack;
        // fastjson getString yields null for a missing key, and that null is passed on as is.
        String pwd = jsonObject.getString("pwd");
        Log.e("test", "----wasPressed----");
        // Requires getWifi to have run, since networkConnect is created there.
        networkConnect.wasPressed(pwd);
    }

    @UniJSMethod(uiThread = true)
    public void stopConfigWifi() {
        networkConnect.stopConfigWifi();
    }

    @UniJSMethod(uiThread = true)
    public void networkContinue() {
        networkConnect.networkContinue();
    }

    @UniJSMethod(uiThread = true)
    public void stopNetwork() {
        ApiManager.getInstance().stopNetwork();
    }

    //-----------------------------设备列表-----------------------------------------------

    /**
     * step1
     * 初始化
     */
    @UniJSMethod(uiThread = true)
    public void init() {
        // Every device method dereferences deviceControl, so this (normally reached through
        // getWifi) must run before any of them; calling it again discards the earlier instance and
        // its state.
        deviceControl = new DeviceControl(mUniSDKInstance.getContext());
        deviceControl.setIDeviceDetail(this);
    }

    /**
     * step2
     * 初始化设备状态、拉取设备列表
     */
    @UniJSMethod(uiThread = true)
    public void initDevState() {
        deviceControl.initDevState();
    }

    /**
     * step2
     * 处理主设备
     *
     * @param deviceInfoListStr
     * @param jsCallback
     */
    @UniJSMethod(uiThread = true)
    public void linkAllMainDevice(String deviceInfoListStr, JSCallback jsCallback) {
        Log.e(TAG, "---deviceInfoListStr---" + deviceInfoListStr);
        // The anonymous TypeToken subclass keeps the generic List<DeviceInfo> type, so Gson builds
        // DeviceInfo elements instead of maps.
        Type type = new TypeToken<List<DeviceInfo>>() {
        }.getType();
        List<DeviceInfo> deviceInfoList = new Gson().fromJson(deviceInfoListStr, type);
        // A null result (from null input) or an empty array such as "[]" skips linking, yet the
        // callback below still reports 0, so 0 only means the call finished.
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
            deviceControl.linkAllMainDevice(deviceInfoList);
        }
        jsCallback.invoke(0);
    }

    /**
     * step3
     * 获取设备列表
     *
     * @param jsCallback
     */
    @UniJSMethod(uiThread = true)
    public void getDeviceInfos(JSCallback jsCallback) {
        // Synchronous read of the list DeviceControl holds; a null list is sent as an empty string
        // rather than "null".
        List<DeviceInfo> deviceInfos = deviceControl.getDeviceInfos();
        if (deviceInfos != null) {
            String s = new Gson().toJson(deviceInfos);
            Log.e("test", "---ss---" + s);
            jsCallback.invoke(s);
        } else {
            jsCallback.invoke("");
        }

    }

    // --------------- 设备详情----------------------------------------------------------

    /**
     * 删除设备
     *
     * @param md5
     * @param jsCallback
     */
    @UniJSMethod(uiThread = true)
    public void delDeviceInfo(String md5, JSCallback jsCallback) {
        Log.e(TAG, "----delDeviceInfo----" + md5);
        // The result comes later through onSetDevice, which sends 0 on StateType.OK and the
        // state's ordinal otherwise.
        deviceDetailDelCallBack = jsCallback;
        deviceControl.delDeviceInfo(md5);
    }

    /**
     * 选择设备
     *
     * @param md5
     */
    @UniJSMethod(uiThread = true)
    public void selectDeviceInfo(String md5, int subId) {
        Log.e(TAG, "--md5--" + md5 + " subId" + subId);
        deviceControl.selectDeviceInfo(md5, subId);
    }

    /**
     * 获取设备状态
     *
     * @param md5
     * @param jsCallback
     */
    @UniJSMethod(uiThread = true)
    public void getGlDevStateInfo(String md5, int subId, JSCallback jsCallback) {
        // Kept as the live channel for OnDeviceStateChanged, which pushes refreshed states into
        // it; invokeAndKeepAlive below keeps it usable for those repeated calls.
        deviceDetailDataCallBack = jsCallback;
        GlDevStateInfo glDevStateInfo = deviceControl.getGlDevStateInfo(md5, subId);
        String s = new Gson().toJson(glDevStateInfo);
        // The state JSON is nested as a string value under "msg", next to "md5", so the page has
        // to parse the message twice to reach the state fields.
        String devStateInfo = getDevStateInfo(s, md5);
        Log.e(TAG, "--ss--" + devStateInfo);
        jsCallback.invokeAndKeepAlive(devStateInfo);
    }

    /**
     * 设备固件升级
     *
     * @param jsCallback
     */
    @UniJSMethod(uiThread = true)
    public void firewareUpgrade(JSCallback jsCallback) {
        deviceDetailUpdCallBack = jsCallback;
        // A non-empty immediate result is returned at once; otherwise the outcome is expected
        // through onDeviceUpgrade.
        String result = deviceControl.firewareUpgrade();
        if (!TextUtils.isEmpty(result))
            jsCallback.invoke(result);
    }

    /**
     * 获取当前设备所有钥匙
     */
    @UniJSMethod(uiThread = true)
    public void getKeyCodes(JSCallback jsCallback) {
        keycodesCallBack = jsCallback;
        // Registers for ILocalIrCode events before reading the keys, so events of that interface
        // reach this module.
        deviceControl.setILocalIrCode(this);
        List<DBRCKeyInfo> keycodes = deviceControl.getKeyCodes();
        Gson gson = new Gson();
        String s = gson.toJson(keycodes);
        Log.e(TAG, "---ss---" + s);
        jsCallback.invokeAndKeepAlive(s);
    }

    /**
     * 开始学习钥匙
     *
     * @param jsCallback
     */
    @UniJSMethod(uiThread = true)
    public void startStudyKeyCode(JSCallback jsCallback) {
        // The outcome arrives in onSetDeviceKey, which sends the new key id on success and the
        // failure ordinal otherwise.
        startStudyJSCallback = jsCallback;
        deviceControl.startStudyKeyCode();
    }

    /**
     * 停止学习钥匙
     */
    @UniJSMethod(uiThread = true)
    public void stopStudyKeyCode(JSCallback jsCallback) {
        Log.e(TAG, "----stopStudyKeyCode-----");
        deviceControl.stopStudyKeyCode();
    }

    @UniJSMethod(uiThread = true)
    public void controlKeyCode(int keyId, JSCallback jsCallback) {
        // Answered by onCotrolDevice, which sends 0 or the failure ordinal.
        controlKeyCallback = jsCallback;
        deviceControl.controlKeyCode(keyId);
    }

    @UniJSMethod(uiThread = true)
    public void getSubDeviceList(JSCallback jsCallback) {
        subDeviceListjsCallback = jsCallback;
        // The list arrives as JSON, or as a failure ordinal, in onGetSubDevice.
        deviceControl.setISubDeviceList(this);
        deviceControl.getSubDeviceList();
    }

    /**
     * 删除子绑定
     *
     * @param subId
     * @param jsCallback
     */
    @UniJSMethod(uiThread = true)
    public void delDevInfo(int subId, JSCallback jsCallback) {
        delDevInfoJSCallback = jsCallback;
        // Completion is reported through onSetSubDevice, which answers this callback together with
        // the add-bind and add-custom callbacks.
        deviceControl.delDevInfo(subId);
    }

    /**
     * 获取公共品牌
     *
     * @param type
     * @param jsCallback
     */
    @UniJSMethod(uiThread = true)
    public void getDBRCBrands(int type, JSCallback jsCallback) {
        dbrcBrandsCallback = jsCallback;
        // Brands come back through onDBRCBrand as a JSON array or as a failure ordinal.
        deviceControl.setIAddDbControlDev(this);
        deviceControl.getDBRCBrands(type);
    }

    /**
     *  测试下发
     * @param brandId
     * @param brandName
     * @param jsCallback
     */
    @UniJSMethod(uiThread = true)
    public void testCode(String brandId, String brandName, JSCallback jsCallback){
        testCodeJSCallback = jsCallback;
        // onGetDBRCBrandFlieIds answers with the JSON list of file ids, whatever the state.
        deviceControl.setITestCode(this);
        deviceControl.testCode(brandId,brandName);
    }

    /**
     * 添加绑定设备
     *
     * @param jsCallback
     */
    @UniJSMethod(uiThread = true)
    public void AddBindDevice(JSCallback jsCallback) {
        addBindDeviceJSCallback = jsCallback;
        // The new sub-device is reported by onSetSubDevice as JSON.
        deviceControl.AddBindDevice();
    }

    @UniJSMethod(uiThread = true)
    public void next(JSCallback jsCallback) {
        // Steps DeviceControl to another candidate and reports the fields it holds after the step;
        // for example index 2 and fileId 5 give an object with "index":2 and "fileId":5.
        deviceControl.next();
        jsCallback.invoke(getFileIdStr(deviceControl.fileId, deviceControl.index));
    }

    @UniJSMethod(uiThread = true)
    public void prev(JSCallback jsCallback) {
        deviceControl.prev();
        jsCallback.invoke(getFileIdStr(deviceControl.fileId, deviceControl.index));
    }

    /**
     * Builds the position object with org.json; on JSONException the stack trace is printed and
     * whatever was put so far is returned.
     */
    private String getFileIdStr(int fileId, int index) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("index", index);
            jsonObject.put("fileId", fileId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Same pattern as getFileIdStr; s is stored as a string value, so its quotes are escaped in
     * the output.
     */
    private String getDevStateInfo(String s, String md5) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("msg", s);
            jsonObject.put("md5", md5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @UniJSMethod(uiThread = true)
    public void test() {
        deviceControl.test();
    }

    public void avtv() {
        deviceControl.avtv();
    }

    public void switchC() {
        deviceControl.switchC();
    }


    public void mute() {
        deviceControl.mute();
    }

    public void up() {
        deviceControl.up();
    }

    public void down() {
        deviceControl.down();
    }

    public void left() {
        deviceControl.left();
    }

    public void right() {
        deviceControl.right();
    }

    public void ok() {
        deviceControl.ok();
    }

    //--------------------------------------------------------------------------------------


    @UniJSMethod(uiThread = true)
    public void sendTestControl(String controlDt) {
        // controlDt must be non-null, since a switch on a null String throws. Labels that match no
        // case do nothing, and matching is exact, so "OK" does not hit "ok".
        switch (controlDt) {
            case "开关":
                switchC();
                break;
            case "静音":
                mute();
                break;
            case "av/tv":
                avtv();
                break;
            case "上":
                up();
                break;
            case "下":
                down();
                break;
            case "左":
                left();
                break;
            case "右":

                right();
                break;
            case "ok":

                ok();
                break;
        }
    }

    //-----------------------------AC-----------------------------------------------------

    @UniJSMethod(uiThread = true)
    public void initDbACDevControl(int subId, int subMachineID, int fileId, String md5, JSCallback jsCallback) {
        // The initial AC state is read from deviceControl.acStateInfo right after init and sent as
        // JSON; the callback is also stored for onSubDeviceState with AcStateInfo.
        acStateInfoJSCallback = jsCallback;
        deviceControl.setIDbACDevControl(this);
        deviceControl.initDbACDevControl(subId, subMachineID, fileId, md5);
        jsCallback.invoke(new Gson().toJson(deviceControl.acStateInfo));
    }

    @UniJSMethod(uiThread = true)
    public void dbACDevControl(String key, JSCallback jsCallback) {
        acDevControlJSCallback = jsCallback;
        // onCotrolDevice answers with the JSON of deviceControl.acStateInfo on success, so the
        // reply shows whatever that field holds when the control result arrives.
        deviceControl.dbACDevControl(key);
    }
    //----------------------------tv----------------------------------------------------------

    @UniJSMethod(uiThread = true)
    public void initDbTvStbDevControl(int subId, int subMachineID, int fileId, String md5, JSCallback jsCallback) {
        // Kept alive because OnDBKeyList later pushes key lists into the same callback after this
        // first reply.
        keyInfoListJSCallback = jsCallback;
        deviceControl.setIDbTvStbDevControl(this);
        deviceControl.initDbTvStbDevControl(subId, subMachineID, fileId, md5);
        jsCallback.invokeAndKeepAlive(new Gson().toJson(deviceControl.keyInfoList));
    }

    @UniJSMethod(uiThread = true)
    public void dbTvStbDevControl(int keyId, JSCallback jsCallback) {
        dbTvStbDevControlJSCallback = jsCallback;
        // Answered through onCotrolDevice with 0 or the failure ordinal.
        deviceControl.dbTvStbDevControl(keyId);
    }

    //----------------------------自定义设备----------------------------------------------------
    @UniJSMethod(uiThread = true)
    public void addCustomSubDevInfo(JSCallback jsCallback) {
        addCustomJSCallback = jsCallback;
        // The added device arrives as JSON in onSetSubDevice.
        deviceControl.addCustomSubDevInfo();

    }

    @UniJSMethod(uiThread = true)
    public void initCustomDevControl(int subId, int subMachineID, String md5, String keyInfoStr, JSCallback jsCallback) {
        deviceControl.setICustomDevControl(this);
        // Unlike the AC and TV variants, no callback is stored here; the custom key list is
        // returned once, right after init.
        deviceControl.initCustomDevControl(subId, subMachineID, md5, keyInfoStr);
        jsCallback.invoke(new Gson().toJson(deviceControl.keyInfoCustomList));
    }

    @UniJSMethod(uiThread = true)
    public void startStudCustomKeyCode(JSCallback jsCallback) {
        startStudCustomJSCallback = jsCallback;
        // New key ids come back through onSetDeviceKey with ActionFullType.INSERT.
        deviceControl.startStudCustomKeyCode();
    }

    @UniJSMethod(uiThread = true)
    public void deleCustomKey(int keyId, JSCallback jsCallback) {
        deleCustomJSCallback = jsCallback;
        // The deletion result comes back through onSetDeviceKey with ActionFullType.DELETE.
        deviceControl.deleCustomKey(keyId);
    }

    @UniJSMethod(uiThread = true)
    public void reCustomStudy(int keyId, JSCallback jsCallback) {
        reCustomJSCallback = jsCallback;
        // Answered by onDeviceEntryCode, which only acts while deviceControl.isReStudy is set.
        deviceControl.reCustomStudy(keyId);
    }

    @UniJSMethod(uiThread = true)
    public void stopStudCustomKeyCode(JSCallback jsCallback) {
        deviceControl.stopStudCustomKeyCode();
    }

    @UniJSMethod(uiThread = true)
    public void controlCustomKey(int keyId, JSCallback jsCallback) {
        controlCustomJSCallback = jsCallback;
        // Answered through onCotrolDevice with 0 or the failure ordinal.
        deviceControl.controlCustomKey(keyId);

    }

    //-----------------------------------回调----------------------------------------------------------------
    @Override
    public void wifiName(String name) {
        if (callBack != null) {
            Log.e("NetWorkModule", "   name:" + name);
            callBack.invoke(name);
        }
    }

    @Override
    public void stateType(int state) {
        // Provisioning state codes go to the same callback as the Wi-Fi name, so the page tells
        // them apart by type: a string name against an int state.
        if (callBack != null) {
            Log.e("NetWorkModule", "   state:" + state);
            callBack.invoke(state);
        }
    }


    @Override
    public void onDeviceTimeZone(StateType stateType, String md5, int timeZone) {
        //设备时区回调

    }

    @Override
    public void onSetDevice(StateType stateType, ActionFullType actionFullType, DiscoverDeviceInfo discoverDeviceInfo) {
        Log.e(TAG, "---删除设备--" + stateType);

        // Delete results map OK to 0 and any other state to its ordinal, a convention repeated in
        // several listeners below.
        if (stateType == StateType.OK) {
            if (deviceDetailDelCallBack != null) {
                deviceDetailDelCallBack.invoke(0);
            }
        } else {

            if (deviceDetailDelCallBack != null) {
                deviceDetailDelCallBack.invoke(stateType.ordinal());
            }
        }

    }

    @Override
    public void onDeviceUpgrade(StateType stateType, String md5, String code) {
        // Counts as success only when code is "update". When stateType is OK, code must be
        // non-null or equals throws.
        if (stateType == StateType.OK && code.equals("update")) {
            if (deviceDetailUpdCallBack != null) {
                deviceDetailUpdCallBack.invoke(0);
            }
        } else {
            // Also reached when the state is OK but the code differs from "update", which then
            // reports the ordinal of OK.
            if (deviceDetailUpdCallBack != null) {
                deviceDetailUpdCallBack.invoke(stateType.ordinal());
            }
        }
    }

    @Override
    public void OnDeviceStateChanged(String md5) {
        //设备状态监听
        if (deviceDetailDataCallBack != null) {
            // Errors from the query or from serialization are caught and logged, which leaves the
            // page without an update for this change.
            try {
                Log.e(TAG, "----md5----" + md5);
                // Always queries sub id 0, whatever sub id getGlDevStateInfo was last called with,
                // and wraps the result the same way getGlDevStateInfo does.
                GlDevStateInfo glDevStateInfo = deviceControl.getGlDevStateInfo(md5, 0);
                String s = new Gson().toJson(glDevStateInfo);
                String devStateInfo = getDevStateInfo(s, md5);
                Log.e(TAG, "----glDevStateInfo----::" + devStateInfo);
                deviceDetailDataCallBack.invokeAndKeepAlive(devStateInfo);
            } catch (Exception e) {
                Log.e(TAG, "----Exception----");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnDBKeyList(StateType stateType, List<DBRCKeyInfo> list) {
        // Serializes even when the state is not OK; a null list becomes the text "null".
        String s = new Gson().toJson(list);
        Log.e(TAG, "----DBRCKeyInfo------" + s);
        if (keyInfoListJSCallback != null) {
            keyInfoListJSCallback.invokeAndKeepAlive(s);
        }

    }

    @Override
    public void onDeviceEntryCode(StateType stateType, String md5, KeyStudyType keyStudyType, String code) {
        // Only handles events while the re-study flag is set, and clears the flag first so that
        // one event answers one re-study. It relies on reCustomStudy having stored
        // reCustomJSCallback, and on success it sends deviceControl.reKeyId.
        if (deviceControl.isReStudy) {
            deviceControl.isReStudy = false;
            if (stateType == StateType.OK) {
                reCustomJSCallback.invoke(deviceControl.reKeyId);
            } else {
                reCustomJSCallback.invoke(stateType.ordinal());
            }
        }
    }

    @Override
    public void onSetDeviceKey(StateType stateType, String md5, ActionFullType actionFullType, int subId, int keyId) {
        Log.e(TAG, "-onSetDeviceKey---" + stateType + "  " + (stateType == StateType.OK));
        if (stateType == StateType.OK) {
            // startStudyJSCallback receives every key result whatever the action. The custom
            // callbacks below are chosen by action, so any action other than INSERT or DELETE
            // reaches only startStudyJSCallback.
            if (startStudyJSCallback != null) {
                startStudyJSCallback.invoke(keyId);
            }

            if (actionFullType == ActionFullType.INSERT) {
                if (startStudCustomJSCallback != null) {
                    startStudCustomJSCallback.invoke(keyId);
                }
            } else if (actionFullType == ActionFullType.DELETE) {
                if (deleCustomJSCallback != null) {
                    deleCustomJSCallback.invoke(keyId);
                }
            }
        } else {
            if (startStudyJSCallback != null) {
                startStudyJSCallback.invoke(stateType.ordinal());
            }

            if (actionFullType == ActionFullType.INSERT) {
                if (startStudCustomJSCallback != null) {
                    startStudCustomJSCallback.invoke(stateType.ordinal());
                }
            } else if (actionFullType == ActionFullType.DELETE) {
                if (deleCustomJSCallback != null) {
                    deleCustomJSCallback.invoke(stateType.ordinal());
                }
            }
        }
    }

    @Override
    public void onSubDeviceState(StateType stateType, SubStateInfo subStateInfo) {
        //子设备状态变化
    }

    @Override
    public void onGetSubDevice(StateType stateType, String md5, ArrayList<SubDevInfo> arrayList) {
        //子绑定设备列表
        if (stateType == StateType.OK) {
            String subDevices = new Gson().toJson(arrayList);
            Log.e(TAG, "-onGetSubDevice--ss--" + subDevices);
            if (subDeviceListjsCallback != null)
                subDeviceListjsCallback.invoke(subDevices);
        } else {
            if (subDeviceListjsCallback != null)
                subDeviceListjsCallback.invoke(stateType.ordinal());
        }
    }

    @Override
    public void onGetDBRCBrandFlieIds(StateType stateType, String mac, ArrayList<String> arrayList) {
        // Ignores stateType, so failures also send the list JSON, which is "null" when the list is
        // null.
        if (testCodeJSCallback != null) {
            String fileIds = new Gson().toJson(arrayList);
            testCodeJSCallback.invoke(fileIds);
        }
    }

    @Override
    public void onSetSubDevice(StateType stateType, String mac, ActionFullType action, SubDevInfo subDevInfo) {
        //添加、子设备
        Log.e(TAG, "----添加、子设备-----" + stateType);
        if (stateType == StateType.OK) {
            // Requests a fresh sub-device list for the same device before answering the stored
            // callbacks.
            SmartPiApiManager.getInstance().getSubDeviceListWithMd5(mac);

            // Add-bind, delete and add-custom requests all end here, so each of the three stored
            // callbacks that is non-null gets the answer, including ones left from earlier
            // requests.
            if (addBindDeviceJSCallback != null) {
                String s = new Gson().toJson(subDevInfo);
                addBindDeviceJSCallback.invoke(s);
            }

            if (delDevInfoJSCallback != null) {
                delDevInfoJSCallback.invoke(0);
            }

            if (addCustomJSCallback != null) {
                addCustomJSCallback.invoke(new Gson().toJson(subDevInfo));
            }
        } else {

            if (addBindDeviceJSCallback != null) {
                addBindDeviceJSCallback.invoke(stateType.ordinal());
            }
            if (delDevInfoJSCallback != null) {
                delDevInfoJSCallback.invoke(stateType.ordinal());
            }

            if (addCustomJSCallback != null) {
                addCustomJSCallback.invoke(stateType.ordinal());
            }
        }
    }

    @Override
    public void onDBRCBrand(StateType stateType, String md5, ArrayList<IRLibBrandData> arrayList) {

        if (stateType == StateType.OK) {
            if (dbrcBrandsCallback != null) {
                String brands = new Gson().toJson(arrayList);
                dbrcBrandsCallback.invoke(brands);
            }
        } else {
            if (dbrcBrandsCallback != null) {
                dbrcBrandsCallback.invoke(stateType.ordinal());
            }
        }
    }

    @Override
    public void onSubDeviceState(StateType stateType, AcStateInfo acStateInfo) {
        if (acStateInfoJSCallback != null) {
            // Passes the AcStateInfo object itself to the callback, unlike the other listeners,
            // which serialize with Gson first.
            acStateInfoJSCallback.invoke(acStateInfo);
        }
    }

    @Override
    public void onCotrolDevice(StateType stateType, String md5, int subId) {
        // All four control requests share this result, so each non-null control callback receives
        // it, whichever request produced it.
        if (stateType == StateType.OK) {
            if (controlKeyCallback != null) {
                controlKeyCallback.invoke(0);
            }
            if (acDevControlJSCallback != null) {
                // The AC reply carries the current acStateInfo as JSON instead of 0.
                String acState = new Gson().toJson(deviceControl.acStateInfo);
                acDevControlJSCallback.invoke(acState);
            }
            if (dbTvStbDevControlJSCallback != null) {
                dbTvStbDevControlJSCallback.invoke(0);
            }
            if (controlCustomJSCallback != null) {
                controlCustomJSCallback.invoke(0);
            }
        } else {
            if (controlKeyCallback != null) {
                controlKeyCallback.invoke(stateType.ordinal());
            }
            if (acDevControlJSCallback != null) {
                acDevControlJSCallback.invoke(stateType.ordinal());
            }

            if (dbTvStbDevControlJSCallback != null) {
                dbTvStbDevControlJSCallback.invoke(stateType.ordinal());
            }
            if (controlCustomJSCallback != null) {
                controlCustomJSCallback.invoke(stateType.ordinal());
            }
        }
    }
}
