package net.sydalor.android.graphics

/**
 * Shared helpers of the decompiled code; only the message builder its callers use.
 */
object CanvasStateHelper {
    /**
     * Joins two numbers with two fixed fragments: [prefix], [first], [infix], [second].
     */
    @JvmStatic
    fun concat(first: Int, second: Int, prefix: String, infix: String): String =
        prefix + first + infix + second
}
