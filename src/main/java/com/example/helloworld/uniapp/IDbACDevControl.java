package com.example.helloworld.uniapp;

import com.gl.AcStateInfo;
import com.gl.StateType;

/**
 *  空调设备控制回调接口
*/
public interface IDbACDevControl {
    void onCotrolDevice(StateType stateType, String md5, int subId);
    /**
     * State reports carry no md5, unlike the control callback.
     */
    void onSubDeviceState(StateType stateType, AcStateInfo acStateInfo);

}
