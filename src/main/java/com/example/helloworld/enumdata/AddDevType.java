/*
 * Five kinds a newly added device can take, with ordinals zero to four.
 */
package com.example.helloworld.enumdata;

//添加设备的类型
public enum AddDevType {
    AirCondition,TV,STB,IPTV,Custom
}
