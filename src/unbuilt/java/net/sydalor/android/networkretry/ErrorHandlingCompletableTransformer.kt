/*
 * Attaches an ErrorHandlingFunction of kind 0, wrapped in ActionConsumer with tag 9, as a
 * doOnError side effect on a Completable, so the error is handled but still reaches downstream
 * subscribers.
 */
package net.sydalor.android.networkretry

import com.welredor.android.network.NetworkErrorHandlerImpl
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import net.sydalor.android.dispatch9.ActionConsumer

class ErrorHandlingCompletableTransformer(
    val errorHandler: NetworkErrorHandlerImpl,
    val retryEnabled: Boolean,
    val fallback: () -> Any?
) : CompletableTransformer {

    override fun apply(upstream: Completable): CompletableSource =
        upstream.doOnError(ActionConsumer(ErrorHandlingFunction(
            errorHandler,
            retryEnabled,
            fallback,
            0
        ), 9))
}
