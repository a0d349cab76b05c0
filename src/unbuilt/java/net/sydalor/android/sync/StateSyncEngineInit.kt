/*
 * Builds, then applies, the data that starts a sync engine for one user and session, using one
 * invokable class in two modes. Mode 0 reads several manager sources as single-value Singles, zips
 * six of them with a zipper built from the id, and moves to the engine's scheduler. On success it
 * passes the zipped value to a new instance in mode 1. Mode 1 unpacks that value as a ten-element
 * tuple by position, runs the engine initialise action through the tracker's timing call and
 * records metrics.
 */
package net.sydalor.android.sync

import arrow.core.Tuple10
import com.welredor.android.common.printDeveloperMessageOnError
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.engine.`StateSyncManager$initializeEngine$lambda$41$lambda$39$lambda$35$$inlined$zip$1`
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.UserIdAndSessionId
import com.welredor.android.metrics.Metric
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Single
import net.sydalor.android.callbacks.LambdaDispatcher
import net.sydalor.android.functions.DelegatingFunction

/**
 * Mode 0 assembles everything the engine needs for a user and session;
 * any other mode applies the assembled tuple to the engine and records metrics.
 */
class StateSyncEngineInit(
    val manager: StateSyncManager,
    val engine: StateSyncEngine,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val id = arg as UserIdAndSessionId
                // firstOrError keeps only the first emission and fails the Single if the source
                // completes empty; the sources below follow the same rule.
                val script: Single<String> = manager.c.script.firstOrError()
                val logger = manager.r
                val scriptSingle = script
                    .printDeveloperMessageOnError(logger, "fetching script")
                    .printDeveloperMessageOnSuccess(logger, LambdaDispatcher(29))
                val userId = id.userId
                // The callable's result feeds the first flatMap, success also runs the consumer
                // built with the full id, and the second flatMap yields the user part of the zip.
                val userSingle = Single.fromCallable(ManagerCallable(0, manager, userId))
                    .flatMap(DelegatingFunction(ManagerFunction(1, manager, userId), 24))
                    .doOnSuccess(ConsumerAdapter(ManagerFunction(0, manager, id), 8))
                    .flatMap(DelegatingFunction(ManagerMapper(manager, 9), 18))
                val thirdPartyData = manager.j.thirdPartyDataObservable().firstOrError()
                val lookalike = manager.i.lookalikeData().firstOrError()
                val observableSingle = manager.p.observable.firstOrError()
                    .map(DelegatingFunction(StatelessFunction(0), 19))
                val configSingle = manager.d.configuration.firstOrError()
                    .map(DelegatingFunction(StatelessFunction(1), 20))
                // zip emits only once all six Singles succeed and fails if any fails, so mode 1
                // never sees partial data.
                val zipped = Single.zip(
                    scriptSingle,
                    userSingle,
                    thirdPartyData,
                    lookalike,
                    observableSingle,
                    configSingle,
                    `StateSyncManager$initializeEngine$lambda$41$lambda$39$lambda$35$$inlined$zip$1`(id)
                )
                // doOnSuccess follows observeOn, so mode 1 runs on the engine's scheduler, and
                // nothing runs until the caller subscribes.
                return zipped.observeOn(engine.engineScheduler())
                    .doOnSuccess(ConsumerAdapter(StateSyncEngineInit(manager, engine, 1), 7))
            }
            else -> {
                val tuple = arg as Tuple10<*, *, *, *, *, *, *, *, *, *>
                val script = tuple.component1() as String?
                val id = tuple.component2() as UserIdAndSessionId
                val states = tuple.component3() as QueryStates?
                val events = tuple.component4() as List<*>?
                val segments = tuple.component5() as List<*>?
                val map = tuple.component6() as Map<*, *>?
                val data = tuple.component7() as LookalikeData?
                val pair = tuple.component8() as Pair<*, *>?
                val flag = tuple.component9() as Boolean?
                val index = tuple.component10() as Int?
                val metricTracker = manager.q
                metricTracker.trackTime(
                    EngineInitialiseAction(this.engine, script, events, states, id, map, pair, data, manager),
                    StatelessFunction(4)
                )
                metricTracker.trackMemory()
                // A null ninth component throws NullPointerException here, after the action is
                // timed but before the initialisation metric is recorded.
                metricTracker.trackMetric(Metric.initialisation(flag!!))
                val raw = manager.n.getRaw()
                // Records the raw value's length, or 0 when getRaw returns null.
                metricTracker.trackMetric(Metric.queryStateSizeTotalInBytes(raw?.length ?: 0))
                return Unit
            }
        }
    }
}
