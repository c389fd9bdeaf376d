package stubs.sylarex;

import com.gl.SingleTimerActionType;
import com.gl.SmartPiHandleObserver;
import com.gl.SmartPiTimerFull;
import com.gl.SmartPiTimerSimple;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library libSylarex (cannot be had): the native methods of
 * SmartPiHandle's proxy.
 */
@Implements(className = "com.gl.SmartPiHandle$CppProxy", isInAndroidSdk = false)
public class ShadowSmartPiHandle {

    @Implementation
    protected void native_init(long ref, SmartPiHandleObserver observer) {
        NativeApi.get(ref).smartPiObserver = observer;
    }

    @Implementation
    protected byte native_toDeviceSmartPiTimerSet(long ref, String mac, SingleTimerActionType action, SmartPiTimerFull timer) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.with(NativeApi.request("smartPiTimerSet", mac),
                "action", action), "timer", timer));
    }

    @Implementation
    protected byte native_toDeviceSmartPiTimerSetSimple(long ref, String mac, SingleTimerActionType action, SmartPiTimerSimple timer) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.with(NativeApi.request("smartPiTimerSetSimple", mac),
                "action", action), "timer", timer));
    }

    @Implementation
    protected byte native_toDeviceSmartPiTimerDetail(long ref, String mac, int timerId) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.request("smartPiTimerDetail", mac), "timerId", timerId));
    }

    @Implementation
    protected byte native_toDeviceSmartPiTimerList(long ref, String mac) {
        return NativeApi.get(ref).send(NativeApi.request("smartPiTimerList", mac));
    }
}
