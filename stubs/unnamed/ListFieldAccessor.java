// Stands in for protobuf's ListFieldSchema, the base of ListFieldAccessor2.
package unnamed;

import java.util.List;

/**
 * Reads, freezes and merges the list stored in a message object's field at a given offset.
 */
public abstract class ListFieldAccessor {

    ListFieldAccessor(FieldAccessorArg fieldAccessorArg) {
    }

    public abstract <L> List<L> getList(Object message, long offset);

    public abstract void makeListImmutable(Object message, long offset);

    public abstract <E> void mergeLists(Object message, Object source, long offset);
}
