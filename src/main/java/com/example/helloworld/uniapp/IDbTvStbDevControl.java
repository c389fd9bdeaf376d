/*
 * TV and set-top-box callbacks for the control result, sub-device state reports and the database
 * key list; only the control callback carries an md5.
 */
package com.example.helloworld.uniapp;

import com.sylarex.smartpisdk.bean.DBRCKeyInfo;
import com.gl.StateType;
import com.gl.SubStateInfo;

import java.util.List;

//电视/机顶盒设备控制接口
public  interface IDbTvStbDevControl {
    void onCotrolDevice(StateType stateType, String md5, int subId);
    void onSubDeviceState(StateType stateType, SubStateInfo subStateInfo);
    void OnDBKeyList(StateType stateType, List<DBRCKeyInfo> keyInfoArray);
}
