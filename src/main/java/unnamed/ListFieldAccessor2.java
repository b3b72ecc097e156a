/*
 * Reads and replaces list fields inside a message object by memory offset through UnsafeAccessor.
 * getMutableList makes sure the field holds a list that can be appended to, swapping in a copy
 * when needed. getList uses it with a spare capacity of 10, and mergeLists uses it to append a
 * source message's list. makeListImmutable either freezes the field's list in place or replaces it
 * with a read-only view.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List field accessor
 */
public final class ListFieldAccessor2 extends ListFieldAccessor {

    /**
     * Class of an unmodifiable list wrapper; lists of this class or a subclass are treated as
     * read-only and copied rather than written.
     */
    public static final Class<?> EMPTY_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    public ListFieldAccessor2(FieldAccessorArg fieldAccessorArg) {
        super(null);
    }

    @Override
    public final <L> List<L> getList(Object message, long offset) {
        return getMutableList(message, offset, 10);
    }

    /**
     * An ImmutableList field is replaced by its makeImmutable result, and a read-only wrapper is
     * left as it is. A proto list only has its mutable flag cleared, with no new object stored.
     * Any other list is wrapped with Collections.unmodifiableList and stored back.
     */
    @Override
    public final void makeListImmutable(Object message, long offset) {
        List list = (List) UnsafeAccessor.getObject(message, offset);
        List<?> unmodifiableList;
        if (list instanceof ImmutableList) {
            unmodifiableList = ((ImmutableList) list).makeImmutable();
        } else {
            if (EMPTY_LIST_CLASS.isAssignableFrom(list.getClass())) {
                return;
            }
            if (list instanceof ProtoList && (list instanceof MutableProtoList)) {
                ProtoListState protoListState = (ProtoListState) list;
                if (!protoListState.mutable) {
                    return;
                }
                protoListState.mutable = false;
                return;
            }
            unmodifiableList = Collections.unmodifiableList(list);
        }
        UnsafeAccessor.putObject(message, offset, unmodifiableList);
    }

    /**
     * An empty field is replaced by a fresh list of the given capacity whose type follows the old
     * one. Non-empty read-only wrappers and lazy lists are copied into a list with size plus
     * capacity slots; for example, 3 elements with capacity 10 give room for 13. A frozen proto
     * list is replaced by its mutable copy, while mutable proto lists and other lists are returned
     * as they are.
     */
    public static <L> List<L> getMutableList(Object message, long offset, int capacity) {
        List list = (List) UnsafeAccessor.getObject(message, offset);
        if (list.isEmpty()) {
            if (list instanceof ImmutableList) {
                list = new ArrayProtoList(capacity);
            } else if ((list instanceof ProtoList) && (list instanceof MutableProtoList)) {
                list = ((MutableProtoList) list).mutableCopyWithCapacity(capacity);
            } else {
                list = new ArrayList(capacity);
            }
            UnsafeAccessor.putObject(message, offset, list);
        } else {
            AbstractList arrayList;
            if (EMPTY_LIST_CLASS.isAssignableFrom(list.getClass())) {
                arrayList = new ArrayList(list.size() + capacity);
                arrayList.addAll(list);
            } else {
                if (!(list instanceof LazyList)) {
                    if (!(list instanceof ProtoList) || !(list instanceof MutableProtoList) || ((ProtoListState) list).mutable) {
                        return list;
                    }
                    list = ((MutableProtoList) list).mutableCopyWithCapacity(list.size() + capacity);
                    UnsafeAccessor.putObject(message, offset, list);
                    return list;
                }
                arrayList = new ArrayProtoList(list.size() + capacity);
                arrayList.addAll(arrayList.size(), list);
            }
            list = arrayList;
            UnsafeAccessor.putObject(message, offset, list);
        }
        return list;
    }

    @Override
    public final <E> void mergeLists(Object message, Object source, long offset) {
        List list = (List) UnsafeAccessor.getObject(source, offset);
        List mutableList = getMutableList(message, offset, list.size());
        int targetSize = mutableList.size();
        int sourceSize = list.size();
        if (targetSize > 0 && sourceSize > 0) {
            mutableList.addAll(list);
        }
        // When the target was empty, the source list itself is stored in message, so both objects
        // share that list.
        if (targetSize > 0) {
            list = mutableList;
        }
        UnsafeAccessor.putObject(message, offset, list);
    }
}
