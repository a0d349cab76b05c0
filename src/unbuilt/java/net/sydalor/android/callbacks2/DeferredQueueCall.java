/*
 * Captures a mode, a long timestamp and two untyped objects; invoke() casts the objects to the
 * types that mode expects and passes them, with the timestamp, to a static request, queue or Braze
 * method. The two extra constructors take first as an h, and the last of them fixes mode at 1 for
 * an owner and request pair.
 */
package net.sydalor.android.callbacks2;

import com.braze.Braze;
import com.braze.models.response.d_2;
import com.braze.requests.framework.e_2;
import com.braze.requests.framework.g;
import com.braze.requests.framework.h;
import com.braze.requests.framework.i;
import com.braze.requests.framework.queue.c_2;
import com.welredor.android.internal.FunctionQueueSyntax;
import com.welredor.android.internal.VideoTrackerSyntax;
import com.welredor.android.internal.VideoTrackerSyntax$DefaultImpls$1;

import net.sydalor.android.dispatch.FunctionQueueCall;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs one of several callbacks on two stored objects and a timestamp, chosen by mode.
public final class DeferredQueueCall implements Function0 {
   public final long timestamp;
   /**
    * Its type, like second's, is checked only by the casts in invoke(), so a mismatch with mode
    * shows up there as a ClassCastException rather than at construction.
    */
   public final Object first;
   public final Object second;
   public final int mode;

   public DeferredQueueCall(int mode, long timestamp, Object first, Object second) {
      this.mode = mode;
      this.first = first;
      this.second = second;
      this.timestamp = timestamp;
   }

   public final Object invoke() {
      Object result;
      h request;
      i check;
      switch(this.mode) {
      case 0:
         request = (h)this.first;
         d_2 response = (d_2)this.second;
         result = e_2.a(request, this.timestamp, response);
         break;
      // Argument order differs by case: mode 1 passes owner before request, while mode 0 passes
      // the timestamp between request and response.
      case 1:
         g owner = (g)this.second;
         request = (h)this.first;
         result = e_2.a(owner, request, this.timestamp);
         break;
      case 2:
         request = (h)this.first;
         check = (i)this.second;
         result = h.a(request, check, this.timestamp);
         break;
      case 3:
         request = (h)this.first;
         h target = (h)this.second;
         result = c_2.a(request, this.timestamp, target);
         break;
      case 4:
         Braze braze = (Braze)this.first;
         String dupeKey = (String)this.second;
         result = Braze.d(braze, dupeKey, this.timestamp);
         break;
      // Any mode outside 0 to 4, such as 5, lands here: it queues a FunctionQueueCall built with
      // mode 1, the stored timestamp, tracker and block, and returns Unit as soon as queueFunction
      // returns.
      default:
         FunctionQueueSyntax tracker = (VideoTrackerSyntax)this.first;
         VideoTrackerSyntax$DefaultImpls$1 block = (VideoTrackerSyntax$DefaultImpls$1)this.second;
         tracker.queueFunction(new FunctionQueueCall(1, this.timestamp, tracker, block));
         result = Unit.INSTANCE;
      }

      return result;
   }

   public DeferredQueueCall(h first, long timestamp, Object second, int mode) {
      this.mode = mode;
      this.first = first;
      this.timestamp = timestamp;
      this.second = second;
   }

   public DeferredQueueCall(g second, h first, long timestamp) {
      this.mode = 1;
      this.second = second;
      this.first = first;
      this.timestamp = timestamp;
   }
}
