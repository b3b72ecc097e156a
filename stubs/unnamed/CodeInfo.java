// Stands in for the Google ads description of a caller's check code.
package unnamed;

public final class CodeInfo {
    private CodeInfo() {
    }

    /** How the caller's code is encoded. */
    public enum Encoding {
        PLAIN,
        ENCODED
    }
}
