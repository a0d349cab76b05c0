/*
 * Keeps a String key and a JSONObject. On invoke it passes them in that order to a BrazeUser
 * method for selector 0, or to an event-model method for any other selector.
 */
package net.sydalor.android.brazecalls;

import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class JsonBrazeCall implements Function0 {

    /**
     * Both values are stored without a null check, so whichever target runs receives them exactly
     * as given.
     */
    public JsonBrazeCall(String key, JSONObject json, int selector) {
        this.key = key;
        this.json = json;
        this.selector = selector;
    }

    public final String key;
    public final JSONObject json;
    public final int selector;

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return BrazeUser.b(key, json);
            default:
                return com.braze.models.outgoing.event.a_2.b(key, json);
        }
    }
}
