/*
 * Runs the state-sync engine on a QueryManager built from a JSON project definition, keeping the
 * current UserState and the environment inputs as mutable instance state. create must run first,
 * and updateInternalState must run before start; start and updateUser then reset the published
 * streams and initialise the user through initialize. Every query goes through runQuery and
 * handleResult, which replace userState with the result's state and publish its internal state map
 * on queryStatesSubject. queryStatesStream pairs each published state with the current user id and
 * emits nothing while the id is none. The overriding methods that touch state are synchronized on
 * the instance, so their steps never interleave.
 */
package com.welredor.android.rhinoengine

import arrow.core.Option
import arrow.core.none
import arrow.core.some
import com.welredor.android.engine.EngineTracker
import com.welredor.android.engine.WelredorOutOfMemoryException
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.welredor.queryengine.queries.ProjectDefinition
import com.welredor.queryengine.queries.QueryEffect
import com.welredor.queryengine.queries.QueryManager
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.queries.UserState
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.ExtendedAlgebra
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import kotlin.jvm.Synchronized
import kotlinx.serialization.json.Json

internal class NativeStateSyncEngine @Inject constructor(
    moshi: Moshi,
    @param:Named("engineScheduler") private val engineScheduler: Scheduler,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val engineTracker: EngineTracker? = null
) : StateSyncEngine {

    /**
     * Set by create and cleared by close; while it is null, most operations throw
     * IllegalStateException.
     */
    private var queryManager: QueryManager? = null
    /**
     * These three fields are the last environment inputs; updateData compares against them to skip
     * unchanged data, and updateExternalState reuses them when it re-evaluates.
     */
    private var thirdPartyData: Map<String, List<String>>? = null
    private var lookalikeData: LookalikeData? = null
    private var segments: Set<String>? = null
    /**
     * Replayed by mergeMigratedStates; updateUser empties it.
     */
    private var cachedEvents = emptyList<Event>()
    private val eventsAdapter = moshi.adapter<List<Event>>(Types.newParameterizedType(List::class.java, Event::class.java))
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val externalStateAdapter = moshi.adapter(Any::class.java)
    private val environmentAdapter = moshi.adapter(Environment::class.java)
    /**
     * Holds the last external algebra decoded in updateExternalState, and mergeMigratedStates uses
     * it as the external algebra.
     */
    private var externalStateMap = emptyMap<String, CRDTState>()

    /**
     * Holds none until a user finishes initialising, and queryStatesStream emits only while it
     * holds a value.
     */
    private val userIdSubject: BehaviorSubject<Option<String>> = BehaviorSubject.createDefault(none())
    private val queryStatesSubject: BehaviorSubject<QueryStates> = BehaviorSubject.createDefault(QueryStates.create(emptyMap()))
    /**
     * Must be supplied through updateInternalState before start, or start fails its null check.
     */
    private var internalState: QueryStates? = null
    /**
     * Replaced by every handleResult, so it always holds the state from the most recent query
     * result.
     */
    private var userState: UserState? = null

    override fun engineScheduler(): Scheduler = engineScheduler

    @Synchronized
    override fun start(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        externalStateMap: String
    ) {
        logger.d { "Initialize the SDK with userId: $userId, sessionId: $sessionId" }
        // Malformed JSON throws a kotlinx.serialization exception before any state changes.
        val externalState = Json.decodeFromString<Map<String, CRDTState>>(externalStateMap)
        val queryManager = checkNotNull(queryManager, { "Engine not initialized" })
        userState = UserState.create(
            checkNotNull(internalState, { "Internal state is null" }),
            externalState,
            QueryEffect.createDefault { Option.empty() }
        )
        initialize(
            queryManager,
            userId, sessionId,
            thirdParty, segments, lookalike
        )
        logger.d { "SDK: Init (complete): Session: $sessionId" }
    }

    @Synchronized
    override fun updateUser(
        userId: String,
        sessionId: String,
        externalQueryState: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        logger.d { "Update user with userId: $userId, sessionId: $sessionId, segments: $segments" }
        val queryManager = checkNotNull(queryManager, { "Engine not initialized" })
        // These resets clear the previous user's events and internal state, and leave userState
        // with empty internal and external maps, so nothing carries over to the new user.
        setEventsCache(emptyList())
        updateInternalState(QueryStates.create(emptyMap()))
        userState = UserState.create(
            QueryStates.create(emptyMap()),
            emptyMap(),
            QueryEffect.createDefault { Option.empty() }
        )
        // Applies the new user's external state with evaluate set to false; the environment is
        // evaluated afterwards inside initialize.
        updateExternalState(externalQueryState, false)
        initialize(
            queryManager,
            userId, sessionId,
            thirdParty, segments, lookalike
        )
        logger.d { "SDK: User (complete): Session: $sessionId" }
    }

    @Synchronized
    override fun updateSession(userId: String, sessionId: String) {
        // Ignores sessions for any user other than the current one, including every call made
        // before a user is initialised, when the value is none.
        if (userIdSubject.value?.getOrNull() != userId) return
        logger.d { "SDK: updateSession: Start" }
        runQuery("updateSession") { queryManager, userState -> queryManager.updateSession(userState, sessionId) }
    }

    @Synchronized
    override fun migrateViaCache(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
    }

    @Synchronized
    override fun migrateDirect(legacyState: QueryStates) {}

    @Synchronized
    override fun mergeMigratedStates(): Pair<QueryStates, String> {
        val queryManager = queryManager ?: error("Engine not initialized")
        // Replays cachedEvents from an empty internal state on top of externalStateMap, without
        // touching the current userState.
        val result = queryManager.process(
            userState = UserState.create(
                internalStateMap = QueryStates.create(emptyMap()),
                externalAlgebra = externalStateMap,
                QueryEffect.createDefault { Option.empty() }
            ),
            events = cachedEvents,
        )
        // Every query's CRDT state is reset to ExtendedAlgebra.Null for the returned QueryStates,
        // while the persisted JSON keeps each query id mapped to {checksum: state}, e.g. query
        // "q1" with checksum "c" and state S gives {"q1":{"c":S}}.
        val externalState = result.userState.internalStateMap.queries
            .mapValues { it.value.copy(state = CRDTState(ExtendedAlgebra.Null)) }
        val persistedExternalState = result.userState.internalStateMap.queries
            .mapValues { mapOf(it.value.checksum to it.value.state) }
        // Makes the merged result the current userState and publishes it.
        handleResult("process", result)
        return Pair(
            QueryStates.create(externalState),
            mapAdapter.toJson(persistedExternalState)
        )
    }

    @Synchronized
    override fun create(script: String) {
        // Decoding fails on a script that is not a JSON ProjectDefinition; on success any previous
        // manager is replaced.
        val projectDefinition = Json.decodeFromString<ProjectDefinition>(script)
        queryManager = QueryManager.create(
            definition = projectDefinition,
            propertyType = propertyType,
            processHook = processHook,
            decodeHook = decodeHook
        )
        engineTracker?.trackCall(function = "script", mapOf("js" to script))
    }

    @Synchronized
    override fun updateInternalState(internal: QueryStates) {
        internalState = internal
    }

    @Synchronized
    override fun updateExternalState(
        externalState: String,
        evaluate: Boolean,
        userId: String,
        deviceId: String
    ): String {
        logger.d { "SDK: updateExternalState: Start: $externalState" }
        val queryManager = checkNotNull(queryManager, { "Engine not initialised." })
        // When userState is null, the failure is reported and the JSON text "{}" is returned in
        // place of an updated algebra.
        return userState?.let { externalAlgebra ->
            val (result, updatedExternalAlgebra) = queryManager.updateExternalState(externalAlgebra, externalState)
            engineTracker?.trackCall(function = "updateExternalState", mapOf("externalState" to externalState))
            handleResult("updateExternalState", result)
            // When evaluation is requested, the environment is rebuilt from the stored
            // third-party, lookalike and segment data and evaluated.
            if (evaluate) {
                runQuery("updateEnvironment (externalState)") { queryManager, userState ->
                    queryManager.updateEnvironment(
                        currentUser = userState,
                        env = environmentAdapter.fromJson(environment(thirdPartyData, lookalikeData, segments)),
                        eventProcessingMethod = EventProcessingMethod.Evaluate(true)
                    )
                }
            }
            externalStateMap = Json.decodeFromString(updatedExternalAlgebra)
            updatedExternalAlgebra
        } ?: run {
            errorReporter.report("QueryManager is null when attempting to updateExternalState", IllegalStateException("QueryManager is not initialised"))
            "{}"
        }
    }

    override fun getQueryStatesObservable(): Observable<Pair<String, QueryStates>> = queryStatesStream

    /**
     * Keeps only the ids of queries whose value equals Boolean true, e.g. values {a: true, b:
     * false, c: "x"} give [a].
     */
    override fun querySegmentsObservable(): Observable<Pair<String, List<String>>> =
        getQueryStatesObservable().map { (user, queryStates) ->
            user to queryStates.queries
                .filter { (_, queryState) -> queryState.value == true }
                .map { (queryId, _) -> queryId }
        }

    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.d { "Processing: ${events.map(Event::type)}" }
        runQuery("processEvents") { queryManager, userState ->
            queryManager.process(
                userState = userState,
                events = events,
            )
        }
    }

    @Synchronized
    override fun calculateDelta(queryState: QueryStates, lastSentState: QueryStates): String {
        logger.d { "SDK: calculateDelta - queryState: $queryState, lastSentState: $lastSentState" }
        try {
            val result = queryManager?.calculateDelta(queryState, lastSentState).also {
                engineTracker?.trackCall(
                    function = "calculateDelta",
                    mapOf(
                        "stateMap" to queryState.serialize(),
                        "lastSent" to lastSentState.serialize()
                    )
                )
            } ?: error("Engine not initialised.")

            return result
        } catch (e: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(e)
        }
    }

    @Synchronized
    override fun setEventsCache(cachedEvents: List<Event>) {
        this.cachedEvents = cachedEvents
    }

    @Synchronized
    override fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        // Returns early for any user other than the current one, and when all three inputs equal
        // the stored ones, so an identical update runs no query.
        if (userIdSubject.value?.getOrNull() != userId ||
            (thirdParty == this.thirdPartyData && lookalike == this.lookalikeData && segments == this.segments)
        ) return
        this.thirdPartyData = thirdParty
        this.lookalikeData = lookalike
        this.segments = segments
        logger.d { "Updating query engine data for user $userId - segments: $segments" }
        // Passes the full new segment set as segments to append; unlike initialize, this path does
        // not filter it against the known query ids.
        runQuery("updateData") { queryManager, userState ->
            queryManager.updateEnvironment(
                currentUser = userState,
                env = environmentAdapter.fromJson(environment(thirdParty, lookalike, segments)),
                eventProcessingMethod = EventProcessingMethod.AppendSegments(segments.toList())
            )
        }
    }

    @Synchronized
    override fun close() {
        // Only the manager is dropped; users, caches and streams stay as they are until create is
        // called again.
        queryManager = null
    }

    private fun initialize(
        queryManager: QueryManager,
        userId: String,
        sessionId: String,
        thirdPartyData: Map<String, List<String>>,
        segments: Set<String>,
        lookalikeData: LookalikeData
    ) {
        // Setting the id to none first switches queryStatesStream to empty, so the states produced
        // during initialisation are never paired with the previous user id.
        userIdSubject.onNext(none())
        queryStatesSubject.onNext(QueryStates.create(emptyMap()))
        // Uses the manager passed into initialize, not the one the lambda receives.
        runQuery("init") { _, userState -> queryManager.initialize(userState, sessionId) }
        this.thirdPartyData = thirdPartyData
        this.lookalikeData = lookalikeData
        // Only segments the loaded queries know about are kept
        val knownSegments = segments.intersect(this.queryManager?.queryIds ?: emptySet())
        this.segments = knownSegments
        runQuery("updateEnvironment (init)") { queryManager, userState ->
            queryManager.updateEnvironment(
                currentUser = userState,
                env = environmentAdapter.fromJson(environment(thirdPartyData, lookalikeData, knownSegments)),
                eventProcessingMethod = EventProcessingMethod.AppendSegments(knownSegments.toList()),
            )
        }
        // Publishing the id last lets subscribers see the latest state, which BehaviorSubject
        // replays, already tagged with the new user.
        userIdSubject.onNext(userId.some())
    }

    private fun runQuery(
        function: String,
        query: (QueryManager, UserState) -> QueryManager.Result
    ) {
        // Both checks throw IllegalStateException before the query runs, so a failed call changes
        // no state.
        val queryManager = checkNotNull(queryManager, { "Query manager is null" })
        val userState = checkNotNull(userState, { "User state is null" })
        val result = query.invoke(queryManager, userState)
        logger.d { "SDK: $function (complete): Events updated" }
        logger.d { "SDK: $function (complete): $result" }
        handleResult(function, result)
    }

    /**
     * Each error is logged on its own, then all of them are reported once, joined by newlines.
     */
    private fun handleResult(function: String, result: QueryManager.Result) {
        userState = result.userState
        result.errors.forEach { error -> logger.e { "$function: $error" } }
        if (result.errors.isNotEmpty()) {
            errorReporter.report(result.errors.joinToString("\n"))
        }

        // The new state is published whether or not there were errors.
        queryStatesSubject.onNext(result.userState.internalStateMap)
        engineTracker?.trackCall(function = "state_change", mapOf("delta" to result.userState.internalStateMap.serialize()))
    }

    private val processHook = { queryId: QueryId, events: NonEmptyList<SdkEventProcessed> ->
    }

    private val decodeHook = { queryId: QueryId, algebraSum: AlgebraSum<QueryId>, runs: NonEmptyList<Run<Json>> ->
    }

    /**
     * switchMap drops the previous user's inner stream whenever a new id arrives.
     */
    private val queryStatesStream: Observable<Pair<String, QueryStates>> = userIdSubject.switchMap {
        it.fold(
            { Observable.empty() },
            { u -> queryStatesSubject.map { s -> u to s } }
        )
    }

    private val propertyType = PropertyType()

    companion object {
        // Maps each lookalike model id to {"1p": weights}.
        fun buildLookalikeWeights(lookalikeData: LookalikeData): Map<String, Map<String, Any?>> =
            lookalikeData.models.associate {
                it.id to mapOf("1p" to it.weights)
            }

        // E.g. third-party {"x": ["s1"]} with segments {"s2"} gives {"x": {"s1": true}, "1p":
        // {"s2": true}}; a third-party key "1p" would be replaced.
        fun buildSegmentMap(thirdPartyData: Map<String, List<String>>, segments: Set<String>): Map<String, Map<String, Boolean?>> =
            thirdPartyData.mapValues { it.value.associateWith { true } }.plus(
                "1p" to segments.associateWith { true }
            )
    }
}
