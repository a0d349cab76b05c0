/*
 * Wraps a themed AlertDialog announcing an update for appName; its confirm button runs the
 * supplied callback.
 */
package com.torneren.android.feature_app_update.presentation

import android.app.Dialog
import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.torneren.android.feature_app_update.R

class DialogAppUpdate(
    context: Context,
    appName: String,
    private val onOkPressed: () -> Unit
) : Dialog(context) {

    /**
     * Built once in the constructor; AlertDialog dismisses itself after the positive button's
     * handler returns.
     */
    private val alertDialog: AlertDialog =
        AlertDialog.Builder(context, R.style.UpdateDialogStyle)
            .setTitle(context.getString(R.string.app_update_description, appName))
            .setOnDismissListener { dialog ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.app_update_cta) { _, _ ->
                onOkPressed()
            }.create()

    /**
     * Shows the inner AlertDialog, not this Dialog itself.
     */
    fun showAppUpdateDialog() {
        alertDialog.show()
    }
}
