/*
 * Map built on ArrayMapBase storage that adds cached entry, key and value views plus bulk key
 * operations. Each view is created on first request, kept in its cache field and returned again on
 * later calls, so all callers share one view per map. putAll reserves room for the combined size
 * before inserting.
 */
package util.collections;

import androidx.datastore.preferences.protobuf.Z_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import s6.o_2;

public class ArrayMap extends ArrayMapBase implements Map {
    public Z_2 entrySetCache;
    public o_2 keySetCache;
    public MapValuesCollection valuesCache;

    public ArrayMap() {
        super(0);
    }

    /**
     * Copies through putAllFrom rather than through putAll.
     */
    public ArrayMap(ArrayMap arrayMap) {
        super(0);
        putAllFrom(arrayMap);
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    @Override
    public final Set entrySet() {
        Z_2 entries = this.entrySetCache;
        if (entries != null) {
            return entries;
        }
        Z_2 created = new Z_2(2, this);
        this.entrySetCache = created;
        return created;
    }

    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Set keySet() {
        o_2 keys = this.keySetCache;
        if (keys != null) {
            return keys;
        }
        o_2 created = new o_2(1, this);
        this.keySetCache = created;
        return created;
    }

    /**
     * Returns true when at least one listed key was present and removed, judged only by comparing
     * the size before and after; keys that are not in the map are skipped.
     */
    public final boolean removeAllKeys(Collection collection) {
        int previousSize = this.size;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        return previousSize != this.size;
    }

    @Override
    public final void putAll(Map map) {
        int currentSize = this.size;
        // Capacity is reserved for the current size plus the incoming size, so keys that are
        // already present make this an over-estimate. For example, 3 entries plus a 4-entry map
        // with 2 shared keys reserves 7 but ends with 5.
        ensureCapacity(map.size() + currentSize);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        MapValuesCollection collection = this.valuesCache;
        if (collection != null) {
            return collection;
        }
        MapValuesCollection collection2 = new MapValuesCollection(this);
        this.valuesCache = collection2;
        return collection2;
    }
}
