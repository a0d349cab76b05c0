/*
 * Runs one of three jobs chosen by kind, with the five untyped fields cast to that job's types
 * only when call() runs. Kind 0 merges the StateSyncManager's synchronisation streams into one
 * Completable, kind 1 builds a FirebaseRegistrationClient around an InstanceIdCache shared through
 * a weak reference, and any other kind inserts one alias row. A field of the wrong type fails with
 * a ClassCastException at call time, not when the callable is constructed.
 */
package net.sydalor.android.sync

import android.content.Context
import arrow.core.getOrElse
import arrow.core.toOption
import com.google.firebase.messaging.FirebaseMessaging
import com.welredor.android.common.Completables
import com.welredor.android.common.pairWithPrevious
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.engine.`StateSyncManager$run$1$5$1$1`
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.cohorts
import com.welredor.android.identify.db.model.AliasEntity
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.Pair
import kotlin.Triple
import net.sydalor.android.messaging.FirebaseOptionsHolder
import net.sydalor.android.messaging.FirebaseRegistrationClient
import net.sydalor.android.messaging.FirebaseSettings
import net.sydalor.android.messaging.InstanceIdCache
import net.sydalor.android.identify.AliasDatabase
import net.sydalor.android.callbacks.AnyToLong
import net.sydalor.android.callbacks.LinkAnnotationMapper
import net.sydalor.android.prefs.PreferencesQueue
import net.sydalor.android.rx.DelegatingFunction

/**
 * Callable for lazy object initialisation
 */
class StateSyncCallable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int): Callable<Any?> {

  /**
   * kind picks the branch and fixes what type each field must have.
   */
  override fun call(): Any? {
    // Only 0 and 1 have their own branches, so every other value of kind, negative ones included,
    // performs the alias insert.
    return when (kind) {
      // This branch only assembles and returns the merged Completable, and nothing here subscribes
      // to it.
      0 -> {  // merge all synchronisation work of the engine
        val engine = second as StateSyncEngine
        val thirdPartyData = third as Map<*, *>
        val lookalikeData = fourth as LookalikeData
        // These three values seed the combined stream below. startWith emits the seed first,
        // distinctUntilChanged drops a combined value equal to the one before it, and skip(1)
        // drops the seed. So if the first combineLatest triple equals the seed, it never reaches
        // EngineFunction, and only a triple that differs from its predecessor does.
        val segmentState = fifth as Pair<*, *>
        with(first as StateSyncManager) {
          val manager = this
          // All listed completables run together, and the merge completes only when all of them
          // have.
          Completables.safeMergeArray(
              engine.queryStatesObservable.observeOn(Schedulers.io())
                  .doOnNext(DelegatingConsumer(StateSyncFunction(manager, 2), 2))
                  .ignoreElements(),
              c.script
                  .skip(1)
                  .switchMapSingle(DelegatingFunction(StateSyncFunction(manager, 3), 8))
                  .observeOn(engine.engineScheduler())
                  .doOnNext(DelegatingConsumer(ScriptChangeFunction(manager, engine, 0), 3))
                  .ignoreElements(),
              b.sessionIdObservable().pairWithPrevious()
                  .map(DelegatingFunction(AnyToLong(25), 9))
                  .switchMap(DelegatingFunction(LinkAnnotationMapper(manager, engine, 12, engine), 10))
                  .ignoreElements(),
              engine.queryStatesObservable
                  .observeOn(Schedulers.io())
                  .doOnNext(DelegatingConsumer(StateSyncFunction(manager, 5), 4))
                  .ignoreElements(),
              e.synchronise(engine, engine, engine),
              f.synchronise(),
              g.`process$core_productionNormalRelease`(engine, engine, engine),
              h.process(`StateSyncManager$run$1$5$1$1`(engine)),
              k.process(
                  n.get()
                      .toOption()
                      .map { (id, states) -> id to states.cohorts() }
                      .getOrElse { "" to emptyList() },
                  engine),
              Observables.combineLatest(
                  j.thirdPartyDataObservable(),
                  i.lookalikeData(),
                  h.segmentStateObservable()
                  )
                  .startWith(Triple(thirdPartyData, lookalikeData, segmentState))
                  .distinctUntilChanged()
                  .skip(1)
                  .observeOn(engine.engineScheduler())
                  .doOnNext(DelegatingConsumer(EngineFunction(engine, 0), 5))
                  .ignoreElements()
              )
        }
      }
      // The value returned for this kind is the new client, built around either a reused or a
      // fresh cache.
      1 -> {  // FirebaseRegistrationClient
        val context = first as Context
        val executor = second as ScheduledThreadPoolExecutor
        // Each path inside the lock assigns this exactly once, so it can stay a val.
        val cache: InstanceIdCache
        // The class lock stops two callers from each creating a cache at the same time.
        synchronized(InstanceIdCache::class.java) {
          // reuse the cached instance while it is still referenced
          val cached = InstanceIdCache.reference?.get() as InstanceIdCache?
          if (cached != null) {
            // A reused cache keeps the executor it was built with, and the executor passed here
            // then goes only to the client.
            cache = cached
          } else {
            // The preferences file is opened in private mode and is shared by the new cache and
            // its queue.
            val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
            val created = InstanceIdCache(sharedPreferences, executor)
            // The queue is set while holding the new instance's own lock, before the instance is
            // published through the weak reference.
            synchronized(created) {
              created.queue = PreferencesQueue.create(sharedPreferences, executor)
            }
            // Held weakly: once no client references the cache, it can be collected, and the next
            // call builds a new one.
            InstanceIdCache.reference = WeakReference(created)
            cache = created
          }
        }
        // A cast failure on third, fourth or fifth happens here, after a new cache may already
        // have been stored in the weak reference.
        FirebaseRegistrationClient(
            third as FirebaseMessaging,
            fourth as FirebaseSettings,
            cache,
            fifth as FirebaseOptionsHolder,
            context,
            executor)
      }
      else -> {  // insert an alias
        // fourth may be null; the other fields must be non-null.
        with(first as AliasDatabase) {
          // Whatever insertAliases returns becomes the result of call().
          aliasDao.insertAliases(
              AliasEntity(
                  second as String,
                  third as String,
                  fourth as Int?,
                  fifth as Date))
        }
      }
    }
  }
}
