/*
 * Acts as a two-argument function reference bound to a receiver. The values given to the
 * FunctionReferenceImpl constructor describe the reference, and dispatchId selects which method of
 * the receiver invoke calls with p1 and p2. Every branch casts the receiver and both arguments to
 * the types it expects, so a dispatchId that does not match the receiver fails with
 * ClassCastException at call time. Because the class also implements SuspendFunction, the Room
 * branches take p2 as the continuation.
 */
package net.sydalor.android.reflect

import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.ui.ComposeUiFlags
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.PinnableContainer
import androidx.compose.ui.node.observeReads
import androidx.room.RoomDatabase
import androidx.room.compatTransactionCoroutineExecute
import arrow.typeclasses.Semigroup
import arrow.typeclasses.combine
import com.amazon.aps.ads.util.adview.ApsAdViewBase
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewModel
import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.PropertyIdentifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeCheckerImpl
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.JsonElementMarker
import net.sydalor.android.focus.FocusPinningNode
import net.sydalor.android.focus.PinnableReadObserver

/** @suppress */
// Two-argument function reference whose target on the bound receiver is chosen by dispatchId.
public class SwitchFunctionReference(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  val dispatchId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any?,
    SuspendFunction {

  override fun invoke(p1: Any?, p2: Any?) = when (dispatchId) {
    0 -> ((receiver as ApsAdViewBase).notifyViewabilityAndSetIsVisible(p1 as Boolean, p2 as Boolean))
    1 -> ((receiver as LazyStaggeredGridState).fillNearestIndices(p1 as Int, p2 as Int))
    // Ids 2 to 14 share one body: each merges p1 and p2 with the receiver's Semigroup, so the
    // result depends only on that receiver's combine.
    2 -> (receiver as Semigroup<Any?>).combine(p1, p2)
    3 -> (receiver as Semigroup<Any?>).combine(p1, p2)
    4 -> (receiver as Semigroup<Any?>).combine(p1, p2)
    5 -> (receiver as Semigroup<Any?>).combine(p1, p2)
    6 -> (receiver as Semigroup<Any?>).combine(p1, p2)
    7 -> (receiver as Semigroup<Any?>).combine(p1, p2)
    8 -> (receiver as Semigroup<Any?>).combine(p1, p2)
    9 -> (receiver as Semigroup<Any?>).combine(p1, p2)
    10 -> (receiver as Semigroup<Any?>).combine(p1, p2)
    11 -> (receiver as Semigroup<Any?>).combine(p1, p2)
    12 -> (receiver as Semigroup<Any?>).combine(p1, p2)
    13 -> (receiver as Semigroup<Any?>).combine(p1, p2)
    14 -> (receiver as Semigroup<Any?>).combine(p1, p2)
    15 -> {
      val previous = p1 as FocusState
      val current = p2 as FocusState
      val node = receiver as FocusPinningNode
      // Does nothing unless the pinning flag is on and the node is attached, and reacts only when
      // isFocused changes, so a repeated event with the same focus keeps any existing pin.
      if (ComposeUiFlags.isPinningFocusedAndroidViewsEnabled && node.isAttached) {
        val focused = current.isFocused
        if (focused != previous.isFocused) {
          if (focused) {
            // Pin the nearest pinnable container while this node holds focus.
            val ref = Ref.ObjectRef<PinnableContainer?>()
            // The observer is given ref and the node; if ref is left null, the safe call below
            // stores null as pinnedHandle.
            node.observeReads(PinnableReadObserver(ref, node))
            node.pinnedHandle = ref.element?.pin()
          } else {
            // Releases the pin when focus is lost and clears the handle, so a later loss of focus
            // does not release it twice.
            node.pinnedHandle?.release()
            node.pinnedHandle = null
          }
        }
      }
      Unit
    }
    16 -> ((receiver as TypeIntersector).isStrictSupertype(p1 as KotlinType, p2 as KotlinType))
    17 -> ((receiver as NewKotlinTypeCheckerImpl).equalTypes(p1 as KotlinType, p2 as KotlinType))
    // Ids 18 and 19 share one body: the transaction call is wrapped in a suspend lambda and
    // started on p2 without dispatch, and it returns either the result or COROUTINE_SUSPENDED, in
    // which case p2 is resumed later.
    18 -> (suspend { (receiver as RoomDatabase).compatTransactionCoroutineExecute(p1 as suspend () -> Any?) })
        .startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
    19 -> (suspend { (receiver as RoomDatabase).compatTransactionCoroutineExecute(p1 as suspend () -> Any?) })
        .startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
    20 -> ((receiver as JsonElementMarker).readIfAbsent(p1 as SerialDescriptor, p2 as Int))
    21 -> ((receiver as PushSettingsViewModel).onTimeRangeConfirmed(p1 as String, p2 as String))
    22 -> ((receiver as FocusableNode).onFocusStateChange(p1 as FocusState, p2 as FocusState))
    // Id 23 goes to anyPredicate; any id not matched above, including negative ones, goes to
    // allPredicates.
    23 -> ((receiver as Predicates).anyPredicate(p1 as PropertyIdentifier, p2 as List<*>))

    else -> ((receiver as Predicates).allPredicates(p1 as PropertyIdentifier, p2 as List<*>))
  }
}
