/*
 * Wraps many zero-argument calls behind one bound function reference. dispatchId picks the branch
 * in invoke, which casts the stored receiver to the type that branch needs and then calls a
 * method, reads a property or calls an extension on it. The two constructors differ only in where
 * the owner, name and signature passed to FunctionReferenceImpl come from. Neither constructor
 * checks that the receiver matches the id, so a mismatch shows up as a ClassCastException at the
 * first invoke, not at construction.
 */
package net.sydalor.android.functionrefs

import android.view.View
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.SecureTextFieldController
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.platform.getContentCaptureSessionCompat
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewModel
import com.torneren.android.app.feature_settings.ui.push.PushCustomizationsActivity
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsActivity
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import com.welredor.android.event.GeoInformationProviderImpl
import kotlin.jvm.internal.FunctionReferenceImpl

class DispatchFunction0 : FunctionReferenceImpl, () -> Any? {

    // Selects which referenced function invoke() calls.
    @JvmField
    val dispatchId: Int

    /**
     * Takes the owner, name, signature and flags from the caller, so any id can carry its own
     * metadata; dispatchId is stored as given, with no range check.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        dispatchId: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.dispatchId = dispatchId
    }

    // Reflection metadata of the referenced function depends on the dispatch id.
    constructor(receiver: Any?, dispatchId: Int) : super(
        0,
        receiver,
        when (dispatchId) {
            // Only ids 17, 18 and 20 get SevereWeatherAlertsActivity as owner; any other id falls
            // back to TextContextMenuDataProvider and the name data.
            17, 18, 20 -> SevereWeatherAlertsActivity::class.java
            else -> TextContextMenuDataProvider::class.java
        },
        when (dispatchId) {
            17, 18, 20 -> "onPushRevokedOkButtonClicked"
            else -> "data"
        },
        when (dispatchId) {
            // Signatures are JVM method descriptors: ()V means no parameters and a void return,
            // while the else descriptor returns TextContextMenuData.
            17, 18, 20 -> "onPushRevokedOkButtonClicked()V"
            else -> "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;"
        },
        0,
    ) {
        this.dispatchId = dispatchId
    }

    /**
     * Returns whatever the chosen call returns, as Any?; calls that return nothing yield Unit. Ids
     * above 22 and negative ids all fall to the else branch, so dispatchId 30 with a
     * SelectionManager receiver selects all.
     */
    override fun invoke(): Any? =
        when (dispatchId) {
            0 -> (receiver as FocusInvalidationManager).invalidateNodes()
            1 -> (receiver as GeoInformationProviderImpl).createRequest()
            // Reads the appConfig property instead of calling a method, so each invoke returns its
            // value at that moment.
            2 -> (receiver as AppConfigManager).appConfig
            3 -> (receiver as ArticleDetailActivity).onCallbackInvoked()
            4 -> (receiver as SecureTextFieldController).scheduleHide()
            5 -> (receiver as InvalidationTracker).onAutoCloseCallback()
            6 -> (receiver as RoomDatabase).onClosed()
            7 -> (receiver as TextContextMenuDataProvider).data()
            // Ids 8 and 9 make the same call, so choosing between them does not change what invoke
            // does.
            8 -> (receiver as PushCustomizationsActivity).onPushRevokedOkButtonClicked()
            9 -> (receiver as PushCustomizationsActivity).onPushRevokedOkButtonClicked()
            10 -> (receiver as PushSettingsViewModel).onPushSwitchClicked()
            11 -> (receiver as PushSettingsViewModel).onSoundSwitchClicked()
            12 -> (receiver as PushSettingsViewModel).onVibrateSwitchClicked()
            13 -> (receiver as PushSettingsViewModel).onQuietModeCardClicked()
            14 -> (receiver as PushSettingsViewModel).onQuietModeSwitchToggled()
            15 -> (receiver as PushSettingsViewModel).onTimeRangePickerDismissed()
            // getContentCaptureSessionCompat is an extension function, so the receiver only has to
            // be a View.
            16 -> (receiver as View).getContentCaptureSessionCompat()
            // Ids 17 through 20 all make the same call.
            17 -> (receiver as SevereWeatherAlertsActivity).onPushRevokedOkButtonClicked()
            18 -> (receiver as SevereWeatherAlertsActivity).onPushRevokedOkButtonClicked()
            19 -> (receiver as SevereWeatherAlertsActivity).onPushRevokedOkButtonClicked()
            20 -> (receiver as SevereWeatherAlertsActivity).onPushRevokedOkButtonClicked()
            21 -> (receiver as FocusableNode).requestFocus()
            22 -> (receiver as SelectionManager).toolbarCopy()
            else -> (receiver as SelectionManager).selectAll()
        }

}
