/*
 * Native-backed handle, obtained from Api.observerDebugHandle, whose single operation init
 * forwards a DebugHandleObserver to native code through the private CppProxy. As in the other
 * proxies, the native object is freed at most once, by an explicit destroy or by finalize.
 */
package com.gl;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DebugHandle
{
    // 初始化函数
    public abstract void init(@NonNull DebugHandleObserver mObserver);

    private static final class CppProxy extends DebugHandle
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(@NonNull DebugHandleObserver mObserver)
        {
            // The observer object itself goes to native code, with no null check in Java despite
            // @NonNull.
            native_init(this.nativeRef, mObserver);
        }

        private native void native_init(long _nativeRef, DebugHandleObserver mObserver) ;
    }

}
