/*
 * Maps each upstream engine to a Single through StateSyncFunction kind 4; flatMapSingle runs these
 * concurrently, emitting results in completion order.
 */
package net.sydalor.android.sync

import com.welredor.android.engine.StateSyncManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import net.sydalor.android.rx.DelegatingFunction

class StateSyncTransformer(@JvmField val manager: StateSyncManager): ObservableTransformer<Any?, Any?> {
  override fun apply(upstream: Observable<Any?>): ObservableSource<Any?> {
    return upstream.flatMapSingle(DelegatingFunction(StateSyncFunction(manager, 4), 11))
  }
}
