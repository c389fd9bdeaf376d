package com.sylarex.smartpisdk.utils.rc;

import com.sylarex.smartpisdk.bean.GLRSendCode;

/**
 * Turns an IR code from the code cloud into the bytes a control request carries.
 */
public class LibRcCodeUtil {

    /**
     * The code text is hex; the result is device id, study type, carrier, then the code bytes.
     * Example: "A1B2" for device 3 gives {3, 0, CARRIER_38, 0xA1, 0xB2}.
     */
    public static byte[] sendTestIrCode(String code, byte devId) {
        byte[] data = new byte[code.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(code.substring(i * 2, i * 2 + 2), 16);
        }
        GLRSendCode sendCode = new GLRSendCode(data);
        sendCode.devId = devId;
        // 红外学习码
        sendCode.studyType = 0;
        sendCode.setControl(false, GLRSendCode.CARRIER_38);

        byte[] out = new byte[3 + sendCode.data.length];
        out[0] = sendCode.devId;
        out[1] = sendCode.studyType;
        out[2] = sendCode.carrySound;
        System.arraycopy(sendCode.data, 0, out, 3, sendCode.data.length);
        return out;
    }
}
