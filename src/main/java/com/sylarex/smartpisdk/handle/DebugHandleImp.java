/*
 * Receives log text from the library's debug observer and prints only the general output stream to
 * Android's error log; every other callback drops its text.
 */
package com.sylarex.smartpisdk.handle;

import android.util.Log;

import com.gl.DebugHandleObserver;


public class DebugHandleImp extends DebugHandleObserver {

    private boolean debug = true;

    /**
     * Package-private, so only classes in this package can create it.
     */
    DebugHandleImp() {

    }

    @Override
    public void onDebugDatabaseLogResponse(String s) {
    }

    @Override
    public void onDebugDeviceLogResponse(String str) {

    }

    @Override
    public void onDebugLinkLogResponse(String str) {

    }

    @Override
    public void onDebugLogOutputResponse(String str) {
        // Keep-alive and local-discovery messages are skipped so that their steady traffic does
        // not flood the log. debug starts as true and nothing in this class changes it.
        if (debug && !str.contains("deviceKeepAliveReq") && !str.contains("deviceKeepAliveResp") && !str.contains("DeviceDiscoverLocalReq")
                && !str.contains("DeviceDiscoverLocalResp")) {
            Log.e("DEBUG", str);
        }
    }

    @Override
    public void onDebugNetworkLogResponse(String str) {

    }

    @Override
    public void onDebugUserLogResponse(String str) {

    }

    @Override
    public void runningLogOutput(String str) {
    }

}
