package com.gl;

import androidx.annotation.NonNull;

/**
 * Implemented by the app (AndroidEventLoop) and handed to Api.createApi; native code posts the
 * tasks that must run on the app's main thread through it.
 */
public abstract class EventLoop {
    // 投递任务到主线程
    public abstract void post(@NonNull AsyncTask task);
}
