package net.sydalor.android.fb

import androidx.privacysandbox.ads.adservices.signals.ProtectedSignalsManager

/**
 * Holds the platform's protected signals manager; [manager] is null where the device has none.
 */
class ProtectedSignalsClient(val manager: ProtectedSignalsManager?)
