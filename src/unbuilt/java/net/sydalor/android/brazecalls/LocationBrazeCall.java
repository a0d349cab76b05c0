/*
 * Binds a Braze instance to an IBrazeLocation and, on invoke, forwards both to one of two static
 * Braze methods. The order of the constructor parameters, not a selector argument, decides which
 * method runs.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;
import com.braze.models.IBrazeLocation;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class LocationBrazeCall implements Function0 {

    public final Braze braze;
    public final IBrazeLocation location;
    public final int selector;

    /**
     * Braze-first order sets selector 0, the C2 call.
     */
    public LocationBrazeCall(Braze braze, IBrazeLocation location) {
        selector = 0;
        this.braze = braze;
        this.location = location;
    }

    /**
     * Location-first order sets selector 1, the b1 call; that method still receives braze before
     * location.
     */
    public LocationBrazeCall(IBrazeLocation location, Braze braze) {
        selector = 1;
        this.location = location;
        this.braze = braze;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return Braze.C2(braze, location);
            default:
                return Braze.b1(braze, location);

        }
    }
}
