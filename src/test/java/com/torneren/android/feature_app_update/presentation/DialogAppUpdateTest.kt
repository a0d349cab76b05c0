/*
 * Tests build a real activity, have DialogAppUpdate show its dialog, and read it back as the
 * latest AlertDialog recorded by ShadowDialog. The callback given to the constructor counts into
 * updates, which shows whether the update action ran.
 */
package com.torneren.android.feature_app_update.presentation

import android.content.DialogInterface
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import com.torneren.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogAppUpdateTest {

    /**
     * JUnit creates a new instance for each test, so this starts at 0 every time.
     */
    private var updates = 0

    private fun showDialog(): AlertDialog {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        DialogAppUpdate(activity, activity.getString(R.string.app_name)) { updates++ }.showAppUpdateDialog()
        // Idling lets any posted show complete before the latest dialog is read.
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun titleNamesTheAppAndUpdateButtonRunsTheCallback() {
        val dialog = showDialog()
        // The title embeds the app_name string passed to the constructor.
        assertEquals(
            "A new version of News & Weather is available",
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        )
        assertEquals(0, updates)
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Update", button.text.toString())
        button.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, updates)
        // The positive button runs the callback once and also dismisses the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancellingTheDialogDoesNotUpdate() {
        val dialog = showDialog()
        // Cancelling closes the dialog without calling the update callback.
        dialog.cancel()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertEquals(0, updates)
    }
}
