/*
 * Enum listing four database device kinds, in the order AC, TV, STB, IPTV.
 */
package com.gl;

// 数据库设备枚举

public enum DatabaseDevType {
    AC,
    TV,
    STB,
    IPTV,
}
