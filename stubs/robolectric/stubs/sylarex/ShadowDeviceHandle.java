package stubs.sylarex;

import com.gl.AcStateInfo;
import com.gl.ActionFullType;
import com.gl.DeviceHandleObserver;
import com.gl.GlDevStateInfo;
import com.gl.KeyInfo;
import com.gl.KeyStudyType;
import com.gl.SubDevInfo;
import com.gl.TimezoneAction;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;


/**
 * Stand-in for the native library libSylarex (cannot be had): the native methods of DeviceHandle's
 * proxy.
 */
@Implements(className = "com.gl.DeviceHandle$CppProxy", isInAndroidSdk = false)
public class ShadowDeviceHandle {

    @Implementation
    protected void native_init(long ref, DeviceHandleObserver observer) {
        NativeApi.get(ref).deviceObserver = observer;
    }

    @Implementation
    protected void native_recvTCPData(long ref, byte[] data) {
        NativeApi.get(ref).receive(data);
    }

    @Implementation
    protected byte native_toSubDeviceGetReq(long ref, String md5) {
        return NativeApi.get(ref).send(NativeApi.request("subDeviceGet", md5));
    }

    @Implementation
    protected byte native_toSubDeviceSetReq(long ref, String md5, SubDevInfo info, ActionFullType action) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.with(NativeApi.request("subDeviceSet", md5),
                "action", action), "info", info));
    }

    @Implementation
    protected byte native_toSubDeviceStateGetReq(long ref, String md5, int subId) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.request("subDeviceStateGet", md5), "subId", subId));
    }

    /**
     * content is empty for a key the device has stored, or carries the code to emit.
     */
    @Implementation
    protected byte native_toControlDeviceReq(long ref, String md5, int subId, byte[] content, int keyId) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.with(NativeApi.with(NativeApi.request("controlDevice", md5),
                "subId", subId), "content", content), "keyId", keyId));
    }

    @Implementation
    protected byte native_toControlACReq(long ref, String md5, int subId, byte[] content, AcStateInfo state, int keyId) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.with(NativeApi.with(NativeApi.with(
                NativeApi.request("controlAC", md5), "subId", subId), "content", content), "acState", state), "keyId", keyId));
    }

    @Implementation
    protected byte native_toDeviceKeySetReq(long ref, String md5, int subId, ActionFullType action, KeyInfo key) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.with(NativeApi.with(NativeApi.request("deviceKeySet", md5),
                "subId", subId), "action", action), "key", key));
    }

    @Implementation
    protected byte native_toDeviceEntryCodeReq(long ref, String md5, KeyStudyType type) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.request("deviceEntryCode", md5), "type", type));
    }

    @Implementation
    protected byte native_deviceFirmwareUpdateReq(long ref, String md5, String version) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.request("deviceFirmwareUpdate", md5), "version", version));
    }

    @Implementation
    protected byte native_toDeviceTimeZoneReq(long ref, String md5, TimezoneAction action, int timeZone) {
        return NativeApi.get(ref).send(NativeApi.with(NativeApi.with(NativeApi.request("deviceTimeZone", md5),
                "action", action), "timeZone", timeZone));
    }

    @Implementation
    protected GlDevStateInfo native_getGLDeviceStateInfo(long ref, String md5) {
        return NativeApi.get(ref).stateOf(md5);
    }
}
