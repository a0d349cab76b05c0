/*
 * Reports a fixed chunk type code through zza() and keeps the given zzv in the public field
 * format.
 */
package net.sydalor.android.ads;

import com.google.android.gms.internal.ads.zzv;

public final class TagProvider implements Chunk {
    public final zzv format;

    public TagProvider(zzv format) {
        this.format = format;
    }

    @Override
    public final int zza() {
        // four-character chunk type code
        return 1718776947;
    }
}
