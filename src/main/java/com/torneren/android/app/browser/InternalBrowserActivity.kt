/*
 * Builds a JavaScript-enabled WebView in code, makes it the whole content view with system-bar
 * padding, and loads the URL from the launching intent.
 */
package com.torneren.android.app.browser

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torneren.android.app.application.HTVActivity

/** The in-app browser: one WebView showing the page given in [EXTRA_URL]; links open in it too. */
class InternalBrowserActivity : HTVActivity() {
    override val mobileAdhesionAdContainerId: Int = 0

    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
        }
        setContentView(webView)
        handleTopAndBottomInsets(webView)
        // With no url extra nothing is loaded and the page stays blank.
        intent.getStringExtra(EXTRA_URL)?.let(webView::loadUrl)
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
