/*
 * One adapter class stands in for many unrelated callback interfaces: each instance keeps an
 * object in `target` and forwards whichever callback is invoked to it, cast to the type that
 * callback needs. Most methods ignore `type`. Only zza(Throwable), zza(long, zzer), zza(Object)
 * and zzb(Object) switch on it, so the pair (type, target) given at construction decides which
 * branch runs. The mediation ad callbacks forward to a zzbtz. The initialization and signal
 * callbacks forward to a zzbqk or zzbvv. The ByteBuffer constructor prepares an instance whose zzb
 * and zza() digest and measure that buffer.
 */
package net.sydalor.android.ads;

import android.net.Uri;
import android.os.RemoteException;
import android.webkit.WebView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.h5.OnH5AdsEventListener;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbj;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.common.util.Predicate;
import com.google.android.gms.internal.ads.zzaed;
import com.google.android.gms.internal.ads.zzaeh;
import com.google.android.gms.internal.ads.zzafh;
import com.google.android.gms.internal.ads.zzagh;
import com.google.android.gms.internal.ads.zzajb;
import com.google.android.gms.internal.ads.zzako;
import com.google.android.gms.internal.ads.zzapq;
import com.google.android.gms.internal.ads.zzast;
import com.google.android.gms.internal.ads.zzbdd;
import com.google.android.gms.internal.ads.zzbde;
import com.google.android.gms.internal.ads.zzboh;
import com.google.android.gms.internal.ads.zzboz;
import com.google.android.gms.internal.ads.zzbpq;
import com.google.android.gms.internal.ads.zzbqk;
import com.google.android.gms.internal.ads.zzbrf;
import com.google.android.gms.internal.ads.zzbrg;
import com.google.android.gms.internal.ads.zzbsl;
import com.google.android.gms.internal.ads.zzbtz;
import com.google.android.gms.internal.ads.zzbvv;
import com.google.android.gms.internal.ads.zzbzu;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzcbq;
import com.google.android.gms.internal.ads.zzcbz;
import com.google.android.gms.internal.ads.zzcer;
import com.google.android.gms.internal.ads.zzceu;
import com.google.android.gms.internal.ads.zzcjl;
import com.google.android.gms.internal.ads.zzckh;
import com.google.android.gms.internal.ads.zzckv;
import com.google.android.gms.internal.ads.zzcli;
import com.google.android.gms.internal.ads.zzclj;
import com.google.android.gms.internal.ads.zzcsh;
import com.google.android.gms.internal.ads.zzcwf;
import com.google.android.gms.internal.ads.zzczw;
import com.google.android.gms.internal.ads.zzdcx;
import com.google.android.gms.internal.ads.zzdel;
import com.google.android.gms.internal.ads.zzdhc;
import com.google.android.gms.internal.ads.zzdjy;
import com.google.android.gms.internal.ads.zzer;
import com.google.android.gms.internal.ads.zzfsu;
import com.google.android.gms.internal.ads.zzfvc;
import com.google.android.gms.internal.ads.zzfvh;
import com.google.android.gms.internal.ads.zzfwf;
import com.google.android.gms.internal.ads.zzfwx;
import com.google.android.gms.internal.ads.zzgp;
import com.google.android.gms.internal.ads.zzgzl;
import com.google.android.gms.internal.ads.zzice;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.List;

import net.sydalor.android.extractor.CaptionReader;

public final class AdCallbackAdapter implements zzaed, zzajb, zzgp, Action, zzast, zzfwf, zzfwx, OnH5AdsEventListener, zzcli, Predicate, zzcer, InitializationCompleteCallback, SignalCallbacks, MediationBannerAdCallback, MediationInterstitialAdCallback, MediationRewardedAdCallback, MediationNativeAdCallback, MediationAppOpenAdCallback, zzgzl, zzfsu, zzckv, zzdhc {

    /**
     * Shared instance that the no-argument constructor places second in its CompositeFactory,
     * after GeneratedFactory.INSTANCE.
     */
    public static final SimpleFactory FACTORY = new SimpleFactory(21);

    /**
     * Selects the branch in the four switching methods; a value matching no case falls to that
     * method's default branch.
     */
    public final int type;

    /**
     * Cast anew on every call, so a target of the wrong type throws ClassCastException when the
     * callback fires, not when the adapter is built.
     */
    public final Object target;

    private final void ignoreFailure(Throwable th) {
    }

    private final void ignoreError(Throwable th) {
    }

    /**
     * Elapsed time is the current wall clock minus startTime, so startTime must come from
     * System.currentTimeMillis; a start 1500 ms ago reports 1500.
     */
    @Override
    public final void zzb(int i, long startTime, String str) {
        zzfvh reporter = (zzfvh) this.target;
        reporter.zzf(i, System.currentTimeMillis() - startTime, str);
    }

    @Override
    public final long zza(long timeUs) {
        return ((zzafh) this.target).zzb(timeUs);
    }

    /**
     * Like the other zzbtz forwards below, a RemoteException is dropped silently, so the event
     * source never learns the forward failed.
     */
    @Override
    public final void onAdLeftApplication() {
        try {
            ((zzbtz) this.target).zzh();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onVideoStart() {
        try {
            ((zzbtz) this.target).zzo();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void zza_3() {
        ((zzbrf) this.target).zza();
    }

    /**
     * Matches only a DelegatingHandler whose delegate equals the target; any other handler,
     * including the target itself, yields false, and a null delegate throws NullPointerException.
     */
    @Override // com.google.android.gms.common.util.Predicate
    public final boolean apply(Object obj) {
        zzboh handler = (zzboh) obj;
        if (handler instanceof DelegatingHandler) {
            return ((DelegatingHandler) handler).delegate.equals((zzboh) this.target);
        }
        return false;
    }

    /**
     * The flag is ignored; the PostedTask is posted through zzs.zza instead of run inline, so it
     * runs after this call returns.
     */
    @Override
    public final void zza(boolean z) {
        zzcjl view = ((zzckh) this.target).b;
        zzs.zza.post(new PostedTask(view, 0));
    }

    @Override
    public final void onVideoPause() {
        try {
            ((zzbtz) this.target).zzq();
        } catch (RemoteException unused) {
        }
    }

    /**
     * Failure path: type 19 removes the target future from zzcbz.l as the success path does, type
     * 20 stores -1 where zzb(Object) stores 1, and every other type does nothing.
     */
    @Override
    public final void zza(Throwable th) {
        switch (this.type) {
            case 19:
                zzcbz.l.remove((ListenableFuture) this.target);
                return;
            case 20:
                ((zzceu) this.target).b.set(-1);
                return;
            default:
                return;
        }
    }

    /**
     * Types 5 and 6 pass a field of a zzako or zzapq to zzaeh.zza; every other type takes the
     * outputs of a CaptionReader target, which must hold a zzagh[], and uses zzaeh.zzb.
     */
    @Override
    public final void zza(long timeUs, zzer buffer) {
        switch (this.type) {
            case 5:
                zzaeh.zza(timeUs, buffer, ((zzako) this.target).I);
                return;
            case 6:
                zzaeh.zza(timeUs, buffer, ((zzapq) this.target).b);
                return;
            default:
                zzaeh.zzb(timeUs, buffer, (zzagh[]) ((CaptionReader) this.target).outputs);
                return;
        }
    }

    /**
     * Same timing as zzb(int, long, String) but without the string, reported through zzb instead
     * of zzf.
     */
    @Override
    public final void zza(int i, long startTime) {
        zzfvh reporter = (zzfvh) this.target;
        reporter.zzb(i, System.currentTimeMillis() - startTime);
    }

    /**
     * Mute and unmute are accepted but nothing is forwarded to zzbtz.
     */
    @Override
    public final void onVideoMute() {
    }

    @Override
    public final void onVideoUnmute() {
    }

    @Override
    public final void onVideoPlay() {
        try {
            ((zzbtz) this.target).zzu();
        } catch (RemoteException unused) {
        }
    }

    /**
     * The event string runs as JavaScript in the target WebView with no result callback; WebView
     * calls must come from the thread that owns the view.
     */
    @Override // com.google.android.gms.ads.h5.OnH5AdsEventListener
    public final void onH5AdsEvent(String str) {
        int i = zzbpq.zza;
        ((WebView) this.target).evaluateJavascript(str, null);
    }

    /**
     * Unlike the zzbtz forwards, both initialization outcomes log a RemoteException through
     * zzo.zzg with an empty message.
     */
    @Override // com.google.android.gms.ads.mediation.InitializationCompleteCallback
    public final void onInitializationFailed(String str) {
        try {
            ((zzbqk) this.target).zzf(str);
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }

    @Override // com.google.android.gms.ads.mediation.InitializationCompleteCallback
    public final void onInitializationSucceeded() {
        try {
            ((zzbqk) this.target).zze();
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }

    /**
     * The message is logged before forwarding, so it appears even when zzy then throws; adError
     * must be non-null or the string building throws.
     */
    @Override
    public final void onAdFailedToShow(AdError adError) {
        try {
            zzo.zzi("Mediated ad failed to show: Error Code = " + adError.getCode() + ". Error Message = " + adError.getMessage() + " Error Domain = " + adError.getDomain());
            ((zzbtz) this.target).zzy(adError.zza());
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void reportAdImpression() {
        try {
            ((zzbtz) this.target).zzk();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void reportAdClicked() {
        try {
            ((zzbtz) this.target).zze();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onAdOpened() {
        try {
            ((zzbtz) this.target).zzi();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onAdClosed() {
        try {
            ((zzbtz) this.target).zzf();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onUserEarnedReward() {
        try {
            ((zzbtz) this.target).zzz();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onVideoComplete() {
        try {
            ((zzbtz) this.target).zzn();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The RewardItem is wrapped in a zzcbq before being forwarded.
        try {
            ((zzbtz) this.target).zzr(new zzcbq(rewardItem));
        } catch (RemoteException unused) {
        }
    }

    /**
     * The signal callbacks forward to a zzbvv: failures through zzg or zzf depending on the
     * argument type, success through zze.
     */
    @Override
    public final void onFailure(AdError adError) {
        try {
            ((zzbvv) this.target).zzg(adError.zza());
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }

    @Override
    public final void onFailure(String str) {
        try {
            ((zzbvv) this.target).zzf(str);
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }

    @Override
    public final void onSuccess(String str) {
        try {
            ((zzbvv) this.target).zze(str);
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }

    @Override
    public final void onAdFailedToShow(String str) {
        try {
            zzo.zzi("Mediated ad failed to show: " + str);
            ((zzbtz) this.target).zzv(str);
        } catch (RemoteException unused) {
        }
    }

    /**
     * The client is read once into a local, so the null check and the zzQ call see the same value;
     * with no client the uri is logged and dropped.
     */
    @Override
    public final void zza(Uri uri) {
        zzclj client = ((com.google.android.gms.internal.ads.b0) this.target).o;
        if (client == null) {
            int i = zze.zza;
            zzo.zzf("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
            return;
        }
        client.zzQ(uri);
    }

    /**
     * Feeds bytes [offset, offset + length) of the shared buffer to every digest; offset 16 and
     * length 32 set limit 48 and position 16 and hash 32 bytes. The offset is narrowed to int.
     */
    @Override
    public final void zzb(MessageDigest[] digests, long offset, int length) {
        long start = offset;
        ByteBuffer buffer = (ByteBuffer) this.target;
        ByteBuffer slice;
        // The lock covers limit, position and slice together, because other callers change the
        // same buffer's bounds; once the slice exists it has its own position and limit.
        synchronized (buffer) {
            // The limit goes first: a position past the limit an earlier read left would throw.
            buffer.limit(((int) start) + length);
            buffer.position((int) start);
            slice = buffer.slice();
        }
        // Each update consumes the slice up to its limit, so it is rewound before each digest to
        // give all of them the same bytes.
        for (MessageDigest messageDigest : digests) {
            slice.position(0);
            messageDigest.update(slice);
        }
    }

    /**
     * Capacity, not limit, so the bounds zzb leaves on the buffer don't change this size; for the
     * ByteBuffer constructor it is the bytes that remained at construction.
     */
    @Override
    public final long zza() {
        return ((ByteBuffer) this.target).capacity();
    }

    /**
     * Type 15 sets holder.i to 1 only when the zzbrg reports zzk(), otherwise nothing changes;
     * types 25 to 28 hand the target to the matching method of obj; any other type treats obj as a
     * zzdjy.
     */
    @Override
    public final void zza(Object obj) {
        switch (this.type) {
            case 15:
                zzbsl holder = (zzbsl) this.target;
                zzbrg result = (zzbrg) obj;
                if (result.zzk()) {
                    holder.i = 1;
                    return;
                }
                return;
            case 25:
                ((zzdcx) obj).zza((zzcwf) this.target);
                return;
            case 26:
                ((zzdel) obj).zzdO((zzbzu) this.target);
                return;
            case 27:
                ((zzbde) obj).zzdj((zzbdd) this.target);
                return;
            case 28:
                ((zzboz) obj).zzb((zzcas) this.target);
                return;
            default:
                ((zzdjy) obj).zzd((zzbj) this.target);
                return;
        }
    }

    /**
     * Success path: types 19 and 20 mirror zza(Throwable), type 23 needs a String obj, and every
     * other type, 21, 22 and 24 included, calls zza on the zzczw target's b.
     */
    @Override
    public final void zzb(Object obj) {
        switch (this.type) {
            case 19:
                zzcbz.l.remove((ListenableFuture) this.target);
                return;
            case 20:
                ((zzceu) this.target).b.set(1);
                return;
            case 21:
            case 22:
            case 24:
            default:
                ((zzczw) this.target).b.zza();
                return;
            case 23:
                zzcsh task = (zzcsh) this.target;
                List entries = task.h.zzb(task.f, task.g, false, "", (String) obj, task.g.zzc, null, null);
                // The second argument is 2 when zzt.zzh().zzs(task.b) is true and 1 when it is
                // false.
                int i = 2;
                if (true != zzt.zzh().zzs(task.b)) {
                    i = 1;
                }
                task.i.zzb(entries, i);
                return;
        }
    }

    @Override
    public final File zza_5() {
        return (File) this.target;
    }

    /**
     * A GeneralSecurityException becomes false, so callers cannot tell it apart from a plain
     * negative answer.
     */
    @Override
    public final boolean zza(File file) {
        try {
            return ((zzfvc) this.target).zza(file);
        } catch (GeneralSecurityException unused) {
            return false;
        }
    }

    /**
     * Type comes first here, but second in the two-argument constructor.
     */
    public AdCallbackAdapter(int type, Object source, Object value) {
        this.type = type;
        this.target = value;
    }

    public AdCallbackAdapter(Object value, int type) {
        this.type = type;
        this.target = value;
    }

    /**
     * Type 0 matches no switch case, so the switching methods take their default branches; the
     * target is a CompositeFactory that lists GeneratedFactory.INSTANCE before FACTORY.
     */
    public AdCallbackAdapter() {
        this.type = 0;
        int level = RuntimeConfig.level;
        InfoFactory[] factories = {GeneratedFactory.INSTANCE, FACTORY};
        CompositeFactory composite = new CompositeFactory(factories, 13);
        Charset charset = zzice.a;
        this.target = composite;
    }

    /**
     * The slice starts at the caller's current position, so offsets in zzb count from there, and
     * bound changes on the slice don't move the caller's buffer.
     */
    public AdCallbackAdapter(ByteBuffer buffer) {
        this.type = 8;
        this.target = buffer.slice();
    }
}
