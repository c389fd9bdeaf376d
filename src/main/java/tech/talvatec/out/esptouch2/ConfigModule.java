/*
 * Uni-app module that reports the phone's current Wi-Fi network and runs ESP device provisioning,
 * with getWiFiInfo, startConfig and cancel callable from JS. getWiFiInfo checks the location
 * permission first; if it is missing, the request goes to the system and
 * onRequestPermissionsResult later resumes with getWifiInfo. startConfig validates its input
 * through genRequest, then starts an EspProvisioner whose ProvisionListener collects answering
 * devices into mStations and reports once the target count is met or the run stops. All replies go
 * through the one stored callback field, with code 1 for success, 2 for failure or bad input, 7
 * for no Wi-Fi, 8 for a refused permission and 9 for location turned off.
 */
package tech.talvatec.out.esptouch2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniDestroyableModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.talvatec.out.esptouch2.provision.EspProvisioner;
import tech.talvatec.out.esptouch2.provision.EspProvisioningListener;
import tech.talvatec.out.esptouch2.provision.EspProvisioningRequest;
import tech.talvatec.out.esptouch2.provision.EspProvisioningResult;
import tech.talvatec.out.esptouch2.provision.TouchNetUtil;

public class ConfigModule extends UniDestroyableModule {

    private static final String TAG = "ConfigModule";

    /**
     * Only the first entry is checked in checkPermission and in the permission result.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Shared by every reply; getWiFiInfo and startConfig each replace it, so a later call takes
     * over replies still pending from an earlier one.
     */
    private UniJSCallback callback;

    /**
     * Set by getWifiInfo, or lazily by genRequest when Wi-Fi info was never read.
     */
    private WifiManager mWifiManager;

    private EspProvisioner mProvisioner;
    /**
     * Devices that answered during the current run, recreated for each startConfig.
     */
    private List<EspProvisioningResult> mStations;
    /**
     * Holds the start time while provisioning runs, and onStop overwrites it with the elapsed
     * milliseconds.
     */
    private long mTime;

    /**
     * Target number of device responses. Zero or below never ends provisioning early; the devices
     * that answered are then reported when it stops.
     */
    private int mWillProvisioningCount = -1;
    @UniJSMethod(uiThread = false)
    public void getWiFiInfo(UniJSCallback callback) {
        // Outside an Activity context nothing runs and the callback is never invoked.
        if (mUniSDKInstance.getContext() instanceof Activity) {
            this.callback = callback;
            // When the permission is missing, checkPermission has already asked for it, so the
            // reply comes later from onRequestPermissionsResult.
            if (checkPermission()) getWifiInfo(checkLocation());
        }
    }

    private boolean checkPermission() {
        //获取危险权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int locationPermission = mUniSDKInstance.getContext()
                    .checkSelfPermission(REQUESTED_PERMISSIONS[0]);
            if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 1000 must match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(),
                        REQUESTED_PERMISSIONS, 1000);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // Only one permission was requested, so the first result decides; refusal replies with
            // code 8.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getWifiInfo(checkLocation());
            } else {
                JSONObject _result = new JSONObject();
                _result.put("code", 8);
                _result.put("result", "需要获取定位权限才能获取WiFi信息");
                callback.invoke(_result);
            }
        }
    }

    private boolean checkLocation() {
        // From Android P both the GPS and the network provider must be on; either one off yields
        // false, which later turns a missing SSID into code 9.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) mUniSDKInstance.getContext().getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            boolean gpsProvider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkProvider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            return gpsProvider && networkProvider;
        }
        return true;
    }

    private void getWifiInfo(boolean locationOn) {
        mWifiManager =
                (WifiManager) mUniSDKInstance.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();

        String ssid = null;
        String bssid = null;
        boolean connected = TouchNetUtil.isWifiConnected(mWifiManager);
        // Tries the WifiManager first; if it reports no connection, the SSID is recovered from the
        // active NetworkInfo.
        if (connected) {
            ssid = TouchNetUtil.getSsidString(wifiInfo);
            bssid = wifiInfo.getBSSID();
        } else {
            NetworkInfo networkInfo = TouchNetUtil.getNetworkInfo(mWXSDKInstance.getContext());
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (networkInfo.getExtraInfo() != null) {
                        // The extra info carries the SSID in double quotes, which are stripped.
                        ssid = networkInfo.getExtraInfo().replace("\"", "");
                    }

                    // Still no SSID, so it is looked up by network id, which also supplies the
                    // BSSID.
                    if (ssid == null || ssid.length() == 0) {
                        Map<String, String> ssidBssid =
                                TouchNetUtil.getSSIDByNetworkId(mWXSDKInstance.getContext());
                        ssid = ssidBssid.get("ssid");
                        bssid = ssidBssid.get("bssid");
                    }
                } else {
                    callback(7, null, null, "当前网络不是WiFi，请连接后重试", false);
                    return;
                }
            } else {
                callback(7, null, null, "当前网络不是WiFi，请连接后重试", false);
                return;
            }
        }

        // ssidError only reaches the caller when ssid is null, since any non-null SSID, even an
        // empty one, is reported as code 1 below.
        String ssidError = ssid == null || ssid.length() == 0 ? "获取wifi名称失败" : null;
        if (ssid != null) {
            // The frequency always comes from the WifiManager connection info, even when the SSID
            // came from the fallback path.
            callback(1, ssid, bssid, "success", TouchNetUtil.is5G(wifiInfo.getFrequency()));
        } else {
            callback(locationOn ? 2 : 9, ssid, bssid,
                    locationOn ? ssidError : "请打开“位置信息”以获取Wi-Fi信息", false);
        }

    }

    private void callback(int code, String ssid, String bssid, String result, boolean is5G) {
        JSONObject _result = new JSONObject();
        _result.put("code", code);
        _result.put("result", result);
        // ssid, bssid and is5G are sent only on success; other codes carry just code and result.
        if (code == 1) {
            _result.put("ssid", ssid);
            _result.put("bssid", bssid);
            _result.put("is5G", is5G);
        }
        callback.invoke(_result);
    }

    private void configCallback(int code, Object result) {
        JSONObject _result = new JSONObject();
        _result.put("code", code);
        _result.put("result", result);
        callback.invoke(_result);
    }

    @UniJSMethod(uiThread = false)
    public void startConfig(JSONObject param, UniJSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            // A second call during a running job returns without replying, and the stored callback
            // is not replaced because the assignment comes later.
            if (mProvisioner != null && mProvisioner.isProvisioning()) return;
            String ssid = param.getString("ssid");
            String bssid = param.getString("bssid");
            String password = param.getString("password");
            Integer deviceCount = param.getInteger("deviceCount");
            String aesKey = param.getString("aesKey");
            String customData = param.getString("customData");
            this.callback = callback;
            // Only ssid is required; bssid, password, aesKey and customData may be absent.
            if (ssid == null) {
                configCallback(2, "缺少参数，请核查");
                return;
            }

            // A missing count means one device. Zero or a negative count keeps collecting until
            // the provisioner stops, and then reports what answered.
            if (deviceCount == null) {
                mWillProvisioningCount = 1;
            } else {
                mWillProvisioningCount = deviceCount;
            }

            EspProvisioningRequest request = genRequest(
                    mWXSDKInstance.getContext(), ssid, bssid, password, aesKey, customData);
            // genRequest has already replied with code 2 when it returns null.
            if (request == null) return;
            mStations = new ArrayList<>();

            mProvisioner = new EspProvisioner(mWXSDKInstance.getContext());
            mTime = System.currentTimeMillis();
            mProvisioner.startProvisioning(request, new ProvisionListener());
        }
    }

    private class ProvisionListener implements EspProvisioningListener {
        @Override
        public void onStart() {
            Log.d(TAG, "ProvisionListener onStart: ");
        }

        @Override
        public void onResponse(EspProvisioningResult result) {
            String bssid = result.bssid;
            String address = result.address.getHostAddress();
            Log.d(TAG, "ProvisionListener onResponse: " + bssid + " " + address);
            mStations.add(result);
            // With deviceCount 2, the first answer only lands in mStations; the second reaches the
            // target, stops the run and reports both.
            if (mWillProvisioningCount > 0 && mStations.size() >= mWillProvisioningCount) {
                mProvisioner.stopProvisioning();
                // Each device is reported as a map of bssid and host address; answers are not
                // deduplicated, so a repeated device counts toward the target.
                List<Map> list = new ArrayList<>();
                for (EspProvisioningResult item: mStations) {
                    Map<String, String> map = new HashMap<>();
                    map.put("bssid", item.bssid);
                    map.put("address", item.address.getHostAddress());

                    list.add(map);
                }
                configCallback(1, list);
            }
        }

        @Override
        public void onStop() {
            Log.d(TAG, "ProvisionListener onStop: ");
            // Failure is reported only when no device answered. Fewer devices than the target
            // count, or any with no target, are reported here as they stand.
            if (mStations.isEmpty()) {
                Log.d(TAG, "没有找到设备");
                configCallback(2, "配网失败:没有找到设备");
            } else if (mWillProvisioningCount <= 0 || mStations.size() < mWillProvisioningCount) {
                List<Map> list = new ArrayList<>();
                for (EspProvisioningResult item: mStations) {
                    Map<String, String> map = new HashMap<>();
                    map.put("bssid", item.bssid);
                    map.put("address", item.address.getHostAddress());

                    list.add(map);
                }
                configCallback(1, list);
            }
            mTime = System.currentTimeMillis() - mTime;
            Log.e(TAG, "Provisioning task cost " + mTime);
        }

        @Override
        public void onError(Exception e) {
            Log.w(TAG, "ProvisionListener onError: ", e);
            // Only stops the run and sends no reply itself.
            mProvisioner.stopProvisioning();
        }
    }

    /**
     * Returns null after reporting code 2 for a bad key or bad custom data. Reads mWifiManager,
     * which getWifiInfo sets, or sets it here when getWiFiInfo has not run.
     */
    private EspProvisioningRequest genRequest(
            Context context, String ssid, String bssid, String password, String aesKey, String customData) {
        byte[] ssidBytes = null;
        byte[] bssidBytes = null;
        byte[] passwordBytes = null;
        byte[] aesBytes = null;
        byte[] customBytes = null;

        // getBytes uses the platform default charset, so the limits below count bytes, not
        // characters: 16 ASCII characters pass, fewer multibyte ones may reach 16.
        if (aesKey != null && aesKey.length() > 0) {
            aesBytes = aesKey.getBytes();
        }

        // An empty key was already left null, so any key that is not exactly 16 bytes is rejected
        // with code 2.
        if (aesBytes != null && aesBytes.length > 0 && aesBytes.length != 16) {
            Log.d(TAG, "AES 密钥必须为空或者16字节数据");
            configCallback(2, "AES 密钥必须为空或者16字节数据");
            return null;
        }

        if (customData != null && customData.length() > 0) {
            customBytes = customData.getBytes();
        }

        // More than 64 bytes of custom data is rejected with code 2; up to 64 are sent as reserved
        // data.
        if (customBytes != null && customBytes.length > 64) {
            Log.d(TAG, "自定义数据不能超过64字节");
            configCallback(2, "自定义数据不能超过64字节");
            return null;
        }

        if (mWifiManager == null) {
            mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        // Gives TouchNetUtil the current connection info, with the ssid argument's bytes as the
        // alternative value.
        ssidBytes = TouchNetUtil.getRawSsidBytesOrElse(mWifiManager.getConnectionInfo(), ssid.getBytes());
        bssidBytes = TouchNetUtil.convertBssid2Bytes(bssid);
        // An empty or missing password is sent as null.
        if (password != null && password.length() != 0) {
            passwordBytes = password.getBytes();
        }

        EspProvisioningRequest request = new EspProvisioningRequest.Builder(context)
                .setSSID(ssidBytes)
                .setBSSID(bssidBytes)
                .setPassword(passwordBytes)
                .setAESKey(aesBytes)
                .setReservedData(customBytes)
                .build();

        return request;
    }

    @UniJSMethod(uiThread = false)
    public void cancel(UniJSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            JSONObject _result = new JSONObject();
            // The reply is sent before stopping and reports success even when no provisioner
            // exists.
            _result.put("code", 1);
            _result.put("result", "cancel success");
            callback.invoke(_result);
            if (mProvisioner != null) {
                mProvisioner.stopProvisioning();
                mProvisioner.close();
            }
        }
    }

    @Override
    public void destroy() {
        // Stops and closes any provisioner when the module is destroyed, as cancel does.
        if (mProvisioner != null) {
            mProvisioner.stopProvisioning();
            mProvisioner.close();
        }
    }
}
