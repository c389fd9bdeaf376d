/*
 * Wraps a native task whose only operation, execute, is forwarded by the private CppProxy to
 * native code together with the proxy's handle. The native object is released once, either by
 * _djinni_private_destroy or at garbage collection.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask {
    public abstract void execute();

    private static final class CppProxy extends AsyncTask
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
            // The atomic getAndSet lets only the first of the explicit call and finalize reach
            // nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void execute()
        {
            native_execute(this.nativeRef);
        }
        private native void native_execute(long _nativeRef);
    }
}
