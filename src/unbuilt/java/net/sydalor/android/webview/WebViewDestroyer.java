/*
 * A Runnable that destroys the WebView taken from a publisher object when it is constructed. There
 * are two constructors, one for each publisher type, which record kind 0 or 1. run destroys the
 * stored view either way.
 */
package net.sydalor.android.webview;

import android.webkit.WebView;

import com.iab.omid.library.amazon.publisher.b_2;

public final class WebViewDestroyer implements Runnable {
    public final WebView webView;
    public final int kind;

    public WebViewDestroyer(b_2 publisher) {
        this.kind = 0;
        this.webView = publisher.g_2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // WebView calls are meant to be made on the thread that created the view, so this
                // Runnable belongs on that thread's queue.
                this.webView.destroy();
                return;
            default:
                this.webView.destroy();
                return;
        }
    }

    public WebViewDestroyer(com.iab.omid.library.nativo.publisher.b_2 publisher) {
        this.kind = 1;
        this.webView = publisher.g_2;
    }
}
