package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

/**
 * Stand-in for the uni-app host's module base class (not served by any registry): the two
 * instance fields the host sets after creating a module, and the permission result it forwards.
 */
public class WXModule {

    public WXSDKInstance mWXSDKInstance;

    public WXSDKInstance mUniSDKInstance;

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
