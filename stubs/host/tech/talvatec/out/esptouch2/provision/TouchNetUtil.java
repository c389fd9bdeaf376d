/*
 * Reads the phone's Wi-Fi state through WifiManager and ConnectivityManager and converts it. The
 * SSID loses Android's surrounding quotes, and an empty or "<unknown ssid>" name counts as not
 * connected or falls back to a given value. BSSID text becomes bytes, and 4900–5900 MHz, ends
 * excluded, counts as 5 GHz.
 */
package tech.talvatec.out.esptouch2.provision;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Espressif's ESPTouch v2 library (not served by any registry), written from its
 * caller: reads the phone's Wi-Fi state.
 */
public class TouchNetUtil {

    private static final String UNKNOWN_SSID = "<unknown ssid>";

    public static boolean isWifiConnected(WifiManager wifiManager) {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiManager.isWifiEnabled() && wifiInfo != null && !UNKNOWN_SSID.equals(getSsidString(wifiInfo));
    }

    /**
     * The SSID without the quotes Android puts around it.
     */
    public static String getSsidString(WifiInfo wifiInfo) {
        String ssid = wifiInfo.getSSID();
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static byte[] getRawSsidBytesOrElse(WifiInfo wifiInfo, byte[] orElse) {
        String ssid = getSsidString(wifiInfo);
        if (ssid == null || ssid.isEmpty() || UNKNOWN_SSID.equals(ssid)) {
            return orElse;
        }
        return ssid.getBytes(StandardCharsets.UTF_8);
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    /**
     * "ssid" and "bssid" of the saved network the phone is connected to; null values when none
     * matches.
     */
    public static Map<String, String> getSSIDByNetworkId(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int networkId = wifiManager.getConnectionInfo().getNetworkId();
        Map<String, String> result = new HashMap<>();
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations != null) {
            for (WifiConfiguration configuration : configurations) {
                if (configuration.networkId == networkId && configuration.SSID != null) {
                    result.put("ssid", configuration.SSID.replace("\"", ""));
                    result.put("bssid", configuration.BSSID);
                }
            }
        }
        return result;
    }

    /**
     * "aa:bb:cc:dd:ee:ff" to its 6 bytes; null stays null.
     */
    public static byte[] convertBssid2Bytes(String bssid) {
        if (bssid == null) {
            return null;
        }
        String[] parts = bssid.split(":");
        byte[] result = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return result;
    }

    public static boolean is5G(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }
}
