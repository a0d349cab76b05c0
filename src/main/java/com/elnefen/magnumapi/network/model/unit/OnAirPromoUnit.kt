/*
 * A feed unit holding a network name, two network URLs and one media stub, with Gson mapping the
 * snake_case JSON keys onto camelCase properties. Unlike the typed units, it calls FeedUnit with
 * no unit type.
 */
package com.elnefen.magnumapi.network.model.unit

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.content.support.MediaStub

data class OnAirPromoUnit(
    @SerializedName(value = "network") var network: String? = null,
    @SerializedName(value = "network_news_url") var networkNewsUrl: String? = null,
    @SerializedName(value = "network_shows_url") var networkShowsUrl: String? = null,
    @SerializedName(value = "media") var media: MediaStub? = null
) : FeedUnit() {

  /**
   * These are known values for network, but nothing here limits network to them.
   */
  companion object {
    @JvmField val NETWORK_CBS = "cbs"
    @JvmField val NETWORK_ABC = "abc"
    @JvmField val NETWORK_NBC = "nbc"
  }

  /**
   * This alias has no backing field, since get and set go straight to networkNewsUrl, so both
   * names always hold the same value.
   */
  @Deprecated("Use networkNewsUrl instead", ReplaceWith("networkNewsUrl"))
  var network_news_url: String?
    get() = networkNewsUrl
    set(value) {
      networkNewsUrl = value
    }

  @Deprecated("Use networkShowsUrl instead", ReplaceWith("networkShowsUrl"))
  var network_shows_url: String?
    get() = networkShowsUrl
    set(value) {
      networkShowsUrl = value
    }
}
