/*
 * Implements retryWhen logic with two kinds that share one attempt counter. Kind 0 receives the
 * Flowable of errors and maps each error to a kind-1 instance. Kind 1 decides, for each error,
 * whether to schedule another attempt or end the chain. The counter is a Ref.IntRef passed in, so
 * every retry of one subscription sees the same count.
 */
package net.sydalor.android.networkretry

import com.welredor.android.common.isClientError
import com.welredor.android.network.NetworkErrorHandlerImpl
import io.reactivex.Flowable
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import net.sydalor.android.cache.MultiCaseLambda
import net.sydalor.android.tracking.CompletableMapper
import retrofit2.HttpException

/**
 * Returning a [Flowable.timer] causes a new retry as many times as needed. Alternatively you can
 * return [Flowable.error] if you want terminate the chain and forward the error.
 */
class RetryPredicateFunction(
    val attemptCounter: Ref.IntRef,
    val errorHandler: NetworkErrorHandlerImpl,
    val kind: Int
) : (Any) -> Any {

    override fun invoke(value: Any): Any =
        when (kind) {
            // With switchMap, a new error cancels any timer still pending from the previous error.
            0 -> (value as Flowable<*>)
                .switchMap(CompletableMapper(RetryPredicateFunction(attemptCounter, errorHandler, 1), 28))
            else -> {
                val throwable = value as Throwable
                val attempts = attemptCounter.element
                // Gives up after three retries
                if (attempts >= 3) {
                    Flowable.error<Any>(throwable)
                } else {
                    // The counter is raised before the delay is computed, so the retries get
                    // retryTimeInMilliseconds(1), (2) and (3). A fourth error reads 3 and fails.
                    attemptCounter.element = attempts + 1
                    val retryTime = errorHandler.retryTimeInMilliseconds(attemptCounter.element)
                    // IO errors wait and then pass through MultiCaseLambda kind 18. HTTP errors
                    // that isClientError accepts fail at once, and other HTTP errors only wait.
                    // Any other throwable fails at once.
                    when (throwable) {
                        is IOException -> Flowable.timer(retryTime, TimeUnit.MILLISECONDS)
                            .switchMap(CompletableMapper(MultiCaseLambda(errorHandler, 18), 29))
                        is HttpException ->
                            if (isClientError(throwable.code())) {
                                Flowable.error<Any>(throwable)
                            } else {
                                Flowable.timer(retryTime, TimeUnit.MILLISECONDS)
                            }
                        else -> Flowable.error<Any>(throwable)
                    }
                }
            }
        }
}
