/*
 * Exposes one JavaScript-callable method to the uni-app page; it logs the hosting app's package
 * name at error level under tag T.
 */
package com.example.helloworld;

import android.app.Activity;
import android.util.Log;

import com.taobao.weex.common.WXModule;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;

public class TestModule extends WXModule {
    boolean isCreated = false;
    /**
     * uiThread = true asks the framework to run this call on the main thread.
     */
    @UniJSMethod(uiThread = true)
    public void gotoNativePage() {
        if (isCreated) {
            isCreated = true;
        }
        Log.e("T", "--packageName--::" + mUniSDKInstance.getContext().getApplicationInfo().packageName);
      if(mUniSDKInstance!=null){
          boolean isActivity = mUniSDKInstance.getContext() instanceof Activity;
      }


    }
}
