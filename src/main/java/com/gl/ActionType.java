package com.gl;

// 操作类型枚举
public enum ActionType {
    //获取
    GET,
    //设置
    SET,
}
