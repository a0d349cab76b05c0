/*
 * Holds an android.webkit.ConsoleMessage and, on invoke(), hands it to a static method of either
 * the HTML in-app message view's web view callback or the web view activity's chrome client.
 */
package net.sydalor.android.viewcallbacks;

import android.webkit.ConsoleMessage;

import com.braze.ui.BrazeWebViewActivity$createWebChromeClient$1;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$6;

import kotlin.jvm.functions.Function0;

// Passes a console message to one of two handlers, chosen by mode.
public final class DeferredConsoleMessageCall
  implements Function0
{
  public final ConsoleMessage message;
  public final int mode;
  
  public DeferredConsoleMessageCall(ConsoleMessage message, int mode)
  {
    this.mode = mode;
    this.message = message;
  }
  
  public final Object invoke()
  {
    Object result;
    // Only mode 0 reaches the in-app message view handler; default is listed first but still
    // catches every other value, such as 1.
    switch (this.mode)
    {
    default: 
      result = BrazeWebViewActivity$createWebChromeClient$1.a(this.message);
      break;
    case 0: 
      result = InAppMessageHtmlBaseView$messageWebView$6.e(this.message);
    }
    return result;
  }
}
