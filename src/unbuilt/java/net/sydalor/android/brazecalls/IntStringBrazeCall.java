/*
 * Carries an int code and a String message. On invoke it either hands them to a BrazeUser,
 * BrazeFileUtils or event-model method, or formats them into an HTTP error text. The selector set
 * at construction decides the branch.
 */
package net.sydalor.android.brazecalls;

import com.braze.BrazeUser;
import com.braze.support.BrazeFileUtils;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class IntStringBrazeCall implements Function0 {
    public final int code;
    public final String message;
    public final int selector;

    public IntStringBrazeCall(String message, int code, int selector) {
        this.selector = selector;
        this.message = message;
        this.code = code;
    }

    /**
     * The int-first overload always selects branch 1, the BrazeFileUtils call.
     */
    public IntStringBrazeCall(int code, String message) {
        selector = 1;
        this.code = code;
        this.message = message;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return BrazeUser.K(code, message);
            case 1:
                return BrazeFileUtils.d(code , message);
            case 2:
                // Cases 2 to 4 make no library call. For message "fetch" and code 401, case 2
                // yields "Error fetch - please check that your workspace id & API key is correct,
                // or contact customer support (Http error: 401)".
                return "Error " + message +
                        " - please check that your workspace id & API key is correct, or contact customer support (Http error: "
                        + code + ")";
            case 3:
                // With message "sync" and code 503 this returns "Error sync - server error (Http
                // error: 503)"; string concatenation prints a null message as "null".
                return "Error " + message + " - server error (Http error: " + code + ")";
            case 4:
                return "Error " + message + " - unknown server error (Http error: " + code + ")";
            default:
                // Selectors 5 and above, and negatives, land here, with the message first and the
                // code second.
                return com.braze.models.outgoing.event.a_2.b(message, code);
        }
    }
}
