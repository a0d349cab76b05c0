/*
 * Builds the parts of a state sync pipeline around one StateSyncManager, picking the part by kind
 * and chaining parts through new StateSyncFunction instances of other kinds. Kind 0 is the entry:
 * its merged items are cast to engines, turned into four-value tuples by StateSyncTransformer
 * (kind 4), and each tuple runs as a Completable from kind 1. Kinds 3, 7 and 9 gather the inputs,
 * kinds 2 and 5 hand pairs to manager members, and the last two branches only fire side effects.
 */
package net.sydalor.android.sync

import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.engine.`StateSyncManager$handleScriptChanges$lambda$66$$inlined$zip$1`
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.UserIdAndSessionId
import com.welredor.android.metrics.Metric
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import arrow.core.Tuple4
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import net.sydalor.android.rx.DelegatingFunction
import net.sydalor.android.callbacks.AnyToLong
import net.sydalor.android.callbacks.LinkAnnotationMapper
import net.sydalor.android.viewcallbacks.DeferredUtilityCall
import io.reactivex.Completable
import kotlin.Pair
import kotlin.Triple

class StateSyncFunction(
    @JvmField val manager: StateSyncManager,
    @JvmField val kind: Int) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    return when (kind) {
      0 -> {
        with(manager) {
          Observable.merge(
              m.`publishAliases$core_productionNormalRelease`().toObservable(),
              Single.timer(1, TimeUnit.SECONDS)
                  .flatMap(DelegatingFunction(StateSyncFunction(manager, 6), 15)).toObservable(),
              Single.timer(1, TimeUnit.SECONDS)
                  .flatMapCompletable(DelegatingFunction(StateSyncFunction(manager, 8), 21)).toObservable())
              .doOnNext(DelegatingConsumer(StateSyncFunction(manager, 10), 9))
              .compose(StateSyncTransformer(manager))
              .doOnNext(DelegatingConsumer(StateSyncFunction(manager, 11), 10))
              .flatMapCompletable(DelegatingFunction(StateSyncFunction(manager, 1), 6))
        }
      }
      1 -> {
        val (engine, thirdPartyData, lookalikeData, segmentState) =
            value as Tuple4<StateSyncEngine, Map<*, *>, LookalikeData, Pair<*, *>>
        with(manager) {
          // defer builds the StateSyncCallable's Completable per subscription; disposing closes
          // the engine via StateSyncAction kind 0, and unsubscribeOn moves that dispose call off
          // the disposing thread.
          Completable
              .defer(StateSyncCallable(manager, engine, thirdPartyData, lookalikeData, segmentState, 0)
                  as Callable<Completable>)
              .doOnDispose(StateSyncAction(0, engine, manager))
              .unsubscribeOn(s)
        }
      }
      2 -> {
        with(manager) {
          a.onNext(value as Pair<*, *>)
        }
        Unit
      }
      3 -> {
        val script = value as String
        with(manager) {
          // Zips the first value of four sources with a zipper built from the script; if any
          // source completes empty, firstOrError fails the whole Single.
          Single.zip(
              b.sessionIdObservable().firstOrError()
                  .flatMap(DelegatingFunction(StateSyncFunction(manager, 7), 14)),
              j.thirdPartyDataObservable().firstOrError(),
              i.lookalikeData().firstOrError(),
              p.observable.map(DelegatingFunction(AnyToLong(26), 16)).firstOrError(),
              `StateSyncManager$handleScriptChanges$lambda$66$$inlined$zip$1`(script))
        }
      }
      4 -> {
        val engine = value as StateSyncEngine
        with(manager) {
          b.sessionIdObservable()
              .firstOrError()
              .flatMap(DelegatingFunction(SessionEngineFunction(manager, engine, 0), 12))
              .observeOn(Schedulers.io())
              .map(DelegatingFunction(EngineFunction(engine, 1), 13))
        }
      }
      5 -> {  // store the query states and report their size
        with(manager) {
          n.store(value as Pair<*, *>)
          val raw = n.raw
          // Reports the raw length read after the store, or 0 when raw is null; a 1200-character
          // raw reports 1200.
          q.trackMetric(Metric.queryStateSizeTotalInBytes(raw?.length ?: 0))
        }
        Unit
      }
      6 -> {
        Single.just(manager.t)
      }
      7 -> {
        val userIdAndSessionId = value as UserIdAndSessionId
        with(manager) {
          l.processedEventsForUser(userIdAndSessionId.userId)
              .map(DelegatingFunction(ConfigMapper(3), 22))
              .map(DelegatingFunction(UserMapper(userIdAndSessionId, 0), 23))
        }
      }
      8 -> {
        manager.j.process()
      }
      9 -> {
        val captures = value as Triple<QueryStates, List<*>, List<*>>
        with(manager) {
          with(captures) {
            h.segmentStateObservable().firstOrError()
                .map(DelegatingFunction(LinkAnnotationMapper(first, second, 13, third), 25))
          }
        }
      }
      10 -> {
        // The cast only checks the item type; this runs once per engine before the transformer
        // sees it.
        value as StateSyncEngine
        manager.r.v(null, DeferredUtilityCall(17))
        Unit
      }
      else -> {
        // Reached by kind 11 and any unmatched kind; the cast still requires a Tuple4.
        value as Tuple4<*, *, *, *>
        manager.r.v(null, DeferredUtilityCall(16))
        Unit
      }
    }
  }
}
