/*
 * Produces, on each invoke, a new DrawablePainter callback object bound to the painter given at
 * construction.
 */
package net.sydalor.android.drawable

import com.google.accompanist.drawablepainter.DrawablePainter
import com.google.accompanist.drawablepainter.`DrawablePainter$callback$2$1`

class CallbackFactory(private val painter: DrawablePainter): (() -> Any) {
    override fun invoke(): Any {
        return `DrawablePainter$callback$2$1`(painter)
    }

}
