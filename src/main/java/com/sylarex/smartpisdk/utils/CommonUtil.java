/*
 * Static helpers that turn byte arrays into uppercase hex, map the system locale to a
 * LanguageType, check brand entries for duplicates and convert text through CharTableConverter.
 */
package com.sylarex.smartpisdk.utils;

import android.os.Build;
import android.os.LocaleList;

import text.convert.CharTableConverter;

import com.sylarex.smartpisdk.bean.IRLibBrandData;
import com.gl.LanguageType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class CommonUtil {

    /**
     * Null gives null; each byte becomes two uppercase hex digits, so {0x0A, (byte)0xFF} gives
     * "0AFF" and an empty array gives "".
     */
    public static String byteArrayToHexStr(byte[] byteArray) {
        if (byteArray == null){
            return null;
        }
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[byteArray.length * 2];
        for (int j = 0; j < byteArray.length; j++) {
            // Masking stops sign extension: byte -1 becomes 255, so v >>> 4 stays within 0..15 as
            // an array index.
            int v = byteArray[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    public static LanguageType getSystemLanguageType(){
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String country = locale.getCountry();
        // Only the country is checked, not the language, so a Chinese-language locale with an
        // empty or other country falls through to English.
        switch (country) {
            case "TW":
            case "HK": //繁体中文
                return LanguageType.TRADITIONAL_CHINESE;
            case "CN": //简体中文
                return LanguageType.SIMPLIFIED_CHINESE;
            default: //英文
                return LanguageType.ENGLISH;
        }
    }

    /**
     * An empty list gives false; a match on brandName alone or on brandEName alone counts, and
     * equals is called on the list entry's fields.
     */
    public static boolean isAlreadyExists(IRLibBrandData newBrand, ArrayList<IRLibBrandData> brandList) {
        for (IRLibBrandData brand : brandList) {
            if (brand.brandName.equals(newBrand.brandName)
                    || brand.brandEName.equals(newBrand.brandEName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 简体、繁体切换
     * @param source 原值
     */
    public static String translateSimplied2Tradional(String source) {
        // If an IOException occurs, the source is returned unconverted.
        String target = source;
        try {
            target = CharTableConverter.getInstance().convert(source);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return target;
    }

}
