/*
 * Callback delivering a StateType result, device id and a list of IRLibBrandData brand entries.
 */
package com.sylarex.smartpisdk.listener;

import com.sylarex.smartpisdk.bean.IRLibBrandData;
import com.gl.StateType;

import java.util.ArrayList;

public interface OnGetDBRCBrandListener {
    void onDBRCBrand(StateType result, String devId, ArrayList<IRLibBrandData> brandList);
}
