/*
 * Applies one of many comparison rules, chosen by the integer kind fixed at construction, so one
 * Comparator class can order downloads, query results, layout items, media formats, tracks, cues,
 * byte arrays, sort keys and more. Each compare call casts both arguments to the type its kind
 * expects and returns a negative, zero or positive result. An argument of the wrong type or a null
 * fails that cast with an exception. Kind 11 builds new instances of kinds 14 and 15, so it
 * depends on those two rules. Any kind outside 0 through 28 falls back to IntOrder on Int
 * arguments.
 */
package net.sydalor.android.sort

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.foundation.lazy.layout.PriorityTask
import androidx.media3.common.Format
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.a_2
import androidx.media3.exoplayer.trackselection.b_2
import androidx.media3.exoplayer.trackselection.c_2
import androidx.media3.exoplayer.trackselection.d_2
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import com.google.common.collect.ComparisonChain
import com.google.common.collect.Ordering
import com.welredor.queryengine.state.ExtendedAlgebra
import java.util.Collections
import net.sydalor.android.comparison.ValueOrder
import net.sydalor.android.cues.OrderHelper
import net.sydalor.android.cues.Ordered
import net.sydalor.android.cues.order.CueOrder
import net.sydalor.android.items.SizedItem
import net.sydalor.android.keys.SortKey
import net.sydalor.android.listing.order.ItemOrder
import net.sydalor.android.ordering.IntOrder
import net.sydalor.android.ordering.RecordOrder
import net.sydalor.android.ranking.RankedItem
import net.sydalor.android.records.Record
import net.sydalor.android.lambdas2.Sized
import net.sydalor.android.tracks.TrackEntry
import org.jsoup.nodes.Entities

/**
 * The kind is read on every call and never changes, so an instance always applies the same rule
 * and can be reused for any number of sorts.
 */
class TypedComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            0 -> {
                val first = a as Download
                val second = b as Download
                // Earlier startTimeMs sorts first, and equal times compare as 0.
                return first.startTimeMs.compareTo(second.startTimeMs)
            }
            1 -> {
                // Order: Null, then Value, then Error
                val first = a as ExtendedAlgebra<*>
                val second = b as ExtendedAlgebra<*>
                val firstIsNull = first is ExtendedAlgebra.Null
                // Two Nulls are equal and stop here, so they never reach the Error or Value
                // checks.
                if (firstIsNull && second is ExtendedAlgebra.Null) {
                    return 0
                }
                if (firstIsNull) {
                    return -1
                }
                if (second is ExtendedAlgebra.Null) {
                    return 1
                }
                // Two Errors are ordered by their error payloads through ValueOrder.
                if (first is ExtendedAlgebra.Error && second is ExtendedAlgebra.Error) {
                    return ValueOrder.compareValues(first.error, second.error)
                }
                if (first is ExtendedAlgebra.Error) {
                    return 1
                }
                if (second is ExtendedAlgebra.Error) {
                    return -1
                }
                // The cast to Comparable throws if a Value holds a payload that is not Comparable.
                if (first is ExtendedAlgebra.Value<*> && second is ExtendedAlgebra.Value<*>) {
                    return ValueOrder.compareValues(first.v as Comparable<*>, second.v as Comparable<*>)
                }
                // Any pair not matched above, such as a subclass other than Null, Error or Value,
                // counts as equal.
                return 0
            }
            2 -> {
                // Order: Error, then Value, then Null
                val first = a as ExtendedAlgebra<*>
                val second = b as ExtendedAlgebra<*>
                // These are the same steps as kind 1 with only the Null and Error signs flipped,
                // so this is not the reverse of kind 1. Two Values or two Errors still compare in
                // the same direction as in kind 1.
                val firstIsNull = first is ExtendedAlgebra.Null
                if (firstIsNull && second is ExtendedAlgebra.Null) {
                    return 0
                }
                if (firstIsNull) {
                    return 1
                }
                if (second is ExtendedAlgebra.Null) {
                    return -1
                }
                if (first is ExtendedAlgebra.Error && second is ExtendedAlgebra.Error) {
                    return ValueOrder.compareValues(first.error, second.error)
                }
                if (first is ExtendedAlgebra.Error) {
                    return -1
                }
                if (second is ExtendedAlgebra.Error) {
                    return 1
                }
                if (first is ExtendedAlgebra.Value<*> && second is ExtendedAlgebra.Value<*>) {
                    return ValueOrder.compareValues(first.v as Comparable<*>, second.v as Comparable<*>)
                }
                return 0
            }
            3 -> {
                val first = a as RankedItem
                // The arguments are swapped, so the higher orderScore sorts first.
                return (b as RankedItem).orderScore.compareTo(first.orderScore)
            }
            4 -> return ItemOrder.compare(a as ItemOrder, b as ItemOrder)
            5 -> {
                val first = a as PriorityTask
                val second = b as PriorityTask
                // The arguments are swapped, so the higher priority sorts first.
                return second.priority.compareTo(first.priority)
            }
            6 -> {
                val first = a as LazyLayoutMeasuredItem
                val second = b as LazyLayoutMeasuredItem
                // Items are ordered by ascending index.
                return first.index.compareTo(second.index)
            }
            7 -> {
                val first = a as Sized
                val second = b as Sized
                return first.size.compareTo(second.size)
            }
            8 -> {
                val first = a as Format
                // Subtracting a from b puts the higher bitrate first. For example, bitrates 500
                // and 800 give 800 - 500 = 300, which is positive, so the 800 format goes first.
                return (b as Format).bitrate - first.bitrate
            }
            9 -> {
                // -1 marks an unset value and sorts before any other
                val first = a as Int
                val second = b as Int
                // The starting value of -1 covers the case where first is unset and second is not.
                // For example, (-1, 5) gives -1, (7, -1) gives 1, (7, 5) gives 2 and (-1, -1)
                // gives 0.
                var result = -1
                if (first == -1) {
                    if (second == -1) {
                        result = 0
                    }
                } else if (second == -1) {
                    result = 1
                } else {
                    result = first - second
                }
                return result
            }
            10 -> {
                val first = a as List<*>
                val second = b as List<*>
                // Only each list's first element is compared, and an empty list throws
                // IndexOutOfBoundsException.
                val firstItem = first[0] as b_2
                val secondItem = second[0] as b_2
                return firstItem.g.compareTo(secondItem.g)
            }
            11 -> {
                val first = a as List<*>
                val second = b as List<*>
                // Lists are ordered by their greatest element under kind 14, then by size, then by
                // their greatest element under kind 15. ComparisonChain stops at the first nonzero
                // step, and Collections.max throws NoSuchElementException on an empty list.
                return ComparisonChain.start()
                    .compare(
                        Collections.max(first, TypedComparator(14)) as d_2,
                        Collections.max(second, TypedComparator(14)) as d_2, TypedComparator(14)
                    )
                    .compare(first.size, second.size)
                    .compare(
                        Collections.max(first, TypedComparator(15)) as d_2,
                        Collections.max(second, TypedComparator(15)) as d_2, TypedComparator(15)
                    )
                    .result()
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val first = a as List<a_2>
                @Suppress("UNCHECKED_CAST")
                val second = b as List<a_2>
                // Each list's greatest element is picked by a_2's natural ordering, then c is
                // applied to the two maxima. An empty list throws NoSuchElementException.
                return Collections.max(first).c(Collections.max(second))
            }
            13 -> {
                val first = a as List<*>
                val second = b as List<*>
                // Only the first elements are compared, so an empty list throws.
                return (first[0] as c_2).c(second[0] as c_2)
            }
            14 -> {
                val first = a as d_2
                val second = b as d_2
                // compareFalseFirst puts false before true, and the reversed natural ordering puts
                // the larger Int first. The chain keeps the first nonzero step and skips the rest.
                val chain = ComparisonChain.start().compareFalseFirst(first.i, second.i)
                    .compare(first.n, second.n, Ordering.natural<Int>().reverse())
                    .compare(first.o, second.o).compare(first.p, second.p)
                    .compare(first.q, second.q, Ordering.natural<Int>().reverse())
                    .compareFalseFirst(first.r, second.r).compare(first.s, second.s).compareFalseFirst(first.j, second.j)
                    .compareFalseFirst(first.f, second.f).compareFalseFirst(first.h, second.h)
                    .compare(first.m, second.m, Ordering.natural<Int>().reverse())
                val v = first.v
                val chain1 = chain.compareFalseFirst(v, second.v)
                val w = first.w
                val chain2 = chain1.compareFalseFirst(w, second.w)
                // x is compared only when first.v and first.w are both true. If the chain is still
                // zero by then, second.v and second.w must match them, so both items have those
                // flags set.
                return (if (v && w) chain2.compare(first.x, second.x) else chain2).result()
            }
            15 -> {
                val first = a as d_2
                val second = b as d_2
                val f = first.f
                val k = first.k
                // The direction for l and k is chosen from the first argument's f and i alone. The
                // plain DefaultTrackSelector.k is used only when both are true, and its reverse is
                // used otherwise.
                val order: Ordering<Int> = if (f && first.i) {
                    DefaultTrackSelector.k
                } else {
                    DefaultTrackSelector.k.reverse()
                }
                val chain = ComparisonChain.start()
                // When the first argument's g has forceLowestBitrate set, k is compared first in
                // reversed DefaultTrackSelector.k order. After that, l and then k are compared in
                // the chosen order.
                return (if (first.g.forceLowestBitrate)
                    chain.compare(k, second.k, DefaultTrackSelector.k.reverse<Int>()) else chain)
                    .compare(first.l, second.l, order)
                    .compare(k, second.k, order).result()
            }
            16 -> {
                val first = a as TrackEntry
                val second = b as TrackEntry
                // Entries are ordered by ascending source rank.
                return first.source.rank.compareTo(second.source.rank)
            }
            17 -> {
                val first = a as WebvttCueInfo
                val second = b as WebvttCueInfo
                // Cues are ordered by ascending start time in microseconds.
                return first.startTimeUs.compareTo(second.startTimeUs)
            }
            18 -> {
                // Shorter arrays first, then byte by byte
                val first = a as ByteArray
                val second = b as ByteArray
                if (first.size == second.size) {
                    for (index in first.indices) {
                        val firstByte = first[index]
                        val secondByte = second[index]
                        if (firstByte != secondByte) {
                            // The bytes are compared as signed values. For example, 0x80 (-128)
                            // against 0x7F (127) gives -255, so an array holding 0x80 sorts before
                            // one holding 0x7F at that position.
                            return firstByte - secondByte
                        }
                    }
                    return 0
                }
                // For example, arrays of sizes 3 and 5 give -2, whatever their contents.
                return first.size - second.size
            }
            19 -> {
                val first = a as SizedItem
                val second = b as SizedItem
                // Items are ordered by ascending order field.
                return first.order - second.order
            }
            20 -> {
                val first = a as SizedItem
                val second = b as SizedItem
                // This uses the same item type as kind 19 but orders by ascending orderScore
                // instead.
                return first.orderScore.compareTo(second.orderScore)
            }
            // Double.compareTo gives a total order, placing -0.0 before 0.0 and NaN after every
            // other value.
            21 -> return (a as Double).compareTo(b as Double)
            22 -> return CueOrder.compare(a as CueOrder, b as CueOrder)
            23 -> return OrderHelper.compare(a as Ordered, b as Ordered)
            24 -> return Entities.EscapeMode.a(a as String, b as String)
            25 -> {
                val first = a as SortKey
                val second = b as SortKey
                // The higher priority sorts first. Ties are broken by ascending primaryKey and
                // then by ascending secondaryKey.
                var compare = second.priority.compareTo(first.priority)
                if (compare == 0) {
                    compare = first.primaryKey.compareTo(second.primaryKey)
                    if (compare == 0) {
                        compare = first.secondaryKey.compareTo(second.secondaryKey)
                    }
                }
                return compare
            }
            26 -> {
                val first = a as SortKey
                val second = b as SortKey
                // Every step is swapped, so count, primaryKey and secondaryKey are all compared in
                // descending order.
                var compare = second.count.compareTo(first.count)
                if (compare == 0) {
                    compare = second.primaryKey.compareTo(first.primaryKey)
                    if (compare == 0) {
                        compare = second.secondaryKey.compareTo(first.secondaryKey)
                    }
                }
                return compare
            }
            27 -> return com.braze.triggers.utils.b_2.a(
                a as com.braze.triggers.actions.a_2,
                b as com.braze.triggers.actions.a_2
            )
            28 -> return RecordOrder.compare(a as Record, b as Record)
            else -> return IntOrder.compare(a as Int, b as Int)
        }
    }
}
