package com.gl;

// 完整操作类型枚举
public enum ActionFullType {
    //添加
    INSERT,
    //删除
    DELETE,
    //修改
    UPDATE,
}
