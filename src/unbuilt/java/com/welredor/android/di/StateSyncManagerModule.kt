/*
 * Dagger module that supplies the state-sync engine's dependencies. It provides the script-fetch
 * endpoint function, three repository adapters built from one shared factory, lazy wrappers around
 * the script repository and the network error handler, two schedulers, and two event streams. The
 * nested Bindings module maps concrete classes to the interfaces that consumers ask for. Every
 * provider and binding is @Singleton, so each object is built once per component and then shared.
 * Several provided types repeat, so consumers must use the matching @Named string to get the
 * intended instance.
 */
package com.welredor.android.di

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryKey
import com.welredor.android.engine.EngineManager
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.engine.ScriptProviderImpl
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.engine.api.ScriptApi
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.EventAggregator
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.ProcessedEventHandler
import com.welredor.android.event.ProcessedEventHandlerImpl
import com.welredor.android.event.SegmentEventProcessor
import com.welredor.android.event.SegmentEventProcessorImpl
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.lookalike.LookalikeDataProvider
import com.welredor.android.lookalike.LookalikeDataProviderImpl
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.rhinoengine.NativeStateSyncEngine
import com.welredor.queryengine.queries.QueryStates
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Singleton
import net.sydalor.android.threading.NamedThreadFactory

@Module
internal object StateSyncManagerModule {

    @Singleton
    @Provides
    internal fun provideEndpoint(api: ScriptApi): (String) -> Single<String> {
        // Returns a bound method reference, so every call of the function runs
        // getNativeStateSyncJson on this same ScriptApi instance; FetchingScriptProvider calls it
        // with its workspace id.
        return api::getNativeStateSyncJson
    }

    @Singleton
    @Provides
    @Named("stateSyncScriptRepository")
    internal fun provideStateSyncScriptRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ): NamedRepositoryAdapter<String> {
        // The three repository providers share the same qualified factory and differ only in the
        // RepositoryKey entry and the element type.
        return RepositoryKey.StateSyncScript.repository(factory)
    }

    @Singleton
    @Provides
    @Named("lookalikeDataRepository")
    internal fun provideLookalikeDataRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ): NamedRepositoryAdapter<LookalikeData> {
        return RepositoryKey.LookalikeData.repository(factory)
    }

    @Singleton
    @Provides
    @Named("internalQueryStatesRepository")
    internal fun provideInternalQueryStatesRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ): NamedRepositoryAdapter<Pair<String, QueryStates>> {
        return RepositoryKey.InternalQueryStates.repository(factory)
    }

    @Singleton
    @Provides
    @Named("lazySyncScriptRepository")
    internal fun provideLazyRepository(
        @Named("stateSyncScriptRepository") repository: NamedRepositoryAdapter<String>
    ): NamedRepositoryAdapter<String> {
        // Wraps the plain script repository under its own qualifier; FetchingScriptProvider
        // injects this lazy one, not stateSyncScriptRepository.
        return LazyRepository(repository)
    }

    @Singleton
    @Provides
    @Named("lazyNetworkErrorHandler")
    internal fun provideLazyNetworkErrorHandler(
        @Named("default") networkErrorHandler: NetworkErrorHandler
    ): NetworkErrorHandler {
        // Wraps the "default" handler under a separate qualifier; FetchingScriptProvider asks for
        // this wrapper by name.
        return LazyNetworkErrorHandler(networkErrorHandler)
    }

    @Singleton
    @Provides
    @Named("engineScheduler")
    internal fun provideEngineScheduler(): Scheduler {
        // A single-thread executor runs engine work one task at a time, in submission order;
        // nothing here shuts the executor down, so it lasts as long as the singleton.
        return Schedulers.from(Executors.newSingleThreadExecutor(NamedThreadFactory(1)))
    }

    @Singleton
    @Provides
    @Named("segmentEventScheduler")
    internal fun provideSegmentEventScheduler(): Scheduler {
        // Uses the shared io pool, so segment event work may run in parallel, unlike work on the
        // engine scheduler.
        return Schedulers.io()
    }

    @Singleton
    @Provides
    @Named("eventSource")
    internal fun provideEventSource(
        eventAggregator: EventAggregator
    ): Observable<List<EventEntity>> {
        // Hands out the aggregator's own stream; every subscriber to "eventSource" gets this same
        // Observable.
        return eventAggregator.events
    }

    @Singleton
    @Provides
    @Named("processedEvents")
    internal fun provideProcessedEvents(
        eventProcessor: EventProcessor
    ): Observable<List<EventEntity>> = eventProcessor.processedEvents

    @Module
    internal abstract class Bindings {

        @Singleton
        @Binds
        internal abstract fun bindLookalikeDataProvider(impl: LookalikeDataProviderImpl): LookalikeDataProvider

        /**
         * Bound only under "default", so a ScriptProvider request without that qualifier does not
         * resolve to this binding.
         */
        @Named("default")
        @Singleton
        @Binds
        internal abstract fun bindScriptProvider(impl: ScriptProviderImpl): ScriptProvider

        /**
         * Requests for EngineManager resolve to the StateSyncManager singleton.
         */
        @Singleton
        @Binds
        internal abstract fun bindStateSyncManager(impl: StateSyncManager): EngineManager

        @Singleton
        @Binds
        internal abstract fun bindProcessedEventHandler(impl: ProcessedEventHandlerImpl): ProcessedEventHandler

        @Singleton
        @Binds
        internal abstract fun bindStateSyncEngine(impl: NativeStateSyncEngine): StateSyncEngine

        @Singleton
        @Binds
        internal abstract fun bindSegmentEventProcessor(impl: SegmentEventProcessorImpl): SegmentEventProcessor
    }
}
