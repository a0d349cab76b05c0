/*
 * Defers one of two static Braze calls that take the stored event class, IEventSubscriber and
 * boolean, in that order: selector 0 calls Braze.O0, and any other value calls Braze.a.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;
import com.braze.events.IEventSubscriber;

import kotlin.jvm.functions.Function0;

public final class SubscriberEventCall implements Function0 {
    public final int selector;
    public final Class eventClass;
    public final IEventSubscriber subscriber;
    public final boolean flag;

    /**
     * All three arguments are kept and reused unchanged on every invoke, so repeated calls pass
     * the same subscriber object each time.
     */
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
                return Braze.O0(eventClass, subscriber, flag);
            default:
                return Braze.a(eventClass, subscriber, flag);
        }
    }
}
