/*
 * Routes a single JSONObject to one of 25 static methods spread over Braze's storage, support,
 * communication, trigger, model and manager packages, chosen by a fixed selector. Only case 1 adds
 * an argument of its own, a literal key placed before the json. An instance can be invoked many
 * times, and each invoke calls the target again rather than reusing an earlier result.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;
import com.braze.enums.CardKey;
import com.braze.managers.c1;
import com.braze.storage.n3;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class JsonObjectBrazeCall implements Function0 {

    /**
     * The selector is assigned before the json, but both fields are final and set before invoke
     * can run, so the order has no effect.
     */
    public JsonObjectBrazeCall(JSONObject props, int selector) {
        this.selector = selector;
        this.json = props;
    }

    public final int selector;
    public final JSONObject json;
    @Override
    public Object invoke() {
        // Selectors 0 to 23 each map to a listed call. 24 and every unlisted value, negatives
        // included, reach the response-model method in the default branch.
        switch (selector) {
            case 0:
                return Braze.M2(json);
            case 1:
                // The literal key is the only value in this switch not taken from a field.
                return n3.a("ab_install_attribution", json);
            case 2:
                // Cases 2 to 5 call four different methods of the same storage class with the same
                // json, so neighbouring selectors are not interchangeable even though the call
                // sites look alike.
                return com.braze.storage.p.d(json);
            case 3:
                return com.braze.storage.p.e(json);
            case 4:
                return com.braze.storage.p.b(json);
            case 5:
                return com.braze.storage.p.c(json);
            case 6:
                return com.braze.support.d_2.d(json);
            case 7:
                return com.braze.support.n.b(json);
            case 8:
                return com.braze.support.o.b(json);
            case 9:
                return com.braze.support.o.a(json);
            case 10:
                return com.braze.support.s.a(json);
            case 11:
                return com.braze.support.s.b(json);
            case 12:
                return com.braze.support.s.c(json);
            case 13:
                return com.braze.communication.dust.i.a(json);
            case 14:
                return com.braze.triggers.actions.c_2.a(json);
            case 15:
                return com.braze.triggers.actions.f_2.a(json);
            case 16:
                return CardKey.Companion.a(json);
            case 17:
                return com.braze.triggers.utils.c_2.a(json);
            case 18:
                return com.braze.triggers.utils.c_2.b(json);
            case 19:
                return c1.a(json);
            case 20:
                return com.braze.models.a_2.b(json);
            case 21:
                return com.braze.models.dust.e_2.b(json);
            case 22:
                return com.braze.models.response.g.a(json);
            case 23:
                return com.braze.models.response.g.b(json);
            default:
                return com.braze.models.response.m.k(json);
        }

    }
}
