package com.example.helloworld;

import android.app.Activity;
import android.util.Log;

import com.taobao.weex.common.WXModule;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;

public class TestModule extends WXModule {
    boolean isCrreate = false;
    /**
     * Callable from the uni-app JS side and run on the UI thread.
     */
    @UniJSMethod(uiThread = true)
    public void gotoNativePage() {
        if (isCrreate) {
            isCrreate = true;
        }
        // Logs the host package name at error level.
        Log.e("T", "--packageName--::" + mUniSDKInstance.getContext().getApplicationInfo().packageName);
      if(mUniSDKInstance!=null){
          boolean isActivity = mUniSDKInstance.getContext() instanceof Activity;
      }


    }
}
