package com.gl;

/**
 * 时区操作类型
 */
public enum TimezoneAction {
    /**
     * 获取
     */
    TIMEZONE_ACTION_GET,
    /**
     * 设置
     */
    TIMEZONE_ACTION_SET
    ;
}
