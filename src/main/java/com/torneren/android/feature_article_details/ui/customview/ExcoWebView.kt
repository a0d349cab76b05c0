/*
 * Hosts a third-party video player inside a WebView and keeps the user on the player's own domain.
 * Every constructor runs the same setup through the init block, which configures JavaScript,
 * storage and media playback, installs a navigation filter and a fullscreen forwarder, and enables
 * third-party cookies. Callers then call loadExcoPlayer with a player ID, which loads a small
 * generated HTML page that injects the player script. Fullscreen requests from the page reach the
 * embedding screen only through fullscreenListener, which the caller must set before the page asks
 * for fullscreen.
 */
package com.torneren.android.feature_article_details.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elnefen.android.hub.LOG_TAG

class ExcoWebView : WebView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object

    /**
     * Receives the page's fullscreen show and hide requests; while it is null, those requests are
     * dropped without any effect.
     */
    var fullscreenListener: FullscreenListener? = null

    /**
     * Runs after whichever constructor was used, so all three constructors produce an identically
     * configured view.
     */
    init {
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        settings.apply {
            // Enable JavaScript
            javaScriptEnabled = true

            // Enable DOM storage
            domStorageEnabled = true

            allowFileAccess = false

            allowContentAccess = true

            // Lets the player script open windows without a user tap; any resulting navigation
            // still passes through shouldOverrideUrlLoading below.
            javaScriptCanOpenWindowsAutomatically = true

            // Mixed Content
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

            // Configure for media playback
            mediaPlaybackRequiresUserGesture = false
        }

        // Set WebViewClient to handle URL loading
        webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(
                    view: WebView,
                    url: String,
                ) {
                    super.onPageFinished(view, url)
                    System.out.println("$LOG_TAG D: ExcoWebView: Page finished loading: $url")
                }

                // Returning false lets this WebView load the URL, while returning true marks it as
                // handled here, so the WebView stays on the current page.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // A null request or URL becomes an empty string, and the empty case is handed
                    // back to the WebView unchanged.
                    val url = request?.url?.toString() ?: ""
                    if (url.isEmpty()) return false

                    // Allow navigation to the domain of the URL (ex.co or player.ex.co)
                    val host = Uri.parse(url).host
                    // Matches the bare domain or any subdomain; the leading dot in the suffix
                    // keeps a host that only shares the trailing letters, without a dot boundary,
                    // from matching.
                    return if (host == "ex.co" ||
                        host?.endsWith(".ex.co") == true
                    ) {
                        System.out.println("$LOG_TAG D: ExcoWebView: Allowing navigation to EXCO domain: $url")
                        false // Let the WebView handle the URL
                    } else if (url.startsWith("http://") || url.startsWith("https://")) {
                        System.out.println("$LOG_TAG D: ExcoWebView: Opening external link in browser: $url")
                        // For external URLs, open in browser
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        true
                    } else {
                        // For other schemes, prevent navigation
                        System.out.println("$LOG_TAG D: ExcoWebView: Blocking navigation to: $url")
                        // Any other scheme, or an http(s) URL without a usable host that fails the
                        // check above, is consumed here and never loaded.
                        true
                    }
                }
            }

        // Set up a WebChromeClient that forwards fullscreen requests to the listener
        webChromeClient =
            object : WebChromeClient() {
                override fun onHideCustomView() {
                    System.out.println("$LOG_TAG D: ExcoWebView: onHideCustomView called - exiting fullscreen")
                    this@ExcoWebView.fullscreenListener?.onHideFullscreen()
                }

                // The page supplies the fullscreen view and a callback; the listener owns both and
                // is expected to call the callback when fullscreen ends.
                override fun onShowCustomView(
                    view: View,
                    callback: CustomViewCallback,
                ) {
                    System.out.println("$LOG_TAG D: ExcoWebView: onShowCustomView called - entering fullscreen")
                    this@ExcoWebView.fullscreenListener?.onShowFullscreen(view, callback)
                }
            }

        // Third-party cookies are set per WebView, so this call applies only to this instance.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
    }

    /**
     * The same playerId is used three times: as the container element's id, as the CSS id
     * selector, and as the last path segment of the script URL, so it must be valid in all three
     * places.
     */
    fun loadExcoPlayer(playerId: String) {
        val html =
            """
            <!DOCTYPE html>
            <html>
            <head>
              <meta charset="UTF-8">
              <title>ExCo Player</title>
              <meta name="viewport" content="width=device-width, initial-scale=1.0">
              <style>
                body {
                  margin: 0;
                  padding: 0;
                  overflow: hidden;
                }
                #$playerId {
                  width: 100%;
                  height: 100%;
                }
              </style>
            </head>
            <body>
              <div id="$playerId"></div>
              <script>
                document.addEventListener("DOMContentLoaded", function() {
                  var container = document.getElementById("$playerId");
                  var script = document.createElement("script");
                  script.className = "exco-player";
                  script.src = "https://player.ex.co/player/$playerId";
                  container.appendChild(script);
                });
              </script>
            </body>
            </html>
        """.trimIndent()

        System.out.println("$LOG_TAG D: ExcoWebView: Loading EXCO player with ID: $playerId")

        // The base URL gives the inline page the player domain as its origin, so the injected
        // script and its cookies are treated as first-party to that domain.
        loadDataWithBaseURL("https://player.ex.co", html, "text/html", "UTF-8", null)
    }
}
