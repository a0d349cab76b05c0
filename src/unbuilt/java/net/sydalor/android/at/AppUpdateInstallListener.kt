/*
 * Turns Play Core install state updates into actions on the helper: a finished download sets its
 * updateDownloaded value to true, an installed or failed update triggers cleanUp, and progress and
 * other states are only printed.
 */
package net.sydalor.android.at

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.feature_app_update.platform.AppUpdateHelper

/**
 * Listener for app update installation progress
 */
class AppUpdateInstallListener(
    val helper: AppUpdateHelper
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                helper.updateDownloaded.postValue(true)
            }
            InstallStatus.DOWNLOADING -> {
                val bytesDownloaded = state.bytesDownloaded()
                val totalBytes = state.totalBytesToDownload()
                // A total of zero or less means the size is not known yet, and dividing by it
                // would throw.
                if (totalBytes > 0) {
                    // Multiplying by 100 before dividing keeps the Long math from truncating to
                    // zero, so 512 of 2048 bytes gives 51200 / 2048 = 25.
                    val progress = (bytesDownloaded * 100 / totalBytes).toInt()
                    println("${helper.LOG_TAG} D: Download progress: $progress%")
                } else {
                    println("${helper.LOG_TAG} D: Download in progress (size unknown)")
                }
            }
            InstallStatus.INSTALLED -> {
                println("${helper.LOG_TAG} D: Update installed successfully")
                helper.cleanUp()
            }
            InstallStatus.FAILED -> {
                println("${helper.LOG_TAG} D: Update failed with error: ${state.installErrorCode()}")
                helper.cleanUp()
            }
            else -> {
                println("${helper.LOG_TAG} D: Update state: ${state.installStatus()}")
            }
        }
    }
}
