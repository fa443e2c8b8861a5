/*
 * Walks an IndexedSource in order: a returns the int at the current position and advances it, and
 * hasNext compares against source.size on every call.
 */
package util.collections;

import C7.z_2;

public final class IndexedIterator extends z_2 {
    public int position;
    public final IndexedSource source;

    public IndexedIterator(IndexedSource indexedSource) {
        this.source = indexedSource;
    }

    @Override
    public final int a() {
        int i = this.position;
        this.position = i + 1;
        return this.source.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.source.size();
    }
}
