/*
 * Single-method callback receiving a device configuration outcome as a StateType.
 */
package com.sylarex.smartpisdk.impl;

import com.gl.StateType;

public interface ConfigDevResult {
    void configResult(StateType stateType);
}
