/*
 * A single kind-tagged class implements many unrelated interfaces. These cover task and
 * remote-call plumbing, a temporal query, a Predicate, flag lookup, a no-op Effect, popup window
 * helpers, and the bounds and colour evaluators used for fade and fit animations. Most methods
 * ignore kind and return a fixed value or forward to the object they are given. accept,
 * createColorVariant, queryFrom and then read kind to choose a branch. The companion offers shared
 * instances with fixed kinds, a certificate-based check of an installed package, and two path
 * helpers for a resource file system. Instances hold only kind, so the shared instances can be
 * reused freely.
 */
package net.sydalor.android.os

import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.ui.window.PopupLayoutHelper
import androidx.core.flagging.AconfigPackageCompat
import androidx.media3.common.Effect
import androidx.recyclerview.widget.StableIdStorage

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.cast.internal.Logger
import com.google.android.gms.cast.internal.zzah
import com.google.android.gms.cast.internal.zzy
import com.google.android.gms.cast.zzbm
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.cast.zzcg
import com.google.android.gms.internal.cast.zzff
import com.google.android.gms.internal.location.zzbi
import com.google.android.gms.internal.location.zzdz
import com.google.android.gms.internal.stats.zze
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import io.reactivex.functions.Predicate
import io.reactivex.internal.operators.observable.k3
import io.reactivex.internal.operators.observable.p3
import io.reactivex.internal.operators.observable.w3

import java.io.IOException
import java.util.ArrayList
import java.util.Arrays

import kotlin.math.abs
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.TypeCheckingProcedureCallbacks

import net.sydalor.android.fade.FadeEvaluator
import net.sydalor.android.fade.FadeVariantEvaluator
import net.sydalor.android.fade.ScaleInterpolator
import net.sydalor.android.fit.AxisInterpolator
import net.sydalor.android.fit.Bounds
import net.sydalor.android.fit.BoundsEvaluator
import net.sydalor.android.gms.ListenerUpdateCall
import net.sydalor.android.security.CertificateDigests
import net.sydalor.android.signing.PackageSignature
import net.sydalor.android.temporal.ParsedTemporal
import net.sydalor.android.ads.ArgbColor
import net.sydalor.android.ads.KoinLookupHelper

import okio.Path
import okio.internal.ResourceFileSystem

import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.OffsetTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.chrono.Chronology
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalQuery

/**
 * kind is set once at construction and is the only field, so two instances differ only in which
 * branches they take.
 */
class CallbackAdapter(val kind: Int) :
    Predicate<Any?>, k3, RewardItem, AconfigPackageCompat,
    RemoteCall<Api.AnyClient, Any?>, zzcg, Effect, PopupLayoutHelper,
    TypeCheckingProcedureCallbacks, TemporalQuery<Any?>, StableIdStorage.StableIdLookup, Continuation<Any?, Any?>,
    ListenerUpdateCall, BoundsEvaluator, FadeEvaluator, FadeVariantEvaluator, zze {

    /**
     * A fixed amount of 1, whatever the kind.
     */
    override fun getAmount(): Int {
        return 1
    }

    override fun getType(): String {
        return ""
    }

    /**
     * Forwards all four arguments unchanged to the client's zzv.
     */
    override fun runRemote(p0: zzdz, p1: ListenerHolder.ListenerKey<*>, p2: Boolean, p3: TaskCompletionSource<Any?>) {
        return p0.zzv(p1, p2, p3)
    }

    /**
     * Kind 6 treats the client as zzy. It calls zzh on its zzah service with a value built from
     * the client's context, then completes the task with null. Every other kind casts the client
     * to zzdz and hands it the completion source via zzB.
     */
    override fun accept(p0: Api.AnyClient, p1: TaskCompletionSource<Any?>) {
        when(kind) {
            6 -> {
                val current = p0 as zzy

                // This local is read but never used afterwards.
                val w: Logger = zzbm.w
                val client = current.service as zzah
                client.zzh(zzff.zza(current.context))
                p1.setResult(null)
            }
            else -> {
                (p0 as zzdz).zzB(p1)
            }
        }
    }

    /**
     * As a Predicate it rejects every value.
     */
    override fun test(p0: Any?): Boolean {
        return false
    }

    /**
     * Uses plain equals, so constructors count as equal only when equals says so.
     */
    override fun assertEqualTypeConstructors(a: TypeConstructor, b: TypeConstructor): Boolean {
        return a == b
    }

    override fun computeRect(
        draggingIndex: Float,
        itemsCount: Float,
        maxSize: Float,
        minSize: Float,
        density: Float,
        viewHeight: Float,
        contentHeight: Float,
    ): Bounds {
        // Every bound below is derived from this one fitted row height. For example, minSize 100,
        // viewHeight 200 and rowHeight 150 give k = 1.5 and r = 0.75. Bounds then receives 1.5,
        // 0.75, 150, density × 1.5, 150 and contentHeight × 0.75. With float division, a zero
        // minSize or viewHeight yields infinity or NaN rather than an exception.
        val rowHeight = ScaleInterpolator.fitDimension(minSize, viewHeight, itemsCount, maxSize, draggingIndex, true)
        val k = rowHeight / minSize
        val r = rowHeight / viewHeight

        return Bounds(k, r, rowHeight, density * k, rowHeight, contentHeight * r)
    }

    /**
     * Returns a new w3 built with 16 on every call.
     */
    override fun call(): p3 {
        return w3(16)
    }

    override fun adjustBottom(
        contentBounds: RectF,
        collapseProgress: Float,
        bounds: Bounds,
    ) {
        // The absolute difference makes the shrink the same whether the bounds grow or shrink. For
        // example, start 200, end 150 and progress 0.5 lower the bottom by 25.
        val contentSavingDiff = abs(bounds.endHeight - bounds.startHeight)
        val bottomScaleDiff: Float = collapseProgress * contentSavingDiff
        contentBounds.bottom -= bottomScaleDiff
    }

    /**
     * Equal heights count as not descending.
     */
    override fun isDescending(bounds: Bounds) = bounds.startHeight > bounds.endHeight

    /**
     * The alpha is interpolated over the range 255 to 0 and passed first, with 255 passed second.
     */
    override fun createColor(itemsCount: Float, maxSize: Float, level: Float): ArgbColor {
        val alpha = ScaleInterpolator.interpolateAlpha(maxSize, 255, 0, level, itemsCount)
        return ArgbColor(alpha, 255, false)
    }

    override fun createColorVariant(
        itemsCount: Float,
        maxSize: Float,
        level: Float,
    ): ArgbColor {
        return when (kind) {
            // Kind 20 interpolates over the range 0 to 255 and passes it as the second argument,
            // with 255 first.
            20 -> {
                val alpha = AxisInterpolator.interpolate(maxSize, 0, 255, level, itemsCount)
                ArgbColor(255, alpha, true)
            }
            else -> {
                // Other kinds first lerp level against a 0.35 factor. That value becomes both the
                // input for the first component and the upper bound for the second.
                val variantAlpha = KoinLookupHelper.lerp(level, maxSize, 0.35F, maxSize)
                val variantR = AxisInterpolator.interpolate(maxSize, 255, 0, variantAlpha, itemsCount)
                val variantG = AxisInterpolator.interpolate(variantAlpha, 0, 255, level, itemsCount)
                ArgbColor(variantR, variantG, false)
            }
        }
    }

    /**
     * Returns the caller's own default value untouched, so the flag name has no effect.
     */
    override fun getBooleanFlagValue(flagName: String, flagValue: Boolean): Boolean {
        return flagValue
    }

    /**
     * Maps every local offset to -1, whatever its value.
     */
    override fun localToGlobal(localOffsetUs: Long): Long {
        return -1L
    }

    /**
     * kind picks what is extracted. Kinds 11 to 14 and 22 call the matching from() factory, which
     * throws if the temporal lacks the needed fields. For example, kind 12 on a temporal holding
     * MONTH_OF_YEAR 3 returns Month.MARCH.
     */
    override fun queryFrom(temporal: TemporalAccessor): Any? {
        return when (kind) {
            11 -> LocalDate.from(temporal)
            12 -> Month.from(temporal)
            13 -> OffsetTime.from(temporal)
            14 -> ZoneId.from(temporal)
            22 -> Chronology.from(temporal)
            // Any temporal that is not a ParsedTemporal answers false.
            25 -> if (temporal is ParsedTemporal) temporal.flagged else false
            // Hands this same adapter back to the temporal, so the result depends on how that
            // temporal answers the query.
            26 -> temporal.query(this) as Chronology
            else -> {
                // All unlisted kinds, including 16 to 19, end up here. A temporal whose
                // OFFSET_SECONDS is 3600 gives the offset +01:00. One without that field gives
                // null instead of throwing.
                val offsetSeconds = ChronoField.OFFSET_SECONDS
                if (temporal.isSupported(offsetSeconds)) ZoneOffset.ofTotalSeconds(temporal[offsetSeconds]) else null
            }
        }
    }

    /**
     * The frame is written into the rect passed in, not returned.
     */
    override fun getWindowVisibleDisplayFrame(view: View, rect: Rect) {
        view.getWindowVisibleDisplayFrame(rect)
    }

    override fun setGestureExclusionRects(view: View, left: Int, top: Int) {
    }

    /**
     * Forwards to the window manager, which needs the view already attached through it.
     */
    override fun updateViewLayout(windowManager: WindowManager, view: View, params: ViewGroup.LayoutParams) {
        windowManager.updateViewLayout(view, params)
    }

    /**
     * Both branches read zzbi.a and complete the continuation with null.
     */
    override fun then(p0: Task<Any?>): Any? {
        return when (kind) {
            16 -> {
                zzbi.a
                null
            }
            else -> {
                zzbi.a
                null
            }
        }
    }

    /**
     * Getting the installed package's info throws NameNotFoundException when the package is
     * absent.
     */
    @Throws(PackageManager.NameNotFoundException::class, IOException::class)
    fun verifySignature(packageName: String, packageInfo: PackageManager, signatureCheck: PackageSignature): Boolean {
        // The expected data is loaded before its package name is read. An absent name throws
        // IllegalStateException rather than returning false.
        signatureCheck.ensureLoaded()
        val expectedPackage = signatureCheck.packageName ?: throw IllegalStateException()
        // A package name that differs from the expected one fails at once, before the package
        // manager is queried.
        if (expectedPackage != packageName) {
            return false
        }
        val installedPackage = packageInfo.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        val signatures = ArrayList<ByteArray>()
        // A missing signingInfo throws here.
        val signingInfo = installedPackage.signingInfo!!
        // With several signers, every apkContentsSigners entry is digested. Otherwise only the
        // first entry of the signing certificate history is used.
        if (signingInfo.hasMultipleSigners()) {
            for (signature in signingInfo.apkContentsSigners) {
                signatures.add(CertificateDigests.digest(signature))
            }
        } else {
            signatures.add(CertificateDigests.digest(signingInfo.signingCertificateHistory[0]))
        }
        // The freshly computed digests only pick the branch here. A single digest leads to a
        // package manager check against the first stored hash as SHA-256. Several digests lead to
        // an equality test against a PackageSignature built from them.
        return if (signatures.size == 1
        ) {
            signatureCheck.ensureLoaded()
            val packageCertificateHash = signatureCheck.certificateHashes
            // Stored hashes that are still absent after loading throw IllegalStateException.
            if (packageCertificateHash == null) {
                throw IllegalStateException()
            } else {
                val elementAt = packageCertificateHash[0] as ByteArray
                packageInfo.hasSigningCertificate(
                    packageName,
                    Arrays.copyOf(elementAt, (signatureCheck.certificateHashes!![0] as ByteArray).size),
                    PackageManager.CERT_INPUT_SHA256,
                )
            }
        } else {
            // Relies on PackageSignature equality, so the result depends on how that type compares
            // the package name and the digest list.
            signatureCheck == PackageSignature.create(packageName, signatures)
        }
    }

    /**
     * Shared instances fixed at kinds 6, 7 and 16 to 19. Only kind 6 takes the special branch in
     * accept. The rest fall to the default branches of accept, createColorVariant and queryFrom.
     */
    companion object {
        @JvmField
        val CONTINUATION_FACTORY = CallbackAdapter(6)
        @JvmField
        val RECORD_FACTORY = CallbackAdapter(7)

        @JvmField
        val PREDICATE_FACTORY = CallbackAdapter(16)
        @JvmField
        val COMPARATOR_FACTORY = CallbackAdapter(17)

        @JvmField
        val DIRECTION_FACTORY = CallbackAdapter(18)
        @JvmField
        val LOOKUP_FACTORY = CallbackAdapter(19)

        @JvmStatic
        fun isNotClassFile(path: Path): Boolean {
            ResourceFileSystem.e
            // The check is case-insensitive, so Foo.CLASS is excluded as well as Foo.class. A name
            // without that suffix returns true.
            return !path.name.endsWith(".class", true)
        }

        // Strips the base path's text and re-resolves the rest, with forward slashes, under the resource root.
        @JvmStatic
        fun Path.relativeToBase(base: Path): Path {
            // The prefix is stripped only when the path text starts with it. For example, base
            // /a/b and path /a/b\c\d leave \c\d, which becomes /c/d under the root.
            val prefix = base.toString()
            return ResourceFileSystem.e.resolve(toString().removePrefix(prefix).replace('\\', '/'))
        }
    }
}
