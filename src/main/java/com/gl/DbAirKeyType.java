package com.gl;

// 数据库空调按键枚举，顺序同 DBRCKeyType 的空调按键
public enum DbAirKeyType {
    //开关
    AIR_SWITCH,
    //模式
    AIR_MODE,
    //温度
    AIR_TEM,
    //风速
    AIR_SPEED,
    //风向
    AIR_DIR,
}
