package com.torneren.android.app.ads_analytics

import com.elnefen.magnumapi.network.model.data.Meta
import timber.log.Timber

interface IAnalyticsService {
    fun sendScreenView(meta: Meta?, pageUrl: String, contentTopic: String?, scVars: Map<String, String>?)
}

/**
 * Stand-in for the analytics backends (Firebase Analytics, comScore), which this build does not have:
 * each screen view is written to the log with what the backends would get.
 */
class AnalyticsService : IAnalyticsService {
    override fun sendScreenView(meta: Meta?, pageUrl: String, contentTopic: String?, scVars: Map<String, String>?) {
        Timber.tag("AnalyticsService").i("screen view %s topic=%s adTag=%s vars=%s", pageUrl, contentTopic, meta?.adTag, scVars)
    }
}
