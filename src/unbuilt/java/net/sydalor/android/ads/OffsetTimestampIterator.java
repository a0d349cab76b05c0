/*
 * One class serves several unrelated roles, picked by the type field, and each role reads child
 * and offset differently. As a TimestampIterator it wraps another iterator in child and adds
 * offset to every timestamp. As a type-4 bit array, offset holds bits 0 to 63 and child links the
 * node for higher indices, so the array grows as a chain of 64-bit words. onFailure reports offset
 * to the object held in child, and zza_6 writes offset into a database. child's runtime type must
 * match the role in use, or the casts throw.
 */
package net.sydalor.android.ads;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.media3.common.util.TimestampIterator;

import com.google.android.gms.ads.identifier.zzd;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzbgj$zzaf$zza;
import com.google.android.gms.internal.ads.zzbgj$zzaf$zza$zza;
import com.google.android.gms.internal.ads.zzehv;
import com.google.android.gms.internal.ads.zzeic;
import com.google.android.gms.internal.ads.zzfmu;
import com.google.android.gms.measurement.internal.zzgq;
import com.google.android.gms.tasks.OnFailureListener;

import net.sydalor.android.internal.RemoteHolder;

import java.util.AbstractCollection;
import java.util.ArrayList;

public final class OffsetTimestampIterator implements zzfmu, OnFailureListener, TimestampIterator {
    public final int type;
    public Object child;

    public long offset;

    @Override
    public final void onFailure(Exception exc) {
        // Type 3 passes offset and a status to the client's c.zzN. The status is the
        // ApiException's status code, or 13 for any other exception.
        switch (this.type) {
            case 3:
                ((RemoteMediaClient) ((RemoteHolder) child).remoteMediaClient).c
                        .zzN(this.offset, (exc instanceof ApiException) ? ((ApiException) exc).getStatusCode() : 13);
                break;
            case 6:
                {
                    long j = this.offset;
                    zzd zzd = (zzd) child;
                    // getClass() throws NullPointerException here if child is null, before
                    // anything is logged.
                    zzd.getClass();
                    Log.i("AdvertisingIdClient", "getting error as ".concat(String.valueOf(exc.getMessage())));
                    if (exc instanceof ApiException) {
                        ConnectionResult status = ((ApiException) exc).getStatus().getConnectionResult();
                        // Only connection error code 24 stores offset into zzd.b. Every other
                        // failure is just logged.
                        if (status != null && status.getErrorCode() == 24) {
                            zzd.b.set(j);
                            break;
                        }
                    }
                    break;
                }
            // Every other type stores offset into the c field of the zzgq held in child.
            default:
                ((zzgq) this.child).c.set(this.offset);
                break;
        }
    }

    /**
     * Type 8 keeps the Clock in child. checkNotNull throws before anything is stored when clock is
     * null.
     */
    public OffsetTimestampIterator(Clock clock) {
        this.type = 8;
        Preconditions.checkNotNull(clock);
        child = clock;
    }

    @Override
    public long getLastTimestampUs() {
        long lastTimestampUs = ((TimestampIterator) this.child).getLastTimestampUs();
        // The unset sentinel passes through without offset being added. Otherwise, for example, a
        // child value of 1,000 with offset 500 returns 1,500.
        if (lastTimestampUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return lastTimestampUs + this.offset;
    }

    @Override
    public boolean hasNext() {
        return ((TimestampIterator) child).hasNext();
    }

    @Override
    public long next() {
        // Each wrapped timestamp is shifted by the same offset, so the sequence stays in step with
        // getLastTimestampUs.
        return ((TimestampIterator) child).next() + offset;
    }

    public void clearBit(int i) {
        // Indices of 64 and up recurse into the chain with 64 subtracted. If no next node exists
        // those bits are already clear, so nothing is created.
        if (i >= 64) {
            OffsetTimestampIterator longBitArray = (OffsetTimestampIterator) this.child;
            if (longBitArray != null) {
                longBitArray.clearBit(i - 64);
                return;
            }
            return;
        }
        this.offset &= ~(1L << i);
    }

    /**
     * Counts set bits below index i across the chain. For example, i = 70 with a child counts all
     * 64 bits here plus bits 0 to 5 in the child. Without a child, any i of 64 or more counts just
     * this word.
     */
    public int countBitsBefore(int i) {
        OffsetTimestampIterator longBitArray = (OffsetTimestampIterator) this.child;
        if (longBitArray == null) {
            if (i >= 64) {
                return Long.bitCount(this.offset);
            }
            return Long.bitCount(this.offset & ((1L << i) - 1));
        } else if (i < 64) {
            return Long.bitCount(offset & ((1L << i) - 1));
        } else {
            return Long.bitCount(offset)
                    + longBitArray.countBitsBefore(i - 64);
        }
    }

    /**
     * Creates the next 64-bit node lazily, as a type-4 instance whose word starts at zero.
     */
    public void ensureChild() {
        if (((OffsetTimestampIterator) this.child) == null) {
            this.child = new OffsetTimestampIterator(4);
        }
    }

    @Override
    public TimestampIterator copyOf() {
        // The copy wraps a copy of the inner iterator, keeps the same offset and is created with
        // type 5.
        return new OffsetTimestampIterator(
                ((TimestampIterator) this.child).copyOf(), this.offset, 5);
    }

    public boolean getBit(int i) {
        // Reading a high index creates any missing nodes through ensureChild, so even reads can
        // lengthen the chain.
        if (i >= 64) {
            ensureChild();
            return ((OffsetTimestampIterator) this.child).getBit(i - 64);
        }
        return (this.offset & (1L << i)) != 0;
    }

    /**
     * Inserts value at index and moves every higher bit up one place. The top bit of this word
     * carries into bit 0 of the next node.
     */
    public void insertBit(int index, boolean value) {
        if (index >= 64) {
            ensureChild();
            ((OffsetTimestampIterator) this.child).insertBit(index - 64, value);
            return;
        }
        long word = this.offset;
        // Bit 63 would be lost by the shift, so it is saved first as the carry.
        boolean carry = (word & Long.MIN_VALUE) != 0;
        long lowMask = (1L << index) - 1;
        // Bits below index stay put and the rest shift left. For example, word 0b1011 with index 1
        // keeps 0b1, turns 0b1010 into 0b10100, and gives 0b10101 before bit 1 is set or cleared.
        this.offset = ((word & (~lowMask)) << 1) | (word & lowMask);
        if (value) {
            setBit(index);
        } else {
            clearBit(index);
        }
        // Once a next node exists, the carry is pushed into it even when false, because its own
        // bits must also move up one place.
        if (carry || this.child != null) {
            ensureChild();
            ((OffsetTimestampIterator) this.child).insertBit(0, carry);
        }
    }

    /**
     * Removes the bit at index, moves higher bits down one place and returns the removed bit.
     */
    public boolean removeBit(int index) {
        if (index >= 64) {
            ensureChild();
            return ((OffsetTimestampIterator) this.child).removeBit(index - 64);
        }
        long bitAtIdx = 1L << index;
        long word = this.offset;
        boolean bitVal = (word & bitAtIdx) != 0;
        // Clearing the removed bit first means the rotation below brings a zero into bit 63,
        // rather than wrapping a set bit around.
        this.offset = word & (~bitAtIdx);
        long mask = bitAtIdx - 1;
        // For example, word 0b10110 with index 2 keeps 0b10, shifts 0b10000 down to 0b1000 and
        // gives 0b1010.
        this.offset = (word & mask)
                | Long.rotateRight((~mask) & this.offset, 1);
        // With a next node, its bit 0 moves into bit 63 here and is then removed from that node,
        // so the whole chain shifts down.
        if (this.child != null) {
            if (((OffsetTimestampIterator) this.child).getBit(0)) {
                setBit(63);
            }
            ((OffsetTimestampIterator) this.child).removeBit(0);
        }
        return bitVal;
    }

    public OffsetTimestampIterator(Object child, long offset, int kind) {
        this.type = kind;
        this.child = child;
        this.offset = offset;
    }

    /**
     * Type 4 starts an empty word with no next node. Any other type gets an empty ArrayList as
     * child.
     */
    public OffsetTimestampIterator(int kind) {
        this.type = kind;
        switch (kind) {
            case 4:
                this.offset = 0;
                break;
            default:
                this.child = new ArrayList();
                break;
        }
    }

    public void clearAll() {
        // Zeroes every word along the chain but keeps all the nodes.
        this.offset = 0;
        OffsetTimestampIterator child = (OffsetTimestampIterator) this.child;
        if (child != null) {
            child.clearAll();
        }
    }

    public OffsetTimestampIterator(long offset, AbstractCollection child, int kind) {
        this.type = kind;
        this.offset = offset;
        this.child = child;
    }

    public void setBit(int i) {
        // Setting a high index lengthens the chain as needed.
        if (i >= 64) {
            ensureChild();
            ((OffsetTimestampIterator) this.child).setBit(i - 64);
            return;
        }
        this.offset = (1L << i) | this.offset;
    }

    @Override
    public String toString() {
        // A bit node prints the higher words first, joined by "xx", then this word.
        // Long.toBinaryString drops leading zeros, so the width of each part varies.
        switch (type) {
            case 4:
                if (this.child == null) {
                    return Long.toBinaryString(this.offset);
                }
                return ((OffsetTimestampIterator) this.child).toString()
                        + "xx"
                        + Long.toBinaryString(this.offset);
            default:
                return super.toString();
        }
    }

    @Override
    public Object zza_6(Object obj) {
        // Only when zzehv.zzf() is false does this build a zzbgj$zzaf$zza holding offset, take its
        // bytes, call zzeic.zzf on the database and then zzeic.zze with offset and those bytes. It
        // always returns null.
        SQLiteDatabase database = (SQLiteDatabase) obj;
        zzehv zzehv = (zzehv) this.child;
        if (!zzehv.zzf()) {
            long value = this.offset;
            zzbgj$zzaf$zza$zza builder = zzbgj$zzaf$zza.zzz();
            builder.zzad(value);
            byte[] bytes = ((zzbgj$zzaf$zza) builder.zzbm()).zzaN();
            zzeic.zzf(database, false, false);
            zzeic.zze(database, value, bytes);
        }
        return null;
    }
}
