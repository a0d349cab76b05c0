/*
 * Keeps a WebView.HitTestResult and forwards it on invoke() to one of three static methods on the
 * HTML in-app message view's web view callback.
 */
package net.sydalor.android.viewcallbacks;

import android.webkit.WebView;

import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$6;

import kotlin.jvm.functions.Function0;

// Passes a web view hit test result to one of several handlers, chosen by mode.
public final class DeferredHitTestCall
  implements Function0
{
  public final int mode;
  public final WebView.HitTestResult result;
  
  public DeferredHitTestCall(WebView.HitTestResult result, int mode)
  {
    this.mode = mode;
    this.result = result;
  }
  
  public final Object invoke()
  {
    Object value;
    // Mode 0 calls c and mode 1 calls a; any other value, for example 2 or -1, calls f, even
    // though default appears first.
    switch (this.mode)
    {
    default: 
      value = InAppMessageHtmlBaseView$messageWebView$6.f(this.result);
      break;
    case 1: 
      value = InAppMessageHtmlBaseView$messageWebView$6.a(this.result);
      break;
    case 0: 
      value = InAppMessageHtmlBaseView$messageWebView$6.c(this.result);
    }
    return value;
  }
}
