/*
 * Forwards in-app message triggers and interactions to the SDK's app message controller. Each
 * public override passes a lambda to PushSDK.executeWhenConfiguredIfEnabledWithConfig, which hands
 * it the SDK and the application config. The lambda then calls a companion helper. Each helper
 * checks the config's appMessagesEnabled flag first. If the flag is off, the helper logs an error
 * and returns without touching the controller.
 */
package com.velsarix.android

import com.velsarix.android.models.PNAppMessageInteraction
import com.velsarix.android.models.PNApplicationConfig

internal class AppMessagesImpl : AppMessages {

  companion object {

    internal fun triggerAppMessage(
      conditionId: String,
      value: String,
      sdk: PushSDK,
      config: PNApplicationConfig
    ) {
      if (!config.appMessagesEnabled) {
        AppLogger.logger.error("App Messages are not currently enabled for this application")
        return
      }

      // The controller is nullable, so when it is null the trigger is dropped silently, without
      // the error log that the disabled case writes.
      sdk.appMessageController?.trigger(conditionId, value)
    }

    internal fun triggerAppMessages(
      conditions: HashMap<String, String>,
      sdk: PushSDK,
      config: PNApplicationConfig
    ) {
      if (!config.appMessagesEnabled) {
        AppLogger.logger.error("App Messages are not currently enabled for this application")
        return
      }

      // The config check above runs once for the whole batch. Each entry is then triggered as its
      // own condition and value. An empty map triggers nothing.
      conditions.forEach {
        sdk.appMessageController?.trigger(it.key, it.value)
      }
    }

    internal fun processInteraction(
      interaction: PNAppMessageInteraction,
      sdk: PushSDK,
      config: PNApplicationConfig
    ) {
      if (!config.appMessagesEnabled) {
        AppLogger.logger.error("App Messages are not currently enabled for this application")
        return
      }

      sdk.appMessageController?.handleInteraction(interaction = interaction)
    }
  }

  override fun trigger(condition: String, value: String) {
    PushSDK.executeWhenConfiguredIfEnabledWithConfig { sdk, config ->
      triggerAppMessage(condition, value, sdk, config)
    }
  }

  override fun trigger(conditions: HashMap<String, String>) {
    PushSDK.executeWhenConfiguredIfEnabledWithConfig { sdk, config ->
      triggerAppMessages(conditions, sdk, config)
    }
  }

  /**
   * Interactions use the same config gate as the trigger methods before they reach the
   * controller's handleInteraction.
   */
  override fun _platformBridgeProcessInteraction(interaction: PNAppMessageInteraction) {
    PushSDK.executeWhenConfiguredIfEnabledWithConfig { sdk, config ->
      processInteraction(interaction, sdk, config)
    }
  }
}
