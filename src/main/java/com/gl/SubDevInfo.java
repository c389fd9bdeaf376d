/*
 * Describes one sub-device as a mutable record. It holds a sub id, main and database types, a sub
 * type, control and file ids, a carrier, its key ids, an MD5 string and a state string. Values are
 * stored as passed with no validation. toString lists all ten fields in declaration order.
 */
package com.gl;

import java.util.ArrayList;

public final class SubDevInfo {

    public int mSubId;
    public DeviceMainType mMainType;
    public DatabaseDevType mDatabaseDevType;
    public int mSubType;
    public int mCtrlId;
    public int mFileId;
    public CarrierType mCarrier;
    /**
     * This boxed Integer list is shared by reference with the caller and with getKeyIdList. A null
     * element prints as null, but it throws if unboxed to int.
     */
    public ArrayList<Integer> mKeyIdList;
    public String mMd5;
    /**
     * The state is a free-form String here. SubStateInfo carries a state value string for the same
     * kind of sub id and MD5.
     */
    public String mState;

    public SubDevInfo(
            int SubId,
            DeviceMainType MainType,
            DatabaseDevType DatabaseDevType,
            int SubType,
            int CtrlId,
            int FileId,
            CarrierType Carrier,
            ArrayList<Integer> KeyIdList,
            String Md5,
            String State) {
        // SubType, CtrlId and FileId are adjacent ints, so passing them in a different order
        // compiles but mixes up the ids.
        this.mSubId = SubId;
        this.mMainType = MainType;
        this.mDatabaseDevType = DatabaseDevType;
        this.mSubType = SubType;
        this.mCtrlId = CtrlId;
        this.mFileId = FileId;
        this.mCarrier = Carrier;
        this.mKeyIdList = KeyIdList;
        this.mMd5 = Md5;
        this.mState = State;
    }

    public int getSubId() {
        return mSubId;
    }

    public DeviceMainType getMainType() {
        return mMainType;
    }

    public DatabaseDevType getDatabaseDevType() {
        return mDatabaseDevType;
    }

    public int getSubType() {
        return mSubType;
    }

    public int getCtrlId() {
        return mCtrlId;
    }

    public int getFileId() {
        return mFileId;
    }

    public CarrierType getCarrier() {
        return mCarrier;
    }

    public ArrayList<Integer> getKeyIdList() {
        return mKeyIdList;
    }

    public String getMd5() {
        return mMd5;
    }

    public String getState() {
        return mState;
    }

    @Override
    public String toString() {
        return "SubDevInfo{"
                + "mSubId=" + mSubId + ","
                + "mMainType=" + mMainType + ","
                + "mDatabaseDevType=" + mDatabaseDevType + ","
                + "mSubType=" + mSubType + ","
                + "mCtrlId=" + mCtrlId + ","
                + "mFileId=" + mFileId + ","
                + "mCarrier=" + mCarrier + ","
                + "mKeyIdList=" + mKeyIdList + ","
                + "mMd5=" + mMd5 + ","
                + "mState=" + mState
            + "}";
    }
}
