/*
 * Turns a JSON response string into DBRCKeyInfo lists, one method per key group, and copies a
 * device's mMac into shared GlobalData. Each list method parses the string, reads the "keylist"
 * object and walks a contiguous range of DBRCKeyType constants by ordinal, keeping each constant
 * whose key name appears in keylist. Output order follows the enum declaration, not the JSON, and
 * the returned list is never null.
 */
package com.sylarex.smartpisdk.utils;

import com.sylarex.smartpisdk.bean.DBRCKeyInfo;
import com.sylarex.smartpisdk.data.DBRCKeyType;
import com.sylarex.smartpisdk.data.GlobalData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DBRCHandleTool {
    private static final String TAG = "DBRCHandleTool";

    /**
     * 提取机顶盒按键值列表
     */
    public static List<DBRCKeyInfo> getSTBKeyListWithKeyInfoList(String dbrcListResp) {
        List<DBRCKeyInfo> keyInfoList = new ArrayList<>();
        try {
            JSONObject dbrcListObj = new JSONObject(dbrcListResp);
            // A missing or JSON-null keylist yields an empty list rather than an error.
            if(!dbrcListObj.isNull("keylist")) {
                JSONObject keyList = dbrcListObj.getJSONObject("keylist");
                // Relies on enum order: every constant declared between STB_1 and STB_KEEP6 is
                // checked, so inserting or moving constants changes the result.
                for (int i = DBRCKeyType.STB_1.ordinal(); i <= DBRCKeyType.STB_KEEP6.ordinal(); i++) {
                    DBRCKeyType dbrcKeyType = DBRCKeyType.values()[i];
                    // Only the presence of the key counts; the value stored under it is never
                    // read.
                    if (keyList.has(dbrcKeyType.getKeyName())) {
                        keyInfoList.add(new DBRCKeyInfo(
                                dbrcKeyType.getKeyId(),
                                dbrcKeyType.getKeyName()
                        ));
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or a keylist that is not an object ends parsing here; keys added
            // before the failure are still returned.
            e.printStackTrace();
        }

        return keyInfoList;
    }

    /**
     * 提取电视按键值列表
     */
    public static List<DBRCKeyInfo> getTVKeyListWithKeyInfoList(String dbrcListResp) {
        List<DBRCKeyInfo> keyInfoList = new ArrayList<>();
        try {
            JSONObject dbrcListObj = new JSONObject(dbrcListResp);
            if(!dbrcListObj.isNull("keylist")) {
                JSONObject keyList = dbrcListObj.getJSONObject("keylist");
                // Same ordinal-range walk, from TV_POWER through TV_HOME inclusive.
                for (int i = DBRCKeyType.TV_POWER.ordinal(); i <= DBRCKeyType.TV_HOME.ordinal(); i++) {
                    DBRCKeyType dbrcKeyType = DBRCKeyType.values()[i];
                    if (keyList.has(dbrcKeyType.getKeyName())) {
                        keyInfoList.add(new DBRCKeyInfo(
                                dbrcKeyType.getKeyId(),
                                dbrcKeyType.getKeyName()
                        ));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return keyInfoList;
    }

    /**
     * 提取IPTV按键值列表
     */
    public static List<DBRCKeyInfo> getIPTVKeyListWithKeyInfoList(String dbrcListResp) {
        List<DBRCKeyInfo> keyInfoList = new ArrayList<>();
        try {
            JSONObject dbrcListObj = new JSONObject(dbrcListResp);
            if(!dbrcListObj.isNull("keylist")) {
                JSONObject keyList = dbrcListObj.getJSONObject("keylist");
                // Range is IPTV_POWER through IPTV_STEEING inclusive, in declaration order.
                for (int i = DBRCKeyType.IPTV_POWER.ordinal(); i <= DBRCKeyType.IPTV_STEEING.ordinal(); i++) {
                    DBRCKeyType dbrcKeyType = DBRCKeyType.values()[i];
                    if (keyList.has(dbrcKeyType.getKeyName())) {
                        keyInfoList.add(new DBRCKeyInfo(
                                dbrcKeyType.getKeyId(),
                                dbrcKeyType.getKeyName()
                        ));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return keyInfoList;
    }


    public static void refreshMacWithMd5(String md5){
        // Lowercases md5 before the lookup, then overwrites the shared CLOUD_IR_2019_CTRL_MAC with
        // that device's mMac; a null md5 throws.
        GlobalData.CLOUD_IR_2019_CTRL_MAC = GlobalData.soLib.deviceHandle.getGLDeviceStateInfo(md5.toLowerCase()).mMac;
    }
}
