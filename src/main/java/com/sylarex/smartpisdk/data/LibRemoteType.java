package com.sylarex.smartpisdk.data;

public enum LibRemoteType {
    /**
     * RESERVE takes ordinal 0, so IRLIB_AIR_CONDITION is 1. Inserting a constant above the end
     * shifts every later ordinal.
     */
    RESERVE, //保留

    IRLIB_AIR_CONDITION,    //空调
    IRLIB_TV,               //电视
    IRLIB_STB,              //机顶盒
    IRLIB_DVD,              //DVD
    IRLIB_FAN,              //风扇
    IRLIB_PURIFIER,         //净化器
    IRLIB_IPTV,             //IPTV
    IRLIB_PROJECTOR,        //投影
    IRLIB_SOUNDBOX,         //音响
    IRLIB_WATER_HEATER,      //热水器
    IRLIB_BULB,     //灯泡
    IRLIB_SOCKET,     //插座
    IRLIB_SWEEPER,      //扫地机
}
