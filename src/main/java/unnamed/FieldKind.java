/*
 * Field kinds; each constant passes a repeated flag, true only for VECTOR and PACKED_VECTOR.
 */
package unnamed;

/**
 * Field kind
 */
public enum FieldKind {
    SCALAR(false),
    VECTOR(true),
    PACKED_VECTOR(true),
    MAP(false);

    FieldKind(boolean repeated) {}
}
