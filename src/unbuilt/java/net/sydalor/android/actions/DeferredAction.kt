/*
 * Packs many unrelated zero-argument actions into one Function0. The constructor stores an integer
 * kind and two captured values, and invoke switches on kind, casts both values to the types that
 * branch expects and runs it. Some branches return Unit after a side effect, such as dismissing a
 * menu, sending to a channel or launching a coroutine. Others return a built object, such as a
 * drawer or swipe state, a fraction or a device id. A kind paired with values of the wrong types
 * fails with ClassCastException only when invoke runs, and kinds outside 0 to 28 fall to the
 * channel-send branch.
 */
package net.sydalor.android.actions

import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AppBarMenuState
import androidx.compose.material3.ClickableAppBarItem
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ModalWideNavigationRailOverrideScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.ToggleableAppBarItem
import androidx.compose.material3.WideNavigationRailStateImpl
import androidx.compose.material3.WideNavigationRailValue
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.isExpanded
import androidx.compose.material3.hasGreaterOrEqualPriorityThan
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.braze.models.inappmessage.IInAppMessageZippedAssetHtml
import com.braze.models.response.m
import com.braze.requests.d_2
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer
import com.elnefen.magnumapi.network.model.content.support.AuthorStub
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.engine.DeviceId
import com.pubmatic.sdk.crashanalytics.a_2
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import net.sydalor.android.accessibility.AccessibilityListener
import net.sydalor.android.collections.ListUtils
import net.sydalor.android.holders.CallbackHolder
import net.sydalor.android.holders.ComposableHolder
import net.sydalor.android.lambdas.IndexedLambda
import net.sydalor.android.lazygrid.LazyGridItemProvider
import net.sydalor.android.callbacks.AnimatableRunner
import net.sydalor.android.callbacks.NavRailStateSync
import net.sydalor.android.callbacks.SnackbarEntry
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory

/** @suppress */
// Zero-argument action over two captured values; kind selects what is done with them.
public class DeferredAction(val kind: Int, val first: Any?, val second: Any?) : Function0<Any?> {

  /**
   * Takes the kind last and puts the function into first and the enum into second, so branches
   * that use this form read the function from first.
   */
  constructor(value: Enum<*>, function: Function1<*, *>, kind: Int) : this(kind, function, value)

  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        (first as (AuthorStub) -> Unit).invoke(second as AuthorStub)
        Unit
      }
      1 -> {
        (first as ClickableAppBarItem).onClick.invoke()
        (second as AppBarMenuState).dismiss()
        Unit
      }
      2 -> {
        (first as Channel<Any?>).trySend((second as ModalWideNavigationRailOverrideScope).state.targetValue.isExpanded)
        Unit
      }
      3 -> {
        (first as CoroutineScope).launch(block = NavRailStateSync(second as ModalWideNavigationRailOverrideScope, null))
        Unit
      }
      4 -> {
        (first as CoroutineScope).launch(block = AnimatableRunner(second as Animatable<*, *>, null))
        Unit
      }
      5 -> {
        val anchorType = first as ExposedDropdownMenuAnchorType
        val state = second as MutableState<ExposedDropdownMenuAnchorType>
        // Writes only when the new anchor type ranks equal or higher, so a lower-priority type
        // never overwrites a higher one, while an equal one still rewrites the state.
        if (anchorType.hasGreaterOrEqualPriorityThan(state.value)) {
          state.value = anchorType
        }
        Unit
      }
      // The initial value comes from second and the confirm callback from first, the reverse of
      // the field order.
      6 -> DrawerState(second as DrawerValue, first as (DrawerValue) -> Boolean)
      7 -> {
        val state = first as DrawerState
        val minOffset = (second as MutableFloatState).floatValue
        ((state.requireOffset() - minOffset) / (0.0f - minOffset)).coerceIn(0.0f, 1.0f)
      }
      8 -> {
        val data = first as SnackbarData
        val entry = second as SnackbarEntry
        // Acts only once this snackbar is no longer the current one: it removes matching entries
        // from the list and invalidates the recompose scope so the change is drawn, and the safe
        // call skips invalidation when no scope is recorded.
        if (data != entry.current) {
          ListUtils.removeAll(entry.items, IndexedLambda(data, 18))
          entry.recomposeScope?.invalidate()
        }
        Unit
      }
      // As with the drawer state, the initial value is read from second and the confirm callback
      // from first.
      9 -> SwipeToDismissBoxState(second as SwipeToDismissBoxValue, first as (SwipeToDismissBoxValue) -> Boolean)
      10 -> {
        val item = first as ToggleableAppBarItem
        // Passes the inverted checked flag to the callback rather than setting it on the item,
        // then dismisses the menu.
        item.onCheckedChange.invoke(!item.checked)
        (second as AppBarMenuState).dismiss()
        Unit
      }
      11 -> WideNavigationRailStateImpl(first as WideNavigationRailValue, second as FiniteAnimationSpec<Dp>)
      12 -> Http2Connection.ReaderRunnable.c(first as Http2Connection, second as Http2Stream)
      13 -> Http2Connection.ReaderRunnable.a(first as Http2Connection, second as Ref.ObjectRef<*>)
      14 -> {
        val workManager = first as WorkManagerImpl
        val uuid = second as UUID
        // The transaction finishes before Schedulers.schedule runs, so scheduling sees the
        // database after that work has been committed.
        workManager.workDatabase.runInTransaction(a_2(22, workManager, uuid))
        Schedulers.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers)
        Unit
      }
      15 -> (first as (WorkDatabase) -> Any?).invoke(second as WorkDatabase)
      16 -> d_2.a(first as d_2, second as JSONObject)
      17 -> d_2.a(first as d_2, second as JSONArray)
      18 -> d_2.a(first as d_2, second as m)
      19 -> BackgroundInAppMessagePreparer.a(first as IInAppMessageZippedAssetHtml, second as String)
      20 -> {
        (first as CallbackHolder).callback = second as () -> Unit
        Unit
      }
      21 -> {
        (first as ComposableHolder).content = second as Function2<Any?, Any?, Unit>
        Unit
      }
      22 -> {
        (first as Ref.BooleanRef).element = (second as () -> Boolean).invoke()
        Unit
      }
      23 -> ScopedInstanceFactory.a(first as ScopedInstanceFactory<*>, second as ResolutionContext)
      24 -> {
        val factory = first as SingleInstanceFactory<Any?>
        val context = second as ResolutionContext
        // Creates the instance only when none exists yet for this context; any later call leaves
        // the stored value untouched.
        if (!factory.isCreated(context)) {
          factory.value = factory.create(context)
        }
        Unit
      }
      25 -> {
        val adapter = first as NamedRepositoryAdapter<String>
        val idFactory = second as () -> String
        // Reuse the stored device id, or create and store a new one.
        when (val option = adapter.get().toOption()) {
          is None -> {
            // For example, with nothing stored, idFactory returning "abc" is called once, "abc" is
            // stored and DeviceId("abc") is returned; the next call finds "abc" and never calls
            // idFactory.
            val id = idFactory.invoke()
            adapter.store(id)
            DeviceId(id)
          }
          is Some -> DeviceId(option.value)
        }
      }
      26 -> {
        val content = (first as State<LazyGridIntervalContent>).value
        val gridState = second as LazyGridState
        // Content is read from State.value each time invoke runs, so every provider is built from
        // the latest content, and the key map covers only the grid's nearest range.
        val keyIndexMap = NearestRangeKeyIndexMap(gridState.nearestRange, content)
        LazyGridItemProvider(gridState, content, keyIndexMap)
      }
      27 -> {
        (first as AccessibilityListener).update(second as AccessibilityManager)
        Unit
      }
      28 -> {
        val state = first as AnchoredDraggableState<Any?>
        val dragScope = state.anchoredDragScope
        val targetOffset = state.anchors.positionOf(second)
        // A NaN position means the anchors have no entry for second; then no drag runs and
        // dragTarget is kept, but currentValue is still set below.
        if (!targetOffset.isNaN()) {
          dragScope.dragTo(targetOffset)
          state.dragTarget = null
        }
        state.currentValue = second
        Unit
      }

      else -> {
        (first as Channel<Any?>).trySend(second as RoundedCornerShape)
        Unit
      }
    }
  }
}
