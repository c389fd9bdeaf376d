/*
 * Runs each AsyncTask on a new thread, named when a name is given. The threads are daemons, so
 * they don't keep the process's JVM from exiting.
 */
package com.sylarex.smartpisdk;

import com.gl.AsyncTask;
import com.gl.ThreadLauncher;

public class AndroidThreadLauncher extends ThreadLauncher {

    public AndroidThreadLauncher() {
        super();
    }

    @Override
    public void startThread(String name, final AsyncTask task) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                task.execute();
            }
        });
        if (name != null) {
            thread.setName(name);
        }
        thread.setDaemon(true);
        thread.start();
    }
}
