package io.dcloud.feature.uniapp.bridge;

/**
 * Stand-in for the uni-app host's JS callback (not served by any registry); the host supplies it.
 * invoke answers once, invokeAndKeepAlive leaves the callback usable for later answers.
 */
public interface UniJSCallback {

    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
