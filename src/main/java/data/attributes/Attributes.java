/*
 * Ordered key-value store kept as two parallel arrays plus a count of used slots. Lookup is a
 * linear, case-sensitive scan, and iteration goes through AttributeIterator.
 */
package data.attributes;

import java.util.Arrays;
import java.util.Iterator;

public final class Attributes implements Iterable, Cloneable {
    public static final String[] EMPTY_STRINGS = new String[0];
    public String[] keys = EMPTY_STRINGS;
    public String[] values;
    /**
     * Slots at or above size are ignored by indexOf and the iterator.
     */
    public int size = 0;

    {
        // Both arrays start as the shared empty array, so a new set has size 0 and no storage of
        // its own.
        this.values = this.keys;
    }

    public final int indexOf(String str) {
        // A null key throws instead of returning -1; -1 means no live slot holds an equal key.
        if (str != null) {
            for (int i = 0; i < this.size; i++) {
                if (str.equals(this.keys[i])) {
                    return i;
                }
            }
            return -1;
        }
        throw new IllegalArgumentException("Object must not be null");
    }

    @Override
    public final Object clone() {
        try {
            Attributes attributes = (Attributes) super.clone();
            attributes.size = this.size;
            String[] strArr = this.keys;
            int i = this.size;
            String[] strArr2 = new String[i];
            System.arraycopy(strArr, 0, strArr2, 0, Math.min(strArr.length, i));
            this.keys = strArr2;
            String[] strArr3 = this.values;
            int i2 = this.size;
            String[] strArr4 = new String[i2];
            System.arraycopy(strArr3, 0, strArr4, 0, Math.min(strArr3.length, i2));
            this.values = strArr4;
            return attributes;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Attributes.class != obj.getClass()) return false;
        Attributes attributes = (Attributes) obj;
        // The arrays are compared whole, so their lengths and any slots past size also count.
        return this.size == attributes.size && Arrays.equals(this.keys, attributes.keys) && Arrays.equals(this.values, attributes.values);
    }

    @Override
    public final int hashCode() {
        // Computed as (size*31 + keys hash)*31 + values hash; an empty set gives (0+1)*31 + 1 =
        // 32, since an empty array hashes to 1.
        return Arrays.hashCode(this.values) + ((Arrays.hashCode(this.keys) + (this.size * 31)) * 31);
    }

    @Override
    public final Iterator iterator() {
        return new AttributeIterator(this);
    }
}
