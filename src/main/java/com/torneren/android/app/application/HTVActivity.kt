package com.torneren.android.app.application

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** The app's base activity. */
abstract class HTVActivity : AppCompatActivity() {

    /** The container of the bottom adhesion ad, or 0 where the screen has none. */
    abstract val mobileAdhesionAdContainerId: Int

    /** Keeps [view]'s content clear of the status bar above and the navigation bar below. */
    fun handleTopAndBottomInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = bars.top, bottom = bars.bottom)
            insets
        }
    }
}
