/*
 * Holds one infrared send request: the code bytes given to the constructor, plus a device id,
 * study type, carrier and password held in public fields. setControl writes carrySound, while
 * devId, studyType and passwd stay 0 until a caller assigns them.
 */
package com.sylarex.smartpisdk.bean;

/**
 * 用于发送红外
 */

public class GLRSendCode {
    public byte[] data;

    public byte devId;

    public byte studyType;

    public byte carrySound;     //0 20-64K

    /**
     * 表示载频的宏，用于 setControl() 的第二个载频参数
     */
    public static final byte CARRIER_20 = 1;
    public static final byte CARRIER_26 = 2;
    public static final byte CARRIER_28 = 3;
    public static final byte CARRIER_31 = 4;
    public static final byte CARRIER_33 = 5;
    public static final byte CARRIER_36 = 6;
    public static final byte CARRIER_38 = 7;
    public static final byte CARRIER_40 = 8;
    public static final byte CARRIER_42 = 9;
    public static final byte CARRIER_54 = 10;
    public static final byte CARRIER_56 = 11;
    public static final byte CARRIER_64 = 12;

    public int passwd;

    public GLRSendCode(byte[] data) {
        // The caller's array is kept as it is, not copied, so later changes to it show up in this
        // request.
        this.data = data;

    }

    /**
     * carrier becomes carrySound, so pass one of the CARRIER_ values above; they run 1 to 12.
     */
    public void setControl(boolean hasLearn, byte carrier) {
        this.carrySound = carrier;
    }


}
