/*
 * Declares a discovery and device-setup interface and a private proxy subclass that forwards each
 * call to a native method, together with a long native handle. The observer passed to init goes to
 * native code along with that handle. GuideHandleObserver declares callbacks for set-device
 * results and for newly discovered devices. The proxy frees its native object once, through an
 * atomic flag, either on explicit destroy or during finalization.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GuideHandle {

    public abstract void init(GuideHandleObserver Observer);

    public abstract byte startDiscoverDevice();

    public abstract byte stopDiscoverDevice();

    public abstract byte toSetDeviceReq(ActionFullType ActionType, DiscoverDeviceInfo Info);

    public abstract void linkDeviceReq(ArrayList<DeviceInfo> DevList);

    /**
     * The address is passed as a single int, unlike the String Ip fields of the data records.
     */
    public abstract void glSentDiscoverToIp(int Ip);

    private static final class CppProxy extends GuideHandle {

        /**
         * The constructor rejects 0, so every proxy holds a nonzero handle, and each forwarding
         * method passes it as the first argument.
         */
        private final long nativeRef;
        /**
         * getAndSet(true) returns false only for the first caller. This keeps nativeDestroy to one
         * run even if destroy is called explicitly, again from finalize, or from two threads at
         * once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        /**
         * Releases the native object when the proxy is collected, unless an earlier explicit
         * destroy already set the flag.
         */
        protected void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(GuideHandleObserver Observer) {
            native_init(this.nativeRef, Observer);
        }
        private native void native_init(long _nativeRef, GuideHandleObserver Observer);

        @Override
        public byte startDiscoverDevice() {
            return native_startDiscoverDevice(this.nativeRef);
        }
        private native byte native_startDiscoverDevice(long _nativeRef);

        @Override
        public byte stopDiscoverDevice() {
            return native_stopDiscoverDevice(this.nativeRef);
        }
        private native byte native_stopDiscoverDevice(long _nativeRef);

        @Override
        public byte toSetDeviceReq(ActionFullType ActionType, DiscoverDeviceInfo Info) {
            return native_toSetDeviceReq(this.nativeRef, ActionType, Info);
        }
        private native byte native_toSetDeviceReq(long _nativeRef, ActionFullType ActionType, DiscoverDeviceInfo Info);

        @Override
        public void linkDeviceReq(ArrayList<DeviceInfo> DevList) {
            native_linkDeviceReq(this.nativeRef, DevList);
        }
        private native void native_linkDeviceReq(long _nativeRef, ArrayList<DeviceInfo> DevList);

        @Override
        public void glSentDiscoverToIp(int Ip) {
            native_glSentDiscoverToIp(this.nativeRef, Ip);
        }
        private native void native_glSentDiscoverToIp(long _nativeRef, int Ip);
    }
}
