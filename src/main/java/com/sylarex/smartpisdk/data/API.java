/*
 * Holds the default infrared cloud server address and the request paths that go after it.
 */
package com.sylarex.smartpisdk.data;

public class API {
    public static final String BASE_URL="https://ir.vendor.example/iot/";

    /**
     * Each path is relative to BASE_URL, and GlobalData takes BASE_URL as its default base
     * address.
     */
    public static final String GET_BRAND_LIST_URL = "getbrandlist.php";
    public static final String GET_MODEL_LIST_URL = "getmodellist.php";
    public static final String GET_AC_IR_DATA_URL = "keyevent.php";
    public static final String GET_KEY_LIST_AND_IR_DATA_URL = "getkeylistandevent.php";
}
