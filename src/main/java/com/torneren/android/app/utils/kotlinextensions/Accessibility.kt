package com.torneren.android.app.utils.kotlinextensions

import android.view.View
import androidx.core.view.ViewCompat

/** Marks the view as a heading (or not) for accessibility services such as TalkBack. */
fun View.setAccessibilityInfo(isHeading: Boolean) {
    ViewCompat.setAccessibilityHeading(this, isHeading)
}
