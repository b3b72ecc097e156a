// Stands in for protobuf's PrimitiveNonBoxingCollection, the mark of its own list classes.
package unnamed;

public interface ProtoList {
}
