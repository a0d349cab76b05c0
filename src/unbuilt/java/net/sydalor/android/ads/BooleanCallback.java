/*
 * Adapts a boolean callback to one of three targets, chosen by kind at construction. Kind 0 casts
 * the target to zzbfl and calls b() for true or a() for false. Kind 1 forwards the flag to zzfqw.b
 * and every other kind forwards it to zzfrj.c, but both do so only while the value read from
 * zzbd.zzc().zzd(zzbhe.zzz) is true. The target's runtime type must match kind, or the cast throws
 * ClassCastException.
 */
package net.sydalor.android.ads;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.internal.ads.zzbdy;
import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzbhe;
import com.google.android.gms.internal.ads.zzfqw;
import com.google.android.gms.internal.ads.zzfrj;

public final class BooleanCallback implements zzbdy {
    public final int kind;
    public final Object target;

    public BooleanCallback(Object placement, int kind) {
        this.kind = kind;
        this.target = placement;
    }

    @Override
    public final void zza(boolean z) {
        switch (kind) {
            case 0:
                {
                    zzbfl target = (zzbfl) this.target;
                    if (z) {
                        target.b();
                    } else {
                        target.a();
                    }
                    break;
                }
            case 1:
                if ((Boolean) zzbd.zzc().zzd(zzbhe.zzz)) {
                    ((zzfqw) this.target).b(z);
                }
                break;
            default:
                if ((Boolean) zzbd.zzc().zzd(zzbhe.zzz)) {
                    ((zzfrj) this.target).c(z);
                }
                break;
        }
    }
}
