/*
 * Implements one Comparator over Any whose ordering is picked by an integer kind fixed at
 * construction. compare switches on that kind and casts both arguments to the type that case
 * expects. Many cases delegate to an existing ordering (IntOrder, EntrySorter, Version, a Braze
 * helper). The rest order by a field, a timestamp, a name, a byte sequence or a numeric span. A
 * cast that does not match the kind throws ClassCastException, and any kind outside 0 to 22 falls
 * through to the length-first byte array ordering.
 */
package net.sydalor.android.comparators

import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.extractor.metadata.mp4.SlowMotionData

import com.braze.models.cards.Card
import com.braze.ui.contentcards.BrazeContentCardUtils
import com.github.zafarkhaja.semver.Version
import com.google.common.collect.ComparisonChain
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence

import java.io.File
import java.util.Comparator

import androidx.compose.ui.node.LayoutNode

import net.sydalor.android.ordering.IntOrder
import net.sydalor.android.sorting.EntrySorter
import net.sydalor.android.unordered.UnorderedItem

/**
 * kind is read on every compare call and never changes, so one instance always applies a single
 * ordering, chosen by number when it is built.
 */
class MultiComparator(
    @JvmField val kind: Int
): Comparator<Any> {
    /**
     * Returns negative, zero or positive per the Comparator contract; every case except 8 casts to
     * a non-null type, so a null argument throws there.
     */
    override fun compare(p1: Any?, p2: Any?): Int {
        when(kind){
            0 -> {
                // Kinds 0 to 5 delegate entirely to IntOrder and its nested types, so their
                // ordering is defined there.
                return IntOrder.compareInts(p1 as Int, p2 as Int)
            }
            1 -> {
                return IntOrder.RankedGroup.compareLists(p1 as List<*>, p2 as List<*>)
            }
            2 -> {
                return IntOrder.RankedItem.compareLists(p1 as List<*>, p2 as List<*>)
            }
            3 -> {
                return IntOrder.RankedSet.compareLists(p1 as List<*>, p2 as List<*>)
            }
            4 -> {
                return IntOrder.RankedItem.comparePrimary(p1 as IntOrder.RankedItem, p2 as IntOrder.RankedItem)
            }
            5 -> {
                return IntOrder.RankedItem.compareSecondary(p1 as IntOrder.RankedItem, p2 as IntOrder.RankedItem)
            }
            6 -> {
                // All items rank equally; the casts only reject other types and null.
                p1 as UnorderedItem
                p2 as UnorderedItem
                return 0.compareTo(0)
            }
            7 -> {
                val one = p1 as CacheSpan
                val two = p2 as CacheSpan
                // The difference only detects a tie, which falls back to CacheSpan's own
                // compareTo; otherwise the older touch time sorts first.
                val l = one.lastTouchTimestamp - two.lastTouchTimestamp
                if (l == 0L)
                    return one.compareTo(two)
                // E.g. times 100 and 250 are not equal and 100 >= 250 is false, so this returns -1
                // and the first span sorts earlier.
                return if (one.lastTouchTimestamp >= two.lastTouchTimestamp) 1 else -1
            }
            8 -> {
                // Null sorts before any array, and two nulls or the same array instance return 0
                // at once.
                val one = p1 as ByteArray?
                val two = p2 as ByteArray?
                if(one != two) {
                    if(one == null) return -1
                    if(two == null) return 1
                    val length = minOf(one.size, two.size)
                    for(index in 0 until length) {
                        // Bytes are signed, so 0x80 counts as -128 and sorts below 0x7F; the first
                        // differing pair decides and its difference is returned.
                        val i = one[index] - two[index]
                        if(i != 0)
                            return i
                    }
                    // Length decides only when one array is a prefix of the other, e.g. [1,2]
                    // against [1,2,3] gives 2 - 3 = -1.
                    return if(one.size != two.size) one.size - two.size else 0
                }
                return 0
            }
            9 -> {
                return EntrySorter.comparePrimary(p1 as EntrySorter.Entry, p2 as EntrySorter.Entry)
            }
            10 -> {
                return EntrySorter.compareSecondary(p1 as EntrySorter.Entry, p2 as EntrySorter.Entry)
            }
            11 -> {
                val one: LayoutNode = p1 as LayoutNode
                val two: LayoutNode = p2 as LayoutNode
                // Lower zIndex sorts first; nodes with equal zIndex keep their placement order.
                return if (one.measurePassDelegate.zIndex == two.measurePassDelegate.zIndex)
                    one.placeOrder.compareTo(two.placeOrder)
                else one.measurePassDelegate.zIndex.compareTo(two.measurePassDelegate.zIndex)
            }
            12 -> {
                val one: File = p1 as File
                val two: File = p2 as File
                // The operands are swapped, so the most recently modified file sorts first.
                return two.lastModified().compareTo(one.lastModified())
            }
            13 -> {
                val one: CrashlyticsReport.CustomAttribute = p1 as CrashlyticsReport.CustomAttribute
                val two: CrashlyticsReport.CustomAttribute = p2 as CrashlyticsReport.CustomAttribute
                // Keys compare lexicographically with String.compareTo, which is case-sensitive.
                return one.key.compareTo(two.getKey())

            }
            14 -> {
                lateinit var one: String
                one=p1 as String
                lateinit var two: String
                two=p2 as String
                // Sorts by the integer before the first colon, e.g. "3:b" against "10:a" gives 3 -
                // 10 = -7; a string without a colon parses whole, and a non-numeric prefix throws
                // NumberFormatException.
                return one.split(":")[0].toInt() - two.split(":")[0].toInt()
            }
            15 -> {
                val one: File = p1 as File
                val two: File = p2 as File
                val CHARSET = CrashlyticsReportPersistence.e
                // The operands are swapped, so names come out in reverse lexicographic order.
                return two.getName().compareTo(one.getName())
            }
            16 -> {
                val one: File = p1 as File
                val two: File = p2 as File
                val CHARSET = CrashlyticsReportPersistence.e
                // Only a fixed-length prefix of each name is compared, so files sharing that
                // prefix tie; a name shorter than the prefix makes substring throw.
                return one.getName().substring(0, CrashlyticsReportPersistence.f)
                    .compareTo(two.getName().substring(0, CrashlyticsReportPersistence.f))
            }
            17 -> {
                val one: Card = p1 as Card
                val two: Card = p2 as Card
                return BrazeContentCardUtils.e(one, two)
            }
            18 -> {
                val one: Version = p1 as Version
                val other: Version = p2 as Version
                // Versions that differ only in build metadata compare as equal here.
                return one.compareToIgnoreBuildMetadata(other)
            }
            19 -> {
                val one: Version = p1 as Version
                val two: Version = p2 as Version
                return one.compareTo(two)
            }
            20 -> {
                val one: HlsMediaPlaylist.ClientDefinedAttribute = p1 as HlsMediaPlaylist.ClientDefinedAttribute
                val two: HlsMediaPlaylist.ClientDefinedAttribute = p2 as HlsMediaPlaylist.ClientDefinedAttribute
                return one.name.compareTo(two.name)
            }
            21 -> {
                val one: SlowMotionData.Segment = p1 as SlowMotionData.Segment
                val two: SlowMotionData.Segment = p2 as SlowMotionData.Segment
                // Segments order by start time, then end time, then speed divisor; the chain stops
                // at the first non-zero comparison.
                return ComparisonChain.start()
                    .compare(one.startTimeMs, two.startTimeMs)
                    .compare(one.endTimeMs, two.endTimeMs)
                    .compare(one.speedDivisor, two.speedDivisor)
                    .result()
            }
            22 -> {
                val one: Pair<Number,Number> = p1 as Pair<Number, Number>
                val two: Pair<Number,Number> = p2 as Pair<Number, Number>
                // Compares each pair's span, second minus first after truncating to Int, e.g. (2,
                // 10) against (0, 5) gives 8 - 5 = 3, so shorter spans sort first.
                return (one.second.toInt() - one.first.toInt()) - (two.second.toInt() - two.first.toInt())
            }
            else -> {
                lateinit var arg: ByteArray
                arg=p1 as ByteArray
                lateinit var other: ByteArray
                other=p2 as ByteArray
                // Unlike kind 8, length is checked first, so a shorter array sorts first whatever
                // its bytes: [5] against [1, 2] gives -1, where kind 8 would return 5 - 1 = 4.
                if(arg.size != other.size) return arg.size - other.size

                for(index in 0 until arg.size){
                    val nowDifference = arg[index] - other[index]
                    if(nowDifference != 0) return nowDifference
                }
                return 0
            }
        }

    }

}
