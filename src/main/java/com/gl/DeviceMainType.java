package com.gl;

// 主设备类型枚举

public enum DeviceMainType {
    //极联设备
    SYLAREX_DEV,
    //数据库设备
    DATABASE_DEV,
    //自定义设备
    CUSTOM_DEV,
}
