package net.sydalor.android.callbacks2;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.dispatchmanager.c_2;
import com.braze.events.internal.o;
import com.braze.requests.framework.g;

// Forwards a triggered event to the owner, cast to the event type chosen by mode.
public final class EventSubscriberAdapter implements IEventSubscriber {
   public final g owner;
   public final int mode;

   public EventSubscriberAdapter(g owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   public final void trigger(Object event) {
      // The cast target depends on mode: 0 expects o and anything else expects c_2. An event of
      // the other type throws ClassCastException inside trigger.
      switch(this.mode) {
      case 0:
         g.a(this.owner, (o)event);
         break;
      default:
         g.a(this.owner, (c_2)event);
      }

   }
}
