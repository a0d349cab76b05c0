/*
 * Packs many unrelated one-argument bodies into a single Function1 whose behaviour is fixed by the
 * integer given at construction. invoke casts its untyped argument to the type the chosen branch
 * expects and returns that branch's value as Any?. The branches read SDK configuration flags and
 * durations, pass query states to trigger helpers, filter errors, turn text to strings, format ad
 * sizes, read the metrics tables through a SQLite connection and handle animation callbacks. An
 * argument of the wrong type for the branch makes the cast throw.
 */
package net.sydalor.android.tracking

import androidx.compose.animation.core.AnimationDebugDurationScale
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.SeekableTransitionState
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.google.android.gms.ads.AdSize
import com.welredor.android.EventTrackerImpl
import com.welredor.android.TriggersProviderImpl
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.metrics.db.model.MetricContextEntity
import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.queries.QueryStates

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.TimeUnit

import net.sydalor.android.format.formatSize

import retrofit2.HttpException

// Runs one of several small function bodies, chosen by [switch]
class SwitchingFunction(
val switch: Int
) : Function1<Any?, Any?> {
override fun invoke(p1: Any?): Any? = when (switch) {
    0 -> EventTrackerImpl.e(p1 as Throwable)
    1 -> EventTrackerImpl.g(p1 as SdkConfiguration)
    2 -> (p1 as SdkConfiguration).ctvEngagementEnabled
    3 -> (p1 as SdkConfiguration).ctvEngagementEventSeconds
    4 -> (p1 as SdkConfiguration).isEntryExitAggregationEnabled
    5 -> (p1 as SdkConfiguration).engagementEnabled
    6 -> (p1 as SdkConfiguration).engagementEventSeconds
    7 -> (p1 as SdkConfiguration).isEntryExitAggregationEnabled
    8 -> p1 as Boolean
    // Only a strictly positive value gives true, so 0 and negatives give false.
    9 -> (p1 as Long) > 0
    10 -> (p1 as Long).run {
        // The first tick comes after one full period, so 30 gives ticks at 30 s, 60 s and so on.
        val first = Observable.interval(this, this, TimeUnit.SECONDS, Schedulers.computation())
        val second = Observable.just(this)
        // Each tick is paired with the single value from just(this), so the stream emits Pair(tick
        // index, period).
        first.withLatestFrom(second)
    }
    11 -> TriggersProviderImpl.v(p1 as QueryStates)
    12 -> TriggersProviderImpl.f(p1 as Pair<*, *>)
    13 -> TriggersProviderImpl.y(p1 as QueryStates)
    14 -> TriggersProviderImpl.k(p1 as QueryState)
    15 -> TriggersProviderImpl.d(p1 as QueryState)
    // Subclasses of IOException, such as socket timeouts, also end in completion.
    16 -> (p1 as Throwable).run {
        // Network failures are ignored, everything else is passed on
        if (this is IOException || this is HttpException) Completable.complete() else Completable.error(this)
    }
    17 -> (p1 as QueryStates).segments().size
    18 -> p1 as String
    19 -> (p1 as CharSequence).toString()
    20 -> (p1 as CharSequence).toString()
    21 -> (p1 as CharSequence).toString()
    22 -> (p1 as AdSize).run {
        formatSize(width, height, "[", "x", "]")
    }
    23 -> run {
        // Loads every metric_contexts row in ascending id order; an empty table gives an empty
        // list.
        val statement = (p1 as SQLiteConnection).prepare("\n        SELECT * from metric_contexts\n        ORDER BY id ASC\n        ")
        val arrayList = arrayListOf<MetricContextEntity>()
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws before any row is read.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val eventCountIndex = getColumnIndexOrThrow(statement, "eventCount")
            val segmentCountIndex = getColumnIndexOrThrow(statement, "segmentCount")
            val referrerIndex = getColumnIndexOrThrow(statement, "referrer")
            while (statement.step()) {
                val id = statement.getLong(idIndex)
                // The counts are read as 64-bit values and narrowed with toInt, which keeps only
                // the low 32 bits.
                val eventCount = statement.getLong(eventCountIndex).toInt()
                val segmentCount = statement.getLong(segmentCountIndex).toInt()
                // A NULL referrer becomes Kotlin null instead of being read as text.
                val referrer = if (statement.isNull(referrerIndex)) null else statement.getText(referrerIndex)
                arrayList.add(MetricContextEntity(id, eventCount, segmentCount, referrer))
            }
            arrayList
        } finally {
            statement.close()
        }
    }
    24 -> run {
        val statement = (p1 as SQLiteConnection).prepare("\n        SELECT count(*) from metrics\n        ")
        try {
            var result: Int
            // count(*) yields one row, so the 0 fallback applies only if step finds no row.
            if (statement.step()) {
                result = statement.getLong(0).toInt()
            } else {
                result = 0
            }
            result
        } finally {
            statement.close()
        }
    }
    // Returns the argument unchanged as an AnimationVector.
    25 -> p1 as AnimationVector
    // These three branches ignore the scope and return Unit.
    26 -> (p1 as AnimationScope<*, *>).run {
        Unit
    }
    27 -> (p1 as AnimationScope<*, *>).run {
        Unit
    }
    28 -> (p1 as AnimationScope<*, *>).run {
        Unit
    }
    else -> (p1 as SeekableTransitionState<*>).run {
        AnimationDebugDurationScale
        // The block's result is what onTotalDurationChanged() returns.
        onTotalDurationChanged()
    }
}
}
