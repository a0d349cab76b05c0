/*
 * Holds a String and a long and, on invoke, either forwards them to a BrazeUser or manager method
 * or builds a Compose TextFieldState from them. Argument order differs by branch: the BrazeUser
 * call takes the long first, and the manager call takes the string first.
 */
package net.sydalor.android.brazecalls;

import androidx.compose.foundation.text.input.TextFieldState;

import com.braze.BrazeUser;
import com.braze.managers.y0;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class StringLongBrazeCall implements Function0 {
    public final String token;
    public final long status;
    public final int selector;


    public StringLongBrazeCall(int selector, long status, String token) {
        this.selector = selector;
        this.token = token;
        this.status = status;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return BrazeUser.f0(status, token);
            case 1:
                return y0.b(token, status);
            default:
                // The default branch creates a new object on each invoke instead of calling a
                // static method, passing null as the third constructor argument.
                return new TextFieldState(token, status, null);
        }
    }
}
