package com.gl;

// 消毒灯记录类型枚举

public enum DisinfectionRecordType {
    //操作
    OPERATION,
    //结束
    END,
    //暂停
    PAUSE,
    //恢复
    RESTORE,
    //取消
    CANCEL,
    //儿童锁
    CHILD_LOCK,
}
