package stubs.sylarex;

import com.gl.Api;
import com.gl.DebugHandle;
import com.gl.DeviceHandle;
import com.gl.DeviceSingle;
import com.gl.EventLoop;
import com.gl.GuideHandle;
import com.gl.SmartPiHandle;
import com.gl.ThreadLauncher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library libSylarex (cannot be had): the native methods of Api's proxy.
 * Every handle shares its Api's native instance.
 */
@Implements(className = "com.gl.Api$CppProxy", isInAndroidSdk = false)
public class ShadowApi {

    @Implementation
    protected static Api createApi(String dataDir, EventLoop eventLoop, ThreadLauncher connAuthLauncher,
                                   ThreadLauncher deviceSyncLauncher, ThreadLauncher handlerLauncher, String serverIp,
                                   short serverUdpPort, short udpPort, String account, String password, String packageName) {
        NativeApi api = NativeApi.create(eventLoop, deviceSyncLauncher, serverIp, serverUdpPort & 0xFFFF, account);
        return Proxies.wrap("com.gl.Api$CppProxy", api.ref);
    }

    @Implementation
    protected void native_setRunLogOutput(long ref, boolean set) {
        NativeApi.get(ref).setRunLogOutput(set);
    }

    @Implementation
    protected void native_setDebugLogOutput(long ref, boolean set) {
        NativeApi.get(ref).setDebugLogOutput(set);
    }

    @Implementation
    protected DeviceHandle native_observerDeviceHandle(long ref) {
        return Proxies.wrap("com.gl.DeviceHandle$CppProxy", ref);
    }

    @Implementation
    protected DeviceSingle native_deviceSingleObserver(long ref) {
        return Proxies.wrap("com.gl.DeviceSingle$CppProxy", ref);
    }

    @Implementation
    protected DebugHandle native_observerDebugHandle(long ref) {
        return Proxies.wrap("com.gl.DebugHandle$CppProxy", ref);
    }

    @Implementation
    protected SmartPiHandle native_observerSmartPiHandle(long ref) {
        return Proxies.wrap("com.gl.SmartPiHandle$CppProxy", ref);
    }

    @Implementation
    protected GuideHandle native_observerGuideHandle(long ref) {
        return Proxies.wrap("com.gl.GuideHandle$CppProxy", ref);
    }

    @Implementation
    protected void native_networkStop(long ref) {
        NativeApi.get(ref).networkStop();
    }

    @Implementation
    protected void native_networkContinue(long ref) {
        NativeApi.get(ref).networkContinue();
    }
}
