package unnamed;

/**
 * Platform
 */
public enum Platform {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String value;

    Platform(String str) {
        this.value = str;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
