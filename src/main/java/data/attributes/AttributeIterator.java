/*
 * Walks an Attributes set in index order, turning each stored key and value into a new Attribute
 * tied back to that set. remove deletes the entry returned last by shifting later entries left in
 * both arrays.
 */
package data.attributes;

import java.util.Iterator;

public final class AttributeIterator implements Iterator {
    public final Attributes attributes;
    public int index;

    public AttributeIterator(Attributes attributes) {
        this.attributes = attributes;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.attributes.size;
    }

    @Override
    public final Object next() {
        // A null stored value comes out as an empty string.
        String str = this.attributes.values[this.index];
        String str2 = "";
        if (str != null) {
            str2 = str;
        }
        String str3 = this.attributes.keys[this.index];
        Attributes attributes = this.attributes;
        Attribute attribute = new Attribute();
        if (str3 != null) {
            attribute.key = str3.trim();
            // A null key throws below and an empty key throws here. In both cases the index stays
            // put, so the next call fails on the same entry.
            if (str3.length() == 0) {
                throw new IllegalArgumentException("String must not be empty");
            }
            attribute.value = str2;
            attribute.parent = attributes;
            this.index++;
            return attribute;
        }
        throw new IllegalArgumentException("Object must not be null");
    }

    @Override
    public final void remove() {
        Attributes attributes = this.attributes;
        int i = this.index;
        int i2 = i - 1;
        // Stepping back one points at the entry next returned last. With size 3 and index 2, entry
        // 1 is removed, entry 2 moves to slot 1, size becomes 2, and the next call returns the
        // moved entry.
        this.index = i2;
        int i3 = attributes.size;
        if (i2 < i3) {
            int i4 = (i3 - i2) - 1;
            if (i4 > 0) {
                String[] strArr = attributes.keys;
                int i5 = i2 + 1;
                System.arraycopy(strArr, i5, strArr, i2, i4);
                String[] strArr2 = attributes.values;
                System.arraycopy(strArr2, i5, strArr2, i2, i4);
            }
            Attributes attributes2 = this.attributes;
            int i6 = attributes2.size - 1;
            attributes2.size = i6;
            attributes2.keys[i6] = null;
            attributes2.values[i6] = null;
            return;
        }
        throw new IllegalArgumentException("Must be false");
    }
}
