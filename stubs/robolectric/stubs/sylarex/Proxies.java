package stubs.sylarex;

import java.lang.reflect.Constructor;

/**
 * Part of the stand-in for the native library libSylarex: wraps a native reference in one of the
 * private com.gl.X$CppProxy classes, as the native code does.
 */
final class Proxies {

    private Proxies() {
    }

    @SuppressWarnings("unchecked")
    static <T> T wrap(String proxyClass, long ref) {
        try {
            Constructor<?> constructor = Class.forName(proxyClass).getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            return (T) constructor.newInstance(ref);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
