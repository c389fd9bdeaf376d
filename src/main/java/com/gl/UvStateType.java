package com.gl;

// 消毒灯紫外线状态枚举
public enum UvStateType {
    //停止
    STOP,
    //运行中
    RUNNING,
    //暂停
    PAUSE,
}
