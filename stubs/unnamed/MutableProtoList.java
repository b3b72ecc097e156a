// Stands in for protobuf's Internal.ProtobufList: a list that can hand out a writable copy of itself.
package unnamed;

import java.util.List;

public interface MutableProtoList<E> extends List<E> {
    /** A new writable list of the same class holding this list's elements, with room for capacity. */
    MutableProtoList<E> mutableCopyWithCapacity(int capacity);
}
