/*
 * Handles user profile actions: deletion and its reversal, the external ID, profile key-value
 * changes and page views. Profile changes are sent as tracked events with the PROFILE,
 * PROFILE_APPEND and PROFILE_REMOVE actions. Each public method wraps a companion helper in
 * PushSDK.executeWhenConfigured or executeWhenConfiguredIfEnabled. Deletion, revert and the
 * external ID use the first of these. Profile edits and activity tracking use the second. The
 * read-only properties read from PushSDK.instanceOrNull, so they give null while no instance
 * exists.
 */
package com.velsarix.android

import com.velsarix.android.enums.PNExitReason
import com.velsarix.android.enums.PNSettingsKey
import com.velsarix.android.enums.PNSubscriberStatus
import com.velsarix.android.enums.PNTrackedEventAction
import com.velsarix.android.extensions.toJsonElement
import com.velsarix.android.models.PNApplicationConfig

internal class UserProfileImpl : UserProfile {

  companion object {

    /**
     * These two wrappers only forward to the SDK. refreshSubscriptionState passes them as the
     * success and failure callbacks of the config load.
     */
    internal fun onSdkLoadFailed(
      sdk: PushSDK,
      _error: Throwable
    ) = sdk.handleSDKLoadFailureWithError(_error)

    internal fun onAppConfigLoaded(
      sdk: PushSDK,
      _config: PNApplicationConfig
    ) = sdk.handleSDKAppConfigInitialLoadCompleted(_config)

    internal fun processUserDeletion(sdk: PushSDK) {
      val context = sdk.applicationContext
      // The deletion request is tracked before the isDeleted check. A repeated call therefore
      // still tracks an event, even when the user is already marked deleted.
      sdk.eventManager.track(PNTrackedEventAction.USER_DELETION_REQUEST, null)

      val settings = PNSettingsManager.fromContext(context)
      if (settings.isDeleted)
        return

      // Mark the user as deleted and shut the SDK down
      settings.preferenceStore.put(PNSettingsKey.UDR_STATUS.key, true)
      // The deleted flag is stored before the SDK is disabled, and isEnabled is cleared before the
      // exit handler runs with reason UDR.
      sdk.isEnabled = false
      sdk.handleExitWithReason(reason = PNExitReason.UDR)
    }

    internal fun refreshSubscriptionState(sdk: PushSDK) {
      val settings = sdk.settings
      // Reverting only acts when the user is currently marked deleted. Otherwise it returns
      // without changing anything.
      if (!settings.isDeleted)
        return

      settings.preferenceStore.put(PNSettingsKey.UDR_STATUS.key, false)
      sdk.isEnabled = settings.isPushEnabled
      // Example: with status DENIED and push disabled, isEnabled stays false and disabledReason
      // becomes PERMISSIONS_DENIED, so no config reload follows.
      sdk.disabledReason = when (settings.subscriberStatus) {
        PNSubscriberStatus.DENIED -> PNExitReason.PERMISSIONS_DENIED
        PNSubscriberStatus.DISMISSED -> PNExitReason.PERMISSIONS_DISMISSED
        else -> null
      }

      // Reload the application config once the SDK is enabled again
      if (sdk.isEnabled)
        sdk.applicationConfigProvider.load(
          { config -> onAppConfigLoaded(sdk, config) },
          { error -> onSdkLoadFailed(sdk, error) },
        )
    }

    internal fun applyExternalId(
      externalId: String?,
      sdk: PushSDK
    ) {

      // If the new ID equals the stored value, nothing is tracked. A changed ID is stored first
      // and then sent as a PROFILE event under external_id.
      if (externalId != sdk.settings.preferenceStore[PNSettingsKey.EXTERNAL_ID.key]) {
        sdk.settings.preferenceStore.put(PNSettingsKey.EXTERNAL_ID.key, externalId)
        sdk.eventManager.track(
          PNTrackedEventAction.PROFILE,
          payload = hashMapOf("external_id" to externalId.toJsonElement()),
        )
      }
    }

    internal fun trackProfileValue(key: String, value: Any?, sdk: PushSDK) =
      sdk.eventManager.track(PNTrackedEventAction.PROFILE, payload = hashMapOf(key to value))

    internal fun trackProfileMap(map: HashMap<String, Any?>, sdk: PushSDK) =
      sdk.eventManager.track(PNTrackedEventAction.PROFILE, map)

    internal fun appendProfileValues(key: String, values: List<String>?, sdk: PushSDK) =
      sdk.eventManager.track(
        PNTrackedEventAction.PROFILE_APPEND,
        payload = hashMapOf(key to values),
      )

    internal fun removeProfileValues(key: String, values: List<String>?, sdk: PushSDK) =
      sdk.eventManager.track(
        PNTrackedEventAction.PROFILE_REMOVE,
        payload = hashMapOf(key to values),
      )

    internal fun trackPageView(pageUrl: String?, tags: List<String>?, sdk: PushSDK) {
      // page_url is always in the payload, even when it is null. The tags key is added only for a
      // non-empty list, so a null list and an empty list give the same payload.
      val payload: HashMap<String, Any?> = hashMapOf("page_url" to pageUrl)
      if (!tags.isNullOrEmpty())
        payload["tags"] = tags

      sdk.eventManager.track(PNTrackedEventAction.VIEW_PAGE, payload)

      // A blank or missing page clears the current screen
      val tracker = sdk.sessionManager.tracker
      // Example: "home" becomes the current screen URL, while "  " is blank and clears the screen
      // URL to null.
      if (pageUrl != null && !pageUrl.isBlank())
        tracker.setCurrentScreenUrl(pageUrl)
      else
        tracker.setCurrentScreenUrl(null)
    }

    internal fun trackActivityWithTags(name: String, tags: List<String>?) {
      PushSDK.executeWhenConfiguredIfEnabled { trackPageView(name, tags, it) }
    }
  }

  /**
   * Each property returns null until a PushSDK instance exists. isEligibleToPrompt and
   * isSubscribed read from PushSDK.PushNotifications instead.
   */
  override val anonymousId: String?
    get() = PushSDK.instanceOrNull?.settings?.anonymousId
  override val externalId: String?
    get() = PushSDK.instanceOrNull?.settings?.run {
      preferenceStore[PNSettingsKey.EXTERNAL_ID.key]
    }
  override val isDeleted: Boolean?
    get() = PushSDK.instanceOrNull?.settings?.isDeleted
  override val isEligibleToPrompt: Boolean?
    get() = PushSDK.PushNotifications.isEligibleToPrompt
  override val isSubscribed: Boolean?
    get() = PushSDK.PushNotifications.isSubscribed
  override val subscriberStatus: PNSubscriberStatus?
    get() = PushSDK.instanceOrNull?.settings?.subscriberStatus
  override val token: String?
    get() = PushSDK.instanceOrNull?.settings?.token

  override fun remove(key: String, values: List<String>) =
    PushSDK.executeWhenConfiguredIfEnabled {
      removeProfileValues(
        key,
        values,
        it,
      )
    }

  /**
   * These calls skip the enabled check, so revert can still run after a deletion has set isEnabled
   * to false.
   */
  override fun requestUserDeletion() =
    PushSDK.executeWhenConfigured { processUserDeletion(it) }

  override fun revertUserDeletion() =
    PushSDK.executeWhenConfigured { refreshSubscriptionState(it) }

  override fun set(key: String, value: Any) =
    PushSDK.executeWhenConfiguredIfEnabled { trackProfileValue(key, value, it) }

  override fun set(data: HashMap<String, Any?>) =
    PushSDK.executeWhenConfiguredIfEnabled { trackProfileMap(data, it) }

  override fun append(key: String, values: List<String>) =
    PushSDK.executeWhenConfiguredIfEnabled { appendProfileValues(key, values, it) }

  /**
   * A null external ID is compared and stored like any other value.
   */
  override fun setExternalId(externalId: String?) =
    PushSDK.executeWhenConfigured { sdk -> applyExternalId(externalId, sdk) }

  /**
   * Both trackActivity overloads go through the enabled gate in trackActivityWithTags. An empty
   * tags list here yields no tags key.
   */
  override fun trackActivity(name: String, tags: List<String>) = trackActivityWithTags(name, tags)

  override fun trackActivity(name: String) = trackActivityWithTags(name, null)
}
