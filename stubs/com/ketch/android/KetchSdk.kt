// Stand-in for the Ketch consent SDK (com.ketch.android), which is not served: see Ketch.kt.
package com.ketch.android

import android.content.Context
import androidx.fragment.app.FragmentManager

object KetchSdk {
    /** A consent SDK instance for one property; its experiences are shown through [fragmentManager]. */
    fun create(
        context: Context,
        fragmentManager: FragmentManager,
        organizationCode: String,
        propertyCode: String,
        listener: Ketch.Listener,
        log: Ketch.LogLevel,
    ): Ketch = Ketch(context.applicationContext, fragmentManager, organizationCode, propertyCode, listener, log)
}
