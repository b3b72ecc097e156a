// Stands in for protobuf's LazyStringArrayList: the writable member of the ImmutableList family.
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Set, add and remove lack protobuf's check that throws UnsupportedOperationException once the
 * list is frozen.
 */
public class ArrayProtoList<E> extends AbstractList<E> implements ImmutableList<E> {
    private final ArrayList<E> list;

    public ArrayProtoList(int capacity) {
        list = new ArrayList<>(capacity);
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
    public E set(int index, E element) {
        return list.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        list.add(index, element);
        modCount++;
    }

    @Override
    public E remove(int index) {
        modCount++;
        return list.remove(index);
    }

    @Override
    public List<E> makeImmutable() {
        return new LazyList<>(this);
    }
}
