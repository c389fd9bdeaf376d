package com.gl;

// 操作类型枚举

public enum DisinfectionOperationType {
    //操作者
    OPERATOR,
    //定时器
    TIMER,
    //APP
    APP,
    //硬件
    HARDWARE,
}
