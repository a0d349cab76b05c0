/*
 * Relays JSON results and error messages from zzbox to a zzcen listener. zza hands the object to
 * listener.zzc, and zzb wraps the message in a zzbso and hands it to listener.zzd. Kind 0 calls
 * straight through and lets any listener exception propagate. Any other kind ignores
 * IllegalStateException from the listener.
 */
package net.sydalor.android.ads;

import com.google.android.gms.internal.ads.zzbox;
import com.google.android.gms.internal.ads.zzbso;
import com.google.android.gms.internal.ads.zzcen;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCallback implements zzbox {
    public final int kind;
    public final zzcen listener;

    public JsonCallback(Object messageQueue, zzcen messageQueueListener, int kind) {
        this.kind = kind;
        this.listener = messageQueueListener;
    }

    @Override
    public final void zza(JSONObject jSONObject) {
        {
            switch (this.kind) {
                case 0:
                    this.listener.zzc(jSONObject);
                    break;
                default:
                    // IllegalStateException from listener.zzc is dropped here, whereas kind 0 lets
                    // it escape to the caller.
                    try {
                        // keeps the JSONException handler below legal for the compiler
                        if (false) {
                            throw (JSONException) null;
                        }
                        this.listener.zzc(jSONObject);
                    } catch (IllegalStateException unused) {
                    } catch (JSONException e) {
                        // A JSONException is reported back to the same listener through zzd
                        // instead of being thrown.
                        this.listener.zzd(e);
                    }
                    break;
            }
        }
    }

    @Override
    public final void zzb(String str) {
        {
            switch (this.kind) {
                case 0:
                    this.listener.zzd(new zzbso(str));
                    break;
                default:
                    try {
                        // A null message is not given to the zzbso(String) constructor; the
                        // no-argument form is used instead.
                        if (str == null) {
                            this.listener.zzd(new zzbso());
                        } else {
                            this.listener.zzd(new zzbso(str));
                        }
                    } catch (IllegalStateException unused) {
                    }
                    break;
            }
        }
    }
}
