/*
 * Bundles many unrelated single-method callbacks into one class. The kind field records which role
 * an instance plays, and the first and second fields hold the two objects that role works on.
 * Constructors set kind and fill the two fields. Methods shared by several roles switch on kind;
 * the rest cast first or second to the type they expect, so calling them on an instance built for
 * another role fails at the cast. Roles include a seek scanner over buffered stream bytes, a table
 * parser that registers readers by id, ad load and render callbacks that pass results or errors to
 * remote clients, a lazily created cache directory, a cross-process file lock and a guarded
 * extractor factory.
 */
package io.reactivex.internal.functions;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.aps.bidder.adapter.ApsBidderAdapter;
import com.amazon.aps.bidder.listeners.ApsBidderSDKInitializationListener;
import com.amazon.aps.bidder.status.ApsBidderSDKInitializationStatus;
import com.amazon.aps.shared.APSAnalytics;
import com.amazon.aps.shared.ApsMetrics;
import com.amazon.aps.shared.analytics.APSEventSeverity;
import com.amazon.aps.shared.analytics.APSEventType;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzaee;
import com.google.android.gms.internal.ads.zzaef;
import com.google.android.gms.internal.ads.zzaeo;
import com.google.android.gms.internal.ads.zzaeu;
import com.google.android.gms.internal.ads.zzaev;
import com.google.android.gms.internal.ads.zzaex;
import com.google.android.gms.internal.ads.zzapn;
import com.google.android.gms.internal.ads.zzapo;
import com.google.android.gms.internal.ads.zzapx;
import com.google.android.gms.internal.ads.zzaqb;
import com.google.android.gms.internal.ads.zzast;
import com.google.android.gms.internal.ads.zzbgv;
import com.google.android.gms.internal.ads.zzbhc;
import com.google.android.gms.internal.ads.zzbhe;
import com.google.android.gms.internal.ads.zzbkf;
import com.google.android.gms.internal.ads.zzbsf;
import com.google.android.gms.internal.ads.zzbso;
import com.google.android.gms.internal.ads.zzbtz;
import com.google.android.gms.internal.ads.zzbvg;
import com.google.android.gms.internal.ads.zzbzd;
import com.google.android.gms.internal.ads.zzbzl;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzbzu;
import com.google.android.gms.internal.ads.zzcdv;
import com.google.android.gms.internal.ads.zzcen;
import com.google.android.gms.internal.ads.zzcep;
import com.google.android.gms.internal.ads.zzcer;
import com.google.android.gms.internal.ads.zzcig;
import com.google.android.gms.internal.ads.zzcit;
import com.google.android.gms.internal.ads.zzclh;
import com.google.android.gms.internal.ads.zzcsh;
import com.google.android.gms.internal.ads.zzczz;
import com.google.android.gms.internal.ads.zzddu;
import com.google.android.gms.internal.ads.zzdoc;
import com.google.android.gms.internal.ads.zzdpc;
import com.google.android.gms.internal.ads.zzdpu;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzdqe;
import com.google.android.gms.internal.ads.zzdra;
import com.google.android.gms.internal.ads.zzdxh;
import com.google.android.gms.internal.ads.zzecc;
import com.google.android.gms.internal.ads.zzefw;
import com.google.android.gms.internal.ads.zzefx;
import com.google.android.gms.internal.ads.zzegw;
import com.google.android.gms.internal.ads.zzekb;
import com.google.android.gms.internal.ads.zzeq;
import com.google.android.gms.internal.ads.zzer;
import com.google.android.gms.internal.ads.zzfg;
import com.google.android.gms.internal.ads.zzfj;
import com.google.android.gms.internal.ads.zzgru;
import com.google.android.gms.internal.ads.zzgw;
import com.google.android.gms.internal.ads.zzgzl;
import com.google.android.gms.internal.ads.zzha;
import com.google.android.gms.internal.ads.zzhb;
import com.google.android.gms.internal.ads.zziko;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.internal.FidListenerHandle;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.sydalor.android.ads.h2;
import net.sydalor.android.ads.l;
import net.sydalor.android.ads.m8;
import net.sydalor.android.ads.o3;
import net.sydalor.android.ads.p8;
import net.sydalor.android.ads.pw;
import net.sydalor.android.ads.r9;
import net.sydalor.android.ads.t0;
import net.sydalor.android.x2.n0;

import org.json.JSONObject;

public final class MultiCallback implements BiConsumer, FidListenerHandle, ApsBidderSDKInitializationListener, zzaef, zzapn, zzast, zzgru, zzcep, MediationAdLoadCallback, zzgzl, zzha, zzefw, zzbkf, zzclh, NativeAd.OnNativeAdLoadedListener {
    /**
     * Fixed at construction and used by the switching methods to pick a branch. Any value without
     * its own case falls through to that method's default branch.
     */
    public final int kind;
    /**
     * Role-specific slots that are reassigned freely. Which types they hold depends entirely on
     * the constructor that was used.
     */
    public Object first;
    public Object second;

    @Override
    public final zzaee zza(zzaev input, long targetTimestamp) throws IOException {
        // Scans at most 20000 bytes from the current read position. For example, at position
        // 1,000,000 in a 1,010,000-byte input, the window is 10,000 bytes.
        long position = input.zzn();
        int bytesToSearch = (int) Math.min(20000L, input.zzo() - position);
        zzer buffer = (zzer) this.second;
        buffer.zza(bytesToSearch);
        input.zzi(buffer.zzi(), 0, bytesToSearch);
        int lastPackEnd = -1;
        int lastPackStart = -1;
        // This sentinel (Long.MIN_VALUE + 1) means no usable timestamp has been seen yet. The same
        // value returned by o3.c means the pack carried none.
        long lastTimestamp = -9223372036854775807L;
        while (buffer.zzd() >= 4) {
            byte[] data = buffer.zzi();
            // If the value here is not 442, the scan slides forward one byte and retries, so the
            // search can resynchronize at any offset.
            if (t0.a(buffer.zzg(), data) != 442) {
                buffer.zzk(1);
                continue;
            }
            buffer.zzk(4);
            long rawTimestamp = o3.c(buffer);
            if (rawTimestamp != -9223372036854775807L) {
                // The raw value is converted through the zzfg held in first before it is compared
                // with targetTimestamp.
                long timestamp = ((zzfg) this.first).zze(rawTimestamp);
                if (timestamp > targetTimestamp) {
                    // If the very first timestamp already passes the target, the result carries
                    // that timestamp and the window start. Otherwise the result points back at the
                    // start of the last pack that stayed at or below the target.
                    if (lastTimestamp == -9223372036854775807L) {
                        return zzaee.zza(timestamp, position);
                    }
                    return zzaee.zzc(position + lastPackStart);
                }
                // Close enough counts as a hit. With a target of 500,000 and a found timestamp of
                // 450,000, 450,000 + 100,000 exceeds the target, so the scan returns the current
                // offset instead of searching further.
                if (100000L + timestamp > targetTimestamp) {
                    return zzaee.zzc(position + buffer.zzg());
                }
                lastPackStart = buffer.zzg();
                lastTimestamp = timestamp;
            }
            int limit = buffer.zze();
            // Skips the rest of the pack: header, optional system header and the following packets
            skipPack: {
                // With fewer than 10 bytes left, the pack can't be parsed, so the position jumps
                // to the limit and the outer loop ends.
                if (buffer.zzd() < 10) {
                    buffer.zzh(limit);
                } else {
                    buffer.zzk(9);
                    // Only the low three bits of this byte give the number of bytes to skip. For
                    // example, a byte value of 250 gives 250 & 7 = 2.
                    int stuffingLength = buffer.zzs() & 7;
                    if (buffer.zzd() < stuffingLength) {
                        buffer.zzh(limit);
                    } else {
                        buffer.zzk(stuffingLength);
                        if (buffer.zzd() >= 4) {
                            byte[] headerData = buffer.zzi();
                            // A value of 443 marks an extra header whose two-byte length is read
                            // next. If the buffer holds fewer bytes than that length, the position
                            // moves to the limit.
                            if (t0.a(buffer.zzg(), headerData) == 443) {
                                buffer.zzk(4);
                                int headerLength = buffer.zzt();
                                if (buffer.zzd() < headerLength) {
                                    buffer.zzh(limit);
                                    break skipPack;
                                }
                                buffer.zzk(headerLength);
                            }
                            while (buffer.zzd() >= 4) {
                                byte[] packetData = buffer.zzi();
                                int startCode = t0.a(buffer.zzg(), packetData);
                                // Packet skipping stops at the next 442 or 441, or at any value
                                // whose top 24 bits are not 1. For example, 480 >>> 8 is 1, so a
                                // packet starting with 480 is skipped.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.zzk(4);
                                if (buffer.zzd() < 2) {
                                    buffer.zzh(limit);
                                    break;
                                }
                                int packetLength = buffer.zzt();
                                // The skip is clamped to the limit. At position 100 with a length
                                // of 50 and a limit of 120, the position becomes 120 rather than
                                // 150.
                                buffer.zzh(Math.min(buffer.zze(), buffer.zzg() + packetLength));
                            }
                        } else {
                            buffer.zzh(limit);
                        }
                    }
                }
            }
            // Records where the last fully walked pack ended. This offset is used when no
            // timestamp passes the target.
            lastPackEnd = buffer.zzg();
        }
        // If the window ends with only earlier timestamps, the result carries the latest one and
        // the end of its pack. If no timestamp was found at all, the zzaee.zza constant is
        // returned.
        if (lastTimestamp != -9223372036854775807L) {
            return zzaee.zzb(lastTimestamp, position + lastPackEnd);
        }
        return zzaee.zza;
    }

    @Override
    public final void zzb() {
        // Points the scratch buffer held in second back at the shared zzfj.zzb array at offset 0,
        // dropping whatever the seek scan had loaded.
        byte[] bArr = zzfj.zzb;
        ((zzer) this.second).zzb(bArr, 0);
    }

    /**
     * This overload stores obj in second and obj2 in first, the reverse of the (int, Object,
     * Object) overload.
     */
    public MultiCallback(Object obj, Object obj2, boolean z, int kind) {
        this.kind = kind;
        this.second = obj;
        this.first = obj2;
    }

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    public MultiCallback(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Only obj2 and obj3 are stored, into first and second.
     */
    public MultiCallback(Object obj, Object obj2, int kind, Object obj3) {
        this.kind = kind;
        this.first = obj2;
        this.second = obj3;
    }

    public MultiCallback() {
        this.kind = 1;
        this.first = new LinkedHashMap();
        this.second = new LinkedHashMap();
    }

    public MultiCallback(Context context) {
        this.kind = 12;
        this.second = context;
        this.first = null;
    }

    public MultiCallback(l source) {
        this.kind = 7;
        this.second = source;
    }

    public MultiCallback(zzapx reader) {
        this.kind = 11;
        this.second = reader;
        // A 4-byte bit reader that zzb(zzer) reuses for each 4-byte table entry.
        this.first = new zzeq(new byte[4], 4);
    }

    public MultiCallback(zzfg timestampAdjuster) {
        this.kind = 10;
        this.first = timestampAdjuster;
        // The seek scan reads its window into this buffer and pushes raw timestamps through the
        // adjuster held in first.
        this.second = new zzer();
    }

    public MultiCallback(r9 component) {
        this.kind = 19;
        this.first = component;
    }

    public MultiCallback(zzaeo loader) {
        this.kind = 8;
        this.first = loader;
        // Once set to true by createExtractor, this flag stops every later constructor lookup for
        // this instance.
        this.second = new AtomicBoolean(false);
    }

    public MultiCallback(zzegw unused, zzbzm client, zzbzd request) {
        this.kind = 28;
        this.second = client;
        this.first = request;
    }

    @Override
    public final void onFailure(AdError adError) {
        // A RemoteException from the remote adapter is only logged, so the failure report can be
        // lost without the caller knowing.
        try {
            ((zzbvg) this.first).zzg(adError.zza());
        } catch (RemoteException e2) {
            zzo.zzg("", e2);
        }
    }

    @Override
    public final void accept(Object obj, Object obj2) throws Exception {
        ((Map) obj).put(((Function) this.second).apply(obj2), ((Function) this.first).apply(obj2));
    }

    @Override
    public final zzefw zzb(Context context) {
        // Replaces whatever second held and returns this, so the call can be chained.
        this.second = context;
        return this;
    }

    @Override
    public final void zza(zzfg timestampAdjuster, zzaex output, zzaqb idGenerator) {
    }

    @Override
    public final void zzb(zzer data) {
        zzapx reader = (zzapx) this.second;
        // Reads two bytes in sequence: the first must be 0 and the second must have its top bit
        // set. Otherwise the whole section is ignored.
        if (data.zzs() == 0 && (data.zzs() & 128) != 0) {
            data.zzk(6);
            // Each entry takes 4 bytes after the 6 skipped ones. For example, 16 remaining bytes
            // give 4 entries, and any leftover bytes under 4 are not read.
            int programCount = data.zzd() / 4;
            for (int i2 = 0; i2 < programCount; i2++) {
                zzeq bits = (zzeq) this.first;
                data.zzl(bits, 4);
                int programNumber = bits.zzj(16);
                bits.zzh(3);
                // For entry number 0, the 13-bit field is skipped rather than registered. Any
                // other number registers a new zzapo under its 13-bit id, but only if that id has
                // no entry yet, so duplicates keep the first reader.
                if (programNumber == 0) {
                    bits.zzh(13);
                } else {
                    int pid = bits.zzj(13);
                    if (reader.g.get(pid) == null) {
                        zzapo sectionReader = new zzapo(new h2(reader, pid));
                        reader.g.put(pid, sectionReader);
                    }
                }
            }
            // After the loop, the entry under id 0 is removed from reader.g.
            reader.g.remove(0);
        }
    }

    @Override
    public final void zzb(MotionEvent event) {
        ((zzdqe) this.first).onTouch(null, event);
    }

    @Override
    public final Object onSuccess(Object obj) {
        zzbvg adapter = (zzbvg) this.first;
        MediationBannerAd mediationBannerAd = (MediationBannerAd) obj;
        // A null ad is reported to the adapter as a failure, and null is returned instead of a
        // result object.
        if (mediationBannerAd == null) {
            zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                adapter.zzf("Adapter returned null.");
                return null;
            } catch (RemoteException e2) {
                zzo.zzg("", e2);
                return null;
            }
        }
        try {
            // The banner's view is wrapped and sent to the remote adapter. If that call fails, it
            // is only logged, and the pw result is still returned.
            adapter.zze(ObjectWrapper.wrap(mediationBannerAd.getView()));
        } catch (RemoteException e3) {
            zzo.zzg("", e3);
        }
        return new pw((zzbtz) this.second, 18);
    }

    @Override
    public final void onFailure(String str) {
        // Wraps the message with error code 0 and the domain "undefined", then reports it through
        // the AdError path.
        onFailure(new AdError(0, str, "undefined"));
    }

    @Override
    public final void unregister() {
        FirebaseInstallations firebaseInstallations = (FirebaseInstallations) this.second;
        // Holds the FirebaseInstallations monitor while removing the listener in first from its k
        // collection.
        synchronized (firebaseInstallations) {
            firebaseInstallations.k.remove((FidListener) this.first);
        }
    }

    @Override
    public final Object zza_6() {
        return ((zzbgv) this.second).zzd(((zzbhc) this.first).e);
    }

    @Override
    public final void zza_8() {
        switch (this.kind) {
            case 14:
                zze.zza("callJs > getEngine: Promise rejected");
                zzbso engineError = new zzbso("Unable to obtain a JavascriptEngine.");
                ((zzcen) this.first).zzd(engineError);
                ((zzbsf) this.second).zza();
                return;
            default:
                List assetKeys = zzdpc.zza;
                zzdqe adView = (zzdqe) this.first;
                Map assets = adView.zzk();
                if (assets != null) {
                    // Checks each key of zzdpc.zza in list order and clicks through on the first
                    // asset that is present. At most one onClick happens per call, and a null
                    // asset map means no click.
                    int size = assetKeys.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        if (assets.get((String) assetKeys.get(i2)) != null) {
                            adView.onClick((ViewGroup) this.second);
                            return;
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final File zza_5() {
        // Created lazily on the first call as the "volley" subfolder of the cache directory. Later
        // calls return the same File, whether or not the directory exists.
        if (this.first == null) {
            this.first = new File(((Context) this.second).getCacheDir(), "volley");
        }
        return (File) this.first;
    }

    @Override
    public final zzhb zza_4() {
        switch (this.kind) {
            case 17:
                zzcit owner = (zzcit) this.first;
                // For kind 17, the upstream source is built from second, and the result wraps the
                // owner from first together with its d, q and r fields and a new p8 listener.
                zzhb upstream = ((zzha) this.second).zza_4();
                p8 listener = new p8(owner);
                return new zzcig(owner.d, upstream, owner.q, owner.r, owner, listener);
            default:
                int zza = zzcit.zza;
                zzhb source = ((zzha) this.first).zza_4();
                byte[] data = (byte[]) this.second;
                // In the default branch, the byte array in second becomes a data source whose
                // declared length is data.length, combined with the source built from first.
                zzgw dataSource = new zzgw(data);
                return new m8(dataSource, data.length, source);
        }
    }

    @Override
    public final zzefx zza_7() {
        // Checks the Context held in second through zziko.zzc before building the result from the
        // r9 held in first.
        zziko.zzc((Context) this.second, Context.class);
        return new net.sydalor.android.ce.n0((r9) this.first);
    }

    @Override
    public final void zza(Throwable th) {
        switch (this.kind) {
            case 16:
                ((zzcep) this.second).zza_8();
                return;
            case 20:
                zzcsh loader = (zzcsh) this.second;
                // For kind 20, the failure path builds its list through the same zzb call as the
                // success path, but with a null second string. It then delivers the list with a
                // null zzddu.
                List list = loader.h.zzb(loader.f, loader.g, false, (String) this.first, null, loader.a(), loader.p, loader.t);
                loader.i.zza(list, null);
                return;
            case 21:
                zzbgv zzbgvVar = zzbhe.zzgr;
                // For kind 21, the throwable is only recorded when the zzgr flag reads true;
                // otherwise it is dropped.
                if (((Boolean) zzbd.zzc().zzd(zzbgvVar)).booleanValue()) {
                    zzt.zzh().zzh(th, "omid native display exp");
                }
                return;
            case 25:
                return;
            case 28:
                // For kind 28 and the default branch, the throwable is converted with zzba.zza and
                // sent to the remote client. A RemoteException from that call is only logged.
                try {
                    ((zzbzm) this.second).zzf(zzba.zza(th));
                } catch (RemoteException e2) {
                    zze.zzb("Service can't call client", e2);
                }
                return;
            default:
                try {
                    ((zzbzl) this.second).zzf(zzba.zza(th));
                } catch (RemoteException e2) {
                    zze.zzb("Service can't call client", e2);
                }
                return;
        }
    }

    @Override
    public final void OnInitializationComplete(ApsBidderSDKInitializationStatus apsBidderSDKInitializationStatus, String str) {
        StringBuilder sb = new StringBuilder();
        String sdkName = (String) this.first;
        // A custom metric is recorded first, labeled from sdkName and the suffix "_SDK_INIT", with
        // the status string as its value, whatever the outcome.
        ApsMetrics.customEvent(net.sydalor.android.s5.b_2.s(sb, sdkName, "_SDK_INIT"), apsBidderSDKInitializationStatus.toString(), null);
        // getSignal is requested from the adapter only when the status is SUCCESS. Any other
        // status logs a FATAL analytics event naming the SDK.
        if (apsBidderSDKInitializationStatus == ApsBidderSDKInitializationStatus.SUCCESS) {
            ((ApsBidderAdapter) this.second).getSignal();
        } else {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, "Error on Initializing : " + sdkName + " SDK");
        }
    }

    public static MultiCallback acquireCrossProcessLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            // FileChannel.lock blocks until this process holds an exclusive lock on the file, so a
            // caller can wait here while another process holds it.
            lock = channel.lock();
            // The channel goes into first and the lock into second, which is the layout
            // releaseLock expects.
            return new MultiCallback(4, channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    private void ignoreFailure(Throwable e) {
    }

    public final void releaseLock() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    @Override
    public final void zzb(Object obj) {
        switch (this.kind) {
            case 16:
                ((zzcer) this.first).zza(obj);
                return;
            case 20:
                String str2 = (String) this.first;
                String str3 = (String) obj;
                zzcsh loader = (zzcsh) this.second;
                List list = loader.a();
                zzczz zzczzVar = loader.p;
                // For kind 20, the string from first and the incoming string are passed, with
                // loader state, to zzb, and the result is delivered with the loader's o value.
                zzcdv zzcdvVar = loader.t;
                List signals = loader.h.zzb(loader.f, loader.g, false, str2, str3, list, zzczzVar, zzcdvVar);
                zzddu zzdduVar = loader.o;
                loader.i.zza(signals, zzdduVar);
                return;
            case 21:
                ((zzdoc) this.second).g((View) this.first, (zzekb) obj);
                return;
            case 25:
                zzdxh zzdxhVar = (zzdxh) this.first;
                // For kind 25, the incoming value is ignored; a key from the zzdxh in first is
                // recorded against the zze() of the zzdra in second.
                n0.s(((zzdra) this.second).d.zze(), zzdxhVar.zza());
                return;
            case 28:
                String str5 = (String) obj;
                try {
                    ((zzbzm) this.second).zze(str5, (zzbzd) this.first);
                } catch (RemoteException e3) {
                    zze.zzb("Service can't call client", e3);
                }
                return;
            default:
                zzbzl client = (zzbzl) this.second;
                zzbzu request = (zzbzu) this.first;
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                try {
                    zzbgv zzbgvVar = zzbhe.zzcK;
                    // When zzcK is on, the file descriptor is sent together with the request, and
                    // a start time is added to the request's zzm bundle first, only if zzcL is
                    // also on and the bundle exists. Otherwise only the descriptor is sent.
                    if (((Boolean) zzbd.zzc().zzd(zzbgvVar)).booleanValue()) {
                        zzbgv zzbgvVar2 = zzbhe.zzcL;
                        if (((Boolean) zzbd.zzc().zzd(zzbgvVar2)).booleanValue()) {
                            BaseBundle bundle = request.zzm;
                            if (bundle != null) {
                                bundle.putLong(zzdxh.BINDER_CALL_START.zza(), zzt.zzk().currentTimeMillis());
                            }
                        }
                        client.zzg(parcelFileDescriptor, request);
                    } else {
                        client.zze(parcelFileDescriptor);
                    }
                } catch (RemoteException e2) {
                    zze.zzb("Service can't call client", e2);
                }
                return;
        }
    }

    @Override
    public final void zza(boolean success, int errorCode, String description, String failingUrl) {
        switch (this.kind) {
            // For kinds 23 and 24, the load outcome and error details are ignored. The loader is
            // sent a message with the matching type and the id from the map in second.
            case 23:
                zzdpu htmlLoader = (zzdpu) this.first;
                Map map = (Map) this.second;
                HashMap hashMap = new HashMap();
                hashMap.put("messageType", "htmlLoaded");
                hashMap.put("id", (String) map.get("id"));
                htmlLoader.b.zzf("sendMessageToNativeJs", hashMap);
                return;
            case 24:
                zzdqc validatorLoader = (zzdqc) this.first;
                Map map2 = (Map) this.second;
                HashMap hashMap2 = new HashMap();
                hashMap2.put("messageType", "validatorHtmlLoaded");
                hashMap2.put("id", (String) map2.get("id"));
                validatorLoader.b.zzf("sendMessageToNativeJs", hashMap2);
                return;
            default:
                zzcen future = (zzcen) this.second;
                if (success) {
                    zzbgv zzbgvVar = zzbhe.zzcN;
                    if (((Boolean) zzbd.zzc().zzd(zzbgvVar)).booleanValue()) {
                        // On success, an end key is recorded in the Bundle held in first, but only
                        // when zzcN is on, before the future in second completes with null.
                        n0.s((Bundle) this.first, zzdxh.RENDERING_WEBVIEW_LOAD_HTML_END.zza());
                    }
                    future.zzc(null);
                } else {
                    // This capacity is only the builder's starting size. For example, error code
                    // -2, description "timeout" and a 20-character URL give 2 + 55 + 7 + 15 + 20 =
                    // 99.
                    int capacity = String.valueOf(errorCode).length() + 55 + String.valueOf(description).length() + 15
                            + String.valueOf(failingUrl).length();
                    StringBuilder builder = new StringBuilder(capacity);
                    com.pubmatic.sdk.common.models.a_2.y(errorCode, "Ad Web View failed to load. Error code: ",
                            ", Description: ", description, builder);
                    String message = net.sydalor.android.s5.b_2.s(builder, ", Failing URL: ", failingUrl);
                    // A failed load completes the future exceptionally, with a message that joins
                    // the code, the description and the failing URL.
                    future.zzd(new Exception(message));
                }
                return;
        }
    }

    public final zzaeu createExtractor(Object... objArr) {
        AtomicBoolean extensionMissing = (AtomicBoolean) this.second;
        Constructor constructor = null;
        // The flag's own monitor guards the lookup, so concurrent callers don't race to set it.
        synchronized (extensionMissing) {
            if (!extensionMissing.get()) {
                try {
                    constructor = ((zzaeo) this.first).zza_5();
                } catch (ClassNotFoundException unused) {
                    ((AtomicBoolean) this.second).set(true);
                } catch (Exception e2) {
                    // Any other lookup failure is wrapped and thrown, and the flag is left
                    // unchanged.
                    throw new RuntimeException("Error instantiating extension", e2);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            // Instantiation runs outside the lock. The varargs are passed straight to the
            // constructor, so their count and types must match it.
            return (zzaeu) constructor.newInstance(objArr);
        } catch (Exception e3) {
            throw new IllegalStateException("Unexpected error creating extractor", e3);
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ((zzecc) this.first).zzf((String) this.second, nativeAd);
    }

    @Override
    public final JSONObject zzc_3() {
        // Both JSON getters read from the same zzdqe held in first, through zzp and zzq
        // respectively.
        return ((zzdqe) this.first).zzp();
    }

    @Override
    public final JSONObject zzd() {
        return ((zzdqe) this.first).zzq();
    }
}
