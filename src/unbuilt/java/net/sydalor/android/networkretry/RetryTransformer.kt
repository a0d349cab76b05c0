/*
 * Adds bounded retrying to a Single. Errors are handed to RetryPredicateFunction, and each success
 * runs MultiCaseLambda kind 19 with the same counter.
 */
package net.sydalor.android.networkretry

import com.welredor.android.network.NetworkErrorHandlerImpl
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import kotlin.jvm.internal.Ref
import net.sydalor.android.cache.MultiCaseLambda
import net.sydalor.android.dispatch9.ActionConsumer
import net.sydalor.android.tracking.CompletableMapper

class RetryTransformer(
    val errorHandler: NetworkErrorHandlerImpl
) : SingleTransformer<Any, Any> {

    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        // A new counter is made on each apply call, so every transformed Single keeps its own
        // retry count.
        val attemptCounter = Ref.IntRef()
        return upstream
            .doOnSuccess(ActionConsumer(MultiCaseLambda(attemptCounter, 19), 11))
            .retryWhen(CompletableMapper(RetryPredicateFunction(attemptCounter, errorHandler, 0), 27))
    }
}
