/*
 * Callback delivering a StateType result and device id, plus a list of DisinfectionRecord entries
 * alongside the total page count.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.DisinfectionRecord;
import com.gl.StateType;

import java.util.ArrayList;

public interface OnDisinfectionLampRecordListener {
    public void onDisinfectionLampRecordResp(StateType result, String mDevId, int totalPageCount, ArrayList<DisinfectionRecord> recordList);
}
