/*
 * Persists article, gallery, video and story viewing flags, the autoplay setting and the set of
 * viewed gallery identifiers, each under a fixed key in the shared storage. Getters fall back to
 * defaults when a key was never written: the autoplay modal and the consent banner default to
 * shown, and the remaining values to false or an empty set.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.feature_article_details.domain.ArticleDetailSettings
import com.torneren.android.feature_gallery.domain.GalleryStore

import java.util.HashSet

class ArticlePreferences(private val storage: BasePreferencesStorage) : ArticleDetailSettings, GalleryStore {
    override fun setShouldDisplayAutoplayVideosModal(value: Boolean) {
        storage.saveBoolean("request_autoplay", value)
    }

    override fun getShouldDisplayAutoplayVideosModal(): Boolean = storage.getBoolean("request_autoplay", true)
    /**
     * Stored inverted: the banner is due until the "has_opened_main_activity" flag has been saved
     * as true.
     */
    override fun getShouldDisplayKetchConsentBanner(): Boolean =
        !storage.getBoolean("has_opened_main_activity", false)

    override fun setShouldDisplayKetchConsentBanner(value: Boolean) {
        // One-way: passing false records the flag, while passing true does nothing, so once hidden
        // the banner cannot be turned back on through this setter.
        if (!value) {
            storage.saveBoolean("has_opened_main_activity", true)
        }
    }

    override fun getUserViewedAStory(): Boolean = storage.getBoolean("viewed_story", false)

    override fun setUserViewedAStory(viewed: Boolean) {
        storage.saveBoolean("viewed_story", viewed)
    }

    override fun getUserViewedAGallery(): Boolean = storage.getBoolean("viewed_gallery", false)

    override fun setUserViewedAGallery(viewed: Boolean) {
        storage.saveBoolean("viewed_gallery", viewed)
    }

    var userViewedAVideo: Boolean
        get() = storage.getBoolean("viewed_video", false)
        set(viewed) = storage.saveBoolean("viewed_video", viewed)

    override fun getViewedGalleries(): Set<String> {
        return storage.getStringSet("com.torneren.android.viewed_galleries", HashSet())
    }

    override fun setViewedGalleries(data: Set<String>) {
        storage.saveStringSet("com.torneren.android.viewed_galleries", data)
    }

    override fun isAutoplayVideoEnabled(): Boolean {
        return storage.getBoolean("autoplay_enabled", false)
    }

    override fun setAutoplayVideoEnabled(isEnabled: Boolean) {
        storage.saveBoolean("autoplay_enabled", isEnabled)
    }
}
