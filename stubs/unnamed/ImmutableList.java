// Stands in for protobuf's LazyStringList: a list family that supplies its own immutable form.
package unnamed;

import java.util.List;

public interface ImmutableList<E> extends List<E> {
    /** An unmodifiable form of this list. */
    List<E> makeImmutable();
}
