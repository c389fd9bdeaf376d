/*
 * Pairs a key id and an int study type with a code string in a mutable record. toString prints all
 * three unquoted, in declaration order.
 */
package com.gl;

public final class KeyInfo {

    public int mKeyId;
    /**
     * This is a plain int rather than the KeyStudyType enum, so any int is accepted unchecked.
     */
    public int mStudyType;
    public String mIrCode;

    public KeyInfo(
            int KeyId,
            int StudyType,
            String IrCode) {
        this.mKeyId = KeyId;
        this.mStudyType = StudyType;
        this.mIrCode = IrCode;
    }

    public int getKeyId() {
        return mKeyId;
    }

    public int getStudyType() {
        return mStudyType;
    }

    public String getIrCode() {
        return mIrCode;
    }

    @Override
    public String toString() {
        return "KeyInfo{"
                + "mKeyId=" + mKeyId + ","
                + "mStudyType=" + mStudyType + ","
                + "mIrCode=" + mIrCode
            + "}";
    }
}
