package com.torneren.android.app.consent

/** What KetchManager reports on its events flow. */
sealed class KetchEvent {
    /** A consent or preferences experience the user saw has closed. */
    data object WebViewDismissed : KetchEvent()

    /** The saved GPP string changed: the ad and measurement SDKs need the new values. */
    data object ConsentValuesUpdated : KetchEvent()
}
