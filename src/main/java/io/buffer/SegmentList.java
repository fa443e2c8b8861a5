/*
 * Random-access list over an array of ByteString segments, paired with a parallel offset array.
 * a() returns the segment count, and get indexes the array directly, with no bounds check beyond
 * the array's own.
 */
package io.buffer;

import C7.e_2;

import java.util.RandomAccess;

public final class SegmentList extends e_2 implements RandomAccess {
    public final ByteString[] segments;
    public final int[] segmentOffsets;

    public SegmentList(ByteString[] segments, int[] segmentOffsets) {
        this.segments = segments;
        this.segmentOffsets = segmentOffsets;
    }

    @Override
    public int a() {
        return this.segments.length;
    }

    @Override
    public boolean contains(Object obj) {
        // Non-ByteString arguments answer false here, and -1 in indexOf and lastIndexOf, before
        // the typed superclass search runs.
        if (!(obj instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) obj);
    }

    @Override
    public Object get(int i) {
        return this.segments[i];
    }

    @Override
    public int indexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) obj);
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) obj);
    }
}
