/*
 * Receives an audio sink exception through zzrg, logs it with zzee.zzf under a renderer tag and
 * forwards the same exception to owner.A0.zzi. The owner is fixed at construction.
 */
package net.sydalor.android.ads;

import com.google.android.gms.internal.ads.zzee;
import com.google.android.gms.internal.ads.zzrg;
import com.google.android.gms.internal.ads.zzta;

public final class AudioSinkErrorListener implements zzrg {
    public final zzta owner;

    public AudioSinkErrorListener(zzta owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(Exception exc) {
        zzee.zzf("MediaCodecAudioRenderer", "Audio sink error", exc);
        owner.A0.zzi(exc);
    }
}
