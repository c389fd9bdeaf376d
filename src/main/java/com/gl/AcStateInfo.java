/*
 * Holds the five state values passed with DeviceHandle.toControlACReq; the fields are public and
 * mutable, so the getters return whatever was last written there rather than the constructor
 * arguments.
 */
package com.gl;

public final class AcStateInfo {
    public boolean mPower;
    public int mMode;
    public int mTemp;
    public int mSpeed;
    public int mDir;

    public AcStateInfo(boolean Power, int Mode, int Temp, int Speed, int Dir) {
        this.mPower = Power;
        this.mMode = Mode;
        this.mTemp = Temp;
        this.mSpeed = Speed;
        this.mDir = Dir;
    }

    public int getDir() {
        return mDir;
    }

    public int getMode() {
        return mMode;
    }

    public boolean getPower() {
        return mPower;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public int getTemp() {
        return mTemp;
    }

    @Override
    public String toString() {
        // Fields are joined with no spaces. For example, power on, mode 1, temp 26, speed 0 and
        // dir 2 print as AcStateInfo{mPower=true,mMode=1,mTemp=26,mSpeed=0,mDir=2}.
        return "AcStateInfo{" +
                "mPower=" + mPower +
                ",mMode=" + mMode +
                ",mTemp=" + mTemp +
                ",mSpeed=" + mSpeed +
                ",mDir=" + mDir +
                "}";
    }

}
