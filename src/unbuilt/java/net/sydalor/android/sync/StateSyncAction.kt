/*
 * Runs one cleanup step chosen by kind, casting first and second to that step's types. Kind 0
 * closes an engine, then shuts down a manager member; kinds 1 and 2 remove an RxRoom observer from
 * a Room database; kind 3 clears a stored pair conditionally; other kinds delete a third-party
 * usage entity.
 */
package net.sydalor.android.sync

import androidx.room.RoomDatabase
import androidx.room.`RxRoom$Companion$createFlowable$1$observer$1`
import androidx.room.`RxRoom$Companion$createObservable$1$observer$1`
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.state.LegacyStateSynchroniserImpl
import com.welredor.android.thirdparty.ThirdPartyDataUsagePublisher
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity
import io.reactivex.functions.Action
import java.io.IOException
import kotlin.Pair

/**
 * Action for completables
 */
class StateSyncAction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?) : Action {
  @Throws(IOException::class)
  override fun run() {
    when (kind) {
      0 -> {  // stopEngine
        // A kind paired with the wrong arguments fails here with ClassCastException before any
        // cleanup runs.
        first as StateSyncEngine
        second as StateSyncManager
        with(first) {
          close()
          second.s.shutdown()
        }
      }
      1 -> {
        first as RoomDatabase
        second as `RxRoom$Companion$createObservable$1$observer$1`
        with(first) {
          invalidationTracker.removeObserver(second)
        }
      }
      2 -> {
        first as RoomDatabase
        second as `RxRoom$Companion$createFlowable$1$observer$1`
        with(first) {
          invalidationTracker.removeObserver(second)
        }
      }
      3 -> {
        first as LegacyStateSynchroniserImpl
        second as String
        with(first) {
          // The compare and clear run under one lock, so code synchronising on the same object
          // cannot store between them; an empty store gives a null pair, which never matches the
          // non-null string, so nothing is cleared.
          synchronized(a) {
            val pair = a.get() as Pair<*, *>?
            // clear the stored pair when its first value matches
            if (pair?.first == second) {
              a.store(null)
            }
          }
        }
      }
      else -> {
        first as ThirdPartyDataUsagePublisher
        second as ThirdPartyDataUsageEntity
        with(first) {
          b.deleteUsage(second)
        }
      }
    }
  }
}
