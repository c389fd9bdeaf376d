/*
 * Callback delivering a StateType result, device id and a list of file id strings.
 */
package com.sylarex.smartpisdk.listener;

import com.gl.StateType;

import java.util.ArrayList;

public interface OnGetDBRCBrandFlieIdsListener {

    void onGetDBRCBrandFlieIds(StateType result, String devId, ArrayList<String> fileIds);
}
