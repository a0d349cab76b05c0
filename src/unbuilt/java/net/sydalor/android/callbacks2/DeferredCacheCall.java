/*
 * Defers a call on a stored b_2 object and long key until invoke() runs, picking one of four
 * static b_2 methods by mode; all fields are final, so an instance repeats the same call each
 * time.
 */
package net.sydalor.android.callbacks2;

import com.braze.requests.framework.b_2;

import kotlin.jvm.functions.Function0;

// Runs one of several callbacks on the given object, chosen by mode.
public final class DeferredCacheCall implements Function0 {
   public final b_2 cache;
   public final long key;
   public final int mode;

   public DeferredCacheCall(b_2 cache, long key, int mode) {
      this.mode = mode;
      this.cache = cache;
      this.key = key;
   }

   public final Object invoke() {
      Object result;
      // Modes 0, 1 and 2 map to b, d and c; any other value, such as 3 or -1, falls to a.
      switch(this.mode) {
      case 0:
         result = b_2.b(this.cache, this.key);
         break;
      case 1:
         result = b_2.d(this.cache, this.key);
         break;
      case 2:
         result = b_2.c(this.cache, this.key);
         break;
      default:
         result = b_2.a(this.cache, this.key);
      }

      return result;
   }
}
