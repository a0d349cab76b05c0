/*
 * Keeps the state-sync script current. fetchScript calls the endpoint with the workspace id, maps
 * the reply, logs failures through the lazy network error handler and, on success, passes the
 * result to a callback tied to this provider. run does one fetch first and recovers if it fails,
 * then follows configuration updates; switchMap drops the previous inner stream each time a new
 * one starts. Only values that differ from the one before reach the last callback, and the task
 * completes without emitting items.
 */
package com.welredor.android.engine

import arrow.core.Option
import arrow.core.toOption
import com.welredor.android.common.ContinuousTask
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import net.sydalor.android.callbacks.LambdaDispatcher
import net.sydalor.android.functions.DelegatingFunction
import net.sydalor.android.sync.CallbackDispatcher
import net.sydalor.android.sync.ScriptProviderFunction
import net.sydalor.android.viewcallbacks.DeferredUtilityCall

@Singleton
internal class FetchingScriptProvider @Inject constructor(
    val scriptProvider: ScriptProviderImpl,
    @Named("workspaceId")
    private val workspaceId: String,
    @Named("lazySyncScriptRepository")
    private val repository: NamedRepositoryAdapter<String>,
    private val configProvider: ConfigProvider,
    @Named("lazyNetworkErrorHandler") private val networkErrorHandler: NetworkErrorHandler,
    private val endpoint: (String) -> Single<String>
) : ContinuousTask {
    /**
     * Read once, when the object is built: a null stored value becomes None, and a stored "
     * abc\n" becomes "abc".
     */
    private var cachedScript: Option<String> =
        repository.get().toOption().map { it.trim() }

    /**
     * The endpoint is the function from provideEndpoint; doOnSuccess runs only after the mapping
     * and error-logging steps have succeeded.
     */
    fun fetchScript() =
        endpoint(workspaceId)
            .map(DelegatingFunction(LambdaDispatcher(24), 5))
            .compose(NetworkErrorHandler.DefaultImpls.`logError$default`(networkErrorHandler, false, DeferredUtilityCall(15), 1, null))
            .doOnSuccess(CallbackDispatcher(ScriptProviderFunction(this, 1), 0))

    // One fetch up front, then fetches driven by configuration updates; only distinct results go downstream.
    override fun run(): Completable =
        Observable.concatArray(
            fetchScript().toMaybe()
                .onErrorResumeNext(DelegatingFunction(ScriptProviderFunction(this, 4), 4))
                .toObservable(),
            configProvider.configuration
                .map(DelegatingFunction(LambdaDispatcher(23), 2))
                .switchMap(DelegatingFunction(ScriptProviderFunction(this, 3), 3))
        )
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .doOnNext(CallbackDispatcher(ScriptProviderFunction(this, 0), 1))
            .ignoreElements()
}
