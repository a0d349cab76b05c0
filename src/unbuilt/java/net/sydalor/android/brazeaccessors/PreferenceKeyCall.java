/*
 * Defers one of three calls on the stored DataStore Preferences.Key: selector 0 calls a0.a, 1
 * calls f0.a, and any other value calls u.a. Each receives the same key on every invoke.
 */
package net.sydalor.android.brazeaccessors;

import androidx.datastore.preferences.core.Preferences;

import com.braze.storage.a0;
import com.braze.storage.f0;
import com.braze.storage.u;

import kotlin.jvm.functions.Function0;

public final class PreferenceKeyCall implements Function0 {
    public final int selector;
    public final Preferences.Key key;

    public PreferenceKeyCall(Preferences.Key key, int selector) {
        this.selector = selector;
        this.key = key;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return a0.a(key);
            case 1:
                return f0.a(key);
            default:
                return u.a(key);
        }
    }
}
