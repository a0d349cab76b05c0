/*
 * Single counterpart of the Completable transformer: doOnError runs ErrorHandlingFunction kind 1,
 * wrapped in ActionConsumer tag 10, and leaves both success values and the error passing through
 * unchanged.
 */
package net.sydalor.android.networkretry

import com.welredor.android.network.NetworkErrorHandlerImpl
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import net.sydalor.android.dispatch9.ActionConsumer

class ErrorHandlingSingleTransformer(
    val errorHandler: NetworkErrorHandlerImpl,
    val retryEnabled: Boolean,
    val fallback: () -> Any?
) : SingleTransformer<Any, Any> {

    override fun apply(upstream: Single<Any>): SingleSource<Any> =
        upstream.doOnError(ActionConsumer(ErrorHandlingFunction(
            errorHandler,
            retryEnabled,
            fallback,
            1
        ), 10))
}
