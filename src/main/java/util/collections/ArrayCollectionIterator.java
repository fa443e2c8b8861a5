/*
 * Index-based iterator over an ArrayMap's keys (mode 0) or values (mode 1), or over an ArraySet's
 * backing array (mode 2). It walks positions from 0 up to a size copied at construction. remove
 * deletes the last returned slot through removeAt, then lowers both index and size, so the next
 * call reads that same slot again.
 */
package util.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayCollectionIterator implements Iterator, Q7.a_2 {
    public int index;
    public boolean canRemove;
    /**
     * Copied from the collection when the iterator is made, so changes made to the collection
     * outside this iterator do not update it.
     */
    public int size;
    public int mode;
    public Object collection;


    public ArrayCollectionIterator(int size) {
        this.size = size;
    }

    public ArrayCollectionIterator(ArrayMap arrayMap, int mode) {
        this(arrayMap.size);
        this.mode = mode;
        switch (mode) {
            case 1:
                this.collection = arrayMap;
                break;
            default:
                this.collection = arrayMap;
                break;
        }
    }

    public ArrayCollectionIterator(ArraySet arraySet) {
        this(arraySet.size);
        this.mode = 2;
        this.collection = arraySet;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.index;
        int currentMode = this.mode;
        Object element = null;
        switch (currentMode) {
            case 0:
                element = ((ArrayMap) this.collection).keyAt(i);
                break;
            case 1:
                element = ((ArrayMap) this.collection).valueAt(i);
                break;
            default:
                element = ((ArraySet) this.collection).array[i];
                break;
        }
        this.index++;
        this.canRemove = true;
        return element;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("Call next() before removing an element.");
        }
        // Example: after next returned slot 2, index is 3; remove sets it back to 2 and deletes
        // slot 2, size drops from 5 to 4, and next then reads slot 2 again.
        int i = this.index - 1;
        this.index = i;
        switch (this.mode) {
            case 0:
                ((ArrayMap) this.collection).removeAt(i);
                break;
            case 1:
                ((ArrayMap) this.collection).removeAt(i);
                break;
            default:
                ((ArraySet) this.collection).removeAt(i);
                break;
        }
        this.size--;
        // Cleared so that a second remove without another next throws IllegalStateException.
        this.canRemove = false;
    }
}
