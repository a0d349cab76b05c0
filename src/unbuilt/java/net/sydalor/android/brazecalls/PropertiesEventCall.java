/*
 * Holds an event key and a BrazeProperties object. On invoke it forwards both, in that order, to
 * one of two static Braze methods or to an event-model method, chosen by the fixed selector.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;
import com.braze.models.outgoing.BrazeProperties;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class PropertiesEventCall implements Function0 {
    /**
     * Only the reference to properties is kept, so changes made to that object before invoke are
     * what the target receives.
     */
    public PropertiesEventCall(String key, BrazeProperties properties, int selector) {
        this.selector = selector;
        this.key = key;
        this.properties = properties;
    }

    public final int selector;
    public final String key;
    public final BrazeProperties properties;

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return Braze.X1(key, properties);
            case 1:
                return Braze.b(key, properties);
            default:
                // Any selector other than 0 or 1 ends here.
                return com.braze.models.outgoing.event.a_2.b(key, properties);
        }
    }
}
