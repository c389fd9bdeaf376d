/*
 * Keys of an IPTV remote; inserting or reordering constants would shift the ordinal of every later
 * key.
 */
package com.gl;

// 数据库IPTV按键枚举，序号即 DBRCKeyType 中该按键的 keyId
public enum DbIptvKeyType {
    IPTV_POWER,
    IPTV_UP,
    IPTV_DOWN,
    IPTV_LEFT,
    IPTV_RIGHT,
    IPTV_OK,
    IPTV_MENU,
    IPTV_HOME,
    IPTV_BACK,
    IPTV_VOLPLUSE,
    IPTV_VOLMINUS,
    IPTV_STEEING,
}
