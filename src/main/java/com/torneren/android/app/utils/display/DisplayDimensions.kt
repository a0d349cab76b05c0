package com.torneren.android.app.utils.display

import android.app.Activity
import android.util.Size

/** The size in pixels of the display the activity is shown on. */
fun getDisplayDimensions(activity: Activity): Size =
    activity.resources.displayMetrics.let { Size(it.widthPixels, it.heightPixels) }
