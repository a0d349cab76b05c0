/*
 * Creates, on each call, a new Handler on the main looper.
 */
package net.sydalor.android.drawable

import android.os.Handler
import android.os.Looper

val factory = {
    Handler(Looper.getMainLooper())
}
