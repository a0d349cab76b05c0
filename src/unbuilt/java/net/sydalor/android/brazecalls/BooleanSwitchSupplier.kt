/*
 * Defers a single call that takes one Boolean: the selector chosen at construction picks which
 * static function receives the stored value, and invoking returns that function's result. Selector
 * 10 instead wraps the value in a new Compose mutable state. Any selector outside 0 to 12,
 * negatives included, falls to the last branch.
 */
package net.sydalor.android.brazecalls

import androidx.compose.runtime.mutableStateOf

import com.braze.Braze
import com.braze.images.DefaultBrazeImageLoader
import com.braze.managers.BrazeGeofenceManager
import com.braze.storage.t0
import com.braze.storage.v2
import com.braze.ui.inappmessage.InAppMessageManagerBase

class BooleanSwitchSupplier(private val value: Boolean, private val switch: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        when (switch) {
            0 -> return Braze.d2(value)
            1 -> return Braze.u0(value)
            2 -> return Braze.B(value)
            3 -> return Braze.Companion.c(value)
            4 -> return t0.a(value)
            5 -> return v2.a(value)
            6 -> return DefaultBrazeImageLoader.l(value)
            7 -> return BrazeGeofenceManager.z(value)
            8 -> return BrazeGeofenceManager.c(value)
            9 -> return BrazeGeofenceManager.e(value)
            10 -> return mutableStateOf(value)
            11 -> return InAppMessageManagerBase.e(value)
            12 -> return InAppMessageManagerBase.i(value)
            else -> return InAppMessageManagerBase.j(value)
        }
    }
}
