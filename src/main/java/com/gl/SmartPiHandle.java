/*
 * Declares a timer interface for a device addressed by a MAC string. A timer can be set from a
 * full or a simple description, one timer can be requested by id, or all timers listed, each call
 * returning a byte. The private proxy forwards each call unchanged to a native method with its
 * nonzero native handle. It frees the native object once, through an atomic flag, on explicit
 * destroy or during finalization.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SmartPiHandle {

    public abstract void init(SmartPiHandleObserver Observer);

    /**
     * The full form carries the timer's action list. The simple form below carries only id, name,
     * time, week and on/off.
     */
    public abstract byte toDeviceSmartPiTimerSet(String DevMac, SingleTimerActionType ActionType, SmartPiTimerFull TimerFull);

    public abstract byte toDeviceSmartPiTimerSetSimple(String DevMac, SingleTimerActionType ActionType, SmartPiTimerSimple TimerSimple);

    /**
     * The matching observer callback, fromDeviceSmartPiTimerDetail, carries a SmartPiTimerFull for
     * the device.
     */
    public abstract byte toDeviceSmartPiTimerDetail(String DevMac, int TimerId);

    /**
     * The matching observer callback carries a list of SmartPiTimerSimple, so listed timers come
     * without their actions.
     */
    public abstract byte toDeviceSmartPiTimerList(String DevMac);

    private static final class CppProxy extends SmartPiHandle {

        private final long nativeRef;
        /**
         * getAndSet(true) lets only the first destroy call, explicit or from finalize, reach
         * nativeDestroy.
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
         * Releases the native object on collection if it was not destroyed explicitly before.
         */
        protected void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(SmartPiHandleObserver Observer) {
            native_init(this.nativeRef, Observer);
        }
        private native void native_init(long _nativeRef, SmartPiHandleObserver Observer);

        @Override
        public byte toDeviceSmartPiTimerSet(String DevMac, SingleTimerActionType ActionType, SmartPiTimerFull TimerFull) {
            return native_toDeviceSmartPiTimerSet(this.nativeRef, DevMac, ActionType, TimerFull);
        }
        private native byte native_toDeviceSmartPiTimerSet(long _nativeRef, String DevMac, SingleTimerActionType ActionType, SmartPiTimerFull TimerFull);

        @Override
        public byte toDeviceSmartPiTimerSetSimple(String DevMac, SingleTimerActionType ActionType, SmartPiTimerSimple TimerSimple) {
            return native_toDeviceSmartPiTimerSetSimple(this.nativeRef, DevMac, ActionType, TimerSimple);
        }
        private native byte native_toDeviceSmartPiTimerSetSimple(long _nativeRef, String DevMac, SingleTimerActionType ActionType, SmartPiTimerSimple TimerSimple);

        @Override
        public byte toDeviceSmartPiTimerDetail(String DevMac, int TimerId) {
            return native_toDeviceSmartPiTimerDetail(this.nativeRef, DevMac, TimerId);
        }
        private native byte native_toDeviceSmartPiTimerDetail(long _nativeRef, String DevMac, int TimerId);

        @Override
        public byte toDeviceSmartPiTimerList(String DevMac) {
            return native_toDeviceSmartPiTimerList(this.nativeRef, DevMac);
        }
        private native byte native_toDeviceSmartPiTimerList(long _nativeRef, String DevMac);
    }
}
