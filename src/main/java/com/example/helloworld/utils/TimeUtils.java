/*
 * Formats schedule values as Chinese display text. formatWeek reads a seven-bit weekday mask, with
 * bit 0 for Monday through bit 6 for Sunday, and turns it into a label or a list of days.
 * formatTime turns a count of minutes into an hour:minute string with two-digit fields.
 */
package com.example.helloworld.utils;

import android.content.Context;

public class TimeUtils {

    /**
     * 格式化星期信息
     */
    public static String formatWeek(byte week, Context context) {
        // 127 has all seven day bits set and is shown as "every day".
        if (week == 127) {
            return "每天";
        } else {
            // The bit values are Monday 1, Tuesday 2, Wednesday 4, Thursday 8, Friday 16, Saturday
            // 32 and Sunday 64. The named cases are 31 for workdays, 96 for weekend and 0 for
            // once.
            boolean isM = (week & 1) == 1, isT = (week & 2) == 2, isW = (week & 4) == 4,
                    isTh = (week & 8) == 8, isF = (week & 16) == 16, isS = (week & 32) == 32, isSu = (week & 64) == 64;
            if (isM && isT && isW && isTh && isF && !isS && !isSu) {
                return "工作日";
            } else if (!isM && !isT && !isW && !isTh && !isF && isS && isSu) {
                return "周末";
            } else if (!isM && !isT && !isW && !isTh && !isF && !isS && !isSu) {
                return "一次";
            } else {
                // Any other mask lists its days from Monday to Sunday, each followed by a space
                // except Sunday, so 5 gives "周一 周三 ", ending in a space.
                StringBuffer stringBuffer = new StringBuffer();
                if (isM) {
                    stringBuffer.append("周一");
                    stringBuffer.append(" ");
                }
                if (isT) {
                    stringBuffer.append("周二");
                    stringBuffer.append(" ");
                }
                if (isW) {
                    stringBuffer.append("周三");
                    stringBuffer.append(" ");
                }
                if (isTh) {
                    stringBuffer.append("周四");
                    stringBuffer.append(" ");
                }
                if (isF) {
                    stringBuffer.append("周五");
                    stringBuffer.append(" ");
                }
                if (isS) {
                    stringBuffer.append("周六");
                    stringBuffer.append(" ");
                }
                if (isSu) {
                    stringBuffer.append("周日");
                }
                return stringBuffer.toString();
            }
        }
    }

    /**
     * 格式化时间
     */
    public static String formatTime(int time) {
        StringBuffer stringBuffer = new StringBuffer();
        // time is taken as minutes, so 545 gives hour 9 and minute 5, formatted as "09:05", and
        // 754 gives "12:34". Hours don't wrap, so 1500 gives "25:00".
        int hour = time / 60;
        // Each branch pads whichever of hour and minute is below 10 with a leading zero.
        if (hour < 10) {
            int min = time % 60;
            if (min < 10) {
                stringBuffer.append("0");
                stringBuffer.append(hour);
                stringBuffer.append(":");
                stringBuffer.append("0");
                stringBuffer.append(min);
            } else {
                stringBuffer.append("0");
                stringBuffer.append(hour);
                stringBuffer.append(":");
                stringBuffer.append(min);
            }
        } else {
            int min = time % 60;
            if (min < 10) {
                stringBuffer.append(hour);
                stringBuffer.append(":");
                stringBuffer.append("0");
                stringBuffer.append(min);
            } else {
                stringBuffer.append(hour);
                stringBuffer.append(":");
                stringBuffer.append(min);
            }
        }
        return stringBuffer.toString();
    }

}
