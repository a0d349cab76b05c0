package net.sydalor.android.brazecalls;

import com.braze.Braze;
import com.braze.events.IEventSubscriber;

import kotlin.jvm.functions.Function0;

/**
 * Captures an event class, a subscriber and a flag. Selector 0 hands them to O0, and any other
 * value hands them to a.
 */
public final class SubscriberEventCall implements Function0 {
    public final int selector;
    public final Class eventClass;
    public final IEventSubscriber subscriber;
    public final boolean flag;

    public SubscriberEventCall(Class eventClass, IEventSubscriber subscriber, boolean flag, int selector) {
        this.selector = selector;
        this.eventClass = eventClass;
        this.subscriber = subscriber;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                // Both branches copy the same fields into locals, so only the called method
                // differs between them.
                IEventSubscriber currentSubscriber = subscriber;
                boolean currentFlag = flag;
                return Braze.O0(eventClass, currentSubscriber, currentFlag);
            default:
                currentSubscriber = subscriber;
                currentFlag = flag;
                return Braze.a(eventClass, currentSubscriber, currentFlag);
        }
    }
}
