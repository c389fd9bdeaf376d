/*
 * Native-backed handle, obtained from Api.observerDeviceHandle, for requests addressed by a device
 * token string and, for several of them, an int sub id. The private CppProxy implements every
 * abstract method as one call to a matching native method, passing its handle first and the
 * arguments unchanged. init registers a DeviceHandleObserver and recvTCPData feeds received bytes
 * in. Each request method returns a byte straight from native code, and the observer declares
 * from*Resp callbacks whose parameters mirror these requests.
 */
package com.gl;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DeviceHandle {
    // 初始化函数
    public abstract void init(@NonNull DeviceHandleObserver mObserver);

    // 接收网络报文函数
    public abstract void recvTCPData(@NonNull byte[] mData);

    // 获取子设备列表
    public abstract byte toSubDeviceGetReq(@NonNull String mDeviceToken);

    // 删除或添加子设备
    public abstract byte toSubDeviceSetReq(@NonNull String mDeviceToken, @NonNull SubDevInfo mSubDevInfo, @NonNull ActionFullType mType);

    // 获取子设备状态
    public abstract byte toSubDeviceStateGetReq(@NonNull String mDeviceToken, int mSubId);

    // 子设备APP控制
    public abstract byte toControlDeviceReq(@NonNull String mDeviceToken, int mSubId, @NonNull byte[] mContent, int mKeyId);

    // 子设备空调APP控制
    public abstract byte toControlACReq(@NonNull String mDeviceToken, int mSubId, @NonNull byte[] mContent, @NonNull AcStateInfo mAcStateInfo, int mKeyId);

    // 设置子设备按键
    public abstract byte toDeviceKeySetReq(@NonNull String mDeviceToken, int mSubId, @NonNull ActionFullType mType, @NonNull KeyInfo mKeyInfo);

    // 从设备获取编码数据
    public abstract byte toDeviceEntryCodeReq(@NonNull String mDeviceToken, @NonNull KeyStudyType mKeyStudyType);

    // 远程升级请求
    public abstract byte deviceFirmwareUpdateReq(@NonNull String mDeviceToken, @NonNull String mMasterVersion);

    // 时区切换请求
    public abstract byte toDeviceTimeZoneReq(@NonNull String mDeviceToken, @NonNull TimezoneAction mTimezoneAction, int mTimeZone);

    // 获取设备状态信息
    public abstract GlDevStateInfo getGLDeviceStateInfo(@NonNull String mDeviceToken);

    /**
     * Private Java side of the native object; callers see it only as DeviceHandle.
     */
    private static final class CppProxy extends DeviceHandle
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle fails at construction, so every later native call receives a non-zero
            // handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // The first caller flips the flag and frees the native object; later calls, including
            // the one from finalize, return without effect.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(@NonNull DeviceHandleObserver mObserver)
        {
            // Java imposes no order between init and the request methods; the observer is passed
            // to native code as is.
            native_init(this.nativeRef, mObserver);
        }
        private native void native_init(long _nativeRef, DeviceHandleObserver mObserver);

        @Override
        public void recvTCPData(@NonNull byte[] mData)
        {
            // The byte array goes to native code as given; Java checks neither its length nor its
            // content.
            native_recvTCPData(this.nativeRef, mData);
        }
        private native void native_recvTCPData(long _nativeRef, byte[] mData) ;

        @Override
        public byte toSubDeviceGetReq(@NonNull String mDeviceToken)
        {
            // The returned byte comes unchanged from native code; Java gives it no meaning of its
            // own.
            return native_toSubDeviceGetReq(this.nativeRef, mDeviceToken);
        }
        private native byte native_toSubDeviceGetReq(long _nativeRef, String mDeviceToken);

        @Override
        public byte toSubDeviceSetReq(@NonNull String mDeviceToken, @NonNull SubDevInfo mSubDevInfo, @NonNull ActionFullType mType)
        {
            // mType selects the kind of action applied with mSubDevInfo; the enum object itself is
            // passed to native code.
            return native_toSubDeviceSetReq(this.nativeRef, mDeviceToken, mSubDevInfo, mType);
        }
        private native byte native_toSubDeviceSetReq(long _nativeRef, String mDeviceToken, SubDevInfo mSubDevInfo, ActionFullType mType);

        @Override
        public byte toSubDeviceStateGetReq(@NonNull String mDeviceToken, int mSubId)
        {
            // mSubId is a plain int with no range check in Java.
            return native_toSubDeviceStateGetReq(this.nativeRef, mDeviceToken, mSubId);
        }
        private native byte native_toSubDeviceStateGetReq(long _nativeRef, String mDeviceToken, int mSubId);

        @Override
        public byte toControlDeviceReq(@NonNull String mDeviceToken, int mSubId, @NonNull byte[] mContent, int mKeyId)
        {
            // mContent and mKeyId go to native code together; Java does not check mKeyId against
            // mContent.
            return native_toControlDeviceReq(this.nativeRef, mDeviceToken, mSubId, mContent, mKeyId);
        }
        private native byte native_toControlDeviceReq(long _nativeRef, String mDeviceToken, int mSubId, byte[] mContent, int mKeyId);

        @Override
        public byte toControlACReq(@NonNull String mDeviceToken, int mSubId, @NonNull byte[] mContent, @NonNull AcStateInfo mAcStateInfo, int mKeyId)
        {
            // Differs from toControlDeviceReq only by the extra AcStateInfo argument, which is
            // passed as the same Java object the caller holds.
            return native_toControlACReq(this.nativeRef, mDeviceToken, mSubId, mContent, mAcStateInfo, mKeyId);
        }
        private native byte native_toControlACReq(long _nativeRef, String mDeviceToken, int mSubId, byte[] mContent, AcStateInfo mAcStateInfo, int mKeyId);

        @Override
        public byte toDeviceKeySetReq(@NonNull String mDeviceToken, int mSubId, @NonNull ActionFullType mType, @NonNull KeyInfo mKeyInfo)
        {
            // Passes both an ActionFullType and a KeyInfo to native code as objects.
            return native_toDeviceKeySetReq(this.nativeRef, mDeviceToken, mSubId, mType, mKeyInfo);
        }
        private native byte native_toDeviceKeySetReq(long _nativeRef, String mDeviceToken, int mSubId, ActionFullType mType, KeyInfo mKeyInfo);

        @Override
        public byte toDeviceEntryCodeReq(@NonNull String mDeviceToken, @NonNull KeyStudyType mKeyStudyType)
        {
            return native_toDeviceEntryCodeReq(this.nativeRef, mDeviceToken, mKeyStudyType);
        }
        private native byte native_toDeviceEntryCodeReq(long _nativeRef, String mDeviceToken, KeyStudyType mKeyStudyType);

        @Override
        public byte deviceFirmwareUpdateReq(@NonNull String mDeviceToken,@NonNull String mMasterVersion)
        {
            // mMasterVersion is a String passed through without parsing or any format check in
            // Java.
            return native_deviceFirmwareUpdateReq(this.nativeRef, mDeviceToken, mMasterVersion);
        }
        private native byte native_deviceFirmwareUpdateReq(long _nativeRef, String mDeviceToken, String mMasterVersion);

        @Override
        public byte toDeviceTimeZoneReq(@NonNull String mDeviceToken, @NonNull TimezoneAction mTimezoneAction, int mTimeZone)
        {
            // mTimeZone is a plain int with no range check; mTimezoneAction is passed alongside it
            // as an enum object.
            return native_toDeviceTimeZoneReq(this.nativeRef, mDeviceToken, mTimezoneAction, mTimeZone);
        }
        private native byte native_toDeviceTimeZoneReq(long _nativeRef, String mDeviceToken, TimezoneAction mTimezoneAction, int mTimeZone);

        @Override
        public GlDevStateInfo getGLDeviceStateInfo(@NonNull String mDeviceToken)
        {
            // Unlike the request methods, this returns a GlDevStateInfo object, not a byte. It
            // carries no @NonNull, so callers should handle a null result.
            return native_getGLDeviceStateInfo(this.nativeRef, mDeviceToken);
        }
        private native GlDevStateInfo native_getGLDeviceStateInfo(long _nativeRef, String mDeviceToken);
    }
}
