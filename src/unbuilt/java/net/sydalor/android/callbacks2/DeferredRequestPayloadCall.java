/*
 * Captures a request, a start and end long and a payload whose type depends on mode, then on
 * invoke() passes all four to b_2.a for mode 0 or to g.a for any other mode.
 */
package net.sydalor.android.callbacks2;

import com.braze.requests.framework.b_2;
import com.braze.requests.framework.g;
import com.braze.requests.framework.h;

import kotlin.jvm.functions.Function0;

// Runs one of two request callbacks with a time range and a payload, chosen by mode.
public final class DeferredRequestPayloadCall implements Function0 {
   public final long start;
   public final long end;
   public final h request;
   /**
    * Must be an f_2 for mode 0 and a g otherwise; the cast in invoke() is the only check, so a
    * mismatch fails there with a ClassCastException.
    */
   public final Object payload;
   public final int mode;

   public DeferredRequestPayloadCall(h request, long start, long end, Object payload, int mode) {
      this.mode = mode;
      this.request = request;
      this.start = start;
      this.end = end;
      this.payload = payload;
   }

   public final Object invoke() {
      Object result;
      switch(this.mode) {
      case 0:
         com.braze.requests.util.f_2 value = (com.braze.requests.util.f_2)this.payload;
         result = b_2.a(this.request, this.start, this.end, value);
         break;
      default:
         g owner = (g)this.payload;
         result = g.a(this.request, this.start, this.end, owner);
      }

      return result;
   }
}
