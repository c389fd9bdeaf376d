/*
 * Connects app pages to the device SDK's ApiManager and SmartPiApiManager singletons. It holds the
 * selected main device (md5, subId), the current sub-device, the code-library test state and
 * learned keys in fields, and persists saved main devices and learned IR keys as JSON in shared
 * preferences. Requests are asynchronous: a method such as getSubDeviceList, testCode or
 * startStudyKeyCode registers this object as the SDK listener and sends the request. The matching
 * callback then updates the cached fields and forwards the reply to whichever page interfaces have
 * been set. Most requests read md5 or subMd5, so selectDeviceInfo or the page's init method has to
 * run before them.
 */
package com.example.helloworld.uniapp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.smartpisdk.api.ApiManager;
import com.sylarex.smartpisdk.api.SmartPiApiManager;
import com.sylarex.smartpisdk.bean.DBRCKeyInfo;
import com.sylarex.smartpisdk.bean.IRLibBrandData;
import com.sylarex.smartpisdk.data.DBRCKeyType;
import com.sylarex.smartpisdk.listener.OnControlDeviceListener;
import com.sylarex.smartpisdk.listener.OnDeviceEntryCodeListener;
import com.sylarex.smartpisdk.listener.OnDeviceStateChangedListener;
import com.sylarex.smartpisdk.listener.OnDeviceTimeZoneListener;
import com.sylarex.smartpisdk.listener.OnDeviceUpgradeListener;
import com.sylarex.smartpisdk.listener.OnGetDBKeyListListener;
import com.sylarex.smartpisdk.listener.OnGetDBRCBrandFlieIdsListener;
import com.sylarex.smartpisdk.listener.OnGetDBRCBrandListener;
import com.sylarex.smartpisdk.listener.OnGetSmartPiTimerListListener;
import com.sylarex.smartpisdk.listener.OnGetSubDeviceListener;
import com.sylarex.smartpisdk.listener.OnGetSubDeviceStateListener;
import com.sylarex.smartpisdk.listener.OnSetDeviceKeyListener;
import com.sylarex.smartpisdk.listener.OnSetDeviceListener;
import com.sylarex.smartpisdk.listener.OnSetSubDevicveListener;
import com.sylarex.smartpisdk.utils.SharePrefUtil;
import com.gl.AcStateInfo;
import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.DatabaseDevType;
import com.gl.DbAirKeyType;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.DiscoverDeviceInfo;
import com.gl.GlDevStateInfo;
import com.gl.KeyInfo;
import com.gl.KeyStudyType;
import com.gl.SmartPiTimerSimple;
import com.gl.StateType;
import com.gl.SubDevInfo;
import com.gl.SubStateInfo;
import com.gl.TimezoneAction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DeviceControl implements OnSetDeviceListener,
        OnDeviceUpgradeListener,
        OnDeviceStateChangedListener,
        OnDeviceTimeZoneListener,
        OnGetSmartPiTimerListListener,
        OnDeviceEntryCodeListener,
        OnControlDeviceListener,
        OnSetDeviceKeyListener,
        OnGetSubDeviceListener,
        OnSetSubDevicveListener,
        OnGetDBRCBrandListener,
        OnGetDBRCBrandFlieIdsListener,
        OnGetSubDeviceStateListener,
        OnGetDBKeyListListener {

    /**
     * Used only to read and write shared preferences for saved main devices and learned IR keys.
     */
    private Context context;
    /**
     * Set by getDBRCBrands and read by testCode, AddBindDevice and every test-key method; it stays
     * null until getDBRCBrands has run.
     */
    private DatabaseDevType databaseType;
    /**
     * Set by selectDeviceInfo; onDeviceEntryCode uses it as the sub-device that receives each
     * learned key.
     */
    private int subId;
    /**
     * Main device chosen in selectDeviceInfo; most requests on the detail, learning, sub-device
     * and brand pages are addressed to it.
     */
    private String md5;
    /**
     * In-memory copy of the "deviceInfoList" preference; getDeviceInfos returns this same list
     * object.
     */
    private List<DeviceInfo> mainDevices = new ArrayList<>();
    /**
     * Replaced with the timer list on each successful onGetSmartPiTimerList reply.
     */
    private List<SmartPiTimerSimple> mDatas = new ArrayList<>();
    /**
     * Raw JSON last read from the "IrCodeInfoStr" preference by initData.
     */
    private String IrCodeInfoStr;
    /**
     * Learned keys as (keyId, code) pairs; onSetDeviceKey appends to it and writes it back to
     * "IrCodeInfoStr".
     */
    private List<DBRCKeyInfo> IrCodeList = new ArrayList<>();
    /**
     * Code from the latest successful learn, paired in onSetDeviceKey with the key id the device
     * returns.
     */
    private String irCode;
    /**
     * Cache of the last successful onGetSubDevice reply; delDevInfo searches it by sub id.
     */
    private List<SubDevInfo> mSubDeviceList = new ArrayList<>();
    private int clickPosition = 0;//删除位置即刷新界面恢复position
    /**
     * Sub-device address used by the air-conditioner, TV/box and custom pages, set by their init
     * methods.
     */
    private String subMd5;
    /**
     * Brand test file ids, replaced by the list passed to onGetDBRCBrandFlieIds.
     */
    public List<String> fileIdList = new ArrayList<>();


    /**
     * Numeric value of fileIdList at index, refreshed by setupView, next and prev and read by
     * AddBindDevice.
     */
    public int fileId;

    /**
     * Position in fileIdList of the file being tested, kept between 0 and maxIndex by next and
     * prev.
     */
    public int index = 0;

    /**
     * Last valid index of fileIdList, set by setupView.
     */
    public int maxIndex;
    private String currentBrandName;

    // 添加子设备
    private IAddSubDevice iAddSubDevice;

    //添加码库品牌
    private IAddDbControlDev iAddDbControlDev;

    // 子设备列表主页面
    private ISubDeviceList iSubDeviceList;

    // 当前设备是否在线 设备详情页
    private IDeviceDetail iDeviceDetail;

    /**
     * Filled by getGlDevStateInfo; firewareUpgrade reads its version fields.
     */
    private GlDevStateInfo glDevStateInfo;
    // 本地码库页面接口
    private ILocalIrCode iLocalIrCode;

    /**
     * Receives set-sub-device replies and test file-id lists.
     */
    private ITestCode iTestCode;

    // 红外码库信息数组
    public List<DBRCKeyInfo> keyInfoList = new ArrayList<>();

    // 自定义码库信息数组
    public List<Integer> keyInfoCustomList = new ArrayList<>();

    /**
     * Shared by the air-conditioner and custom pages: whichever init ran last owns it, and
     * onSubDeviceState matches replies against its sub id.
     */
    public SubDevInfo subDevInfo;


    // 空调接口
    private IDbACDevControl iDbACDevControl;
    /**
     * Working air-conditioner state; dbACDevControl changes it before each send and
     * onSubDeviceState replaces it with the device's stored state.
     */
    public AcStateInfo acStateInfo;

    // 电视盒和电视接口
    private IDbTvStbDevControl iTvStbDevControl;

    /**
     * Sub-device targeted by dbTvStbDevControl, built in initDbTvStbDevControl.
     */
    public SubDevInfo tvSubDevInfo;

    // 自定义码库接口
    private ICustomDevControl iCustomDevControl;

    /**
     * Sub id of the custom page, the target of custom key deletes and of the learn writes made in
     * onDeviceEntryCode.
     */
    private int customSubId = 0;

    /**
     * When true, onDeviceEntryCode sends the next learned code as an UPDATE of reKeyId rather than
     * an INSERT; nothing in this class sets it back to false.
     */
    public boolean isReStudy = false;

    /**
     * Key id overwritten by a re-learn, set by reCustomStudy.
     */
    public int reKeyId = 0;

    /**
     * Only stores the context; no SDK listener is registered until a page's init or request method
     * runs.
     */
    public DeviceControl(Context context) {
        this.context = context;
    }

    public void setIDeviceDetail(IDeviceDetail iDeviceDetail) {
        this.iDeviceDetail = iDeviceDetail;
    }


    public void setILocalIrCode(ILocalIrCode iLocalIrCode) {
        this.iLocalIrCode = iLocalIrCode;
    }

    public void setISubDeviceList(ISubDeviceList iSubDeviceList) {
        this.iSubDeviceList = iSubDeviceList;
    }

    public void setIAddSubDevice(IAddSubDevice iAddSubDevice) {
        this.iAddSubDevice = iAddSubDevice;
    }

    public void setIAddDbControlDev(IAddDbControlDev iAddDbControlDev) {
        this.iAddDbControlDev = iAddDbControlDev;
    }

    public void setITestCode(ITestCode iTestCode) {
        this.iTestCode = iTestCode;
    }

    /****************************************************** 设备主页面 ***********************************************************/
    // 获取本地已保存的主设备并关联
    public List<DeviceInfo> getDeviceInfos() {
        // Gson returns null for an empty string, so with nothing saved the in-memory list keeps
        // whatever it already held.
        String saveGson = SharePrefUtil.getString(context, "deviceInfoList", "");
        List<DeviceInfo> deviceInfos = new Gson().fromJson(saveGson, new TypeToken<List<DeviceInfo>>() {
        }.getType());
        // A non-empty saved list fully replaces the cached devices, so devices added in memory but
        // never saved are dropped here.
        if (deviceInfos != null && deviceInfos.size() > 0) {
            mainDevices.clear();
            mainDevices.addAll(deviceInfos);
        }
        // Linking is skipped for an empty list; the returned list is the field itself, and callers
        // that change it change the cache.
        if (mainDevices.size() > 0) {
            ApiManager.getInstance().linkAllMainDevice((ArrayList) mainDevices);
        }
        return mainDevices;
    }

    //关联主设备
    public void linkAllMainDevice(List<DeviceInfo> deviceInfos) {
        // The argument is cast to ArrayList, so a caller passing any other List implementation
        // gets a ClassCastException.
        ApiManager.getInstance().linkAllMainDevice((ArrayList) deviceInfos);
    }

    // 删除设备
    public void delDeviceInfo(String md5) {
        // The SDK delete is sent before the local lookup, so it goes out even when md5 is not in
        // the cache.
        ApiManager.getInstance().deleteMainDevice(md5);

        // Scans for the first cached device whose mMd5 equals md5; each cached device needs a
        // non-null mMd5 or equals throws.
        DeviceInfo deviceInfo = null;
        for (DeviceInfo device : mainDevices) {
            if (device.mMd5.equals(md5)) {
                deviceInfo = device;
                break;
            }
        }
        // With no match deviceInfo is null, remove(null) leaves the list unchanged, and the list
        // is still written back to preferences.
        mainDevices.remove(deviceInfo);
        SharePrefUtil.saveString(context, "deviceInfoList", new Gson().toJson(mainDevices));
    }


    /****************************************************** 设备详情页 ***********************************************************/
    // 初始化监听状态
    public void initDevState() {
        // 设置监听设备状态
        ApiManager.getInstance().setOnDeviceStateChangedListener(this);
        // All four registrations point at this object, and each of their callbacks only forwards
        // to iDeviceDetail when it is set.
        ApiManager.getInstance().setOnDeviceTimeZoneListener(this);
        ApiManager.getInstance().setSetDeviceListener(this);
        ApiManager.getInstance().setDeviceUpgradeListener(this);
    }

    // 获取硬件当前状态 判断是否在线
    public GlDevStateInfo getGlDevStateInfo(String md5, int subId) {
        // The state lookup uses the lowercase form of md5. subId is not used.
        glDevStateInfo = ApiManager.getInstance().getDeviceStateInfo(md5.toLowerCase());
        // The result is also kept in glDevStateInfo, which firewareUpgrade reads later.
        return glDevStateInfo;
    }


    public void selectDeviceInfo(String md5, int subId) {
        // Later requests read these two fields, so this must be called after the user picks a
        // device and before the detail or learning page acts on it.
        this.md5 = md5;
        this.subId = subId;
    }

    // 硬件升级
    public String firewareUpgrade() {
        // Needs getGlDevStateInfo to have run first, since glDevStateInfo is read directly; empty
        // or non-numeric versions are handled by hasNewerVersion.
        if (hasNewerVersion(glDevStateInfo.mCurVer, glDevStateInfo.mLatestVer)) {
            // The upgrade is sent to md5 from selectDeviceInfo and the listener is set again, so
            // progress reaches onDeviceUpgrade and then iDeviceDetail.
            ApiManager.getInstance().upgradeDeviceWithMd5(md5);
            ApiManager.getInstance().setDeviceUpgradeListener(this);
            // An empty string means an upgrade was started; a non-empty string is a message to
            // show the user.
            return "";
        } else {
            return "已是最新固件，无需更新。";
        }
    }

    // 选择时区
    public void changeTimeZone(String timeZone) {
        String time = getTimeZoneOffset(timeZone); //设置方式上海+8：00
        // The first character is the sign, which decides whether the minute total below is
        // positive or negative.
        String operator = time.substring(0, 1);

        int hour = 0;
        byte minute = 0;

        // Offsets from getTimeZoneOffset() are a sign, a one- or two-digit hour, a colon and two
        // minute digits, so the length alone tells where the hour ends. "+8:00" is 5 characters
        // (hour at 1, minutes at 3-5); "-10:00" is 6 (hour at 1-2, minutes at 4-5). Any other shape
        // breaks the substring indexes.
        if (time.length() == 5) {
            hour = Integer.valueOf(time.substring(1, 2));
            minute = Integer.valueOf(time.substring(3, 5)).byteValue();
        } else {
            hour = Integer.valueOf(time.substring(1, 3));
            minute = Integer.valueOf(time.substring(4, 6)).byteValue();
        }
        // Example: "+5:30" gives 5*60+30 = 330 minutes and "-10:00" gives -600; every offset in
        // the table fits easily in a short.
        int minofday = 0;
        if (operator.equals("+")) {
            minofday = (hour * 60 + minute);
        } else {
            minofday = -(hour * 60 + minute);
        }


        // The offset is sent to md5 from selectDeviceInfo; the reply arrives in onDeviceTimeZone.
        ApiManager.getInstance().toDeviceTimeZone(md5, TimezoneAction.TIMEZONE_ACTION_SET, (short) minofday);
    }


    /**
     * Maps a time-zone abbreviation to a signed "H:MM" or "HH:MM" offset string. An unknown name
     * returns the default "+0:00", and a null name throws because switch on a String calls
     * hashCode. Every string here has the shape changeTimeZone's substring indexes expect.
     */
    private String getTimeZoneOffset(String timeZone) {
        String time = "+0:00";
        switch (timeZone) {
            case "NT":
                time = "-11:00";
                break;
            case "IDLW":
                time = "-12:00";
                break;
            case "HDT":
                time = "-9:00";
                break;
            case "AHST":
                time = "-10:00";
                break;
            case "CAT":
                time = "-10:00";
                break;
            case "YDT":
                time = "-8:00";
                break;
            case "YST":
                time = "-9:00";
                break;
            case "PST":
                time = "-8:00";
                break;
            case "PDT":
                time = "-7:00";
                break;
            case "MST":
                time = "-7:00";
                break;
            case "MDT":
                time = "-6:00";
                break;
            case "CST":
                time = "-6:00";
                break;
            case "CDT":
                time = "-5:00";
                break;
            case "EST":
                time = "-5:00";
                break;
            case "EDT":
                time = "-4:00";
                break;
            case "AST":
                time = "-4:00";
                break;
            case "NFT":
                time = "-3:00";
                break;
            case "BRT":
                time = "-3:00";
                break;
            case "ADT":
                time = "-3:00";
                break;
            case "NDT":
                time = "-2:00";
                break;
            case "FNT":
                time = "-2:00";
                break;
            case "BRST":
                time = "-2:00";
                break;
            case "FNST":
                time = "-1:00";
                break;

            case "WET":
                time = "+0:00";
                break;
            case "GMT":
                time = "+0:00";
                break;
            case "UST":
                time = "+0:00";
                break;
            case "WAT":
                time = "-1:00";
                break;
            case "WETDST":
                time = "+1:00";
                break;
            case "CET":
                time = "+1:00";
                break;
            case "BST":
                time = "+1:00";
                break;
            case "NOR":
                time = "+1:00";
                break;

            case "FWT":
                time = "+2:00";
                break;
            case "SWT":
                time = "+1:00";
                break;
            case "MEZ":
                time = "+1:00";
                break;
            case "METDST":
                time = "+2:00";
                break;

            case "EET":
                time = "+2:00";
                break;
            case "EETDST":
                time = "+3:00";
                break;

            case "BT":
                time = "+3:00";
                break;
            case "IT":
                time = "+3:30";
                break;
            case "LIGT":
                time = "+10:00";
                break;
            case "KST":
                time = "+9:00";
                break;
            case "JST":
                time = "+9:00";
                break;
            case "CCT":
                time = "+8:00";
                break;
            case "WST":
                time = "+8:00";
                break;
            case "MT":
                time = "+8:30";
                break;
            case "CAST":
                time = "+9:30";
                break;
            case "SAST":
                time = "+9:30";
                break;
            case "CADT":
                time = "+10:30";
                break;
            case "NZDT":
                time = "+13:00";
                break;
            case "NZT":
                time = "+12:00";
                break;
            case "NZST":
                time = "+12:00";
                break;
            case "IDLE":
                time = "+12:00";
                break;
            case "DNT":
                time = "+1:00";
                break;


            case "SADT":
                time = "+10:30";
                break;
            case "EAST":
                time = "+10:00";
                break;
            case "GST":
                time = "+10:00";
                break;
            case "JT":
                time = "+7:30";
                break;
            case "ACT":
                time = "-5:00";
                break;
            case "AFT":
                time = "+4:30";
                break;
            case "ALMT":
                time = "+6:00";
                break;
            case "AWST":
                time = "+8:00";
                break;
            case "CXT":
                time = "+7:00";
                break;
            case "MEWT":
                time = "+1:00";
                break;
            case "SST":
                time = "+2:00";
                break;
            case "KLT":
                time = "+14:00";
                break;
            case "FST":
                time = "+1:00";
                break;
            case "MUT":
                time = "+4:00";
                break;
            case "MVT":
                time = "+5:00";
                break;
            case "MMT":
                time = "+6:30";
                break;
            case "IOT":
                time = "+5:00";
                break;
            case "TFT":
                time = "+5:00";
                break;
            case "SCT":
                time = "+4:00";
                break;
            case "MET":
                time = "+1:00";
                break;
            case "IST":
                time = "+2:00";
                break;
            case "RET":
                time = "+4:00";
                break;
            case "IST2":
                time = "+5:30";
                break;
            case "AWSST":
                time = "+9:00";
                break;
            case "ACST":
                time = "-4:00";
                break;
            case "MEST":
                time = "+2:00";
                break;
            case "ACSST":
                time = "+10:30";
                break;
            case "CETDST":
                time = "+2:00";
                break;
            case "ALMST":
                time = "+7:00";
                break;
            case "AESST":
                time = "+11:00";
                break;
        }
        return time;
    }

    // 设置定时
    public void setTimeKG(SmartPiTimerSimple info, boolean isOpen) {
        // Only the passed object's on/off flag changes; nothing is sent to the device here.
        info.mOnOff = isOpen;
    }

    public void timerList() {
    }

    public void startAddTimerAty(boolean isEdit, int position, int subMachineID) {
    }

    // 返回红外主页面时
    public List<DBRCKeyInfo> getKeyCodes() {
        // The stored keys are loaded before the listeners are registered, so the list is current
        // when a learn or key-store reply arrives.
        initData();
        SmartPiApiManager.getInstance().setOnControlDeviceListener(this);
        SmartPiApiManager.getInstance().setOnDeviceEntryCodeListener(this);
        SmartPiApiManager.getInstance().setOnSetDeviceKeyListener(this);
        // The returned list is the live field that onSetDeviceKey appends to, so the page sees new
        // keys without calling this again.
        return IrCodeList;
    }

    // 初始化红外码库列表
    private void initData() {
        // Reads the learned keys saved by onSetDeviceKey.
        IrCodeInfoStr = SharePrefUtil.getString(context, "IrCodeInfoStr", "");
        // The byte-length test skips both "" and "[]" (two bytes), so with nothing saved the
        // previous in-memory list is kept as it was.
        if (IrCodeInfoStr.getBytes().length > 2) {
            IrCodeList.clear();
            List<DBRCKeyInfo> infoList = new Gson().fromJson(IrCodeInfoStr, new TypeToken<List<DBRCKeyInfo>>() {
            }.getType());
            if (infoList != null) {
                IrCodeList.addAll(infoList);
            }
        }
    }

    // 控制本地红外
    public void controlKeyCode(int keyId) {
        // A throwaway descriptor with sub id 0, CUSTOM_DEV, no database type and a 38 carrier,
        // owned by md5, is enough to address the key.
        SubDevInfo subDevInfo = new SubDevInfo(0, DeviceMainType.CUSTOM_DEV, null, 0, 0, 0,
                CarrierType.CARRIER_38, new ArrayList<>(), md5, "");
        // No air-conditioner state is sent; the result arrives in onCotrolDevice.
        SmartPiApiManager.getInstance().controlSubDeviceKeyWithMd5(md5, subDevInfo, null, keyId);
    }

    // 开始学习
    public void startStudyKeyCode() {
        // Learning needs md5 from selectDeviceInfo; the captured code arrives in
        // onDeviceEntryCode.
        Log.e("test", "---md5--" + md5);
        SmartPiApiManager.getInstance().getCodeFromDeviceWithMd5(md5, KeyStudyType.KEY_STUDY_IR);
    }

    /**
     * KEY_STUDY_CANCEL goes through the same request as learning, ending a learn started by
     * startStudyKeyCode.
     */
    public void stopStudyKeyCode() {
        SmartPiApiManager.getInstance().getCodeFromDeviceWithMd5(md5, KeyStudyType.KEY_STUDY_CANCEL);
    }

    /****************************************************** 子设备管理页面 ***********************************************************/
    // 获取子设备列表
    public void getSubDeviceList() {
        // Both listeners are set before the request so the list reply and later set-sub-device
        // replies reach this object.
        Log.e("test", "getSubDeviceList-md5--:" + md5);
        SmartPiApiManager.getInstance().setGetSubDeviceListener(this);
        SmartPiApiManager.getInstance().setOnSetSubDevicveListener(this);
        // The reply lands in onGetSubDevice, which fills mSubDeviceList for delDevInfo.
        SmartPiApiManager.getInstance().getSubDeviceListWithMd5(md5);
    }

    // 删除本地红外设备
    public void delDevInfo(int subId) {
        // Without a cached list nothing can be matched, so a failure with empty md5 and null type
        // and info is reported at once.
        if (mSubDeviceList == null || mSubDeviceList.size() == 0) {
            iSubDeviceList.onSetSubDevice(StateType.FAILED, "", null, null);
            return;
        }
        boolean isDel = false;
        // Only the first sub-device with the given sub id is deleted; the outcome arrives in
        // onSetSubDevice, which also asks for a fresh list.
        for (SubDevInfo deviceInfo : mSubDeviceList) {
            if (deviceInfo.mSubId == subId) {
                isDel = true;
                SmartPiApiManager.getInstance().setSubDeviceWithMd5(md5, deviceInfo, ActionFullType.DELETE);
                break;
            }
        }
        // An unknown sub id reports the same immediate failure as an empty cache.
        if (!isDel) {
            iSubDeviceList.onSetSubDevice(StateType.FAILED, "", null, null);
        }
    }


    // 添加本地红外码库
    public void addCustomSubDevInfo() {
        // Inserts a custom sub-device with sub id 0, type TV and a 38 carrier under md5; the
        // device's answer arrives in onSetSubDevice.
        SubDevInfo subDevInfo = new SubDevInfo(0, DeviceMainType.CUSTOM_DEV, DatabaseDevType.TV, 0, 0, 0,
                CarrierType.CARRIER_38, new ArrayList<>(), md5, "");
        SmartPiApiManager.getInstance().setSubDeviceWithMd5(md5, subDevInfo, ActionFullType.INSERT);
    }


    /****************************************************** 添加品牌 页面 ***********************************************************/
    // 获取启智码库品牌  0空调  1电视 2电视盒子 3iptv
    public void getDBRCBrands(int type) {
        // Maps the page's index to a library type, e.g. 2 gives STB; any value outside 0 to 3
        // falls back to AC.
        switch (type) {
            case 0:
                databaseType = DatabaseDevType.AC;
                break;
            case 1:
                databaseType = DatabaseDevType.TV;
                break;
            case 2:
                databaseType = DatabaseDevType.STB;
                break;
            case 3:
                databaseType = DatabaseDevType.IPTV;
                break;
            default:
                databaseType = DatabaseDevType.AC;
                break;
        }
        Log.e("test", md5 + " --databaseType-- " + databaseType);
        // The brand list reply arrives in onDBRCBrand; databaseType is kept for testCode,
        // AddBindDevice and the test keys.
        SmartPiApiManager.getInstance().setOnGetDBRCBrandListener(this);
        SmartPiApiManager.getInstance().getDBRCBrandWithMd5(md5, databaseType);
    }


    /************************************选择测试码库**********************************/
    // 获取码库分页指定品牌的测试列表
    public void testCode(String brandId, String brandName) {
        // Must follow getDBRCBrands, since databaseType picks the library the brand is looked up
        // in.
        currentBrandName = brandName;
        Log.e("test", "---databaseType-- " + databaseType + "  " + brandId);
        SmartPiApiManager.getInstance().setOnGetDBRCBrandFlieIdsListener(this);
        // The file ids arrive in onGetDBRCBrandFlieIds, which resets index through setupView.
        SmartPiApiManager.getInstance().getDBRCBrandFlieIdWithMd5(md5, databaseType, brandId);   // 获取码库分页指定品牌的测试列表
        SmartPiApiManager.getInstance().setOnSetSubDevicveListener(this);
    }


    /****************************************************** 添加绑定设备 页面 ***********************************************************/
    public void AddBindDevice() {
        // Binds the library file currently selected by index (fileId) under databaseType; the
        // result arrives in onSetSubDevice.
        SubDevInfo subDevInfo = new SubDevInfo(0, DeviceMainType.DATABASE_DEV, databaseType, 0, 0,
                fileId, CarrierType.CARRIER_38, new ArrayList<>(), md5, "");
        SmartPiApiManager.getInstance().setSubDeviceWithMd5(md5, subDevInfo, ActionFullType.INSERT);
    }


    /****************************************************** 添加自定义设备页面 ***********************************************************/
    // 增加自定义设备
    public void bindCustomSubDevice(int deviceName) {
        // Same insert as addCustomSubDevInfo: a custom sub-device with sub id 0, type TV and a 38
        // carrier under md5.
        SubDevInfo subDevInfo = new SubDevInfo(0, DeviceMainType.CUSTOM_DEV, DatabaseDevType.TV, 0, 0, 0,
                CarrierType.CARRIER_38, new ArrayList<>(), md5, "");
        SmartPiApiManager.getInstance().setSubDeviceWithMd5(md5, subDevInfo, ActionFullType.INSERT);
    }

    /****************************************************** 测试码库   页面 ***********************************************************/
    // 下一个
    public void next() {
        // Stops at maxIndex, so with three file ids index stays 2 on further presses.
        if (index < maxIndex) {
            index++;
        }
        // 获取码库品牌 指定品牌 品牌测试码
        fileId = Integer.parseInt(fileIdList.get(index));
    }

    // 上一个
    public void prev() {
        // Stops at 0, so pressing at the first file re-selects it.
        if (index > 0) {
            index--;
        }
        // 获取码库品牌 指定品牌 品牌测试码
        Log.e("test", "--index--" + index);
        fileId = Integer.parseInt(fileIdList.get(index));
    }

    // 品牌测试码
    private void setupView() {
        // An empty reply leaves index, maxIndex and fileId at their previous values.
        if (fileIdList.size() > 0) {
            index = 0;
            maxIndex = fileIdList.size() - 1;
            fileId = Integer.parseInt(fileIdList.get(index));
        }
    }

    // 测试
    public void test() {
        // Key id 0 with the current file; for AC, getKeyAndSendCtrl adds a fresh state object.
        getKeyAndSendCtrl(fileIdList.get(index), 0);
    }

    /********************************************  电视  *****************************************************/
    // 电视 AV/TV 切换
    public void avtv() {
        // Only a TV library has this key; other types send nothing.
        if (databaseType == DatabaseDevType.TV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.TV_AVTV.getKeyId());
        }
    }

    // 电视盒 开关
    public void switchC() {
        // Each key method sends the matching key for STB, TV or IPTV and does nothing for AC.
        if (databaseType == DatabaseDevType.STB) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.STB_WAIT.getKeyId());
        } else if (databaseType == DatabaseDevType.TV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.TV_POWER.getKeyId());
        } else if (databaseType == DatabaseDevType.IPTV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.IPTV_POWER.getKeyId());
        }
    }

    // 电视盒  静音
    public void mute() {
        // For IPTV the key sent here is IPTV_HOME.
        if (databaseType == DatabaseDevType.STB) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.STB_MUTE.getKeyId());
        } else if (databaseType == DatabaseDevType.TV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.TV_MUTE.getKeyId());
        } else if (databaseType == DatabaseDevType.IPTV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.IPTV_HOME.getKeyId());
        }
    }

    // 电视盒 上
    public void up() {
        if (databaseType == DatabaseDevType.STB) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.STB_UP.getKeyId());
        } else if (databaseType == DatabaseDevType.TV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.TV_UP.getKeyId());
        } else if (databaseType == DatabaseDevType.IPTV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.IPTV_UP.getKeyId());
        }
    }

    // 电视盒 下
    public void down() {
        if (databaseType == DatabaseDevType.STB) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.STB_DOWN.getKeyId());
        } else if (databaseType == DatabaseDevType.TV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.TV_DOWN.getKeyId());
        } else if (databaseType == DatabaseDevType.IPTV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.IPTV_DOWN.getKeyId());
        }
    }

    // 电视盒 左
    public void left() {
        if (databaseType == DatabaseDevType.STB) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.STB_LEFT.getKeyId());
        } else if (databaseType == DatabaseDevType.TV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.TV_LEFT.getKeyId());
        } else if (databaseType == DatabaseDevType.IPTV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.IPTV_LEFT.getKeyId());
        }
    }

    // 电视盒 右
    public void right() {
        if (databaseType == DatabaseDevType.STB) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.STB_RIGHT.getKeyId());
        } else if (databaseType == DatabaseDevType.TV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.TV_RIGHT.getKeyId());
        } else if (databaseType == DatabaseDevType.IPTV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.IPTV_RIGHT.getKeyId());
        }
    }

    // 电视盒 ok
    public void ok() {
        if (databaseType == DatabaseDevType.STB) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.STB_OK.getKeyId());
        } else if (databaseType == DatabaseDevType.TV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.TV_DONE.getKeyId());
        } else if (databaseType == DatabaseDevType.IPTV) {
            getKeyAndSendCtrl(fileIdList.get(index), DBRCKeyType.IPTV_OK.getKeyId());
        }
    }

    // 指定key控制 发送
    private void getKeyAndSendCtrl(String fileIdStr, int keyId) {
        // For AC the test needs a full state, so a new AcStateInfo with fixed values is built on
        // each press; other types send null.
        AcStateInfo testAcStateInfo = null;
        if (databaseType == DatabaseDevType.AC) {
            testAcStateInfo = new AcStateInfo(true, 1, 26, 0, 1);
        }
        // 测试方式控制设备 空调每次发送创建一个发送对象AcStateInfo
        SmartPiApiManager.getInstance().testDataBaseDeviceWithMd5(
                md5,
                databaseType,
                fileIdStr,
                testAcStateInfo,
                keyId);
    }

    /****************************************************** 空调  页面 ***********************************************************/
    public void setIDbACDevControl(IDbACDevControl iDbACDevControl) {
        this.iDbACDevControl = iDbACDevControl;
    }


    // 初始化空调控制页面
    public void initDbACDevControl(int subId, int subMachineID, int fileId, String subMd5) {
        // The sub-device is owned by md5, the main device, while control calls go to subMd5; the
        // state starts at fixed values until the device's stored state arrives.
        subDevInfo = new SubDevInfo(subId, DeviceMainType.DATABASE_DEV, DatabaseDevType.AC, 0, 0,
                fileId, CarrierType.CARRIER_38, new ArrayList<>(), md5, "");
        // 空调状态
        acStateInfo = new AcStateInfo(true, 1, 26, 0, 1);

        this.subMd5 = subMd5;
        SmartPiApiManager.getInstance().setOnControlDeviceListener(this);
        SmartPiApiManager.getInstance().setOnGetSubDeviceStateListener(this);
        // The lowercase subMd5 is sent; the reply goes to onSubDeviceState, which replaces
        // acStateInfo if the sub id matches subDevInfo.
        SmartPiApiManager.getInstance().getSubDeviceStateInfo(subMd5.toLowerCase(), subId);
    }

    // 空调控制
    public void dbACDevControl(String info) {
        // An unrecognised label keeps this default key id and sends the unchanged state.
        int deviceKeyId = DbAirKeyType.AIR_SWITCH.ordinal();
        switch (info) {
            case "开关":
                // The state is changed before the send, so the device receives the new state along
                // with the pressed key.
                acStateInfo.mPower = !acStateInfo.mPower;
                deviceKeyId = DBRCKeyType.AC_POWER.getKeyId();
                break;
            case "模式":
                // Mode cycles 0 to 4 and wraps: 4 goes to 0 and 2 goes to 3.
                if (acStateInfo.mMode == 4) {
                    acStateInfo.mMode = 0;
                } else {
                    acStateInfo.mMode += 1;
                }
                deviceKeyId = DBRCKeyType.AC_MODE.getKeyId();
                break;
            case "风速":
                // Speed cycles 0 to 3 and direction 0 to 4, each wrapping to 0 after its top
                // value.
                if (acStateInfo.mSpeed == 3) {
                    acStateInfo.mSpeed = 0;
                } else {
                    acStateInfo.mSpeed += 1;
                }
                deviceKeyId = DBRCKeyType.AC_SPEED.getKeyId();
                break;
            case "风向":
                if (acStateInfo.mDir == 4) {
                    acStateInfo.mDir = 0;
                } else {
                    acStateInfo.mDir += 1;
                }
                deviceKeyId = DBRCKeyType.AC_DIR.getKeyId();
                break;
            case "温度-":
                // Temperature stays within 16 to 30; at a bound the method returns without
                // sending, e.g. 16 on "温度-".
                if (acStateInfo.mTemp <= 16) {
                    return;
                }
                acStateInfo.mTemp = acStateInfo.mTemp - 1;
                deviceKeyId = DBRCKeyType.AC_TEM.getKeyId();
                break;
            case "温度+":
                if (acStateInfo.mTemp >= 30) {
                    return;
                }
                acStateInfo.mTemp = acStateInfo.mTemp + 1;
                deviceKeyId = DBRCKeyType.AC_TEM.getKeyId();
                break;
            default:
                break;
        }
        // Requires initDbACDevControl first; the reply arrives in onCotrolDevice.
        SmartPiApiManager.getInstance().controlSubDeviceKeyWithMd5(subMd5, subDevInfo, acStateInfo, deviceKeyId);
    }


    /****************************************************** 电视盒 /电视页面 ***********************************************************/
    public void setIDbTvStbDevControl(IDbTvStbDevControl iTvStbDevControl) {
        this.iTvStbDevControl = iTvStbDevControl;
    }

    // 初始化电视和电视盒控制页面
    public void initDbTvStbDevControl(int subId, int subMachineID, int fileId, String subMd5) {
        Log.e("test", "initDbTvStbDevControl");
        this.subMd5 = subMd5;
        // 设备类型
        DatabaseDevType databaseDevType = DatabaseDevType.values()[subMachineID];
        tvSubDevInfo = new SubDevInfo(subId, DeviceMainType.DATABASE_DEV, databaseDevType, 0, 0,
                fileId, CarrierType.CARRIER_38, new ArrayList<>(), md5, "");
        SmartPiApiManager.getInstance().setOnControlDeviceListener(this);
        SmartPiApiManager.getInstance().setOnGetSubDeviceStateListener(this);
        // Unlike the air-conditioner page, subMd5 is sent as given, not lowercased.
        SmartPiApiManager.getInstance().getSubDeviceStateInfo(subMd5, subId);
        // 获取码库按键列表
        SmartPiApiManager.getInstance().setOnGetDBKeyListListener(this);
        // The device's key list arrives in OnDBKeyList and replaces the placeholder list built
        // below.
        SmartPiApiManager.getInstance().getDBKeyListWithMd5(subMd5, databaseDevType, fileId);
        // 初始化测试码库按钮
        keyInfoList.clear();
        // Until that reply, keyInfoList holds one entry for every DBRCKeyType with its id and
        // name.
        for (int i = 0; i < DBRCKeyType.values().length; i++) {
            DBRCKeyType keyType = DBRCKeyType.values()[i];
            DBRCKeyInfo dbrcKeyInfo = new DBRCKeyInfo(keyType.getKeyId(), keyType.getKeyName());
            keyInfoList.add(dbrcKeyInfo);
        }
        Log.e("test", "-----" + new Gson().toJson(keyInfoList));
    }

    // 控制 电视 和 电视盒
    public void dbTvStbDevControl(int keyId) {
        // Requires initDbTvStbDevControl first; the reply arrives in onCotrolDevice.
        SmartPiApiManager.getInstance().controlSubDeviceKeyWithMd5(subMd5, tvSubDevInfo, null, keyId);
    }


    /****************************************************** 自定义码库 ***********************************************************/
    public void setICustomDevControl(ICustomDevControl iCustomDevControl) {
        this.iCustomDevControl = iCustomDevControl;
    }

    // 初始化自定义页面
    public void initCustomDevControl(int subId, int subMachineID, String subMd5, String keyInfoStr) {
        // Overwrites subMd5 and the shared subDevInfo, so a later air-conditioner or TV press uses
        // whatever the last init set.
        this.subMd5 = subMd5;
        this.customSubId = subId;
        subDevInfo = new SubDevInfo(subId, DeviceMainType.CUSTOM_DEV, null, 0, 0,
                0, CarrierType.CARRIER_38, new ArrayList<>(), md5, "");

        keyInfoCustomList.clear();
        // keyInfoStr must be a JSON array of key ids, e.g. "[1,2]". An empty string makes Gson
        // return null, and addAll then throws NullPointerException.
        List<Integer> keys = new Gson().fromJson(keyInfoStr, new TypeToken<List<Integer>>() {
        }.getType());
        keyInfoCustomList.addAll(keys);

        // Control, learn and key-store replies come back here and are forwarded to
        // iCustomDevControl.
        SmartPiApiManager.getInstance().setOnControlDeviceListener(this);
        SmartPiApiManager.getInstance().setOnDeviceEntryCodeListener(this);
        SmartPiApiManager.getInstance().setOnSetDeviceKeyListener(this);
    }

    // 删除
    public void deleCustomKey(int keyId) {
        // A delete needs only the key id; the code is left empty and the reply removes the id in
        // onSetDeviceKey.
        KeyInfo keyInfo = new KeyInfo(keyId, KeyStudyType.KEY_STUDY_IR.ordinal(), "");
        SmartPiApiManager.getInstance().setSubDeviceKeyWithMd5(subMd5, customSubId, ActionFullType.DELETE, keyInfo);
    }

    // 添加 开始学习
    public void startStudCustomKeyCode() {
        SmartPiApiManager.getInstance().getCodeFromDeviceWithMd5(subMd5, KeyStudyType.KEY_STUDY_IR);
    }

    // 添加 停止学习
    public void stopStudCustomKeyCode() {
        SmartPiApiManager.getInstance().getCodeFromDeviceWithMd5(subMd5, KeyStudyType.KEY_STUDY_CANCEL);
    }

    // 更新 再次学习按钮点击
    public void reCustomStudy(int keyId) {
        // Both fields must be set before learning starts, since onDeviceEntryCode reads them when
        // the code arrives.
        isReStudy = true;
        reKeyId = keyId;
        startStudCustomKeyCode();
    }

    // 控制
    public void controlCustomKey(int keyId) {
        // Uses the shared subDevInfo, so initCustomDevControl has to have run last.
        SmartPiApiManager.getInstance().controlSubDeviceKeyWithMd5(subMd5, subDevInfo, null, keyId);
    }


    /***************************************************************** 监听代码**********************************************************************/
    /**
     * 主设备状态监听
     */
    @Override
    public void OnDeviceStateChanged(String code) {
        // Forwarded only while a detail page is registered; with none the state change is only
        // logged.
        Log.e("test", "----OnDeviceStateChanged " + code);
        if (iDeviceDetail != null) {
            iDeviceDetail.OnDeviceStateChanged(code);
        }
    }


    /**
     * Time-zone, upgrade and set-device replies are all forwarded unchanged to iDeviceDetail when
     * it is set.
     */
    @Override
    public void onDeviceTimeZone(StateType stateType, String md5, int combineData) {
        if (iDeviceDetail != null) {
            iDeviceDetail.onDeviceTimeZone(stateType, md5, combineData);
        }
    }

    @Override
    public void onDeviceUpgrade(StateType stateType, String md5, String code) {
        if (iDeviceDetail != null) {
            iDeviceDetail.onDeviceUpgrade(stateType, md5, code);
        }
    }

    /**
     * 设置主设备监听
     */
    @Override
    public void onSetDevice(StateType state, ActionFullType type, DiscoverDeviceInfo info) {
        if (iDeviceDetail != null) {
            iDeviceDetail.onSetDevice(state, type, info);
        }
    }

    /**
     * 定时回调监听
     */
    @Override
    public void onGetSmartPiTimerList(StateType state, String code, ArrayList<SmartPiTimerSimple> datas) {
        // A failed reply keeps the previous timer list.
        if (state == StateType.OK) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
    }


    // 是否需要升级
    private boolean hasNewerVersion(String currentVersion, String newVersion) {
        // A missing version on either side means no upgrade is offered.
        if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(newVersion)) {
            return false;
        }
        String[] current = currentVersion.split("\\.");
        String[] newer = newVersion.split("\\.");
        // Versions are compared segment by segment and a missing segment counts as 0: "1.2"
        // against "1.2.1" returns true at the third segment, "2.0" against "1.5" false at the
        // first. Every segment must be numeric, or parseInt throws NumberFormatException.
        int length = Math.max(current.length, newer.length);
        for (int i = 0; i < length; i++) {
            int curr = i < current.length ? Integer.parseInt(current[i]) : 0;
            int latest = i < newer.length ? Integer.parseInt(newer[i]) : 0;
            if (curr < latest) {
                return true;
            } else if (curr > latest) {
                return false;
            }
        }
        return false;
    }

    /**
     * 控制监听
     */
    @Override
    public void onCotrolDevice(StateType stateType, String md5, int subId) {
        // The reply goes to every registered page; a page stays registered until its setter is
        // called with null.
        Log.e("test", "-----onCotrolDevice--" + stateType);

        if (iLocalIrCode != null) {
            iLocalIrCode.onCotrolDevice(stateType, md5, subId);
        }
        if (iDbACDevControl != null) {
            Log.e("test", "-----onCotrolDevice---iDbACDevControl---");
            iDbACDevControl.onCotrolDevice(stateType, md5, subId);
        }
        if (iTvStbDevControl != null) {
            iTvStbDevControl.onCotrolDevice(stateType, md5, subId);
        }
        if (iCustomDevControl != null) {
            iCustomDevControl.onCotrolDevice(stateType, md5, subId);
        }
    }

    /**
     * 学习监听
     */
    @Override
    public void onDeviceEntryCode(StateType stateType, String md5, KeyStudyType irStudyType, String code) {
        Log.e("test", "-----onDeviceEntryCode--" + stateType + "code " + code);

        // A reply with an empty code is dropped whatever its state, so pages are not told about
        // it.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (stateType == StateType.OK) {
            // Kept so onSetDeviceKey can pair the stored key id with this code.
            irCode = code;
            KeyInfo keyInfo = new KeyInfo(0, irStudyType.ordinal(), code);
            // 红外码库中添加
            SmartPiApiManager.getInstance().setSubDeviceKeyWithMd5(
                    md5,
                    subId,
                    ActionFullType.INSERT,
                    keyInfo);
        }
        // With a custom page registered, the code is also written to customSubId: as an UPDATE of
        // reKeyId while isReStudy is true, or as a new key otherwise.
        if (stateType == StateType.OK && iCustomDevControl != null) {
            if (isReStudy) {
                // 红外码库中更新
                KeyInfo keyInfo = new KeyInfo(reKeyId, irStudyType.ordinal(), code);
                SmartPiApiManager.getInstance().setSubDeviceKeyWithMd5(
                        md5,
                        customSubId,
                        ActionFullType.UPDATE,
                        keyInfo);
            } else {
                // 红外码库中添加
                KeyInfo keyInfo = new KeyInfo(0, irStudyType.ordinal(), code);
                SmartPiApiManager.getInstance().setSubDeviceKeyWithMd5(
                        md5,
                        customSubId,
                        ActionFullType.INSERT,
                        keyInfo);
            }
        }
        // 添加 (told after the custom write above, since a page may clear isReStudy when told)
        if (iLocalIrCode != null) {
            iLocalIrCode.onDeviceEntryCode(stateType, md5, irStudyType, code);
        }
        if (iCustomDevControl != null) {
            iCustomDevControl.onDeviceEntryCode(stateType, md5, irStudyType, code);
        }
    }

    /**
     * 学习储存监听
     */
    @Override
    public void onSetDeviceKey(StateType stateType, String md5, ActionFullType type, int subId, int keyId) {
        Log.e("test", "-onSetDeviceKey---" + stateType + "  " + iLocalIrCode + " " + type);

        // Any successful insert, including one made for the custom page, adds irCode under the
        // returned key id and saves the whole list, so the pair is right only when the reply
        // follows its own learn.
        if (stateType == StateType.OK && type == ActionFullType.INSERT) {
            DBRCKeyInfo data = new DBRCKeyInfo(keyId, irCode);
            IrCodeList.add(data);
            SharePrefUtil.saveString(context, "IrCodeInfoStr", new Gson().toJson(IrCodeList));
        }

        // The local page is told after the list and preferences are updated, so it can re-read
        // them.
        if (iLocalIrCode != null) {
            iLocalIrCode.onSetDeviceKey(stateType, md5, type, subId, keyId);
        }
        if (iCustomDevControl != null) {
            // 新建成功刷新当前界面
            if (stateType == StateType.OK) {
                // Inserts add the key id; deletes remove it by value with Integer.valueOf, since
                // remove(int) would remove by position. Updates and failures leave the list as it
                // is.
                if (type == ActionFullType.INSERT) {
                    keyInfoCustomList.add(keyId);
                } else if (type == ActionFullType.DELETE) {
                    // 刷新界面: the deleted key id leaves the list
                    keyInfoCustomList.remove(Integer.valueOf(keyId));
                }

            }
            iCustomDevControl.onSetDeviceKey(stateType, md5, type, subId, keyId);
        }
    }


    /**
     * 获取子设备列表监听
     */
    @Override
    public void onGetSubDevice(StateType stateType, String code, ArrayList<SubDevInfo> data) {
        // A failed reply keeps the previous cache, but the page still gets the raw status and
        // data.
        if (stateType == StateType.OK) {
            mSubDeviceList.clear();
            mSubDeviceList.addAll(data);
        }
        if (iSubDeviceList != null) {
            iSubDeviceList.onGetSubDevice(stateType, code, data);
        }
    }

    /**
     * 设置子设备通用监听
     */
    @Override
    public void onSetSubDevice(StateType stateType, String md5, ActionFullType type, SubDevInfo info) {
        Log.e("test", "------" + stateType + "   " + info);
        // Every set reply, success or failure, triggers a new list request for the replying
        // device, so onGetSubDevice runs again after each add or delete.
        SmartPiApiManager.getInstance().getSubDeviceListWithMd5(md5);
        // The same reply goes to each of the four sub-device pages that is registered.
        if (iSubDeviceList != null) {
            iSubDeviceList.onSetSubDevice(stateType, md5, type, info);
        }
        // 添加
        if (iAddSubDevice != null) {
            iAddSubDevice.onSetSubDevice(stateType, md5, type, info);
        }
        if (iAddDbControlDev != null) {
            iAddDbControlDev.onSetSubDevice(stateType, md5, type, info);
        }
        if (iTestCode != null) {
            iTestCode.onSetSubDevice(stateType, md5, type, info);
        }
    }

    /******************************************************* 添加品牌    页面 *******************************************************/
    // 获取启智码库品牌
    @Override
    public void onDBRCBrand(StateType status, String md5, ArrayList<IRLibBrandData> data) {
        // Brand results are not cached here; only the add-brand page receives them.
        Log.e("test", "--码库品牌列表-----" + new Gson().toJson(data));
        if (iAddDbControlDev != null) {
            iAddDbControlDev.onDBRCBrand(status, md5, data);
        }

    }

    /******************************************************** 测试码库   页面 ********************************************************/
    // 获取码库分页指定品牌的测试列表
    @Override
    public void onGetDBRCBrandFlieIds(StateType stateType, String md5, ArrayList<String> fileIds) {
        // The SDK's list replaces fileIdList directly; a null list throws at toString below.
        fileIdList = fileIds;
        Log.e("test", "flieIdList " + fileIds.toString());
        // index, maxIndex and fileId are reset before the page is told, so a test right after the
        // reply uses the first file.
        setupView();
        if (iTestCode != null) {
            iTestCode.onGetDBRCBrandFlieIds(stateType, md5, fileIds);
        }
    }

    /********************************************************* 空调页面  **********************************************************/
    @Override
    public void onSubDeviceState(StateType status, SubStateInfo data) {
        // Only a successful reply with a non-empty state value for subDevInfo's sub-device replaces
        // the state; a reply for the TV and box page's sub-device is left alone. It also copies
        // the raw value into subDevInfo.mState so later control calls carry it.
        if (status == StateType.OK && subDevInfo != null && subDevInfo.mSubId == data.mSubId) {
            if (data.mStateValue != null && !data.mStateValue.equals("")) {
                subDevInfo.mState = data.mStateValue;
                // The decoded state replaces acStateInfo, so the next dbACDevControl press steps
                // from the device's stored values instead of the defaults set in
                // initDbACDevControl.
                acStateInfo = SmartPiApiManager.getInstance().getACStateInfoWithStateValue(data.mStateValue);
                if (iDbACDevControl != null) {
                    iDbACDevControl.onSubDeviceState(status, acStateInfo);
                }
            }
        }
    }

    /********************************************************* 电视盒  **********************************************************/
    /*************** 控制 **************/
    @Override
    public void OnDBKeyList(StateType stateType, List<DBRCKeyInfo> keyList) {
        // The placeholder key list is replaced only while a TV/box page is registered and the list
        // is non-null; otherwise the reply is ignored.
        if (iTvStbDevControl != null && keyList != null) {
            keyInfoList.clear();
            keyInfoList.addAll(keyList);
            iTvStbDevControl.OnDBKeyList(stateType, keyList);
        }
    }
}
