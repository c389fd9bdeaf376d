package stubs.sylarex;

import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.DiscoverDeviceInfo;
import com.gl.GuideHandleObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/**
 * Stand-in for the native library libSylarex (cannot be had): the native methods of GuideHandle's
 * proxy.
 */
@Implements(className = "com.gl.GuideHandle$CppProxy", isInAndroidSdk = false)
public class ShadowGuideHandle {

    @Implementation
    protected void native_init(long ref, GuideHandleObserver observer) {
        NativeApi.get(ref).guideObserver = observer;
    }

    @Implementation
    protected byte native_toSetDeviceReq(long ref, ActionFullType action, DiscoverDeviceInfo info) {
        NativeApi api = NativeApi.get(ref);
        return api.send(NativeApi.with(NativeApi.with(NativeApi.request("deviceSet", info.mMD5.toLowerCase()),
                "action", action), "info", info));
    }

    @Implementation
    protected void native_linkDeviceReq(long ref, ArrayList<DeviceInfo> devices) {
        NativeApi.get(ref).linkDevices(devices);
    }

    /**
     * ip holds the address's first byte lowest, as EsptouchAsyncTask3 packs it.
     */
    @Implementation
    protected void native_glSentDiscoverToIp(long ref, int ip) {
        String address = (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
        NativeApi.get(ref).sendToIp(NativeApi.request("deviceDiscover", null), address);
    }
}
