package com.gl;

import androidx.annotation.NonNull;

/**
 * Implemented by the app (AndroidThreadLauncher) and handed to Api.createApi; native code starts
 * its worker threads through it.
 */
public abstract class ThreadLauncher {
    // 启动线程
    public abstract void startThread(String name, @NonNull AsyncTask task);
}
