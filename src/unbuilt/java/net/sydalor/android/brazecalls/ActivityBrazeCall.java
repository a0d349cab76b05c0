/*
 * Wraps one Activity and a fixed selector into a no-argument Kotlin function, so a caller can hold
 * the call and run it later through invoke. Each invoke passes the stored activity to a static
 * method on either the lifecycle callback listener or the in-app message manager, and returns that
 * method's result unchanged. Both fields are final, so an instance always runs the same branch.
 */
package net.sydalor.android.brazecalls;

import android.app.Activity;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class ActivityBrazeCall implements Function0 {

  public final int selector;
  public final Activity activity;

  public ActivityBrazeCall(Activity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public Object invoke() {
      // Selectors 0 to 4 reach the lifecycle listener and 5 and 6 the in-app message manager. Any
      // value outside 0 to 6, such as 7 or -1, falls to the default branch.
      switch (selector) {
          case 0:
              return BrazeActivityLifecycleCallbackListener.b(activity);
          case 1:
              return BrazeActivityLifecycleCallbackListener.g(activity);
          case 2:
              return BrazeActivityLifecycleCallbackListener.f(activity);
          case 3:
              return BrazeActivityLifecycleCallbackListener.m(activity);
          case 4:
              return BrazeActivityLifecycleCallbackListener.h(activity);
          case 5:
              return BrazeInAppMessageManager.j0(activity);
          case 6:
              return BrazeInAppMessageManager.W(activity);
          default:
              return BrazeInAppMessageManager.P(activity);

      }
  }

}
