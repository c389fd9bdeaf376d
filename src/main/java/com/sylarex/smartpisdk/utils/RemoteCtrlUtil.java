/*
 * Turns a stored remote-control key code into a short Chinese label for display, for three device
 * kinds. Each per-device method treats the int as the ordinal of that device's key enum, looks the
 * constant up with values() and switches over it. getDbCtrlKeyName chooses which of the three to
 * call from the device type. No state is kept, and any constant without a case falls through to
 * the label "正常".
 */
package com.sylarex.smartpisdk.utils;

import com.gl.DatabaseDevType;
import com.gl.DbIptvKeyType;
import com.gl.DbStbKeyType;
import com.gl.DbTvKeyType;

/**
 * Every method is static and builds its result only from its arguments.
 */
public class RemoteCtrlUtil {

    /**
     * keyType must be an ordinal of DbTvKeyType, from 0 to values().length - 1. Any other value,
     * negative included, throws ArrayIndexOutOfBoundsException at the values() lookup before the
     * switch runs.
     */
    public static String getTVKeyName(int keyType) {
        // This is both the starting value and the result for every constant that has no case
        // below.
        String name="正常";
        // The enum's declaration order fixes what a stored code means, so reordering DbTvKeyType
        // constants would change the label of every stored key.
        DbTvKeyType type=DbTvKeyType.values()[keyType];
        switch (type) {
                        case TV_POWER:
                            name = "电源";
                            break;
                        // Two constants share one label here, so the label alone cannot be turned
                        // back into a single key type.
                        case TV_LIYIN:
                        case TV_BANYIN:
                            name = "丽音";
                            break;
                        case TV_ZHISHI:
                            name = "制式";
                            break;
                        case TV_SLEEP:
                            name = "睡眠";
                            break;
                        // Each digit key maps to its own digit; for example, TV_7 gives "7".
                        case TV_0:
                            name = "0";
                            break;
                        case TV_1:
                            name = "1";
                            break;
                        case TV_2:
                            name = "2";
                            break;
                        case TV_3:
                            name = "3";
                            break;
                        case TV_4:
                            name = "4";
                            break;
                        case TV_5:
                            name = "5";
                            break;
                        case TV_6:
                            name = "6";
                            break;
                        case TV_7:
                            name = "7";
                            break;
                        case TV_8:
                            name = "8";
                            break;
                        case TV_9:
                            name = "9";
                            break;
                        // TV_10 is the only numbered key that does not show its number; it is
                        // labelled "#".
                        case TV_10:
                            name = "#";
                            break;
                        // Both constants give "节目交替", and the pair below both give "屏显".
                        case TV_JIAOTI:
                        case TV_JIAOHUAN:
                            name = "节目交替";
                            break;
                        case TV_PICTURE:
                        case TV_PINGXIAN:
                            name = "屏显";
                            break;
                        // TV_SOUND gets "声音", the same label as STB_SOUND.
                        case TV_SOUND:
                            name = "声音";
                            break;
                        case TV_UP:
                            name = "上";
                            break;
                        case TV_DOWN:
                            name = "下";
                            break;
                        case TV_LEFT:
                            name = "左";
                            break;
                        case TV_RIGHT:
                            name = "右";
                            break;
                        case TV_MENU:
                            name = "菜单";
                            break;
                        case TV_AVTV:
                            name = "信号源";
                            break;
                        // TV_DONE is shown as "OK", like IPTV_OK, while the set-top box confirm
                        // key uses "确认".
                        case TV_DONE:
                            name = "OK";
                            break;
                        // The volume and channel labels use the same +/- wording for all three
                        // device kinds, so a given label can come from any of them.
                        case TV_SOUNDPLUS:
                            name = "音量+";
                            break;
                        case TV_SOUNDMINES:
                            name = "音量-";
                            break;
                        case TV_CHPLUS:
                            name = "频道+";
                            break;
                        case TV_CHMINUS:
                            name = "频道-";
                            break;
                        case TV_MUTE:
                            name = "静音";
                            break;
                        case TV_BACK:
                            name = "返回";
                            break;
                        case TV_HOME:
                            name = "首页";
                            break;

        }
        return name;
    }
    /**
     * Same lookup as getTVKeyName but over DbStbKeyType; an out-of-range keyType throws before any
     * label is chosen.
     */
    public static String getSTBKeyName(int keyType) {
        String name="正常";
        DbStbKeyType type=DbStbKeyType.values()[keyType];
        switch (type) {
            case STB_0:
                name = "0";
                break;
            case STB_1:
                name = "1";
                break;
            case STB_2:
                name = "2";
                break;
            case STB_3:
                name = "3";
                break;
            case STB_4:
                name = "4";
                break;
            case STB_5:
                name = "5";
                break;
            case STB_6:
                name = "6";
                break;
            case STB_7:
                name = "7";
                break;
            case STB_8:
                name = "8";
                break;
            case STB_9:
                name = "9";
                break;
            case STB_LIST:
                name = "列表";
                break;
            case STB_LAST:
                name = "应用";
                break;
            // STB_WAIT is labelled as the power key.
            case STB_WAIT:
                name = "电源";
                break;
            case STB_CHPLUS:
                name = "频道+";
                break;
            case STB_CHMINUS:
                name = "频道-";
                break;
            case STB_SOUNDPLUS:
                name = "音量+";
                break;
            case STB_SOUNDMINUS:
                name = "音量-";
                break;
            case STB_UP:
                name = "上";
                break;
            case STB_DOWN:
                name = "下";
                break;
            case STB_LEFT:
                name = "左";
                break;
            case STB_RIGHT:
                name = "右";
                break;
            case STB_OK:
                name = "确认";
                break;
            // Return and exit are both shown as "返回", the same text as the TV and IPTV back keys.
            case STB_RETURN:
            case STB_EXIT:
                name = "返回";
                break;
            case STB_MENU:
                name = "菜单";
                break;
            // Each colour key maps to a one-character colour name.
            case STB_RED:
                name = "红";
                break;
            case STB_GREEN:
                name = "绿";
                break;
            case STB_YELLOW:
                name = "黄";
                break;
            case STB_BLUE:
                name = "蓝";
                break;
            case STB_UPPAGE:
                name = "上页";
                break;
            case STB_DOWNPAGE:
                name = "下页";
                break;
            case STB_SOUND:
                name = "声音";
                break;
            case STB_MESSAGE:
                name = "信息";
                break;
            case STB_MUTE:
                name = "静音";
                break;
            case STB_LOVE:
                name = "喜爱";
                break;
            case STB_GUIDES:
                name = "导视";
                break;
            case STB_TV:
                name = "电视";
                break;
            case STB_BROADCAST:
                name = "广播";
                break;
            case STB_NEWS:
                name = "资讯";
                break;
            case STB_STOCK:
                name = "股票";
                break;
            case STB_DEMAND:
                name = "点播";
                break;
            case STB_MAIL:
                name = "邮件";
                break;
            case STB_GAMES:
                name = "游戏";
                break;
            // The second app and list keys get a "2" suffix so they differ from STB_LAST ("应用")
            // and STB_LIST ("列表").
            case STB_LAST2:
                name = "应用2";
                break;
            case STB_LIST2:
                name = "列表2";
                break;
            case STB_SET:
                name = "设置";
                break;
            case STB_MAINPAGE:
                name = "主页";
                break;
            case STB_RECORD:
                name = "录制";
                break;
            case STB_STOPRECORD:
                name = "停止";
                break;
            // The letter keys A to F map to their own letter.
            case STB_A:
                name = "A";
                break;
            case STB_B:
                name = "B";
                break;
            case STB_C:
                name = "C";
                break;
            case STB_D:
                name = "D";
                break;
            case STB_E:
                name = "E";
                break;
            case STB_F:
                name = "F";
                break;
            // Rewind, fast forward and play map to playback labels; STB_PLAY covers both play and
            // pause in one label.
            case STB_REWIND:
                name = "快退";
                break;
            case STB_FAST:
                name = "快进";
                break;
            case STB_PLAY:
                name = "播放/暂停";
                break;
            // The six favourite keys carry their number in the label; for example, STB_KEEP3 gives
            // "收藏3".
            case STB_KEEP1:
                name = "收藏1";
                break;
            case STB_KEEP2:
                name = "收藏2";
                break;
            case STB_KEEP3:
                name = "收藏3";
                break;
            case STB_KEEP4:
                name = "收藏4";
                break;
            case STB_KEEP5:
                name = "收藏5";
                break;
            case STB_KEEP6:
                name = "收藏6";
                break;
        }
        return name;
    }
    /**
     * Same rules as the other two lookups, but only twelve IPTV keys have cases; any other
     * in-range DbIptvKeyType constant returns "正常".
     */
    public static String getIPTVKeyName(int keyType) {
        String name="正常";
        DbIptvKeyType type=DbIptvKeyType.values()[keyType];
        switch (type) {
            case IPTV_BACK:
                name = "返回";
                break;
            // IPTV_POWER shares "电源" with TV_POWER and STB_WAIT.
            case IPTV_POWER:
                name = "电源";
                break;
            case IPTV_UP:
                name = "上";
                break;
            case IPTV_DOWN:
                name = "下";
                break;
            case IPTV_LEFT:
                name = "左";
                break;
            case IPTV_RIGHT:
                name = "右";
                break;
            case IPTV_OK:
                name = "OK";
                break;
            case IPTV_MENU:
                name = "菜单";
                break;
            case IPTV_HOME:
                name = "首页";
                break;
            case IPTV_VOLPLUSE:
                name = "音量+";
                break;
            case IPTV_VOLMINUS:
                name = "音量-";
                break;
            case IPTV_STEEING:
                name = "设置";
                break;
        }
        return name;
    }
    /**
     * TV, STB and IPTV each go to their own lookup with the same keyType. Any other kind returns
     * "正常" without reading keyType, and a null devType throws NullPointerException at the switch.
     * For example, (STB, DbStbKeyType.STB_RED.ordinal()) returns "红".
     */
    public static String getDbCtrlKeyName(DatabaseDevType devType,int keyType) {
        // Every branch, default included, assigns name, so this empty start value is never
        // returned.
        String name="";
        switch (devType) {
            case TV:
                name=getTVKeyName(keyType);
                break;
            case STB:
                name=getSTBKeyName(keyType);
                break;
            case IPTV:
                name=getIPTVKeyName(keyType);
                break;
            default:
                name="正常";
                break;
        }
        return name;
    }
}
