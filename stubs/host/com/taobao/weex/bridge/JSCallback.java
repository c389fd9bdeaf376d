package com.taobao.weex.bridge;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * Stand-in for the uni-app host's JS callback (not served by any registry); the host supplies it.
 */
public interface JSCallback extends UniJSCallback {
}
