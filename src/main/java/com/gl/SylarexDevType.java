package com.gl;

// 极联设备类型枚举

public enum SylarexDevType {
    //小禾
    SMART_PI,
    //消毒灯
    DISINFECTION_LAMP,
}
