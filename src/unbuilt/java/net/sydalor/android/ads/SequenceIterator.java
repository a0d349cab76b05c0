/*
 * One iterator type walks three kinds of source, chosen by `kind`. Kind 0 reads a zzijx, serving
 * cached elements from its list b and pulling more from its iterator c once the cache runs out.
 * Kind 1 reads a RowView's run of values in its RowTable. Any other kind reads a Stream's array
 * from index c onward. `index` counts how far the walk has gone, and remove() is unsupported for
 * every kind.
 */
package net.sydalor.android.ads;

import com.github.zafarkhaja.semver.util.Stream;
import com.google.android.gms.internal.ads.zzijx;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import net.sydalor.android.tables.RowTable;
import net.sydalor.android.views.RowView;

public final class SequenceIterator implements Iterator {
    public final Iterable source;
    public int index = 0;
    public final int kind;

    /**
     * Starts at the stream's c rather than 0, so earlier elements are skipped.
     */
    public SequenceIterator(Stream stream) {
        this.kind = 2;
        this.source = stream;
        this.index = stream.c;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            // With the cache exhausted, one element is pulled from c and appended to b, then the
            // call repeats; b of size 2 at index 2 appends a third and returns it, leaving index
            // 3.
            case 0:
                int current = this.index;
                zzijx lazyList = (zzijx) this.source;
                List list = lazyList.b;
                if (current < list.size()) {
                    Object obj = list.get(this.index);
                    this.index++;
                    return obj;
                }
                // Appended elements stay in b, so later walks over the same zzijx read them from
                // the cache.
                list.add(lazyList.c.next());
                return next();
            // The row spans offsets[row + 1] - start() values beginning at start(); start 4 and
            // offsets[row + 1] = 7 give values 4, 5 and 6.
            case 1:
                int position = this.index;
                RowView row = (RowView) this.source;
                int rowIndex = row.row;
                RowTable table = (RowTable) row.table;
                if (position < table.offsets[rowIndex + 1] - row.start()) {
                    int valueIndex = row.start() + this.index;
                    this.index++;
                    return table.values[valueIndex];
                }
                throw new NoSuchElementException();
            default:
                int next = this.index;
                Object[] elements = ((Stream) this.source).b;
                if (next < elements.length) {
                    this.index = next + 1;
                    return elements[next];
                }
                throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Kind 0 needs a zzijx and kind 1 a RowView; any other kind casts the collection to Stream.
     * The walk starts at index 0.
     */
    public SequenceIterator(AbstractCollection collection, int kind) {
        this.kind = kind;
        this.source = collection;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                int current = this.index;
                zzijx lazyList = (zzijx) this.source;
                // True while cached elements remain or c can supply more.
                return current < lazyList.b.size() || lazyList.c.hasNext();
            case 1:
                int position = this.index;
                RowView row = (RowView) this.source;
                int rowIndex = row.row;
                RowTable table = (RowTable) row.table;
                return position < table.offsets[rowIndex + 1] - row.start();
            default:
                return this.index < ((Stream) this.source).b.length;
        }
    }
}
