// Stands in for protobuf's UnmodifiableLazyStringList: the read-only form of the ImmutableList family.
package unnamed;

import java.util.AbstractList;
import java.util.List;

public class LazyList<E> extends AbstractList<E> implements ImmutableList<E> {
    private final List<E> list;

    /** A read-only view of the given list. */
    public LazyList(List<E> list) {
        this.list = list;
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public List<E> makeImmutable() {
        return this;
    }
}
