package com.example.helloworld.uniapp;

import com.gl.AcStateInfo;
import com.gl.StateType;

/**
 *  空调设备控制回调接口
*/
public interface IDbACDevControl {
    void onCotrolDevice(StateType stateType, String msgId, int keyId);
    /**
     * State reports carry no msgId, unlike the control callback.
     */
    void onSubDeviceState(StateType stateType, AcStateInfo subStateInfo);

}
