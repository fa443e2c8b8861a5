/*
 * Live view of an ArrayMap's values: reads, removal and clear go straight to the map, while add
 * and addAll throw UnsupportedOperationException. Lookups use the map's indexOfValue, and
 * iteration uses ArrayCollectionIterator in values mode.
 */
package util.collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection implements Collection {
    public final ArrayMap map;

    public MapValuesCollection(ArrayMap arrayMap) {
        this.map = arrayMap;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership comes from indexOfValue, where a negative index means the value is absent.
        return this.map.indexOfValue(obj) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArrayCollectionIterator(this.map, 1);
    }

    @Override
    public final boolean remove(Object obj) {
        ArrayMap arrayMap = this.map;
        // Removes only the entry at the index indexOfValue reports, so other entries with an equal
        // value stay.
        int index = arrayMap.indexOfValue(obj);
        if (index < 0) {
            return false;
        }
        arrayMap.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        ArrayMap arrayMap = this.map;
        int count = arrayMap.size;
        boolean modified = false;
        for (int i = 0; i < count; i++) {
            if (collection.contains(arrayMap.valueAt(i))) {
                arrayMap.removeAt(i);
                // Stepping i and count back after removeAt tests the same index again. For
                // example, with values a, b, c, removing b at i=1 returns i to 1 and count to 2,
                // so the entry now at index 1 is still checked.
                i--;
                count--;
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ArrayMap arrayMap = this.map;
        int count = arrayMap.size;
        boolean modified = false;
        for (int i = 0; i < count; i++) {
            // Uses the same index rewind as removeAll, with the test inverted so that values the
            // collection lacks are dropped.
            if (!collection.contains(arrayMap.valueAt(i))) {
                arrayMap.removeAt(i);
                i--;
                count--;
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray() {
        ArrayMap arrayMap = this.map;
        int count = arrayMap.size;
        Object[] values = new Object[count];
        for (int i = 0; i < count; i++) {
            values[i] = arrayMap.valueAt(i);
        }
        return values;
    }

    @Override
    public final Object[] toArray(Object[] values) {
        ArrayMap arrayMap = this.map;
        int count = arrayMap.size;
        // A too-short array is replaced by a new one of the same component type and exact size. A
        // longer array is reused and gets null just after the last value; for example, 2 values
        // into length 4 fill slots 0 and 1, set slot 2 to null and leave slot 3 as it was.
        if (values.length < count) {
            values = (Object[]) Array.newInstance(values.getClass().getComponentType(), count);
        }
        for (int i = 0; i < count; i++) {
            values[i] = arrayMap.valueAt(i);
        }
        if (values.length > count) {
            values[count] = null;
        }
        return values;
    }
}
