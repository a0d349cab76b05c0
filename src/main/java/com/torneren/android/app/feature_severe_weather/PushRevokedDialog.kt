package com.torneren.android.app.feature_severe_weather

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.torneren.android.app.R

/**
 * Tells the user that notifications are off for the app. Its OK button runs [onOkButtonClicked] (the
 * screens open the app's system settings there); Cancel only closes it.
 */
class PushRevokedDialog(private val context: Context, private val onOkButtonClicked: () -> Unit) {

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.push_revoked_title)
            .setMessage(R.string.push_revoked_message)
            .setPositiveButton(R.string.push_revoked_ok) { _, _ -> onOkButtonClicked() }
            .setNegativeButton(R.string.push_revoked_cancel, null)
            .show()
    }
}
