/*
 * Stores an Intent and a Braze instance and, when invoked, forwards both, intent first, to one of
 * two static Braze methods, returning that method's result.
 */
package net.sydalor.android.brazecalls;

import android.content.Intent;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class IntentBrazeCall implements Function0 {

    public final Intent intent;
    public final Braze braze;
    public final int selector;

    public IntentBrazeCall(Intent intent, Braze braze, int selector) {
        this.selector = selector;
        this.intent = intent;
        this.braze = braze;
    }

    @Override
    public Object invoke() {
        // Selector 0 picks H1; any other value, not just 1, picks N0.
        switch (selector) {
            case 0:
                return Braze.H1(intent, braze);
            default:
                return Braze.N0(intent, braze);
        }
    }
}
