// Stands in for kotlin.collections.ArrayAsCollection (private to kotlin.collections in the stdlib, so Java elsewhere cannot reach it): a read-only collection view of an array.
package collections;

import java.util.AbstractList;

public final class ArrayAsCollection<T> extends AbstractList<T> {
    public final T[] values;

    /**
     * Ignores isVarargs, which Kotlin's toArray uses.
     */
    public ArrayAsCollection(T[] values, boolean isVarargs) {
        this.values = values;
    }

    @Override
    public T get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
