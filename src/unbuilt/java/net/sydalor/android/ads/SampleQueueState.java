/*
 * Holds mutable bookkeeping for one queue of samples. It keeps arrays of per-sample times, sizes,
 * offsets, durations and key-frame and decode-only flags, along with read and write indices, a
 * time range, format slots and a byte buffer. The constructor starts every array at length zero,
 * so a writer must replace them with larger arrays before storing any sample.
 */
package net.sydalor.android.ads;

import androidx.media3.common.util.ParsableByteArray;

import com.google.android.gms.internal.ads.zzer;

public final class SampleQueueState {
    /**
     * The only final field. Its class depends on the constructor argument: ParsableByteArray for
     * type 1 and zzer for any other type, so readers must cast to match.
     */
    public final Object buffer;
    public long endTimeUs;
    public boolean finished;
    public Object format;
    public boolean hasPendingSkip;
    public long lastValue;
    public int readIndex;
    public Object lastFormat;
    public boolean isLastSample;
    public long startTimeUs;
    public int writeIndex;
    public long[] timesUs;
    public int[] sizes;
    public int[] offsets;
    public long[] durationsUs;
    public boolean[] keyFrames;
    public boolean[] decodeOnly;

    public SampleQueueState(int type) {
        switch (type) {
            case 1:
                this.timesUs = new long[0];
                this.sizes = new int[0];
                this.offsets = new int[0];
                this.durationsUs = new long[0];
                this.keyFrames = new boolean[0];
                this.decodeOnly = new boolean[0];
                this.buffer = new ParsableByteArray();
                break;
            default:
                this.timesUs = new long[0];
                this.sizes = new int[0];
                this.offsets = new int[0];
                this.durationsUs = new long[0];
                this.keyFrames = new boolean[0];
                this.decodeOnly = new boolean[0];
                this.buffer = new zzer();
                break;
        }
    }
}
