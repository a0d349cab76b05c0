/*
 * Holds a selector and two untyped arguments, and when invoked casts both to the types the chosen
 * case expects, then runs one fixed call or small computation and returns its result or Unit. The
 * selector is fixed at construction, so each instance stands for one deferred call that can be
 * passed where a no-argument function is required. An argument of the wrong type for the selected
 * case fails with ClassCastException at invocation, not at construction.
 */
package net.sydalor.android.brazeaccessors

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ProfilingManager

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.window.area.SafeWindowAreaComponentProvider
import androidx.window.reflection.ReflectionUtils

import com.braze.storage.u1
import com.braze.storage.w1
import com.braze.storage.y2
import com.braze.storage.z1
import com.braze.support.BrazeImageUtils
import com.braze.support.IntentUtils
import com.braze.support.WebContentUtils
import com.welredor.android.ViewId
import com.welredor.android.identify.AliasPublisher
import com.welredor.android.internal.GlobalContextSyntax
import com.welredor.android.internal.IdentitySyntax
import com.welredor.android.internal.`VideoTrackerSyntax$DefaultImpls$1`
import com.velsarix.android.models.PNNotification

import java.io.File
import java.lang.reflect.Method
import java.net.URL

import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor

import net.sydalor.android.g2.PagerItemState
import net.sydalor.android.dispatch.MultiplexLambda
import net.sydalor.android.hw.AliasDatabase
import net.sydalor.android.i6.ProfilingTaskConfig
import net.sydalor.android.i6.ProfilingTaskLauncher
import net.sydalor.android.j20.SealedSerializerDescriptor
import net.sydalor.android.q1.CanvasStateHelper

/**
 * Deferred call over two parameters; [switch] selects which call is made.
 */
class DeferredSwitchCall(private val switch: Int, private val p1: Any?,private val p2: Any?): Function0<Any?>{


    override fun invoke(): Any? {

        // Every branch from 0 to 28 returns, so only a selector outside that range reaches the
        // call after this block.
        when(switch){
            0 -> return u1.a(p1 as Context,p2 as u1)
            1 -> return w1.a(p1 as w1,p2 as Set<*>)
            2 -> return w1.a(p1 as w1,p2 as com.braze.models.k)
            3 -> return y2.a(p1 as Context,p2 as y2)
            4 -> return z1.a(p1 as Context,p2 as z1)
            5 -> {
                val intervalContentState = p1 as State<*>
                val state = p2 as PagerState
                // The interval content is read from the State at invocation time, so the provider
                // uses the latest value rather than the one present at construction.
                val intervalContent = intervalContentState.value  as PagerItemState
                // The key map covers only the pager's nearestRange, paired with that content.
                val keyIndexMap = NearestRangeKeyIndexMap(
                    state.nearestRange,
                    intervalContent
                )
                return PagerLazyLayoutItemProvider(
                    state,
                    intervalContent,
                    keyIndexMap
                )
            }
            6 -> {
                val composer = p1 as ComposerImpl
                val data = p2 as MovableContentStateReference
                composer.n(data.content, data.locals, data.parameter, true)
                return Unit
            }
            7 ->  {
                val lock = p1 as NextFrameEndCallbackQueue
                val snapshotObserver = p2 as Function0<Unit>
                // The callback runs only while the flag held in lock.a reads false; either way the
                // result is Unit.
                if (!lock.a.get()) {
                    snapshotObserver.invoke()
                }
                return Unit
            }
            8 -> {
                val modifiedValues = p1 as MutableScatterSet<Any>
                val composition = p2 as ControlledComposition
                val storage = Recomposer.Companion

                // Walks the set's open-addressing table directly: each Long in metadata packs
                // eight one-byte slot markers, and a byte below 128 (high bit clear) marks an
                // occupied slot whose element sits at the same position in elements.
                val elements = modifiedValues.elements
                val metadata = modifiedValues.metadata
                val last = metadata.size - 2
                // A metadata array shorter than two words leaves nothing to visit, so no writes
                // are recorded.
                if (last >= 0) {
                    var index = 0
                    while (true) {
                        val slot = metadata[index]
                        // Skips a whole word when all eight of its bytes are empty or deleted,
                        // which is the only case where the masked value equals the all-high-bits
                        // constant.
                        if (slot and (slot.inv() shl 7) and -0x7f7f7f7f7f7f7f80 != -0x7f7f7f7f7f7f7f80L) {
                            // Gives 8 for every word before last and 7 at last: with last 2, index
                            // 1 gives (1-2).inv() = 0, so 8, while index 2 gives (0).inv() = -1,
                            // whose ushr 31 is 1, so 7.
                            val bitCount = 8 - (index - last).inv().ushr(31)
                            for (bitIndex in 0 until bitCount) {
                                val value = slot shr (bitIndex shl 3) and 0xFF
                                if (value < 128) {
                                    // Word index times eight plus byte position, so word 2 byte 3
                                    // maps to element 19.
                                    val elementIndex = (index shl 3) + bitIndex
                                    // Each occupied element is reported to the composition as
                                    // written.
                                    composition.recordWriteOf(elements[elementIndex]!!)
                                }
                            }
                            // A count below 8 only occurs at last, so this ends the walk there.
                            if (bitCount != 8) break
                        }
                        if (index == last) break
                        index++
                    }
                }
                return Unit
            }
            9 -> return BrazeImageUtils.t(p1 as URL,p2 as BitmapFactory.Options)
            10 -> return BrazeImageUtils.j(p1 as String,p2 as Exception)
            11 -> return BrazeImageUtils.b(p1 as Uri,p2 as BitmapFactory.Options)
            12 -> return IntentUtils.b(p1 as ComponentName,p2 as Intent)
            13 -> return WebContentUtils.j(p1 as File, p2 as String)
            14 -> return  com.braze.communication.dust.i.a(p1 as Ref.ObjectRef<*>,p2 as Ref.ObjectRef<*>)
            15 -> return com.braze.support.delegates.a_2.a(p1, p2 as KProperty<*>)
            // Only builds the message text, reading userId through the publisher's c field at
            // invocation.
            16 -> return "Cannot identify aliases (userId: ${(p1 as AliasPublisher).c.userId()}, aliases: ${p2 as List<*>}"
            17 -> {
                val database = p1 as AliasDatabase
                val id = p2 as String
                database.logger.d{
                    "onIdChange called for $id"
                }
                return Unit
            }
            18 -> return PNNotification.a(p1 as PNNotification,p2 as String)
            19 -> return ProfilingTaskLauncher.launch(p1 as ProfilingManager,p2 as ProfilingTaskConfig)
            // Builds a sealed polymorphic descriptor named by p1 with no type parameters, whose
            // builder comes from SealedSerializerDescriptor over the serializer in p2.
            20 -> return buildSerialDescriptor(p1 as String, PolymorphicKind.SEALED, arrayOf<SerialDescriptor>(),
                SealedSerializerDescriptor(
                    p2 as SealedClassSerializer<*>,
                    0
                )
            )
            21 -> return com.braze.triggers.actions.g.a(p1 as com.braze.triggers.actions.g,p2 as com.braze.triggers.events.b_2)
            22 -> {
                val new = p1 as TextFieldValue
                val state = p2 as MutableState<TextFieldValue>
                val originalSelection = new.selection
                val updatedSelection = state.value.selection
                val originalComposition = new.composition
                val updatedComposition = state.value.composition

                // Writes only when selection or composition differs from the stored value; a
                // change of text alone, with the same selection and composition, leaves the state
                // untouched.
                if (originalSelection != updatedSelection || originalComposition != updatedComposition) {
                    state.value = new
                }
                return Unit
            }
            23 -> {
                val scope = p1 as TextLinkScope?
                val value = p2 as AnnotatedString
                // A null scope, or annotators that return null, yields the original string
                // unchanged.
                val newValue = scope?.applyAnnotators()
                return newValue ?: value
            }
            24 -> {
                // getMethod throws if p1's class has no public getWindowAreaComponent, and
                // loadClass throws if the provider's class loader cannot find the class, so those
                // failures surface as exceptions rather than false.
                val method: Method = (p1 as Object).javaClass.getMethod("getWindowAreaComponent")
                val classLoader = (p2 as SafeWindowAreaComponentProvider).a
                var hasCorrectClass = false
                // The result is true only when the method is public and its return type matches
                // the loaded WindowAreaComponent class.
                if (ReflectionUtils.isPublic(method)) {
                    val returnClass: Class<*> = classLoader.loadClass("androidx.window.extensions.area.WindowAreaComponent")
                    hasCorrectClass = ReflectionUtils.doesReturn(method, returnClass)
                }
                return hasCorrectClass
            }
            25 -> {
                (p1 as GlobalContextSyntax).internalContextSyntax.setTitle(p2 as String)
                return Unit
            }

            // Instead of acting now, queues a further deferred call with selector 15 over both
            // arguments.
            26 -> {
                (p1 as IdentitySyntax).queueFunction(MultiplexLambda(15,p1,p2))
                return Unit
            }
            27 -> {
                val viewId = p1 as ViewId
                // A null elapsed value drops the position part: id abc with 1200 gives "Video ad
                // played (id: abc, position: 1200)", and with null gives "Video ad played (id:
                // abc)".
                val elapsed = p2 as Long?
                val describedElapsed = elapsed?.let{", position: $it"}?:""
                return CanvasStateHelper.concat("Video ad played (id: ", viewId.s, describedElapsed, ")")
            }
            28 -> {
                val viewId = p1 as `VideoTrackerSyntax$DefaultImpls$1`
                // Same message shape as the case above, but the id is read through the b field of
                // the passed object.
                val elapsed = p2 as Long?
                val describedElapsed = elapsed?.let{", position: $it"}?:""
                return CanvasStateHelper.concat("Video played (id: ",  viewId.b.s, describedElapsed, ")")
            }
        }
        // Fallback for any selector not matched above, negative ones included.
        return com.braze.triggers.managers.a_2.a(p1 as com.braze.triggers.actions.a_2,p2 as String)
    }
}
