package com.gl;

// 设备连接状态枚举
public enum DevConnectState {
    //离线
    OFFLINE,
    //在线
    ONLINE,
}
