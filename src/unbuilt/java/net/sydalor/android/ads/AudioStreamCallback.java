/*
 * Each of the three AudioTrack stream events reaches the player's zzed listeners through the same
 * two calls, zzd(-1, event) and then zze(), with the matching PlayerEvents value.
 */
package net.sydalor.android.ads;

import android.media.AudioTrack;

import com.google.android.gms.internal.ads.zzed;

public final class AudioStreamCallback extends AudioTrack.StreamEventCallback {
    public final AudioTrackCallbacks callbacks;

    public AudioStreamCallback(AudioTrackCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public final void onTearDown(AudioTrack audioTrack) {
        zzed listeners = this.callbacks.player.listeners;
        listeners.zzd(-1, PlayerEvents.tearDown);
        listeners.zze();
    }

    /**
     * The requested frame count is dropped; listeners only receive the dataRequest event.
     */
    public final void onDataRequest(AudioTrack audioTrack, int sizeInFrames) {
        zzed listeners = this.callbacks.player.listeners;
        listeners.zzd(-1, PlayerEvents.dataRequest);
        listeners.zze();
    }

    public final void onPresentationEnded(AudioTrack audioTrack) {
        zzed listeners = this.callbacks.player.listeners;
        listeners.zzd(-1, PlayerEvents.presentationEnded);
        listeners.zze();
    }
}
