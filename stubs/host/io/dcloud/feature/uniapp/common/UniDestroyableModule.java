package io.dcloud.feature.uniapp.common;

import com.taobao.weex.common.WXModule;

/**
 * Stand-in for the uni-app host's module that is told when its page goes away (not served by any
 * registry).
 */
public abstract class UniDestroyableModule extends WXModule {

    public abstract void destroy();
}
