/*
 * Entry point to a native library: the static createApi hands its settings, event loop and thread
 * launchers to native code and returns the Api built there. Each instance method of the private
 * CppProxy forwards to a native function, with the proxy's handle as the first argument. The
 * observer getters return further native-backed handles such as DeviceHandle and DeviceSingle. The
 * native object is released at most once, either by _djinni_private_destroy or by finalize.
 */
package com.gl;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Api {

    /**
     * 创库API
     */
    public static Api createApi(
            @NonNull String dataDir,
            @NonNull EventLoop eventLoop,
            @NonNull ThreadLauncher connAuthLauncher,
            @NonNull ThreadLauncher deviceSyncLauncher,
            @NonNull ThreadLauncher handlerLauncher,
            @NonNull String serverIp,
            short serverUdpPort,
            short udpPort,
            @NonNull String account,
            @NonNull String password,
            @NonNull String packageName){
        // Arguments go to native code unchecked. serverUdpPort and udpPort are short, so a port
        // above 32767 must be cast and arrives negative, e.g. (short) 40000 is -25536.
        return CppProxy.createApi(dataDir,eventLoop,connAuthLauncher,deviceSyncLauncher,handlerLauncher,serverIp,serverUdpPort,udpPort,account,password,packageName);
    }


    // 设置运行日志输出
    public abstract void setRunLogOutput(boolean enable);

    // 设置调试日志输出
    public abstract void setDebugLogOutput(boolean enable);

    // 获取设备管理句柄对象
    @NonNull
    public abstract DeviceHandle observerDeviceHandle();

    // 获取单个设备管理句柄
    @NonNull
    public abstract DeviceSingle deviceSingleObserver();

    // 获取调试管理句柄对象
    @NonNull
    public abstract DebugHandle observerDebugHandle();

    // 获取小禾管理句柄对象
    @NonNull
    public abstract SmartPiHandle observerSmartPiHandle();

    // 获取导购管理句柄对象
    @NonNull
    public abstract GuideHandle observerGuideHandle();

    // 设置服务器地址
    public abstract void setServerInfo(@NonNull String url);

    // 网络层停止
    public abstract void networkStop();

    // 网络层继续
    public abstract void networkContinue();

    /**
     * Java side of a native Api object. The class and its constructor are private, so callers only
     * ever see it as Api, and each override below hands off to a private native method in one
     * line.
     */
    private static final class CppProxy extends Api
    {
        /**
         * Opaque native handle, passed first to every instance native call and never changed after
         * construction.
         */
        private final long nativeRef;
        /**
         * Guards the native release so it runs at most once, even when an explicit destroy and
         * finalize both run, or when two threads destroy at once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected at once, so no proxy exists whose calls would pass zero to
            // native code.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet returns the previous flag atomically. The first caller sees false and
            // calls nativeDestroy; every later caller sees true and does nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Runs when the garbage collector reclaims the proxy, and releases the native object if no
         * explicit destroy happened first.
         */
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        public static native Api createApi(@NonNull String dataDir, @NonNull EventLoop eventLoop, @NonNull ThreadLauncher connAuthLauncher, @NonNull ThreadLauncher deviceSyncLauncher, @NonNull ThreadLauncher handlerLauncher, @NonNull String serverIp, short serverUdpPort, short udpPort, @NonNull String account, @NonNull String password, @NonNull String packageName);

        @Override
        public void setRunLogOutput(boolean mSet)
        {
            // Pattern for every override below: pass this proxy's handle plus the caller's
            // arguments to the matching native method, and return its result unchanged.
            native_setRunLogOutput(this.nativeRef, mSet);
        }
        private native void native_setRunLogOutput(long _nativeRef, boolean mSet);

        @Override
        public void setDebugLogOutput(boolean mSet)
        {
            native_setDebugLogOutput(this.nativeRef, mSet);
        }
        private native void native_setDebugLogOutput(long _nativeRef, boolean mSet);

        @Override
        @NonNull
        public DeviceHandle observerDeviceHandle()
        {
            // The @NonNull on these getters is a declaration only; Java makes no check on the
            // value that native code returns.
            return native_observerDeviceHandle(this.nativeRef);
        }
        private native DeviceHandle native_observerDeviceHandle(long _nativeRef);

        @Override
        @NonNull
        public DeviceSingle deviceSingleObserver()
        {
            return native_deviceSingleObserver(this.nativeRef);
        }
        private native DeviceSingle native_deviceSingleObserver(long _nativeRef);

        @Override
        @NonNull
        public DebugHandle observerDebugHandle()
        {
            return native_observerDebugHandle(this.nativeRef);
        }
        private native DebugHandle native_observerDebugHandle(long _nativeRef);

        @Override
        @NonNull
        public SmartPiHandle observerSmartPiHandle()
        {
            return native_observerSmartPiHandle(this.nativeRef);
        }
        private native SmartPiHandle native_observerSmartPiHandle(long _nativeRef);

        @Override
        @NonNull
        public GuideHandle observerGuideHandle()
        {
            return native_observerGuideHandle(this.nativeRef);
        }
        private native GuideHandle native_observerGuideHandle(long _nativeRef);

        @Override
        public void setServerInfo(@NonNull String mUrl)
        {
            native_setServerInfo(this.nativeRef, mUrl);
        }
        private native void native_setServerInfo(long _nativeRef, String mUrl);

        @Override
        public void networkStop()
        {
            native_networkStop(this.nativeRef);
        }
        private native void native_networkStop(long _nativeRef);

        @Override
        public void networkContinue()
        {
            native_networkContinue(this.nativeRef);
        }
        private native void native_networkContinue(long _nativeRef);
    }
}
