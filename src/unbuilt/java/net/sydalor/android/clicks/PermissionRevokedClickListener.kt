package net.sydalor.android.clicks

import android.view.View
import com.torneren.android.app.customview.PermissionRevokedDialog
import com.torneren.android.app.utils.INavigator

/**
 * Click handler for [PermissionRevokedDialog]: action 0 only dismisses the dialog,
 * any other action opens the app's system settings and then dismisses it.
 */
class PermissionRevokedClickListener (

    val dialog: PermissionRevokedDialog,

    val actionId: Int

) : View.OnClickListener {

  /**
   * Action 0 only dismisses. Every other actionId opens the app's system settings first and then
   * dismisses.
   */
  override fun onClick(view: View) {
    when (actionId) {

      0 -> {
        dialog.dismiss()
      }
      else -> { 
        (dialog.navigator.value as INavigator).openAppSystemSettings(dialog.context)
        dialog.dismiss()
      }
    }
  }

}
