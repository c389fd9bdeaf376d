/*
 * Receives set-device results with their status, and each newly discovered device.
 */
package com.gl;

public abstract class GuideHandleObserver {

    public abstract void fromSetDeviceResp(StateType State, ActionFullType ActionType, DiscoverDeviceInfo Info);

    public abstract void fromDeviceDiscoverNewResp(DiscoverDeviceInfo Info);
}
