/*
 * Callback delivering a StateType result and a list of DBRCKeyInfo entries, with no device id.
 */
package com.sylarex.smartpisdk.listener;

import com.sylarex.smartpisdk.bean.DBRCKeyInfo;
import com.gl.StateType;

import java.util.List;

public interface OnGetDBKeyListListener {
    void OnDBKeyList(StateType state, List<DBRCKeyInfo> dbrcKeyInfoList);
}
