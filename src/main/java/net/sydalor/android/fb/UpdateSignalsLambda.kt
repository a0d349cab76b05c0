package net.sydalor.android.fb

import androidx.privacysandbox.ads.adservices.signals.UpdateSignalsRequest

import kotlinx.coroutines.CoroutineScope

// Suspend lambda that sends the request to the owner's signals manager
class UpdateSignalsLambda(
    private val owner: ProtectedSignalsClient,
    private val request: UpdateSignalsRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws NullPointerException if the owner's manager is still null when this runs.
        owner.manager!!.updateSignals(request)
    }

}
