/*
 * Defers one of three calls on the stored BrazeGeofence: selector 0 goes to a2.a, 1 goes to
 * GooglePlayLocationUtils.l, and any other value goes to BrazeGeofenceManager.o.
 */
package net.sydalor.android.brazeaccessors;

import com.braze.location.GooglePlayLocationUtils;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.BrazeGeofence;
import com.braze.storage.a2;

import kotlin.jvm.functions.Function0;

public final class GeofenceCall implements Function0 {
    public final int selector;
    public final BrazeGeofence geofence;

    /**
     * The same geofence reference is handed to the callee on every invoke, and nothing is read
     * from it here.
     */
    public GeofenceCall(BrazeGeofence geofence, int selector) {
        this.selector = selector;
        this.geofence = geofence;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return a2.a(geofence);
            case 1:
                return GooglePlayLocationUtils.l(geofence);
            default:
                return BrazeGeofenceManager.o(geofence);
        }
    }
}
