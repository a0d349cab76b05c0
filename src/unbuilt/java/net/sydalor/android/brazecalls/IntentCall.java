/*
 * Defers one of eleven calls that each take the stored Intent, chosen by the selector when invoke
 * runs, and returns the result unchanged. Case 0 goes to Braze, 1 to 3 go to BrazeBootReceiver,
 * and 4 goes to BrazeFlushPushDeliveryReceiver. Cases 5 and 6 go to BrazeNotificationUtils, 7 to 9
 * go to BrazePushReceiver.Companion, and any other value goes to NotificationTrampolineActivity.d.
 */
package net.sydalor.android.brazecalls;

import android.content.Intent;

import com.braze.Braze;
import com.braze.BrazeBootReceiver;
import com.braze.BrazeFlushPushDeliveryReceiver;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.push.NotificationTrampolineActivity;

import kotlin.jvm.functions.Function0;

public final class IntentCall implements Function0 {
    public final int selector;
    public final Intent intent;

    /**
     * The selector comes before the intent here, the reverse of most single-value classes in these
     * packages.
     */
    public IntentCall(int selector, Intent intent) {
        this.selector = selector;
        this.intent = intent;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return Braze.u2(intent);
            case 1:
                return BrazeBootReceiver.a(intent);
            case 2:
                return BrazeBootReceiver.c(intent);
            case 3:
                return BrazeBootReceiver.b(intent);
            case 4:
                return BrazeFlushPushDeliveryReceiver.a(intent);
            case 5:
                return BrazeNotificationUtils.q0(intent);
            case 6:
                return BrazeNotificationUtils.C(intent);
            case 7:
                return BrazePushReceiver.Companion.u(intent);
            case 8:
                return BrazePushReceiver.Companion.n(intent);
            case 9:
                return BrazePushReceiver.Companion.s(intent);
            default:
                return NotificationTrampolineActivity.d(intent);
        }
    }
}
