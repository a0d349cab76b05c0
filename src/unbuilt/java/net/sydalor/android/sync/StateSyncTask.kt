/*
 * Starts a state-sync engine from values captured at construction. Invoking the task creates the
 * engine for key, loads the mapped events and query states, and then starts it with the user,
 * session, attributes, segment set and lookalike data.
 */
package net.sydalor.android.sync

import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.UserIdAndSessionId
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.event.db.model.mapToEvent
import com.welredor.queryengine.queries.QueryStates

class StateSyncTask(
    @JvmField val engine: StateSyncEngine,
    @JvmField val key: String?,
    @JvmField val events: List<EventEntity>,
    @JvmField val queryStates: QueryStates,
    @JvmField val userIdAndSessionId: UserIdAndSessionId,
    @JvmField val attributes: Map<String, Any?>?,
    @JvmField val segmentsPair: Pair<String, Set<String>>,
    @JvmField val lookalikeData: LookalikeData?,
    @JvmField val stateSyncManager: StateSyncManager
) : () -> Unit {
    override fun invoke() {
        // The calls run in this order with no rollback. A null key throws before any engine call,
        // but a null attributes or lookalikeData throws only after create, setEventsCache and
        // updateInternalState have already run.
        engine.create(key!!)
        engine.setEventsCache(events.map { it.mapToEvent() })
        engine.updateInternalState(queryStates)
        engine.start(
            userIdAndSessionId.userId,
            userIdAndSessionId.sessionId,
            attributes!!,
            segmentsPair.second,
            lookalikeData!!,
            stateSyncManager.a(userIdAndSessionId.userId)
        )
    }
}
