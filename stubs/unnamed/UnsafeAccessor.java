// Stands in for protobuf's UnsafeUtil: field access by the offset sun.misc.Unsafe gives for a field.
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class UnsafeAccessor {
    /** The VM's Unsafe; objectFieldOffset on it gives the offsets the methods below take. */
    static final Unsafe UNSAFE = unsafe();

    private UnsafeAccessor() {
    }

    private static Unsafe unsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object getObject(Object target, long offset) {
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(Object target, long offset, Object value) {
        UNSAFE.putObject(target, offset, value);
    }
}
