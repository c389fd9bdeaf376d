package stubs.sylarex;

import com.gl.DebugHandleObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library libSylarex (cannot be had): the native methods of DebugHandle's
 * proxy.
 */
@Implements(className = "com.gl.DebugHandle$CppProxy", isInAndroidSdk = false)
public class ShadowDebugHandle {

    @Implementation
    protected void native_init(long ref, DebugHandleObserver observer) {
        NativeApi.get(ref).debugObserver = observer;
    }
}
