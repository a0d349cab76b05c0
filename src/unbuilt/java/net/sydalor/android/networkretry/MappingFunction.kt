/*
 * Adapts several function types to RxJava's Function interface. The kind value picks which
 * concrete type the stored function is cast to before it is called with the incoming value.
 * Several kinds share one target type, so kind must match the real class of function. A mismatch
 * is only caught when apply runs, as a ClassCastException, and not when the object is built.
 */
package net.sydalor.android.networkretry

import io.reactivex.functions.Function
import net.sydalor.android.cache.MultiCaseLambda
import net.sydalor.android.config.ModuleFunctionDispatcher
import net.sydalor.android.dispatch9.ActionDispatcher
import net.sydalor.android.feed.SdkValueMapper
import net.sydalor.android.pairs.PairFunction
import net.sydalor.android.thirdparty.BooleanFunction
import net.sydalor.android.thirdparty.CompletableFunction
import net.sydalor.android.thirdparty.ListProvider
import net.sydalor.android.thirdparty.ObservableProvider
import net.sydalor.android.thirdparty.SingleProvider
import net.sydalor.android.triples.TripleFunction

/**
 * function is typed loosely as Function1 so that one class can carry any of the casts made in
 * apply.
 */
class MappingFunction(
    val function: Function1<*, *>,
    val kind: Int
) : Function<Any, Any?> {
    override fun apply(p0: Any): Any? {
        // Any kind not listed, including negative values and values above 28, falls through to the
        // CompletableFunction cast, as kinds 25 to 27 do.
        return when (kind) {
            0 -> (function as SdkValueMapper).invoke(p0)
            1 -> (function as PairFunction).invoke(p0)
            2 -> (function as MultiCaseLambda).invoke(p0)
            3 -> (function as ModuleFunctionDispatcher).invoke(p0)
            4, 5 -> (function as TripleFunction).invoke(p0)
            6, 7, 8, 9, 10 -> (function as ModuleFunctionDispatcher).invoke(p0)
            11 -> (function as ListProvider).invoke(p0)
            12 -> (function as ActionDispatcher).invoke(p0)
            13 -> (function as ModuleFunctionDispatcher).invoke(p0)
            14 -> (function as ListProvider).invoke(p0)
            15, 16 -> (function as ModuleFunctionDispatcher).invoke(p0)
            17 -> (function as ObservableProvider).invoke(p0)
            18, 19 -> (function as ModuleFunctionDispatcher).invoke(p0)
            20, 21, 22, 23 -> (function as SingleProvider).invoke(p0)
            24 -> (function as ModuleFunctionDispatcher).invoke(p0)
            25, 26, 27 -> (function as CompletableFunction).invoke(p0)
            28 -> (function as BooleanFunction).invoke(p0)
            else -> (function as CompletableFunction).invoke(p0)
        }
    }
}
