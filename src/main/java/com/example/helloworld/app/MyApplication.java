/*
 * Application subclass whose startup runs only the default Application initialisation.
 */
package com.example.helloworld.app;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
