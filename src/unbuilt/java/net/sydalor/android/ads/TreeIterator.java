/*
 * A single Iterator class with six behaviours, selected by kind, which is fixed by the constructor
 * used. Kinds 0, 1 and 5 walk a tree of byte strings from left to right. Their constructor pushes
 * the inner nodes on the leftmost path onto a stack and keeps the first leaf in current. Each next
 * returns current and then advances to the following non-empty leaf. Kind 2 maps each source
 * element through a Converter, kind 3 repeats an Iterable without end, and kind 4 wraps entries
 * taken from a multimap's iterator.
 */
package net.sydalor.android.ads;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.e3;

import com.google.android.gms.internal.ads.k1;
import com.google.android.gms.internal.ads.zzian;
import com.google.common.base.Converter;
import com.google.common.collect.o3;

import kotlin.reflect.jvm.internal.impl.protobuf.g;
import kotlin.reflect.jvm.internal.impl.protobuf.i;

import net.sydalor.android.collections.EmptyIterator;
import net.sydalor.android.internal.EntryWrapper;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Stack;

public final class TreeIterator implements Iterator {
    public final int kind;
    public Object stack;

    public Object current;

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                // The tree kinds end once the leaf walk finds no further non-empty leaf and stores
                // null in current.
                return ((RopeLeaf) this.current) != null;
            case 1:
                return ((androidx.datastore.preferences.protobuf.l) this.current) != null;
            case 2:
                return ((Iterator) this.stack).hasNext();
            case 3:
                // Kind 3 is never exhausted while the Iterable yields at least one element,
                // because a fresh iterator is checked when the current one runs dry.
                return ((Iterator) this.stack).hasNext()
                        || ((Iterable) this.current).iterator().hasNext();
            case 4:
                return ((Iterator) stack).hasNext();
            default:
                return ((kotlin.reflect.jvm.internal.impl.protobuf.g) current) != null;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                return nextLeafNode();
            case 1:
                return nextLeaf();
            case 2:
                return ((Converter) ((ConvertingSource) this.current).converter)
                        .convert(((Iterator) this.stack).next());
            case 3:
                // A finished pass restarts from the first element. For example, over [a, b] next
                // returns a, b, a, b and so on; only an empty Iterable throws.
                if (!((Iterator) this.stack).hasNext()) {
                    this.stack = ((Iterable) this.current).iterator();
                    if (!((Iterator) this.stack).hasNext()) {
                        throw new NoSuchElementException();
                    }
                }
                return ((Iterator) stack).next();
            case 4:
                {
                    Map.Entry entry = (Map.Entry) ((Iterator) stack).next();
                    return new EntryWrapper(entry, 2);
                }
            default:
                return nextKotlinLeaf();
        }
    }

    @Override
    public final void remove() {
        // Only kinds 2, 3 and 4 support removal, by delegating to the iterator they wrap. Kind 4
        // then also calls the multimap's d().
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                ((Iterator) this.stack).remove();
                return;
            case 3:
                ((Iterator) this.stack).remove();
                return;
            case 4:
                {
                    ((Iterator) stack).remove();
                    ((o3) this.current).d();
                    return;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public TreeIterator(zzian root) {
        this.kind = 0;
        // A non-leaf root pushes itself and every inner node reached by repeatedly taking m(),
        // with the deque sized by zzp(). current starts at the leftmost leaf and is kept even if
        // it is empty.
        if (root instanceof k1) {
            k1 node = (k1) root;
            ArrayDeque stack = new ArrayDeque(node.zzp());
            this.stack = stack;
            stack.push(node);
            zzian next;
            for (next = node.m(); next instanceof k1; next = ((k1) next).m()) {
                k1 node2 = (k1) next;
                ((ArrayDeque) this.stack).push(node2);
            }
            current = (RopeLeaf) next;
        } else {
            // A leaf root needs no stack. nextLeafNode returns it once and then leaves current
            // null.
            this.stack = null;
            this.current = (RopeLeaf) root;
        }
    }

    public TreeIterator(ByteString root) {
        this.kind = 1;
        if (root instanceof e3) {
            e3 node = (e3) root;
            // The same left-path descent for the e3 tree, using e3.j as the step and the tree
            // depth as the deque's capacity.
            ArrayDeque stack = new ArrayDeque(node.getTreeDepth());
            this.stack = stack;
            stack.push(node);
            ByteString next;
            for (next = e3.j(node); next instanceof e3; next = e3.j((e3) next)) {
                e3 node2 = (e3) next;
                ((ArrayDeque) this.stack).push(node2);
            }
            current = (androidx.datastore.preferences.protobuf.l) next;
        } else {
            this.stack = null;
            this.current = (androidx.datastore.preferences.protobuf.l) root;
        }
    }

    /**
     * Returns current and then advances. It pops the last pushed node, enters e3.k of it, follows
     * e3.j down to a leaf and repeats until a non-empty leaf is found. When the stack runs out,
     * current becomes null.
     */
    public androidx.datastore.preferences.protobuf.l nextLeaf() {
        ArrayDeque stack = (ArrayDeque) this.stack;
        androidx.datastore.preferences.protobuf.l current =
                (androidx.datastore.preferences.protobuf.l) this.current;
        if (current == null) {
            throw new NoSuchElementException();
        }
        ByteString newRoot = null;
        while (stack != null && !stack.isEmpty()) {
            ByteString next;
            for (next = e3.k((e3) stack.pop());
                    next instanceof e3;
                    next = e3.j((e3) next)) {
                e3 node = (e3) next;
                stack.push(node);
            }
            androidx.datastore.preferences.protobuf.l leaf = (androidx.datastore.preferences.protobuf.l) next;
            if (!leaf.isEmpty()) {
                newRoot = leaf;
                break;
            }
        }
        this.current = (androidx.datastore.preferences.protobuf.l) newRoot;
        return current;
    }

    public TreeIterator(kotlin.reflect.jvm.internal.impl.protobuf.ByteString root) {
        this.kind = 5;
        // Unlike the other tree kinds, a Stack is always created, even for a leaf root, so
        // nextKotlinLeaf needs no null check on it.
        this.stack = new Stack();
        for (; root instanceof i; root = ((i) root).c) {
            i node = (i) root;
            ((Stack) this.stack).push(node);
        }
        current = (g) root;
    }

    public g nextKotlinLeaf() {
        Stack stack = (Stack) this.stack;
        g current = (g) this.current;
        if (current == null) {
            throw new NoSuchElementException();
        }
        g newRoot = null;
        while (!stack.isEmpty()) {
            // The popped node's d branch is entered, and c links are then followed down to its
            // first leaf.
            kotlin.reflect.jvm.internal.impl.protobuf.ByteString next = ((i) stack.pop()).d;
            while (next instanceof i) {
                i node = (i) next;
                stack.push(node);
                next = node.c;
            }
            g leaf = (g) next;
            if (!leaf.isEmpty()) {
                newRoot = leaf;
                break;
            }
        }
        this.current = newRoot;
        return current;
    }

    public TreeIterator(Iterable iterable) {
        // Starting with the empty iterator makes the first next begin a pass by taking a fresh
        // iterator from the Iterable.
        this.kind = 3;
        this.current = iterable;
        this.stack = EmptyIterator.INSTANCE;
    }

    public TreeIterator(ConvertingSource convertingSource) {
        this.kind = 2;
        this.current = convertingSource;
        // The source iterator is taken once here, so this iterator covers a single pass over
        // fromIterable.
        this.stack = ((Iterable) convertingSource.fromIterable).iterator();
    }

    public TreeIterator(o3 multimap, Iterator keyIterator) {
        this.kind = 4;
        stack = keyIterator;
        current = multimap;
    }

    /**
     * The same walk as nextLeaf, with j() as the branch entered after a pop and m() as the branch
     * descended; a leaf with zzc() equal to 0 is skipped. For example, a root with leaves A and B
     * starts with [root] on the stack and A as current. next returns A, pops root, enters j() = B
     * and makes B current if B is non-empty. The following next returns B and leaves current null.
     */
    public RopeLeaf nextLeafNode() {
        ArrayDeque stack = (ArrayDeque) this.stack;
        RopeLeaf current = (RopeLeaf) this.current;
        if (current == null) {
            throw new NoSuchElementException();
        }
        RopeLeaf newRoot = null;
        while (stack != null && !stack.isEmpty()) {
            zzian next = ((k1) stack.pop()).j();
            while (next instanceof k1) {
                k1 node = (k1) next;
                stack.push(node);
                next = node.m();
            }
            RopeLeaf leaf = (RopeLeaf) next;
            if (leaf.zzc() != 0) {
                newRoot = leaf;
                break;
            }
        }
        this.current = newRoot;
        return current;
    }
}
