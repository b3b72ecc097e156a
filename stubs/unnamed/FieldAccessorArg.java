// Stands in for protobuf's marker type that opens ListFieldSchema's constructor to its subclasses.
package unnamed;

public final class FieldAccessorArg {
    private FieldAccessorArg() {
    }
}
