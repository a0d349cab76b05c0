/*
 * Re-exports the hub's LOG_TAG, the receiver's simple class name, here.
 */
package com.elnefen.android.hub.androidutils.miscellaneous

import com.elnefen.android.hub.LOG_TAG as HUB_LOG_TAG

val Any.LOG_TAG: String
    get() = HUB_LOG_TAG
