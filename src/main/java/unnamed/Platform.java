/*
 * Platform names whose toString gives the lowercase value; for example, JAVASCRIPT prints as
 * javascript.
 */
package unnamed;

/**
 * Platform
 */
public enum Platform {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String value;

    Platform(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
