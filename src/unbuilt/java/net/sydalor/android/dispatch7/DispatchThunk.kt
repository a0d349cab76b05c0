/*
 * Runs one of thirty deferred actions, chosen by an integer kind, against a single untyped target,
 * so one class can be passed anywhere a no-argument lambda is expected. Each branch casts the
 * target to the type that kind expects; a mismatched target throws ClassCastException, and any
 * kind outside 0 to 28 falls to the final branch. Most branches forward to one library or app call
 * and return its result, or Unit where the call returns nothing. The longest branch, kind 5,
 * decodes an image stream in two BitmapFactory passes and wraps the result in a DecodeResult.
 */
package net.sydalor.android.dispatch7

import android.app.RemoteAction
import android.app.Service
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.durationScale
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28
import androidx.compose.foundation.text.contextmenu.modifier.collectTextContextMenuData
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerNode
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.ui.node.requireView
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.read
import androidx.savedstate.savedState

import coil.compose.AsyncImagePainter
import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.decode.DecodeUtils
import coil.decode.ExifUtils
import coil.decode.ResourceMetadata
import coil.decode.isRotated
import coil.decode.isSwapped
import coil.size.isOriginal
import coil.util.toPx
import coil.util.toSoftware

import com.braze.events.internal.t
import com.braze.managers.d1
import com.braze.managers.g0
import com.braze.managers.h1
import com.braze.managers.l0
import com.braze.managers.v0
import com.braze.ui.actions.UriAction
import com.google.android.gms.tasks.Task
import com.torneren.android.app.activity.HtvWebViewActivity
import com.torneren.android.app.application.HTVApplication
import com.torneren.android.app.application.HTVFragment
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG

import kotlin.math.roundToInt
import kotlin.time.AbstractLongTimeSource

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import net.sydalor.android.composition.CompositionHolder
import net.sydalor.android.node.ViewHolderNode
import net.sydalor.android.source.ExceptionTrackingSource

import okio.buffer

import org.koin.android.scope.createServiceScope
import org.koin.core.parameter.parametersOf

class DispatchThunk(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    /**
     * Both constructor values are fixed, so the same instance always runs the same branch and can
     * be invoked repeatedly.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val action = target as RemoteAction
            // Fires the action's pending intent and returns Unit rather than any value from the
            // send.
            TextClassificationHelperApi28.sendPendingIntent(action.actionIntent)
            Unit
        }
        1 -> (target as AsyncImagePainter).request
        2 -> UriAction.d(target as ResolveInfo)
        3 -> {
            val node = target as TextContextMenuToolbarHandlerNode
            // A detached node yields TextContextMenuData.Empty without collecting any data.
            if (node.isAttached) node.collectTextContextMenuData() else TextContextMenuData.Empty
        }
        4 -> {
            val holder = target as CompositionHolder
            // The flag is set before the listener runs, so anything the listener reads already
            // sees the content as entered.
            holder.hasEntered = true
            holder.listener.onContentEnteredComposition()
            Unit
        }
        5 -> {
            val decoder = target as BitmapFactoryDecoder
            val bitmapOptions = BitmapFactory.Options()
            val options = decoder.b
            val imageSource = decoder.a
            // Failures from the underlying source are recorded by this wrapper and rethrown after
            // each read, since decodeStream usually reports bad input only as a null or partial
            // result.
            val safeSource = ExceptionTrackingSource(imageSource.source())
            val safeBufferedSource = safeSource.buffer()

            // First pass reads only the bounds and the MIME type.
            bitmapOptions.inJustDecodeBounds = true
            // Reading through peek() leaves the buffered bytes unconsumed, so the full decode
            // later starts again at the first byte.
            BitmapFactory.decodeStream(safeBufferedSource.peek().inputStream(), null, bitmapOptions)
            safeSource.exception?.let { throw it }
            bitmapOptions.inJustDecodeBounds = false

            // The MIME type comes from the bounds pass, so this call has to follow it.
            val exifData = ExifUtils.getExifData(bitmapOptions.outMimeType, safeBufferedSource, decoder.d)
            safeSource.exception?.let { throw it }

            bitmapOptions.inMutable = false
            if (options.colorSpace != null) {
                bitmapOptions.inPreferredColorSpace = options.colorSpace
            }
            bitmapOptions.inPremultiplied = options.premultipliedAlpha

            // Rotated or flipped images are transformed afterwards, so they can't be hardware bitmaps.
            var config = options.config
            if (exifData.isFlipped || exifData.isRotated) {
                config = config.toSoftware()
            }
            // JPEG has no alpha channel, so dropping ARGB_8888 to RGB_565 loses no transparency.
            if (options.allowRgb565 && config == Bitmap.Config.ARGB_8888 &&
                bitmapOptions.outMimeType == "image/jpeg"
            ) {
                config = Bitmap.Config.RGB_565
            }
            // An RGBA_F16 source keeps RGBA_F16 unless a hardware config was requested.
            bitmapOptions.inPreferredConfig =
                if (bitmapOptions.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

            val metadata = imageSource.metadata
            // Resource images at original size skip sampling and let BitmapFactory scale by
            // density; a density of 160 on a 480 dpi display gives a 3x bitmap.
            if (metadata is ResourceMetadata && options.size.isOriginal) {
                bitmapOptions.inSampleSize = 1
                bitmapOptions.inScaled = true
                bitmapOptions.inDensity = metadata.density
                bitmapOptions.inTargetDensity = options.context.resources.displayMetrics.densityDpi
            } else if (bitmapOptions.outWidth > 0 && bitmapOptions.outHeight > 0) {
                // A swapped EXIF orientation exchanges width and height, so the target is compared
                // with the image as it will be displayed.
                val srcWidth = if (exifData.isSwapped) bitmapOptions.outHeight else bitmapOptions.outWidth
                val srcHeight = if (exifData.isSwapped) bitmapOptions.outWidth else bitmapOptions.outHeight

                val widthSize = options.size
                val widthScale = options.scale
                val dstWidth = if (widthSize.isOriginal) srcWidth else widthSize.width.toPx(widthScale)
                val heightSize = options.size
                val heightScale = options.scale
                val dstHeight = if (heightSize.isOriginal) srcHeight else heightSize.height.toPx(heightScale)

                bitmapOptions.inSampleSize = DecodeUtils.calculateInSampleSize(
                    srcWidth, srcHeight, dstWidth, dstHeight, options.scale
                )
                val sampleSize = bitmapOptions.inSampleSize.toDouble()
                var multiplier = DecodeUtils.computeSizeMultiplier(
                    srcWidth / sampleSize,
                    srcHeight / sampleSize,
                    dstWidth.toDouble(),
                    dstHeight.toDouble(),
                    options.scale
                )
                // With inexact sizes allowed, the multiplier is capped at 1.0, so the image is
                // only ever shrunk here.
                if (options.allowInexactSize) {
                    multiplier = multiplier.coerceAtMost(1.0)
                }
                val unscaled = multiplier == 1.0
                bitmapOptions.inScaled = !unscaled
                if (!unscaled) {
                    // The remaining scale is expressed as a density ratio.
                    if (multiplier > 1.0) {
                        // Int.MAX_VALUE keeps the density ratio precise: a multiplier of 2.0 gives
                        // inDensity 1073741824 against 2147483647, a ratio of about 2.
                        bitmapOptions.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                        bitmapOptions.inTargetDensity = Int.MAX_VALUE
                    } else {
                        bitmapOptions.inDensity = Int.MAX_VALUE
                        // A multiplier of 0.5 gives inTargetDensity round(1073741823.5) =
                        // 1073741824 against Int.MAX_VALUE, a ratio of about 0.5.
                        bitmapOptions.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                    }
                }
            } else {
                // Unknown bounds leave the decode at full size with no scaling.
                bitmapOptions.inSampleSize = 1
                bitmapOptions.inScaled = false
            }

            // use() closes the buffered source, and the wrapped source with it, even when decoding
            // throws.
            val outBitmap = safeBufferedSource.use {
                BitmapFactory.decodeStream(it.inputStream(), null, bitmapOptions)
            }
            safeSource.exception?.let { throw it }
            if (outBitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }

            // The bitmap is stamped with the display density so drawing code does not scale it a
            // second time.
            outBitmap.density = options.context.resources.displayMetrics.densityDpi
            // EXIF rotation and flips are applied only after decoding, which is why a hardware
            // config was ruled out earlier.
            val bitmap = ExifUtils.reverseTransformations(outBitmap, exifData)
            val resources = options.context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            // The result counts as sampled whenever sampling or density scaling changed the pixel
            // size.
            val isSampled = bitmapOptions.inSampleSize > 1 || bitmapOptions.inScaled
            DecodeResult(drawable, isSampled)
        }
        6 -> {
            val holder = target as SaveableHolder<Any>
            val saver = holder.b
            // Saving a holder with no value fails instead of passing null to the saver.
            val value = holder.e ?: throw IllegalArgumentException("Value should be initialized")
            // The holder is the scope for the save call, and the saver's output becomes the
            // result.
            with(saver) { holder.save(value) }
        }
        7 -> {
            val controller = (target as SaveableStateRegistryWrapper).d
            if (controller != null) {
                val persisted = savedState()
                controller.performSave(persisted)
                // A controller that wrote nothing yields null rather than an empty saved state.
                if (!persisted.read { isEmpty() }) persisted else null
            } else {
                null
            }
        }
        // Opens a Koin scope tied to this service and returns it.
        8 -> (target as Service).createServiceScope()
        // Kinds 9 to 17 each pass the target to a static function and return that function's
        // result.
        9 -> com.braze.managers.c_2.a(target as com.braze.managers.c_2)
        10 -> g0.a(target as com.braze.events.internal.h)
        11 -> g0.b(target as com.braze.models.dust.g)
        12 -> g0.a(target as com.braze.models.dust.f_2)
        13 -> h1.a(target as d1)
        14 -> h1.a(target as t)
        15 -> com.braze.managers.j.a(target as com.braze.managers.j)
        16 -> l0.a(target as Task<*>)
        17 -> v0.a(target as com.braze.models.push.a_2)
        18 -> {
            val activity = target as HtvWebViewActivity
            // A missing extra is passed as an empty string, never as null.
            parametersOf(activity.intent.getStringExtra("webLinkContent").orEmpty())
        }
        19 -> (target as CharSequence).iterator()
        20 -> ComposeInputMethodManager((target as ViewHolderNode).requireView())
        21 -> {
            val owner = target as SavedStateRegistryOwner
            // Adding the Recreator observer to the owner's lifecycle is this branch's whole
            // effect, and the value returned is whatever addObserver returns.
            owner.lifecycle.addObserver(Recreator(owner))
        }
        22 -> (target as CoroutineScope).coroutineContext.durationScale
        23 -> {
            val state = target as SeekableTransitionState<*>
            // Stores the total duration in nanoseconds, or 0 when there is nothing to read it
            // from.
            state.f = state.e?.totalDurationNanos ?: 0L
            Unit
        }
        24 -> (target as AbstractLongTimeSource).read()
        25 -> {
            val observer = target as SnapshotStateObserver
            // Notify every observation of its invalidated scopes, then repeat while changes are pending.
            do {
                synchronized(observer.g) {
                    // The flag set inside the lock makes a nested call skip the notification pass
                    // instead of walking the scope sets a second time.
                    if (!observer.c) {
                        observer.c = true
                        try {
                            observer.f.forEach { observation ->
                                val scopeSet = observation.g
                                val callback = observation.a
                                scopeSet.forEach { entity -> callback(entity) }
                                // Each scope set is cleared after its callback has seen every
                                // entry, so a later pass does not notify the same scopes again.
                                scopeSet.clear()
                            }
                        } finally {
                            // The finally block resets the flag even when a callback throws, so
                            // later calls are not skipped for good.
                            observer.c = false
                        }
                    }
                }
            } while (observer.a())
            Unit
        }
        26 -> {
            (target as com.torneren.android.app.application.Application)
                .appUpdateHelper.value.completeUpdate()
            Unit
        }
        27 -> {
            val component = target as HTVApplication
            // Every call builds a new SupervisorJob, so each context gets its own parent job, and
            // a failing child does not cancel its siblings.
            component.dispatchers.bg + SupervisorJob() + CoroutineName(component.LOG_TAG)
        }
        28 -> {
            val component = target as HTVFragment<*>
            component.dispatchers.bg + SupervisorJob() + CoroutineName(component.LOG_TAG)
        }
        else -> {
            val component = target as HTVViewModel
            // Kinds 27 and 28 build the same context shape from their own component types.
            component.dispatchers.bg + SupervisorJob() + CoroutineName(component.LOG_TAG)
        }
    }
}
