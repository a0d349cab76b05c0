/*
 * Defers a computation on one int: invoke() feeds the stored arg to whichever of 29 numbered cases
 * or the default mode selects, mostly static methods across Braze logging, validation, permission,
 * location, config, in-app message and content card classes, and returns what that target returns.
 * Both fields are final, so an instance repeats the same call each time it runs.
 */
package net.sydalor.android.viewcallbacks;

import androidx.compose.foundation.ScrollState;

import com.braze.configuration.BrazeConfig;
import com.braze.enums.Month;
import com.braze.location.BrazeActionReceiver;
import com.braze.location.GooglePlayLocationUtils;
import com.braze.managers.n;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.support.BrazeLogger;
import com.braze.support.PermissionUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.p;
import com.braze.triggers.managers.c_2;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;

import kotlin.jvm.functions.Function0;

// Produces one of several values from an int argument, chosen by mode.
public final class DeferredLoggerCall
  implements Function0
{
  /**
   * Passed unchanged to every branch, including the constructor call in mode 24.
   */
  public final int arg;
  public final int mode;
  
  public DeferredLoggerCall(int arg, int mode)
  {
    this.mode = mode;
    this.arg = arg;
  }
  
  public final Object invoke()
  {
    Object result;
    // Cases 0 to 28 are each listed, so the default branch, DefaultInAppMessageViewWrapper.k, is
    // reached only by values below 0 or above 28, e.g. 29 or -1.
    switch (this.mode)
    {
    default: 
      result = DefaultInAppMessageViewWrapper.k(this.arg);
      break;
    case 28: 
      result = ContentCardAdapter.j(this.arg);
      break;
    case 27: 
      result = ContentCardAdapter.i(this.arg);
      break;
    case 26: 
      result = InAppMessageBase.e(this.arg);
      break;
    case 25: 
      result = InAppMessageBase.a(this.arg);
      break;
    case 24: 
      // Unlike the other cases this builds a new ScrollState whose initial scroll value is arg, so
      // each invoke() returns a fresh object.
      result = new ScrollState(this.arg);
      break;
    case 23: 
      result = n.b(this.arg);
      break;
    case 22: 
      result = n.a(this.arg);
      break;
    case 21: 
      // Cases 14 to 21 all go to GooglePlayLocationUtils, each to a different method, so mode
      // alone decides which one receives arg.
      result = GooglePlayLocationUtils.h(this.arg);
      break;
    case 20: 
      result = GooglePlayLocationUtils.k(this.arg);
      break;
    case 19: 
      result = GooglePlayLocationUtils.i(this.arg);
      break;
    case 18: 
      result = GooglePlayLocationUtils.H(this.arg);
      break;
    case 17: 
      result = GooglePlayLocationUtils.q(this.arg);
      break;
    case 16: 
      result = GooglePlayLocationUtils.C(this.arg);
      break;
    case 15: 
      result = GooglePlayLocationUtils.p(this.arg);
      break;
    case 14: 
      result = GooglePlayLocationUtils.A(this.arg);
      break;
    case 13: 
      result = BrazeActionReceiver.ActionReceiver.Companion.a(this.arg);
      break;
    case 12: 
      result = BrazeActionReceiver.ActionReceiver.Companion.c(this.arg);
      break;
    case 11: 
      result = c_2.a(this.arg);
      break;
    case 10: 
      Month.Companion companion = null;
      result = companion.a(this.arg);
      break;
    case 9: 
      result = BrazeConfig.Builder.a(this.arg);
      break;
    case 8: 
      result = p.a(this.arg);
      break;
    case 7: 
      result = ValidationUtils.c(this.arg);
      break;
    case 6: 
      result = ValidationUtils.b(this.arg);
      break;
    case 5: 
      result = PermissionUtils.b(this.arg);
      break;
    case 4: 
      result = PermissionUtils.d(this.arg);
      break;
    case 3: 
      result = PermissionUtils.f(this.arg);
      break;
    case 2: 
      result = BrazeLogger.f(this.arg);
      break;
    case 1: 
      result = InAppMessageImmersiveBaseView.d(this.arg);
      break;
    case 0: 
      result = InAppMessageHtmlBaseView.e(this.arg);
    }
    return result;
  }
}
