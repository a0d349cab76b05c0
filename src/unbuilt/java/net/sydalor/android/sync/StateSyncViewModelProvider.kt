/*
 * Holds one of three deferred jobs behind a no-argument callable: starting the engine state
 * tracker for a user, or resolving a Koin view model in a given scope or in a fragment's scope.
 * Each constructor fixes the mode and packs its arguments into the same untyped slots in a
 * different order. invoke must therefore cast each slot back to exactly what that mode's
 * constructor stored. Store, owner and extras producers run only when invoke is called.
 */
package net.sydalor.android.sync

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.engine.StateSyncEngineStateTracker
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.UserIdAndSessionId
import com.welredor.queryengine.queries.QueryStates
import net.sydalor.android.collections.EmptySets
import net.sydalor.android.collections.MapUtils2
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel
import org.koin.viewmodel.toExtras
import kotlin.reflect.KClass

/**
 * Mode 0 starts the engine state tracker, mode 1 resolves a view model in a given scope,
 * mode 2 resolves a view model in a fragment's scope.
 */
class StateSyncViewModelProvider : () -> Any? {
    /**
     * Set only by the constructors: 0 for the tracker constructor, 1 for the scope constructor and
     * 2 for the fragment constructor, which the else branch handles.
     */
    val mode: Int
    /**
     * Slot meanings differ by mode: second, for example, holds the extras producer in mode 2, the
     * events in mode 0 and the store producer in mode 1.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val key: String?
    val fifth: Any?
    val sixth: Any?

    constructor(
        fragment: Fragment,
        kClass: KClass<*>,
        qualifier: Qualifier?,
        ownerProducer: Function0<*>,
        extrasProducer: Function0<*>?,
        key: String?,
        parameters: Function0<*>?,
    ) {
        mode = 2
        first = ownerProducer
        second = extrasProducer
        third = fragment
        fourth = kClass
        this.key = key
        fifth = qualifier
        sixth = parameters
    }

    constructor(
        tracker: StateSyncEngineStateTracker,
        key: String?,
        events: List<*>?,
        manager: StateSyncManager,
        id: UserIdAndSessionId,
        map: Map<*, *>?,
        data: LookalikeData?,
    ) {
        mode = 0
        first = tracker
        this.key = key
        second = events
        third = manager
        fourth = id
        fifth = map
        sixth = data
    }

    constructor(
        kClass: KClass<*>,
        storeProducer: Function0<*>,
        key: String?,
        extrasProducer: Function0<*>,
        qualifier: Qualifier?,
        scope: Scope,
        parameters: Function0<*>?,
    ) {
        mode = 1
        first = kClass
        second = storeProducer
        this.key = key
        third = extrasProducer
        fourth = qualifier
        fifth = scope
        sixth = parameters
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val tracker = first as StateSyncEngineStateTracker
                val events = second as List<Nothing>
                val manager = third as StateSyncManager
                val id = fourth as UserIdAndSessionId
                val map = fifth as Map<String, List<String>>?
                val data = sixth as LookalikeData?
                tracker.create(key)
                tracker.setEventsCache(events)
                // Cached state only applies when it belongs to the same user
                val queryStates = manager.n.get().toOption()
                    .filter { id.userId == it.first }
                    .map { it.second }
                    .getOrElse { QueryStates.create(MapUtils2.emptyMap()) }
                // For example, if the stored pair holds user "a" but id.userId is "b", the tracker
                // gets query states created from an empty map.
                tracker.updateInternalState(queryStates)
                val userId = id.userId
                val sessionId = id.sessionId
                // map and data must be non-null in mode 0. A null in either throws
                // NullPointerException after the tracker has already been created and given its
                // state.
                val thirdPartyData = map!!
                // blockingFirst blocks the calling thread until the observable emits, and throws
                // if it completes empty. Segments for another user fall back to an empty set.
                val segments = manager.h.segmentStateObservable().blockingFirst().toOption()
                    .filter { id.userId == it.first }
                    .map { it.second }
                    .getOrElse { EmptySets.emptySet() } as Set<Int>
                tracker.start(userId, sessionId, thirdPartyData, segments, data!!, manager.a(id.userId))
                return Unit
            }
            1 -> {
                val kClass = first as KClass<ViewModel>
                val storeProducer = second as Function0<*>
                val extrasProducer = third as Function0<*>
                val qualifier = fourth as Qualifier?
                val scope = fifth as Scope
                val parameters = sixth as Function0<ParametersHolder>?
                val store = storeProducer.invoke() as ViewModelStore
                val extras = extrasProducer.invoke() as CreationExtras
                return resolveViewModel(kClass, store, key, extras, qualifier, scope, parameters)
            }
            else -> {
                val ownerProducer = first as Function0<*>
                val extrasProducer = second as Function0<*>?
                val fragment = third as Fragment
                val kClass = fourth as KClass<ViewModel>
                val qualifier = fifth as Qualifier?
                val parameters = sixth as Function0<ParametersHolder>?
                val owner = ownerProducer.invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                // A null producer or a null Bundle yields CreationExtras.Empty. Otherwise the
                // Bundle is converted against the owner.
                val extras = (extrasProducer?.invoke() as Bundle?)?.toExtras(owner) ?: CreationExtras.Empty
                // Unlike mode 1, which uses the stored scope, this takes its scope from the
                // fragment.
                return resolveViewModel(
                    kClass,
                    viewModelStore,
                    key,
                    extras,
                    qualifier,
                    fragment.getKoinScope(),
                    parameters
                )
            }
        }
    }
}
