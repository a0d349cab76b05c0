/*
 * Implements many unrelated callback, builder and factory interfaces in one class, with the int
 * kind chosen at construction picking which branch runs in the shared methods (onFailure,
 * onSuccess_2, accept and zza(Object)). The three untyped slots primary, secondary and tertiary
 * hold whatever that role needs and are cast back at each use. Some roles fill their slots
 * entirely in a constructor, while builder-style roles fill them later through zzb/zzc calls that
 * return this, so those calls must come before the zza or zza_4 that reads them. Roles include
 * package metadata as JSON behind a lazily created instance, a time-indexed cue list, interstitial
 * event forwarding, mediation load results, cast service calls, upload response handling and cast
 * URL building.
 */
package net.sydalor.android.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.RemoteException;
import android.view.MenuItem;

import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.media.MediaRouteSelector;

import com.amazon.device.ads.DtbCommonUtils;
import com.amazon.device.ads.DtbLog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzu;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.nonagon.signalgeneration.zzab;
import com.google.android.gms.ads.nonagon.signalgeneration.zzac;
import com.google.android.gms.ads.nonagon.signalgeneration.zzay;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.internal.zzah;
import com.google.android.gms.cast.internal.zzak;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.cast.internal.zzy;
import com.google.android.gms.cast.zzbm;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.d0;
import com.google.android.gms.internal.ads.zzaaa;
import com.google.android.gms.internal.ads.zzama;
import com.google.android.gms.internal.ads.zzanq;
import com.google.android.gms.internal.ads.zzbg;
import com.google.android.gms.internal.ads.zzbgv;
import com.google.android.gms.internal.ads.zzbhe;
import com.google.android.gms.internal.ads.zzbix;
import com.google.android.gms.internal.ads.zzbrg;
import com.google.android.gms.internal.ads.zzbsk;
import com.google.android.gms.internal.ads.zzbsl;
import com.google.android.gms.internal.ads.zzbtz;
import com.google.android.gms.internal.ads.zzbuk;
import com.google.android.gms.internal.ads.zzbuu;
import com.google.android.gms.internal.ads.zzbvd;
import com.google.android.gms.internal.ads.zzbwf;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzcah;
import com.google.android.gms.internal.ads.zzcem;
import com.google.android.gms.internal.ads.zzcer;
import com.google.android.gms.internal.ads.zzcjl;
import com.google.android.gms.internal.ads.zzclh;
import com.google.android.gms.internal.ads.zzcmc;
import com.google.android.gms.internal.ads.zzcmj;
import com.google.android.gms.internal.ads.zzcna;
import com.google.android.gms.internal.ads.zzcw;
import com.google.android.gms.internal.ads.zzcx;
import com.google.android.gms.internal.ads.zzcxl;
import com.google.android.gms.internal.ads.zzczm;
import com.google.android.gms.internal.ads.zzdao;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdmb;
import com.google.android.gms.internal.ads.zzdmc;
import com.google.android.gms.internal.ads.zzdr;
import com.google.android.gms.internal.ads.zzdsh;
import com.google.android.gms.internal.ads.zzdxz;
import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzdyo;
import com.google.android.gms.internal.ads.zzefx;
import com.google.android.gms.internal.ads.zzegb;
import com.google.android.gms.internal.ads.zzegc;
import com.google.android.gms.internal.ads.zzegd;
import com.google.android.gms.internal.ads.zzegx;
import com.google.android.gms.internal.ads.zzehf;
import com.google.android.gms.internal.ads.zzeiu;
import com.google.android.gms.internal.ads.zzekj;
import com.google.android.gms.internal.ads.zzemg;
import com.google.android.gms.internal.ads.zzenv;
import com.google.android.gms.internal.ads.zzfdu;
import com.google.android.gms.internal.ads.zzfdv;
import com.google.android.gms.internal.ads.zzffx;
import com.google.android.gms.internal.ads.zzfir;
import com.google.android.gms.internal.ads.zzfjr;
import com.google.android.gms.internal.ads.zzfki;
import com.google.android.gms.internal.ads.zzfmk;
import com.google.android.gms.internal.ads.zzfmq;
import com.google.android.gms.internal.ads.zzfmu;
import com.google.android.gms.internal.ads.zzfoe;
import com.google.android.gms.internal.ads.zzfor;
import com.google.android.gms.internal.ads.zzgrc;
import com.google.android.gms.internal.ads.zzguc;
import com.google.android.gms.internal.ads.zzguf;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzikf;
import com.google.android.gms.internal.ads.zziko;
import com.google.android.gms.internal.ads.zzikv;
import com.google.android.gms.internal.ads.zzio;
import com.google.android.gms.internal.ads.zzmy;
import com.google.android.gms.internal.ads.zzna;
import com.google.android.gms.internal.ads.zzv;
import com.google.android.gms.internal.ads.zzwb;
import com.google.android.gms.internal.ads.zzwg;
import com.google.android.gms.internal.ads.zzwk;
import com.google.android.gms.internal.ads.zzwu;
import com.google.android.gms.internal.ads.zzwv;
import com.google.android.gms.internal.ads.zzzl;
import com.google.android.gms.internal.ads.zzzr;
import com.google.android.gms.internal.cast.zzff;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzpj;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sydalor.android.ads.AdSignalFactory;
import net.sydalor.android.ads.ComparatorHolder;
import net.sydalor.android.ads.ComponentFactory;
import net.sydalor.android.ads.ElementFactory;
import net.sydalor.android.ads.MediationCallbackWrapper;
import net.sydalor.android.ads.ModuleContext;
import net.sydalor.android.ads.PrimaryEgxProvider;
import net.sydalor.android.ads.SecondaryEgxProvider;
import net.sydalor.android.ads.SelectionItem;
import net.sydalor.android.cast.CastCallback;
import net.sydalor.android.location.LocationData;
import net.sydalor.android.network.AdEventListener;
import net.sydalor.android.storage.DatabaseTask;
import net.sydalor.android.util.BuilderUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiHandler implements BiConsumer, zzama, zzcer, MediationAdLoadCallback, zzfdu, zzefx, zzab, zzclh, zzfmu,
        zzdmc, zzffx, zzdy, zzdr, zzzr, RemoteCall, OnSuccessListener, AdEventListener,
        CustomEventInterstitialListener {

    /**
     * Holds the kind 0 package-metadata instance, which getInstance creates on first use and
     * returns on every later call.
     */
    public static MultiHandler instance;
    public static MultiHandler secondaryInstance;

    // Selects which of the implemented callbacks this instance serves.
    public final int kind;

    /**
     * Which type each slot holds depends on kind and on the constructor used. A wrong type is not
     * caught here; it surfaces as a ClassCastException in whichever method later casts the slot.
     */
    public Object primary;
    public Object tertiary;
    public Object secondary;

    public MultiHandler(int kind) {
        this.kind = kind;
    }

    /**
     * The String argument goes to secondary, and the other two keep their names.
     */
    public MultiHandler(final int kind, final String secondary, final Object primary, final Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * This constructor and the next take their arguments in different orders. In the next one the
     * first argument lands in tertiary, not primary.
     */
    public MultiHandler(Object primary, Object secondary, int kind, Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public MultiHandler(Object tertiary, Object primary, Object secondary, boolean z, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * This is the kind 19 setup read by buildCastUrl: the base URL goes to secondary, the
     * application ID to tertiary and the namespace collection to primary.
     */
    public MultiHandler(String base, String applicationId, Collection namespaces) {
        this.kind = 19;
        this.secondary = base;
        this.tertiary = applicationId;
        this.primary = namespaces;
    }

    /**
     * This is kind 7. Secondary points at this same instance so that zzb_4 can hand it to
     * ComponentFactory, and tertiary is built once here from the module's providers and later
     * passed to zza_5.
     */
    public MultiHandler(ModuleContext module) {
        this.kind = 7;
        this.secondary = this;
        this.primary = module;
        zzehf ehf = zzehf.zzc(module.ehfSourceProvider);
        this.tertiary = zzegx.zza(module.egxSourceProvider, zzfmk.zza(), PrimaryEgxProvider.INSTANCE,
                module.egxSettingsProvider, ehf, module.egxCacheProvider, SecondaryEgxProvider.INSTANCE,
                module.egxExecutorProvider);
    }

    /**
     * Only primary is set. Secondary and tertiary stay null until the builder setters fill them,
     * and zza or zza_4 pass them to zziko.zzc before using them.
     */
    public MultiHandler(ModuleContext module, int kind) {
        this.kind = kind;
        this.primary = module;
    }

    /**
     * This is the kind 25 setup consumed by onUploadResponse: the batch goes to primary, the
     * uploader to tertiary and the app ID to secondary.
     */
    public MultiHandler(zzpg uploader, String appId, zzpj batch) {
        this.kind = 25;
        this.secondary = appId;
        this.primary = batch;
        this.tertiary = uploader;
    }

    // Keeps the entries and a flat array of their start/end times, plus a sorted copy of those times.
    public MultiHandler(ArrayList list) {
        this.kind = 2;
        // The copy keeps later changes to the caller's list from shifting entries against the time
        // arrays built below.
        this.primary = Collections.unmodifiableList(new ArrayList<>(list));
        int size = list.size();
        // There are two slots per entry: times[2i] holds the start and times[2i+1] holds the end,
        // so three entries give an array of length 6.
        this.secondary = new long[size + size];
        for (int i = 0; i < list.size(); i++) {
            zzanq entry = (zzanq) list.get(i);
            long[] times = (long[]) this.secondary;
            long start = entry.zzb;
            int index = i + i;
            times[index] = start;
            times[index + 1] = entry.zzc;
        }
        long[] times = (long[]) this.secondary;
        // Sorting a separate copy leaves secondary paired by entry index for zzc, while tertiary
        // serves zzb(i) in time order. For example, entries (0,5) and (2,3) give secondary
        // [0,5,2,3] and tertiary [0,2,3,5].
        long[] sorted = Arrays.copyOf(times, times.length);
        this.tertiary = sorted;
        Arrays.sort(sorted);
    }

    /**
     * This is kind 0. It collects the app label under lbl, the package name under pn, the version
     * code under v and the version name under vn into the JSONObject kept in primary.
     */
    public MultiHandler(Context context){
        this.kind = 0;
        primary = new JSONObject();
        this.secondary = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        tertiary = (String) packageManager.getApplicationLabel(applicationInfo);
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo((String) secondary, 0);
        } catch (PackageManager.NameNotFoundException e){
            DtbLog.error("Package " + secondary + " not found");
        }
        // If the package lookup failed, both version strings are empty, so the isNullOrEmpty
        // checks below leave out v and vn, while lbl and pn are still written.
        final String appVersion = packageInfo != null ? packageInfo.versionName : "";
        final String versionCode = packageInfo != null ? Integer.toString(packageInfo.versionCode) : "";
        try {
            ((JSONObject) (primary)).put("lbl", tertiary);
            ((JSONObject) (primary)).put("pn", secondary);
            if(!DtbCommonUtils.isNullOrEmpty(versionCode)){
                ((JSONObject) (primary)).put("v",versionCode);
            }
            if(!DtbCommonUtils.isNullOrEmpty(appVersion)){
                ((JSONObject) (primary)).put("vn",appVersion);
            }
        } catch (final JSONException j){
            // A JSON failure is only logged, so primary may keep whichever keys were written
            // before it.
            DtbLog.error("JSON exception while buildinf package native data");
        }
    }

    /**
     * This is kind 17. Tertiary starts as a fresh LocationData, and the context and location
     * manager are stored for later use.
     */
    public MultiHandler(final Context context, final LocationManager locationManager) {
        this.kind = 17;
        this.tertiary = new LocationData();
        this.primary = context;
        this.secondary = locationManager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Each interstitial event logs a line and then forwards to the
        // MediationInterstitialListener in secondary, passing the adapter as the source.
        zzo.zzd("Custom event adapter called onFailedToReceiveAd.");
        ((MediationInterstitialListener) secondary).onAdFailedToLoad((CustomEventAdapter) primary, errorCode);
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        zzo.zzd("Custom event adapter called onFailedToReceiveAd.");
        ((MediationInterstitialListener) secondary).onAdFailedToLoad((CustomEventAdapter) primary, adError);
    }


    @Override
    public void onAdLeftApplication() {
        zzo.zzd("Custom event adapter called onAdLeftApplication.");
        ((MediationInterstitialListener) secondary).onAdLeftApplication((CustomEventAdapter) primary);
    }


    @Override
    public void onAdOpened() {
        zzo.zzd("Custom event adapter called onAdOpened.");
        ((MediationInterstitialListener) secondary).onAdOpened((CustomEventAdapter) primary);
    }

    @Override
    public void onAdClosed() {
        zzo.zzd("Custom event adapter called onAdClosed.");
        ((MediationInterstitialListener) secondary).onAdClosed((CustomEventAdapter) primary);
    }

    @Override
    public void onAdLoaded() {
        // Unlike the other events, the adapter passed here is read from tertiary, so the
        // constructor used must place the adapter there as well as in primary.
        zzo.zzd("Custom event adapter called onReceivedAd.");
        ((MediationInterstitialListener) secondary).onAdLoaded((CustomEventAdapter) tertiary);
    }

    @Override
    public void onAdClicked() {
        zzo.zzd("Custom event adapter called onAdClicked.");
        ((MediationInterstitialListener) secondary).onAdClicked((CustomEventAdapter) primary);
    }

    @Override
    public void onFailure(AdError adError) {
        // Kind 4 logs a detailed line and reports the error to a zzbtz callback in three steps.
        // Every other kind only forwards adError.zza() to the zzbvd callback in primary.
        switch (kind) {
            case 4:
                try {
                    // getCanonicalName can return null, for example for an anonymous class.
                    // String.valueOf and append then write "null" rather than throwing.
                    String canonicalName = ((Adapter) secondary).getClass().getCanonicalName();
                    int code = adError.getCode();
                    String message = adError.getMessage();
                    String domain = adError.getDomain();
                    // The constants are the lengths of the literal pieces, so the builder needs no
                    // regrowth: 41 for the ErrorCode text, 17 for ". ErrorMessage = " and 16 for
                    // ". ErrorDomain = ". The estimate is only a sizing hint.
                    int capacity = String.valueOf(canonicalName).length() + 41 + String.valueOf(code).length() + 17
                            + String.valueOf(message).length() + 16 + String.valueOf(domain).length();
                    zzo.zzd(new StringBuilder(capacity).append(canonicalName)
                            .append("failed to load mediation ad: ErrorCode = ").append(code)
                            .append(". ErrorMessage = ").append(message).append(". ErrorDomain = ").append(domain)
                            .toString());
                    // If any of the three remote calls throws, the later ones are skipped and the
                    // exception is logged.
                    zzbtz callback = (zzbtz) this.primary;
                    callback.zzx(adError.zza());
                    callback.zzw(adError.getCode(), adError.getMessage());
                    callback.zzg(adError.getCode());
                } catch (RemoteException e) {
                    zzo.zzg("", e);
                }
                return;
            default:
                try {
                    ((zzbvd) this.primary).zzg(adError.zza());
                } catch (RemoteException e) {
                    zzo.zzg("", e);
                }
                return;
        }
    }

    @Override
    public void onFailure(String errMsg) {
        // The message is wrapped as an AdError with code 0 and domain "undefined", so it takes the
        // same kind-based path as a real AdError.
        onFailure(new AdError(0, errMsg, "undefined"));
    }

    @Override
    public Object onSuccess_2(Object o) {
        // Kind 4 stores the interscroller ad into field k of the object in tertiary, notifies the
        // callback and returns a zzbuk around it. The return happens even when the notification
        // threw.
        switch (kind) {
            case 4:
                {
                    zzbtz callback = (zzbtz) this.primary;
                    MediationInterscrollerAd ad = (MediationInterscrollerAd) o;
                    try {
                        ((zzbuu) this.tertiary).k = ad;
                        callback.zzj();
                    } catch (RemoteException e) {
                        zzo.zzg("", e);
                    }
                    return new zzbuk(callback);
                }
            default:
                {
                    zzbvd callback = (zzbvd) this.primary;
                    MediationAppOpenAd ad = (MediationAppOpenAd) o;
                    MediationCallbackWrapper wrapper;
                    // A null ad is treated as a load failure: the callback gets "Adapter returned
                    // null." and the caller receives null instead of a wrapper.
                    if (ad == null) {
                        zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                        wrapper = null;
                        try {
                            callback.zzf("Adapter returned null.");
                        } catch (RemoteException e) {
                            zzo.zzg("", e);
                        }
                    } else {
                        try {
                            ((zzbwf) this.tertiary).e = ad;
                            callback.zze();
                        } catch (RemoteException e) {
                            zzo.zzg("", e);
                        }
                        zzbtz adapterCallback = (zzbtz) this.secondary;
                        // The returned wrapper is built around the adapter callback in secondary,
                        // not the load callback in primary.
                        wrapper = new MediationCallbackWrapper(adapterCallback, 18);
                    }
                    return wrapper;
                }
        }
    }

    @Override
    public zzfdu zzb(String str) {
        // getClass() on a null string throws NullPointerException here, at the setter, instead of
        // later inside zza.
        str.getClass();
        this.secondary = str;
        return this;
    }

    @Override
    public zzfdu zzc(Context context) {
        context.getClass();
        // Together with zzb(String), this must run before zza. The two setters can be called in
        // either order because each just returns this.
        this.tertiary = context;
        return this;
    }

    @Override
    public zzfdv zza() {
        zziko.zzc((Context) this.tertiary, Context.class);
        zziko.zzc((String) this.secondary, String.class);
        // The module comes from the constructor, and the context and string come from the builder
        // setters.
        return new AdSignalFactory((ModuleContext) this.primary, (Context)this.tertiary, (String)this.secondary);
    }

    @Override
    public zzegb zza_5() {
        ModuleContext module = (ModuleContext)this.primary;
        zzikv provider = module.dxzProvider;
        zzcmc cmc = module.cmcModule;
        zzegx egx = (zzegx)this.tertiary;
        return zzegc.zza
                (
                        zzcmj.zzd(cmc),
                        zzfmq.zzc(),
                        zzfmk.zzc(),
                        zzikf.zzc(egx),
                        zzcna.zzd(cmc),
                        this,
                        (zzdxz)provider.zzb());
    }

    @Override
    public zzegd zzb_4()
    {
        // Secondary holds this same instance when the kind 7 constructor was used.
        return new ComponentFactory((ModuleContext) primary, (MultiHandler) secondary);
    }

    @Override
    public zzab zzc(zzdao dao)
    {
        // This is the same builder pattern as zzb(String) and zzc(Context): the stored values are
        // read back in zza_4.
        this.secondary = dao;
        return this;
    }

    @Override
    public zzab zzb(zzay signalData)
    {
        this.tertiary = signalData;
        return this;
    }

    @Override
    public zzac zza_4()
    {
        // Both builder values are passed to zziko.zzc before the result object is built from them.
        zziko.zzc((zzdao) this.secondary, zzdao.class);
        zziko.zzc((zzay) this.tertiary, zzay.class);
        zzay signal = (zzay) this.tertiary;
        new zzcxl();
        zzczm czm = new zzczm();
        zzdyo dyo = new zzdyo();
        zzdao dao = (zzdao)this.secondary;
        ModuleContext module = (ModuleContext)this.primary;
        return  new d0(module, signal, czm, dyo, dao);
    }

    @Override
    public zzfir zzb_3() {
        // This returns whatever secondary holds, so it requires a zzfir to have been stored there.
        return (zzfir)this.secondary;
    }

    @Override
    public long zzb(int i) {
        // Valid indexes run from 0 to twice the entry count minus one. With sorted times
        // [0,2,3,5], zzb(1) returns 2 and zzb(4) fails the bounds check.
        zzgrc.zza(i >= 0);
        long[] sortedTimes = (long[]) this.tertiary;
        zzgrc.zza(i < sortedTimes.length);
        return sortedTimes[i];
    }

    // Returns the cues active at the given time; cues without a line position are appended in order.
    @Override
    public List zzc(long timeUs) {
        // Positioned cues go straight into the result in entry order, while unpositioned entries
        // are held back so they can be ordered and numbered afterwards.
        ArrayList list = new ArrayList<>();
        ArrayList unpositioned = new ArrayList<>();
        int i = 0;
        int index = 0;
        while (true) {
            List entries = (List) this.primary;
            if (index >= entries.size()) {
                break;
            }
            long[] times = (long[]) this.secondary;
            int timeIndex = index + index;
            // Each entry is active on the half-open interval start <= timeUs < end. An entry
            // spanning (2,3) matches at time 2 but not at time 3.
            if (times[timeIndex] <= timeUs) {
                timeIndex++;
                if (timeUs < times[timeIndex]) {
                    zzanq entry = (zzanq) entries.get(index);
                    zzcx cue = entry.zza;
                    // The constant equals -Float.MAX_VALUE. Cues whose zze holds it are set aside
                    // instead of being added directly.
                    if (cue.zze == -3.4028235E38F) {
                        unpositioned.add(entry);
                    } else {
                        list.add(cue);
                    }
                }
            }
            index++;
        }
        // After sorting with ComparatorHolder, each set-aside cue is rebuilt with zzf(-1 - i, 1),
        // so two such cues get -1 and -2 in sorted order. They land after all positioned cues.
        Collections.sort(unpositioned, ComparatorHolder.INSTANCE);
        for (; i < unpositioned.size(); i++) {
            zzcw builder = ((zzanq) unpositioned.get(i)).zza.zza();
            builder.zzf(-1 - i, 1);
            list.add(builder.zzr());
        }
        return list;
    }

    @Override
    public Object zza_6(Object o) {
        // The DatabaseTask is handed to store.c.execute, and null is returned at once, so nothing
        // the task does is visible to this caller when the method returns.
        zzeiu store = (zzeiu) this.primary;
        SQLiteDatabase database = (SQLiteDatabase) o;
        zzu client = (zzu) this.tertiary;
        String key = (String) this.secondary;
        DatabaseTask task = new DatabaseTask(database, key, client, false, 9);
        store.c.execute(task);
        return null;
    }

    /**
     * Kind 1 groups values into a map of collections. Tertiary maps an item to its key, primary
     * creates the collection for a new key, and secondary maps the item to the stored value.
     * Grouping "ab" then "cd" by length creates one collection for key 2 and adds both.
     */
    @Override
    public void accept(Object t, Object u) throws RemoteException {
        try {
            switch (kind) {
                case 1:
                    {
                        Map map = (Map) t;
                        Object key = ((Function) this.tertiary).apply(u);
                        Collection collection = (Collection) map.get(key);
                        if (collection == null) {
                            collection = (Collection) ((Function) this.primary).apply(key);
                            map.put(key, collection);
                        }
                        collection.add(((Function) this.secondary).apply(u));
                        return;
                    }
                case 18:
                    {
                        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) u;
                        zzbm castClient = (zzbm) this.primary;
                        String applicationId = (String) this.secondary;
                        LaunchOptions launchOptions = (LaunchOptions) this.tertiary;
                        BaseGmsClient client = (zzy) t;
                        // castClient.e() runs before the launch request is sent through the
                        // service, together with the application ID and launch options from the
                        // slots.
                        castClient.e();
                        ((zzah) client.getService()).zzn(applicationId, launchOptions, zzff.zza(client.getContext()));
                        // Under the lock on h, an earlier pending completion source is first
                        // passed to f with a fixed code and then replaced. At most one pending
                        // source is held at a time.
                        synchronized (castClient.h) {
                            if (castClient.e != null) {
                                castClient.f(2477);
                            }
                            castClient.e = taskCompletionSource;
                        }
                        return;
                    }
                default:
                    {
                        zzn owner = (zzn) this.primary;
                        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) u;
                        BaseGmsClient client = (com.google.android.gms.cast.internal.zzo) t;
                        // The default kind wraps the owner and completion source in a CastCallback
                        // and passes it to zze with the string array in tertiary and the string in
                        // secondary.
                        CastCallback callback = new CastCallback(owner, taskCompletionSource);
                        zzak service = (zzak) client.getService();
                        ApiMetadata metadata = zzff.zza(client.getContext());
                        service.zze(callback, (String[]) this.tertiary, (String) this.secondary, null, metadata);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged. sneakyThrow never returns, and
            // the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void zza(Object obj) {
        try {
            switch (kind) {
                // Kind 3 runs when a new JavaScript engine has loaded. The manager's lock guards
                // the swap of its current engine h.
                case 3:
                    {
                        zzbrg loadedEngine = (zzbrg) obj;
                        zze.zza("loadNewJavascriptEngine (success): Trying to acquire lock");
                        zzbsl engineManager = (zzbsl) this.tertiary;
                        synchronized (engineManager.a)
                        {
                            zze.zza("loadNewJavascriptEngine (success): Lock acquired");
                            // The manager's counter i is reset to 0 each time a new engine is
                            // installed.
                            engineManager.i = 0;
                            zzbsk current = engineManager.h;
                            // Only a different, non-null previous engine is marked destroyable.
                            // Reinstalling the same engine skips zzc().
                            if (current != null && (zzbsk) this.primary != current)
                            {
                                zze.zza("New JS engine is loaded, marking previous one as destroyable.");
                                engineManager.h.zzc();
                            }
                            engineManager.h = (zzbsk) this.primary;
                            // The event in secondary is marked true and reported only when the
                            // zzbix.zzd flag is on and the manager has a reporter.
                            if ((Boolean) zzbix.zzd.zze())
                            {
                                zzfor reporter = engineManager.e;
                                if (reporter != null)
                                {
                                    zzfoe event = (zzfoe) this.secondary;
                                    event.zzd(true);
                                    reporter.zzb(event.zzm());
                                }
                            }
                        }
                        zze.zza("loadNewJavascriptEngine (success): Lock released");
                        return;
                    }
                // The remaining kinds forward their three slots unchanged into a method on the
                // object passed in.
                case 12:
                    ((zzcah) obj).zze((zzcag) this.primary, (String) this.secondary, (String) this.tertiary);
                    return;
                case 14:
                    ((zzna) obj).zzl((zzmy) this.primary, (zzv) this.secondary, (zzio) this.tertiary);
                    return;
                default:
                    {
                        zzwk source = ((zzwu) this.primary).zzb;
                        ((zzwv) obj).zzaj(0, source, (zzwb) this.secondary, (zzwg) this.tertiary);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onUploadResponse(String str, int status, Throwable error, byte[] body, Map map) {
        zzpj batch = (zzpj)this.primary;
        zzpg uploader = (zzpg)this.tertiary;
        String appId = (String)this.secondary;
        // These two uploader calls run before the try, so the finally block's reset is not reached
        // if either of them throws.
        uploader.zzaW().zzg();
        uploader.Y();
        try {
            // A null body is replaced with an empty array so the UTF-8 decoding below works for
            // failed responses without a body.
            if (body == null) {
                body = new byte[0];
            }
            // Only status 200 or 204 with no throwable counts as success. Any other status,
            // including other 2xx codes, takes the retry path.
            if ((status == 200 || status == 204) && error == null) {
                uploader.zzj().c(batch.zzc());
                uploader.zzaV().zzk().zzc("Successfully uploaded batch from upload queue. appId, status", appId, status);
                // After a success, o(appId) runs only when both zzi().zzb() and zzj().zzD(appId)
                // are true. Otherwise H() runs.
                if (!uploader.zzi().zzb() || !uploader.zzj().zzD(appId)) {
                    uploader.H();
                } else {
                    uploader.o(appId);
                }
            } else {
                String bodyText = new String(body, StandardCharsets.UTF_8);
                // The logged body is cut to at most 32 characters: a 100-character body logs its
                // first 32, and a 10-character body logs all 10. The body is logged only when
                // there is no throwable.
                String substring = bodyText.substring(0, Math.min(32, bodyText.length()));
                uploader.zzaV().zzh()
                        .zzd("Network upload failed. Will retry later. appId, status, error", appId, status, error == null ? substring : error);
                uploader.zzj().h(batch.zzc());
                uploader.H();
            }
        } finally {
            // The flag u is cleared and I() is called even if the handling above throws.
            uploader.u = false;
            uploader.I();
        }
    }

    @Override
    public void onSuccess(Object o) {
        CastContext castContext = (CastContext)o;
        MediaRouteActionProvider mediaRouteActionProvider = (MediaRouteActionProvider)this.primary;
        Logger logger = CastButtonFactory.a;
        // The selector is updated only when both the cast context and its merged selector are
        // non-null. The task still completes with the menu item in every case.
        if (castContext != null) {
            MediaRouteSelector mergedSelector = castContext.getMergedSelector();
            if (mergedSelector != null) {
                mediaRouteActionProvider.setRouteSelector(mergedSelector);
            }
        }
        ((TaskCompletionSource)this.secondary).setResult((MenuItem)this.tertiary);
    }

    @Override
    public List zza(int i, zzbg group, int[] iArr) {
        zzgvz initial = zzaaa.j;
        ElementFactory factory = zzguf.c;
        zzguc builder = new zzguc();
        // One SelectionItem is made for each index from 0 to group.zza - 1. iArr needs at least
        // group.zza entries, or the loop throws ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < group.zza; i2++) {
            builder.zzf(new SelectionItem(i, group, i2, (zzzl)this.primary, iArr[i2], (String)this.secondary, (String)this.tertiary));
        }
        return builder.zzi();
    }

    @Override
    public void zza(boolean success, int errorCode, String description, String failingUrl) {
        zzdsh holder = (zzdsh)this.primary;
        zzcjl webView = (zzcjl)this.secondary;
        zzcem listener = (zzcem)this.tertiary;
        // On success, the parcel from the holder is applied only when both it and webView.zzh()
        // are non-null. The listener's zzb() is called either way.
        if (success)
        {
            zzga parcel = holder.a.zza;
            if (parcel != null && webView.zzh() != null)
            {
                webView.zzh().zzc(parcel);
            }
            listener.zzb();
            return;
        }
        holder.getClass();
        // 63 is the 48-character error-code prefix plus the 15-character ", Description: ", and 15
        // is ", Failing URL: ". With errorCode 404, a 3-character description and a 10-character
        // URL, the capacity is 3 + 63 + 3 + 15 + 10 = 94.
        int capacity = String.valueOf(errorCode).length() + 63 + String.valueOf(description).length() + 15 + String.valueOf(failingUrl).length();
        StringBuilder builder = new StringBuilder(capacity);
        com.pubmatic.sdk.common.models.a_2.y(errorCode, "Html video Web View failed to load. Error code: ", ", Description: ", description, builder);
        String message = BuilderUtils.appendAndBuild(builder, ", Failing URL: ", failingUrl);
        // A failed load is reported to the listener as a zzenv built with 1 and the assembled
        // message.
        listener.zzd(new zzenv(1, message));
    }

    @Override
    public void zza(boolean z, Context context, zzdbs dbs) throws zzdmb {
        try {
            zzfki interstitial = (zzfki)((zzekj) this.primary).zzb;
            // The flag is set on the interstitial before either show path runs.
            interstitial.zzs(z);
            int clientJarVersion = ((zzemg)this.tertiary).c.clientJarVersion;
            zzbgv minVersionFlag = zzbhe.zzbo;
            // When clientJarVersion is below the threshold read through the zzbhe.zzbo flag, the
            // context-free zzd() is used. Otherwise zze(context) is used.
            if (clientJarVersion < ((Integer) zzbd.zzc().zzd(minVersionFlag)).intValue())
            {
                interstitial.zzd();
            }
            else{
                interstitial.zze(context);
            }
        } catch (zzfjr e) {
            int i = com.google.android.gms.ads.internal.util.zze.zza;
            zzo.zzh("Cannot show interstitial.");
            // The new zzdmb is given the cause of the caught zzfjr, not the zzfjr itself.
            throw new zzdmb(e.getCause());
        }
    }

    @Override
    public int zza_3() {
        // This is the total count of start and end times, which is twice the number of entries and
        // the exclusive upper bound for zzb(i).
        return ((long[]) this.tertiary).length;
    }

    /**
     * The first call builds the instance from its context. Later calls ignore their context
     * argument and return the same object, with creation serialized on the class lock.
     */
    public static synchronized MultiHandler getInstance(Context context) {
        MultiHandler multiHandler;
        synchronized (MultiHandler.class) {
            if (instance == null) {
                instance = new MultiHandler(context);
            }
            multiHandler = instance;
        }
        return multiHandler;
    }

    public String buildCastUrl(){
        // The output always keeps an application-ID segment and a namespace segment, leaving a
        // segment empty when it is absent. Base "B", ID "abc" and no namespaces give
        // "B/ABC///ALLOW_IPV6", and neither gives "B////ALLOW_IPV6".
        StringBuilder urlString = new StringBuilder((String)this.secondary);
        boolean nonEmptyAppId = false;
        final String appId = (String)this.tertiary;
        if (appId != null) {
            nonEmptyAppId = true;
            final String uppercaseAppId = appId.toUpperCase(Locale.ROOT);
            // The ID is uppercased first, so "abc" passes as "ABC". An empty ID fails because the
            // pattern needs at least one character.
            if (!uppercaseAppId.matches("[A-F0-9]+")) {
                throw new IllegalArgumentException("Invalid application ID: "+appId);
            }
            urlString.append("/").append(uppercaseAppId);
        }
        boolean nonEmptyNamespaces = false;
        final Collection namespaces = (Collection)this.primary;
        if (namespaces != null) {
            if (!namespaces.isEmpty()) {
                nonEmptyNamespaces = true;
                // leave an empty application ID segment when none was given
                if (!nonEmptyAppId) {
                    // With namespaces but no application ID, the extra slash keeps the ID
                    // position: base "B" and namespace n give "B//" followed by the encoded n.
                    urlString.append("/");
                }
                urlString.append("/");
                boolean first = true;
                for (String namespace : (Collection<String>)namespaces) {
                    // Each namespace is validated before anything for it is appended. The
                    // namespaces are joined with commas and written through CastUtils.zzc.
                    CastUtils.throwIfInvalidNamespace(namespace);
                    if (!first) {
                        urlString.append(",");
                    }
                    first = false;
                    urlString.append(CastUtils.zzc(namespace));
                }
            }
            else{
                // A non-null but empty namespace collection is rejected, while a null collection
                // is simply left out of the URL.
                throw new IllegalArgumentException("Must specify at least one namespace");
            }
        }
        if (!nonEmptyAppId && !nonEmptyNamespaces) {
            urlString.append("/");
        }
        if (!nonEmptyNamespaces) {
            urlString.append("/");
        }

        urlString.append("//").append("ALLOW_IPV6");

        return urlString.toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so callers need not declare the
        // checked exceptions this can rethrow.
        throw (T) thrown;
    }
}
