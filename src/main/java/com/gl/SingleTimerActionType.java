package com.gl;

// 单个定时器操作类型枚举
public enum SingleTimerActionType {
    //添加
    ADD,
    //编辑
    EDIT,
    //删除
    DELETE,
}
