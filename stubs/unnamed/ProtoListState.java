// Stands in for protobuf's AbstractProtobufList: a list that can be frozen by clearing its flag.
package unnamed;

import java.util.AbstractList;

public abstract class ProtoListState<E> extends AbstractList<E> {
    /** True until the list is frozen. */
    public boolean mutable = true;
}
