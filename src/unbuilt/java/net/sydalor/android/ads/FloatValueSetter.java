/*
 * Keeps one float from construction and, on each zza call, casts the argument to zzaz and passes
 * that float to its zzr method.
 */
package net.sydalor.android.ads;

import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzdy;

public final class FloatValueSetter implements zzdy {
    public final float value;

    public FloatValueSetter(float value) {
        this.value = value;
    }

    @Override
    public final void zza(Object obj) {
        zzaz zzazVar = (zzaz) obj;
        int i = MediaConstants.INIT_MARKER;
        zzazVar.zzr(this.value);
    }
}
