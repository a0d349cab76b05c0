/*
 * Immutable pair of an integer index and a long timestamp, both fixed at construction.
 */
package net.sydalor.android.model;

public final class IndexedTimestamp {
    public final int index;
    public final long timestamp;

    public IndexedTimestamp(int index, long timestamp) {
        this.index = index;
        this.timestamp = timestamp;
    }
}
