/*
 * Bundles many unrelated single-method callbacks into one class, so that one instance can act as a
 * Play services remote call or continuation, an RxJava predicate, an executor factory, an empty
 * Media3 chunk iterator, a constant-speed provider, a ThreeTenBP query, and fit and fade
 * strategies. Only accept, then(Object) and queryFrom branch on the final mode field, and every
 * other method gives the same answer for any mode. The class holds no state besides mode.
 */
package net.sydalor.android.os;

import android.graphics.RectF;
import android.os.RemoteException;

import androidx.media3.common.C;
import androidx.media3.common.audio.SpeedProvider;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.recyclerview.widget.StableIdStorage;

import com.comscore.android.task.TaskExceptionHandler;
import com.comscore.android.task.TaskExecutor;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.internal.zzah;
import com.google.android.gms.cast.internal.zzy;
import com.google.android.gms.cast.zzbm;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.ads_identifier.zzj;
import com.google.android.gms.internal.base.zao;
import com.google.android.gms.internal.cast.zzcg;
import com.google.android.gms.internal.cast.zzff;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.maps.zzg;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.zzac;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

import io.reactivex.functions.Predicate;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.sydalor.android.anim.FadeResult;
import net.sydalor.android.fade.CrossFadeStrategy;
import net.sydalor.android.fade.FadeMath;
import net.sydalor.android.fade.FadeOutStrategy;
import net.sydalor.android.fit.FitMath;
import net.sydalor.android.fit.FitResult;
import net.sydalor.android.fit.FitStrategy;
import net.sydalor.android.fit.MaskStrategy;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.MonthDay;
import org.threeten.bp.Year;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.TemporalUnit;

public final class MultiModeHandler implements Predicate, HeartBeatConsumer, zzj, MediaChunkIterator, RemoteCall, zao, zzcg, TaskExceptionHandler, SpeedProvider, TemporalQuery, StableIdStorage.StableIdLookup, Continuation, MaskStrategy, FitStrategy, zzg, CrossFadeStrategy, FadeOutStrategy, SuccessContinuation {
    /**
     * Preset modes: 5, 16 and 17 are listed accept branches and 18 is accept's default; 7 is the
     * default of then(Object) and 28 its map branch; 19 is queryFrom's epoch-day default.
     */
    public static final MultiModeHandler MEDIA_SESSION_CALL = new MultiModeHandler(5);
    public static final MultiModeHandler TRUE_CONTINUATION = new MultiModeHandler(7);
    public static final MultiModeHandler LOCATION_REQUEST_CALL = new MultiModeHandler(16);
    public static final MultiModeHandler LAST_LOCATION_CALL = new MultiModeHandler(17);
    public static final MultiModeHandler LOCATION_SERVICE_CALL = new MultiModeHandler(18);
    public static final MultiModeHandler EPOCH_DAY_QUERY = new MultiModeHandler(19);
    public static final MultiModeHandler MAP_CONTINUATION = new MultiModeHandler(28);
    /**
     * Each switching method sends values it does not list to its own default, so 5 also means TRUE
     * in then(Object) and the epoch-day query in queryFrom.
     */
    public final int mode;

    public MultiModeHandler(int mode) {
        this.mode = mode;
    }

    /**
     * Runs a remote call against client, with source as the TaskCompletionSource. Every branch
     * casts client, so a client of another type throws ClassCastException.
     */
    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public void accept(Object client, Object source) throws RemoteException {
        switch (this.mode) {
            case 5:
                zzy castClient = (zzy) client;
                Logger logger = zzbm.w;
                zzah service = (zzah) castClient.getService();
                // If this call throws RemoteException, source is left uncompleted and the
                // exception propagates out of accept.
                service.zzr(zzff.zza(castClient.getContext()));
                ((TaskCompletionSource) source).setResult(Boolean.TRUE);
                return;
            case 16:
                zzdz locationClient = (zzdz) client;
                Api.ClientKey clientKey = zzbi.a;
                // The zzdz branches pass source on rather than completing it here.
                locationClient.zzp(zzac.zza(), (TaskCompletionSource) source);
                return;
            case 17:
                ((zzdz) client).zzq(new LastLocationRequest.Builder().build(), (TaskCompletionSource) source);
                return;
            // Reached by mode 18 and by any value not listed above.
            default:
                ((zzdz) client).zzy((TaskCompletionSource) source);
                return;
        }
    }

    /**
     * Gives both rectangles one shared height: current is what FadeMath.lerp returns for the two
     * heights at progress within the fraction window, and each width is scaled by its own factor
     * to keep its aspect ratio. For example, with current 150 and heights 100 and 200, the scales
     * are 1.5 and 0.75, so widths 40 and 80 both become 60. A zero height gives an Infinity or NaN
     * scale, not an exception.
     */
    @Override
    public FitResult computeScaledRectX(float progress, float startFraction, float endFraction, float startWidth, float startHeight, float endWidth, float endHeight) {
        float current = FadeMath.lerp(startHeight, endHeight, startFraction, endFraction, progress, true);
        float startScale = current / startHeight;
        float endScale = current / endHeight;
        return new FitResult(startScale, endScale, startWidth * startScale, current, endWidth * endScale, current);
    }

    /**
     * Mirrors the method above with the axes swapped: widths 50 and 100 with a current of 75 give
     * scales 1.5 and 0.75, and each height follows its own scale.
     */
    @Override
    public FitResult computeScaledRectY(float progress, float startFraction, float endFraction, float startWidth, float startHeight, float endWidth, float endHeight) {
        float current = FitMath.lerp(startWidth, endWidth, startFraction, endFraction, progress, true);
        float startScale = current / startWidth;
        float endScale = current / endWidth;
        return new FitResult(startScale, endScale, current, startHeight * startScale, current, endHeight * endScale);
    }

    /**
     * Edits rectF in place: heights 60 and 100 at strength 0.5 move the bottom up by 20, while
     * equal heights leave it unchanged.
     */
    @Override
    public void shrinkBottom(RectF rectF, float strength, FitResult fitResult) {
        rectF.bottom -= Math.abs(fitResult.endHeight - fitResult.startHeight) * strength;
    }

    /**
     * Splits the width gap between the two sides so the centre stays put: widths 40 and 100 at
     * strength 1 inset each side by 30.
     */
    @Override
    public void shrinkHorizontal(RectF rectF, float strength, FitResult fitResult) {
        float inset = (Math.abs(fitResult.endWidth - fitResult.startWidth) / 2.0f) * strength;
        rectF.left += inset;
        rectF.right -= inset;
    }

    /**
     * Only prints the trace; nothing is rethrown.
     */
    @Override // com.comscore.android.task.TaskExceptionHandler
    public void exception(Exception exc, TaskExecutor taskExecutor, Runnable runnable) {
        exc.printStackTrace();
    }

    /**
     * Both checks are strict, so equal sizes give false.
     */
    @Override
    public boolean isRightOverLeft(FitResult fitResult) {
        return fitResult.startWidth > fitResult.endWidth;
    }

    @Override
    public boolean isBottomOverTop(FitResult fitResult) {
        return fitResult.startHeight > fitResult.endHeight;
    }

    /**
     * Accepts every item whatever its value.
     */
    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        return true;
    }

    /**
     * Always four threads with the default thread factory, whatever the arguments.
     */
    @Override
    public ExecutorService zaa(int i, int i2) {
        return zab(4, Executors.defaultThreadFactory(), 2);
    }

    /**
     * Builds a pool of exactly i threads. Because the queue is unbounded, the pool never grows
     * past its core size. Core time-out lets idle threads end after 60 seconds, and the
     * unconfigurable wrapper stops callers from casting back to resize it. An i of zero or below
     * makes ThreadPoolExecutor throw IllegalArgumentException.
     */
    @Override
    public ExecutorService zab(int i, ThreadFactory threadFactory, int i2) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, i, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    /**
     * Always one thread from the given factory.
     */
    @Override
    public ExecutorService zac(ThreadFactory threadFactory, int i) {
        return zab(1, threadFactory, 1);
    }

    /**
     * Identity mapping: each local id is returned unchanged as the global id.
     */
    @Override // androidx.recyclerview.widget.StableIdStorage.StableIdLookup
    public long localToGlobal(long position) {
        return position;
    }

    /**
     * Returns null without reading the task, so a failed task's exception is not raised here.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return null;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // Mode 28 expects a Map and resolves to null, and any other mode resolves to TRUE. Since
        // Void has no instances, the default cast passes only for null; a wrong type in either
        // branch throws ClassCastException.
        switch (this.mode) {
            case 28:
                Map map = (Map) obj;
                int versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                return Tasks.forResult(null);
            default:
                Void result = (Void) obj;
                return Tasks.forResult(Boolean.TRUE);
        }
    }

    /**
     * FadeMath.lerpInt gets the bounds 255 to 0 for the first value and 0 to 255 for the second,
     * over the same window, so one fades out as the other fades in.
     */
    @Override
    public FadeResult blendColorPair(float progress, float startFraction, float endFraction) {
        return new FadeResult(FadeMath.lerpInt(startFraction, 255, 0, endFraction, progress), FadeMath.lerpInt(startFraction, 0, 255, endFraction, progress), false);
    }

    /**
     * Only the first value moves, between 255 and 0, while the second stays at 255.
     */
    @Override
    public FadeResult blendAlpha(float progress, float startFraction, float endFraction) {
        return new FadeResult(FitMath.lerpInt(startFraction, 255, 0, endFraction, progress), 255, false);
    }

    /**
     * The iterator is empty from the start, so no chunk is ever current and each accessor throws.
     */
    @Override // androidx.media3.exoplayer.source.chunk.MediaChunkIterator
    public long getChunkEndTimeUs() {
        throw new NoSuchElementException();
    }

    @Override // androidx.media3.exoplayer.source.chunk.MediaChunkIterator
    public long getChunkStartTimeUs() {
        throw new NoSuchElementException();
    }

    @Override // androidx.media3.exoplayer.source.chunk.MediaChunkIterator
    public DataSpec getDataSpec() {
        throw new NoSuchElementException();
    }

    /**
     * Constant normal speed. C.TIME_UNSET means no later speed change.
     */
    @Override // androidx.media3.common.audio.SpeedProvider
    public long getNextSpeedChangeTimeUs(long timeUs) {
        return C.TIME_UNSET;
    }

    @Override // androidx.media3.common.audio.SpeedProvider
    public float getSpeed(long timeUs) {
        return 1.0f;
    }

    /**
     * Ended before any call to next, which never advances.
     */
    @Override // androidx.media3.exoplayer.source.chunk.MediaChunkIterator
    public boolean isEnded() {
        return true;
    }

    @Override // androidx.media3.exoplayer.source.chunk.MediaChunkIterator
    public boolean next() {
        return false;
    }

    @Override // androidx.media3.exoplayer.source.chunk.MediaChunkIterator
    public void reset() {
    }

    @Override // org.threeten.bp.temporal.TemporalQuery
    public Object queryFrom(TemporalAccessor temporalAccessor) {
        // Modes 10 to 14 use each type's from, which throws DateTimeException when the value can't
        // be derived; mode 25 and the default return null instead.
        switch (this.mode) {
            case 10:
                return DayOfWeek.from(temporalAccessor);
            case 11:
                return LocalDateTime.from(temporalAccessor);
            case 12:
                return MonthDay.from(temporalAccessor);
            case 13:
                return Year.from(temporalAccessor);
            case 14:
                return ZoneOffset.from(temporalAccessor);
            // Keeps only region-based zone ids: no zone, or a bare ZoneOffset, gives null.
            case 25:
                ZoneId zoneId = (ZoneId) temporalAccessor.query(TemporalQueries.zoneId());
                if (zoneId == null || (zoneId instanceof ZoneOffset)) {
                    return null;
                }
                return zoneId;
            // Hands this same query back to the accessor, so the result depends on that accessor;
            // a result that is not a TemporalUnit fails the cast.
            case 26:
                return (TemporalUnit) temporalAccessor.query(this);
            // Reached by mode 19 and any unlisted mode; returns null instead of throwing when the
            // accessor has no epoch day.
            default:
                ChronoField chronoField = ChronoField.EPOCH_DAY;
                if (temporalAccessor.isSupported(chronoField)) {
                    return LocalDate.ofEpochDay(temporalAccessor.getLong(chronoField));
                }
                return null;
        }
    }
}
