package stubs.sylarex;

import com.gl.ActionFullType;
import com.gl.ActionType;
import com.gl.DeviceSingleObserver;
import com.gl.DisinfectionTimer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library libSylarex (cannot be had): the native methods of DeviceSingle's
 * proxy.
 */
@Implements(className = "com.gl.DeviceSingle$CppProxy", isInAndroidSdk = false)
public class ShadowDeviceSingle {

    @Implementation
    protected void native_init(long ref, DeviceSingleObserver observer) {
        NativeApi.get(ref).singleObserver = observer;
    }

    @Implementation
    protected byte native_toDisinfectionLampRecordReq(long ref, String token, int page) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.request("disinfectionLampRecord", token), "page", page));
    }

    @Implementation
    protected byte native_toGLSingleDeviceStateGetReq(long ref, String token) {
        return NativeApi.get(ref).send(NativeApi.request("singleDeviceStateGet", token));
    }

    @Implementation
    protected byte native_toCtrlDisinfectionLampReq(long ref, String token, String json, int moduleId) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.with(NativeApi.request("ctrlDisinfectionLamp", token),
                "data", json), "moduleId", moduleId));
    }

    @Implementation
    protected byte native_toDisinfectionChildlockReq(long ref, String token, ActionType action, boolean lock) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.with(NativeApi.request("disinfectionChildlock", token),
                "action", action), "lock", lock));
    }

    @Implementation
    protected byte native_toDisinfectionLampTimerSetReq(long ref, String token, ActionFullType action, DisinfectionTimer timer) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.with(NativeApi.request("disinfectionLampTimerSet", token),
                "action", action), "timer", timer));
    }

    @Implementation
    protected byte native_toDisinfectionLampTimerGetReq(long ref, String token) {
        return NativeApi.get(ref).send(NativeApi.request("disinfectionLampTimerGet", token));
    }
}
