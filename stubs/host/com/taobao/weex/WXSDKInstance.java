package com.taobao.weex;

import android.content.Context;

/**
 * Stand-in for the uni-app host's page instance (not served by any registry): only the context
 * that the modules read. The host creates it and sets it on each module it creates.
 */
public class WXSDKInstance {

    private final Context mContext;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
