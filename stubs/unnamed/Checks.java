// Stands in for protobuf's Internal.checkNotNull.
package unnamed;

public final class Checks {
    private Checks() {
    }

    /** Returns obj, or throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
