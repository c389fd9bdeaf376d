/*
 * Runs each posted AsyncTask on the Android main thread by wrapping it in a Runnable. The Runnable
 * is handed to a Handler bound to the main Looper, so execution is queued, not immediate.
 */
package com.sylarex.smartpisdk;

import android.os.Handler;
import android.os.Looper;

import com.gl.AsyncTask;
import com.gl.EventLoop;

public class AndroidEventLoop extends EventLoop {

    Handler handler = new Handler(Looper.getMainLooper());

    public AndroidEventLoop() {
        super();
    }

    @Override
    public void post(final AsyncTask task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });
    }
}
