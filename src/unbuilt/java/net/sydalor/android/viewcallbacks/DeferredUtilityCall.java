/*
 * Produces a value with no input, picked by mode: most cases return what a no-argument static
 * method on a Braze in-app message view, view or web view utility, or PNHelpers yields, while
 * others build a fresh object or return a fixed string. Nothing is cached, so modes that create
 * objects or threads do so again on each invoke().
 */
package net.sydalor.android.viewcallbacks;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation;

import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$6;
import com.braze.ui.inappmessage.views.InAppMessageImageView;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;
import com.braze.ui.inappmessage.views.InAppMessageModalView;
import com.braze.ui.inappmessage.views.InAppMessageSlideupView;
import com.braze.ui.support.ViewUtils;
import com.braze.ui.support.WebViewUtilsKt;
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.AnimationCoordinator;
import com.welredor.android.engine.StateSyncManager;
import com.velsarix.android.PNHelpers;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

// Produces one of several values without arguments, chosen by mode.
public final class DeferredUtilityCall
  implements Function0
{
  public final int mode;
  
  public DeferredUtilityCall(int mode)
  {
    this.mode = mode;
  }
  
  public final Object invoke()
  {
    Object result;
    // Cases 0 to 28 are all listed, so default runs only for values below 0 or above 28, e.g. 29,
    // and returns Unit without calling any other method.
    switch (this.mode)
    {
    default: 
      {
        LazyLayoutItemAnimation.Companion companion = LazyLayoutItemAnimation.Companion;
        result = Unit.INSTANCE;
      }
      break;
    case 28: 
      result = WebViewUtilsKt.a();
      break;
    case 27: 
      result = ViewUtils.h();
      break;
    case 26: 
      result = ViewUtils.d();
      break;
    case 25: 
      result = ViewUtils.g();
      break;
    case 24: 
      result = ViewUtils.e();
      break;
    case 23: 
      result = ViewUtils.c();
      break;
    case 22: 
      // A new random UUID is made per call, so two invocations of mode 22 give different values.
      result = UUID.randomUUID();
      break;
    // nextInt's bound is exclusive, so the largest result is 65536 + 2147418111 = 2147483647 and
    // the sum cannot overflow; values 0 to 65535 never occur.
    case 21: 
      // random int from 65536 up to Integer.MAX_VALUE
      result = 65536 + 
        Random.Default.nextInt(2147418112);
      break;
    case 20: 
      result = PNHelpers.d();
      break;
    case 19: 
      {
        // Cases 16 to 19 only read StateSyncManager.Companion and return a fixed message string;
        // case 15 returns its string without that read.
        StateSyncManager.Companion companion = StateSyncManager.Companion;
        result = "StateSyncManager - update session";
      }
      break;
    case 18: 
      {
        StateSyncManager.Companion companion = StateSyncManager.Companion;
        result = "StateSyncManager - update user";
      }
      break;
    case 17: 
      {
        StateSyncManager.Companion companion = StateSyncManager.Companion;
        result = "Created engine...";
      }
      break;
    case 16: 
      {
        StateSyncManager.Companion companion = StateSyncManager.Companion;
        result = "Initialized engine...";
      }
      break;
    case 15: 
      result = "Error retrieving script";
      break;
    case 14: 
      {
        AnimationCoordinator coordinator = AnimationCoordinator.INSTANCE;
        // Each call starts a new HandlerThread, and getLooper() waits until that thread has
        // prepared its looper, so the returned Handler posts to a running background thread that
        // stays alive until its looper is quit.
        HandlerThread thread = new HandlerThread("FrescoAnimationWorker");
        thread.start();
        result = new Handler(thread.getLooper());
      }
      break;
    case 13: 
      result = InAppMessageSlideupView.d();
      break;
    case 12: 
      result = InAppMessageModalView.j();
      break;
    case 11: 
      result = InAppMessageImmersiveBaseView.h();
      break;
    case 10: 
      result = InAppMessageImmersiveBaseView.g();
      break;
    case 9: 
      result = InAppMessageImageView.b();
      break;
    case 8: 
      result = InAppMessageImageView.a();
      break;
    case 7: 
      result = InAppMessageHtmlBaseView$messageWebView$6.d();
      break;
    case 6: 
      result = InAppMessageHtmlBaseView$messageWebView$6.b();
      break;
    case 5: 
      result = InAppMessageHtmlBaseView.c();
      break;
    case 4: 
      result = InAppMessageHtmlBaseView.d();
      break;
    case 3: 
      result = InAppMessageHtmlBaseView.g();
      break;
    case 2: 
      result = InAppMessageHtmlBaseView.a();
      break;
    case 1: 
      result = InAppMessageHtmlBaseView.h();
      break;
    case 0: 
      result = InAppMessageHtmlBaseView.b();
    }
    return result;
  }
}
