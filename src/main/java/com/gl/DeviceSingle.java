/*
 * Native-backed handle, obtained from Api.deviceSingleObserver, for requests to one device
 * addressed by its token string: record pages, state, JSON control, child lock, and timer set and
 * get. The private CppProxy forwards each method to a native counterpart with its handle first.
 * Each request returns a byte straight from native code. The DeviceSingleObserver registered with
 * init declares response methods that mirror these requests.
 */
package com.gl;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DeviceSingle {
    /**
     * API添加监听
     */
    public abstract void init(@NonNull DeviceSingleObserver mObserver);

    /**
     * 请求消毒灯记录
     */
    public abstract byte toDisinfectionLampRecordReq(@NonNull String mDeviceToken, int mPage);

    /**
     * 请求设备状态
     */
    public abstract byte toGLSingleDeviceStateGetReq(@NonNull String mDeviceToken);

    /**
     * 灭菌灯共用控制请求
     */
    public abstract byte toCtrlDisinfectionLampReq(@NonNull String mDeviceToken, @NonNull String mJsonData, int mModuleId);

    /**
     * 请求灭菌灯儿童锁状态
     */
    public abstract byte toDisinfectionChildlockReq(@NonNull String mDeviceToken, @NonNull ActionType mType, boolean mStatus);

    /**
     * 发送灭菌灯定时器设定
     */
    public abstract byte toDisinfectionLampTimerSetReq(@NonNull String mDeviceToken, @NonNull ActionFullType mType, @NonNull DisinfectionTimer mDisinfectionTimer);

    /**
     * 发送灭菌灯定时器获取请求
     */
    public abstract byte toDisinfectionLampTimerGetReq(@NonNull String mDeviceToken);


    /**
     * Private Java side of the native object, released at most once through the destroyed flag.
     */
    private static final class CppProxy extends DeviceSingle {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            // getAndSet ensures that, of an explicit destroy and finalize, only the first frees
            // the native object.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(@NonNull DeviceSingleObserver mObserver) {
            // The observer is handed to native code unchanged; Java does not stop request methods
            // from running before init.
            native_init(this.nativeRef, mObserver);
        }

        private native void native_init(long _nativeRef, DeviceSingleObserver mObserver);

        @Override
        public byte toDisinfectionLampRecordReq(@NonNull String mDeviceToken, int mPage) {
            // mPage is an int passed to native code without a range check.
            return native_toDisinfectionLampRecordReq(this.nativeRef, mDeviceToken, mPage);
        }

        private native byte native_toDisinfectionLampRecordReq(long _nativeRef, String mDeviceToken, int mPage);

        @Override
        public byte toGLSingleDeviceStateGetReq(@NonNull String mDeviceToken) {
            return native_toGLSingleDeviceStateGetReq(this.nativeRef, mDeviceToken);
        }

        private native byte native_toGLSingleDeviceStateGetReq(long _nativeRef, String mDeviceToken);

        @Override
        public byte toCtrlDisinfectionLampReq(@NonNull String mDeviceToken, @NonNull String mJsonData, int mModuleId) {
            // mJsonData is opaque to Java: it is neither parsed nor validated here, and mModuleId
            // travels with it unchanged.
            return native_toCtrlDisinfectionLampReq(this.nativeRef, mDeviceToken, mJsonData, mModuleId);
        }

        private native byte native_toCtrlDisinfectionLampReq(long _nativeRef, String mDeviceToken, String mJsonData, int mModuleId);

        @Override
        public byte toDisinfectionChildlockReq(@NonNull String mDeviceToken, @NonNull ActionType mType, boolean mStatus) {
            // mType and mStatus are passed together; the observer's fromDisinfectionChildlockResp
            // declares the same pair of types.
            return native_toDisinfectionChildlockReq(this.nativeRef, mDeviceToken, mType, mStatus);
        }

        private native byte native_toDisinfectionChildlockReq(long _nativeRef, String mDeviceToken, ActionType mType, boolean mStatus);

        @Override
        public byte toDisinfectionLampTimerSetReq(@NonNull String mDeviceToken, @NonNull ActionFullType mType, @NonNull DisinfectionTimer mDisinfectionTimer) {
            // mType is an ActionFullType, and the DisinfectionTimer object is passed as is; Java
            // copies none of its public fields.
            return native_toDisinfectionLampTimerSetReq(this.nativeRef, mDeviceToken, mType, mDisinfectionTimer);
        }

        private native byte native_toDisinfectionLampTimerSetReq(long _nativeRef, String mDeviceToken, ActionFullType mType, DisinfectionTimer mDisinfectionTimer);

        @Override
        public byte toDisinfectionLampTimerGetReq(@NonNull String mDeviceToken) {
            // Takes only the token; the observer's fromDisinfectionLampTimerGetResp declares a
            // list of DisinfectionTimer in return.
            return native_toDisinfectionLampTimerGetReq(this.nativeRef, mDeviceToken);
        }

        private native byte native_toDisinfectionLampTimerGetReq(long _nativeRef, String mDeviceToken);

    }
}
