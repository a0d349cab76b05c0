/*
 * Holds a NotificationSubscriptionType and, on invoke, passes it to one of two static BrazeUser
 * methods picked by the selector, returning that method's result.
 */
package net.sydalor.android.brazecalls;

import com.braze.BrazeUser;
import com.braze.enums.NotificationSubscriptionType;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class SubscriptionTypeBrazeCall implements Function0 {
    public final NotificationSubscriptionType subType;
    public final int selector;

    /**
     * The enum value is stored as given; no null check is made here.
     */
    public SubscriptionTypeBrazeCall(NotificationSubscriptionType notificationSubscriptionType, int selector) {
        this.selector = selector;
        this.subType = notificationSubscriptionType;
    }

    @Override
    public Object invoke() {
        // Selector 0 calls F; every other value calls D.
        switch (selector) {
            case 0:
                return BrazeUser.F(subType);
            default:
                return BrazeUser.D(subType);
        }
    }
}
