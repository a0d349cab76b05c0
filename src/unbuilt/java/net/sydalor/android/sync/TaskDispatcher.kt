/*
 * Dispatches on taskId to one of eleven independent jobs (ids 0 to 9, plus a fallback for every
 * other id) and returns that job's result from call. Each job casts first and second to the types
 * it expects. The jobs share no state with each other and work only on the objects passed in. If
 * taskId does not match the argument types, the branch fails with a ClassCastException at its
 * first cast.
 */
package net.sydalor.android.sync

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.media3.datasource.BitmapUtil
import androidx.media3.datasource.DataSourceBitmapLoader
import androidx.media3.datasource.DataSourceUtil
import androidx.media3.datasource.DataSpec
import androidx.work.impl.WorkerWrapper

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption

import com.facebook.imagepipeline.cache.BufferedDiskCache
import com.facebook.imagepipeline.instrumentation.FrescoInstrumenter
import com.google.common.util.concurrent.Callables
import com.google.firebase.messaging.ServiceStarter
import com.welredor.android.common.cache.Cache
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.metrics.MetricTrackerImpl
import com.welredor.android.network.NetworkConnectivityProviderImpl
import com.welredor.queryengine.queries.QueryStates

import io.reactivex.ObservableEmitter
import io.reactivex.Single

import java.util.concurrent.Callable

import net.sydalor.android.cache2.FeedCallbackFunction
import net.sydalor.android.crypto.AliasDatabase
import net.sydalor.android.dispatch9.ActionConsumer
import net.sydalor.android.threading.ThreadNameSupplier
import net.sydalor.android.work.Resolution

/**
 * Runs one of several tasks selected by [taskId], using [first] and [second] as its inputs.
 */
class TaskDispatcher(@JvmField val taskId: Int, @JvmField val first: Any?, @JvmField val second: Any?) :
    Callable<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? = when (taskId) {
        // Returns the query states the manager holds for userId. The held pair counts only when
        // its first equals userId, and a match whose second is null also falls back. For example,
        // a held ("u1", s) gives s for "u1", but gives QueryStates.create(emptyMap()) for "u2" or
        // when nothing is held.
        0 -> {
            val manager = first as StateSyncManager
            val userId = second as String?
            var option: Option<Any?> = manager.n.get().toOption()
            if (option !is None) {
                val pair = (option as Some<*>).value as Pair<*, *>
                option = Option.fromNullable(if (userId == pair.first) pair.second as QueryStates? else null)
            }
            when (option) {
                is None -> QueryStates.create(emptyMap())
                is Some -> option.value as QueryStates
            }
        }
        1 -> ServiceStarter.getInstance().startMessagingService(first as Context?, second as Intent?)
        // Returns whatever the callable returns, run under the supplier's thread name. trySetName
        // reports whether the rename took effect, and the old name is restored only in that case,
        // even when call throws.
        2 -> {
            val nameSupplier = first as ThreadNameSupplier
            val callable = second as Callable<*>
            val thread = Thread.currentThread()
            val oldName = thread.name
            val renamed = Callables.trySetName(nameSupplier.get() as String?, thread)
            try {
                callable.call()
            } finally {
                // Restore the original thread name only if it was changed
                if (renamed) {
                    Callables.trySetName(oldName, thread)
                }
            }
        }
        3 -> {
            (first as AliasDatabase).keyStore.deleteAlias(second as String?)
            Unit
        }
        // Empties the staging area and then the file cache between begin and end instrumentation
        // marks keyed by first. A failure is marked against first and rethrown, onEndWork runs in
        // every case, and success returns null.
        4 -> {
            val cache = second as BufferedDiskCache
            val token = FrescoInstrumenter.onBeginWork(first, null)
            try {
                cache.stagingArea.clearAll()
                cache.fileCache.clearAll()
            } catch (e: Throwable) {
                FrescoInstrumenter.markFailure(first, e)
                throw e
            } finally {
                FrescoInstrumenter.onEndWork(token)
            }
            null
        }
        // Decodes the whole byte array, limited by the loader's maximum output dimension, and
        // passes the bitmap through makeShared only when the loader's flag is set.
        5 -> {
            val loader = first as DataSourceBitmapLoader
            val data = second as ByteArray
            val makeShared = loader.makeShared
            val bitmap = BitmapUtil.decode(data, data.size, loader.options, loader.maximumOutputDimension)
            if (makeShared) BitmapUtil.makeShared(bitmap) else bitmap
        }
        6 -> {
            val loader = first as DataSourceBitmapLoader
            val uri = second as Uri
            val dataSource = loader.dataSourceFactory.createDataSource()
            val options = loader.options
            val maximumOutputDimension = loader.maximumOutputDimension
            val makeShared = loader.makeShared
            // Reads the uri to the end and then decodes it with the same settings as branch 5. The
            // finally closes the source even if opening, reading or decoding throws.
            try {
                dataSource.open(DataSpec(uri))
                val data = DataSourceUtil.readToEnd(dataSource)
                val bitmap = BitmapUtil.decode(data, data.size, options, maximumOutputDimension)
                if (makeShared) BitmapUtil.makeShared(bitmap) else bitmap
            } finally {
                dataSource.close()
            }
        }
        // Returns the integer paired with key when the pair in tracker.d has key as its first.
        // Otherwise it takes a fresh number from tracker.j, stores key to it and returns it. For
        // example, a held ("a", 5) gives 5 for "a", while "b" gets the value from j, say 9, and
        // ("b", 9) is stored.
        7 -> {
            val tracker = first as MetricTrackerImpl
            val key = second as String?
            var option: Option<Any?> = tracker.d.get().toOption()
            if (option !is None) {
                val value = (option as Some<*>).value
                option = if ((value as Pair<*, *>).first == key) Some(value) else None
            }
            if (option !is None) {
                option = Some((((option as Some<*>).value as Pair<*, *>).second as Number).toInt())
            }
            when (option) {
                is None -> {
                    // Nothing stored for this key yet: create a new value and remember it
                    val value = (tracker.j.invoke() as Number).toInt()
                    tracker.d.store(key to value)
                    value
                }
                is Some -> (option.value as Number).toInt()
            }
        }
        8 -> {
            val emitter = first as ObservableEmitter<Any>
            val provider = second as NetworkConnectivityProviderImpl
            // A disposed emitter receives nothing, and the branch returns Unit either way.
            if (!emitter.isDisposed) {
                emitter.onNext(NetworkConnectivityProviderImpl.`access$getCurrentStatus`(provider, provider.c))
            }
            Unit
        }
        9 -> {
            val resolution = first as Resolution?
            val wrapper = second as WorkerWrapper
            // Finished and ResetWorkerStatus return what the wrapper accessor returns, and Failed
            // marks the wrapper failed and returns false. A null resolution, or any other kind,
            // throws NoWhenBranchMatchedException.
            when (resolution) {
                is WorkerWrapper.Resolution.Finished ->
                    WorkerWrapper.`_access$onWorkFinished`(wrapper, resolution.result)
                is WorkerWrapper.Resolution.Failed -> {
                    wrapper.setFailed(resolution.result)
                    false
                }
                is WorkerWrapper.Resolution.ResetWorkerStatus ->
                    WorkerWrapper.`_access$resetWorkerStatus`(wrapper, resolution.reason)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        else -> {
            // Every taskId not matched above lands here, so an unknown id fails on these casts
            // rather than with its own error. A non-null cached value is wrapped in Single.just
            // without fetch being called.
            val cache = first as Cache<Any>
            val fetch = second as () -> Single<Any>
            // Use the cached value if present, otherwise fetch and cache the result
            cache.get()?.let { Single.just(it) }
                ?: fetch.invoke().doOnSuccess(ActionConsumer(FeedCallbackFunction(cache, 14), 27))
        }
    }

}
