/*
 * A multi-shot delimited continuation scope that replays recorded shift results: while consumed is
 * below the stack size, shift returns the next stored value, and afterwards it performs a real
 * shift. Both paths advance consumed, which keeps each shift aligned with its stack position.
 */
package net.sydalor.android.fd

import arrow.continuations.generic.DelimitedContinuation
import arrow.continuations.generic.DelimitedScope
import arrow.continuations.generic.MultiShotDelimContScope

class StackContinuationScope<R>(override val stack: List<Any?>, f: suspend DelimitedScope<R>.() -> R) :
    MultiShotDelimContScope<R>(f) {
    /**
     * With a stack of two, the first two shifts return stack[0] and stack[1], and the third calls
     * super.shift.
     */
    var consumed = 0


    override suspend fun <A> shift(function: suspend DelimitedScope<R>.(DelimitedContinuation<A, R>) -> R): A {
        return if (stack.size > consumed) {
            // Replays a result already recorded on the stack instead of shifting again.
            val result = stack[consumed] as A
            consumed += 1
            result
        } else {
            val shifted = super.shift(function)
            consumed += 1
            shifted
        }
    }

}
