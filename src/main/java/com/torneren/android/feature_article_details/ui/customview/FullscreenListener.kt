package com.torneren.android.feature_article_details.ui.customview

import android.view.View
import android.webkit.WebChromeClient.CustomViewCallback

/** Told when a web player enters fullscreen with its own view, and when it leaves. */
interface FullscreenListener {
    fun onShowFullscreen(view: View?, callback: CustomViewCallback?)

    fun onHideFullscreen()
}
