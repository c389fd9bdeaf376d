/*
 * Static fields shared across the SDK: the key and timer being edited, the native library wrapper,
 * the handler instances and the infrared cloud address. Each object field is null until some code
 * assigns it. DeviceHandleImp reads soLib for the server address and port on every send, so soLib
 * must be set before the first send.
 */
package com.sylarex.smartpisdk.data;

import com.sylarex.smartpisdk.handle.DeviceHandleImp;
import com.sylarex.smartpisdk.handle.DeviceSingleImp;
import com.sylarex.smartpisdk.handle.GuideHandleImp;
import com.sylarex.smartpisdk.handle.SmartPiHandleImp;
import com.sylarex.smartpisdk.handle.SoLibraryInit;
import com.gl.DisinfectionTimer;
import com.gl.KeyInfo;
import com.gl.SmartPiTimerFull;

public class GlobalData {
    public static KeyInfo editKeyInfo;

    public static DisinfectionTimer editPlugTimerInfo;

    public static SoLibraryInit soLib;

    //内置红外 (the setting smartpi.irCloudUrl points it at another server)
    public static String CLOUD_IR_2019_BASE_URL = System.getProperty("smartpi.irCloudUrl", API.BASE_URL);
    /**
     * Starts empty, and nothing in this class fills it.
     */
    public static String CLOUD_IR_2019_CTRL_MAC = "";

    public static DeviceHandleImp deviceHandleImp;
    public static GuideHandleImp guideHandleImp;
    public static DeviceSingleImp deviceSingleImp;
    public static SmartPiHandleImp smartPiHandleImp;
    public static SmartPiTimerFull smartPiTimerFull;
}
