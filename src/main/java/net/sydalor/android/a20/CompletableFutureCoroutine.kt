/*
 * Ties a coroutine to a CompletableFuture: the coroutine's value completes the future, and its
 * cancellation or failure completes it exceptionally. As a BiFunction, any call to apply cancels
 * the coroutine, whatever result or error it receives.
 */
package net.sydalor.android.a20

import java.util.concurrent.CompletableFuture
import java.util.function.BiFunction
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
class CompletableFutureCoroutine<T>(
    context: CoroutineContext,
    @JvmField val future: CompletableFuture<T>
) : AbstractCoroutine<T>(context, true, true), BiFunction<T?, Throwable?, Unit> {

    override fun apply(t: T?, u: Throwable?) {
        cancel()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        future.completeExceptionally(cause)
    }

    override fun onCompleted(value: T) {
        future.complete(value)
    }

}
