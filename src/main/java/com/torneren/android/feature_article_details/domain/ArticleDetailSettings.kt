/*
 * Reads and writes four boolean flags for the article screen, each through a get and set pair: two
 * display flags, story viewed and video autoplay.
 */
package com.torneren.android.feature_article_details.domain

interface ArticleDetailSettings {
    fun setShouldDisplayAutoplayVideosModal(value: Boolean)
    fun getShouldDisplayAutoplayVideosModal(): Boolean
    fun getShouldDisplayKetchConsentBanner(): Boolean
    fun setShouldDisplayKetchConsentBanner(value: Boolean)
    fun getUserViewedAStory(): Boolean
    fun setUserViewedAStory(viewed: Boolean)
    fun isAutoplayVideoEnabled(): Boolean
    fun setAutoplayVideoEnabled(isEnabled: Boolean)
}
