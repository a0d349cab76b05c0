/*
 * Runs one of many unrelated behaviours, picked by an integer case, each of which casts the three
 * captured values and the call argument to the types it expects. The behaviours cover video and
 * event tracking, a Play Store review flow, Braze user attributes, Compose context menus and
 * text-field gestures, Coil image-state handling, lifecycle and navigation effect registration,
 * metric publishing and ad request targeting. Each constructor stores into the same four fields
 * and differs only in parameter order and declared types. The case a caller passes must match what
 * it put in each slot, or invoke fails with a ClassCastException. Several cases change the objects
 * they captured, so those objects are shared with the code that created this function.
 */
package net.sydalor.android.dispatch4

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.internal.isAutofillAvailable
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.MenuItemsAvailability
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSeparator
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuTextClassificationItem
import androidx.compose.foundation.text.input.internal.fromDecorationToTextLayout
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.getAdjustedCoordinates
import androidx.compose.foundation.text.textItem
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.`SaveableStateHolderImpl$SaveableStateProvider$lambda$0$1$0$$inlined$onDispose$1`
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onLongClick
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleEventEffect$lambda$1$0$$inlined$onDispose$1`
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleResumeEffectImpl$lambda$0$0$$inlined$onDispose$1`
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.compose.`NavigationEventHandlerKt$NavigationEventHandler$lambda$16$lambda$15$$inlined$onDispose$1`
import androidx.navigationevent.compose.NavigationEventState
import androidx.sqlite.db.SupportSQLiteDatabase
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import com.braze.BrazeUser
import com.braze.enums.Month
import com.braze.location.GooglePlayLocationUtils
import com.braze.storage.GeofenceDataStoreProvider
import com.braze.ui.UserJavascriptInterfaceBase
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG as HUB_LOG_TAG
import com.torneren.android.app.ads_analytics.AdLoaderBase
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.StoreRatingsPopupVerifier
import com.torneren.android.app.utils.getCoidFromUriLastPath
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.location.FusedLocationApiHelper
import com.welredor.android.EventProperties
import com.welredor.android.EventTrackerImpl
import com.welredor.android.ScopedTrackerImpl
import com.welredor.android.ViewId
import com.welredor.android.common.isClientError
import com.welredor.android.common.log
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.internal.`VideoAdTrackerSyntax$DefaultImpls$1`
import com.welredor.android.internal.VideoTrackerSyntax
import com.welredor.android.internal.`VideoTrackerSyntax$DefaultImpls$1`
import com.welredor.android.metrics.MetricPublisher
import com.welredor.android.metrics.db.MetricDao_Impl
import com.welredor.android.metrics.db.model.MetricContextEntity
import com.pubmatic.sdk.common.models.a_2
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import net.sydalor.android.adapters2.LifecycleEventObserver2
import net.sydalor.android.callbacks.ContextMenuIconContent
import net.sydalor.android.collections.MapUtils2
import net.sydalor.android.futures.LambdaDispatcher
import net.sydalor.android.lifecycle.LifecycleEffectObserver
import net.sydalor.android.listeners.LiveDataObserverAdapter
import net.sydalor.android.listeners.StoreRatingFailureListener
import net.sydalor.android.livedata.MediatorSourceHandler
import net.sydalor.android.menuactions.ContextMenuClickAction
import net.sydalor.android.menuitems.TextFieldContextMenuActionPlaceholder
import net.sydalor.android.menulabels.MenuItemLabel
import net.sydalor.android.navigation.NavigationEventHandlerWrapper
import net.sydalor.android.publishing.MetricBatchPublisher
import net.sydalor.android.remoteactions.RemoteActionClick
import net.sydalor.android.tracking.CompletableMapper
import net.sydalor.android.saveable.RegistryState
import net.sydalor.android.selection.CopySelectionAction
import net.sydalor.android.selection.CutSelectionAction
import net.sydalor.android.selection.PasteSelectionAction
import net.sydalor.android.selection.SelectionMenuAction
import net.sydalor.android.tasks.OnSuccessAdapter
import net.sydalor.android.textfield.SelectionCallback
import net.sydalor.android.textmenu.TextFieldContextMenuAction
import net.sydalor.android.tooltip.LongClickAction
import retrofit2.HttpException
import timber.log.Timber

/**
 * Single-argument function that runs one of several callbacks, chosen by [caseIndex],
 * using the three captured values [first], [second] and [third].
 */
class DispatchFunction : Function1<Any?, Any?> {
	/**
	 * Cases 0 through 28 are handled by name. Any other value, including a negative one, falls to
	 * the last branch, which builds the text-field context menu.
	 */
	@JvmField
	val caseIndex: Int
	/**
	 * The meaning of first, second and third changes from case to case. For example, third is the
	 * event name in cases 0 and 1 but the Activity in case 3, so no slot has one fixed type.
	 */
	@JvmField
	val first: Any?
	@JvmField
	val second: Any?
	@JvmField
	val third: Any?

	constructor(caseIndex: Int, third: String?, first: Any?, second: Any?) {
		// Typing third as String suits the cases that cast third to a string, such as 0, 11 and
		// 20.
		this.caseIndex = caseIndex
		this.third = third
		this.first = first
		this.second = second
	}

	/**
	 * This constructor takes every slot as Any?, for cases where no slot needs a narrower declared
	 * type.
	 */
	constructor(first: Any?, second: Any?, caseIndex: Int, third: Any?) {
		this.caseIndex = caseIndex
		this.first = first
		this.second = second
		this.third = third
	}

	/**
	 * The declared types fit the cases that read second as EventProperties and third as a String,
	 * such as 1 and 14.
	 */
	constructor(first: Any?, third: String?, second: EventProperties?, caseIndex: Int) {
		this.caseIndex = caseIndex
		this.first = first
		this.third = third
		this.second = second
	}

	@Suppress("UNCHECKED_CAST")
	override fun invoke(arg: Any?): Any? = when (caseIndex) {
		// The hard cast makes a null event fail here, while viewId may be null. The call on a runs
		// before track is called on b.
		0 -> {
			val tracker = first as `VideoAdTrackerSyntax$DefaultImpls$1`
			val viewId = second as ViewId?
			val event = third as String
			tracker.a(viewId, event, null)
			tracker.b.track(event)
			Unit
		}

		// A TrackingLogMessage built from the tracker's viewId, the event and the optional
		// properties goes to the logger first. After that, activity is recorded, and only then are
		// the event and properties forwarded.
		1 -> {
			val tracker = first as `VideoTrackerSyntax$DefaultImpls$1`
			val event = third as String
			val properties = second as EventProperties?
			val viewId = tracker.b
			val syntax = tracker.`val$d`
			syntax.logger.i(null, TrackingLogMessage(viewId, event, properties, 2))
			syntax.trackActivity()
			tracker.c.track(event, properties)
			Unit
		}

		// trackActivity runs before play is forwarded. A null position is passed through
		// unchanged.
		2 -> {
			val syntax = first as VideoTrackerSyntax
			val tracker = second as `VideoTrackerSyntax$DefaultImpls$1`
			val position = third as Long?
			syntax.trackActivity()
			tracker.c.play(position)
			Unit
		}

		// arg must be the ReviewInfo obtained from an earlier review request. The failure listener
		// is attached before the success listener, and both report back through the same verifier.
		3 -> {
			val verifier = first as StoreRatingsPopupVerifier
			val manager = second as ReviewManager
			val activity = third as Activity
			val reviewInfo = arg as ReviewInfo
			// A Timber tag applies only to the next log call, so it must come directly before
			// Timber.i.
			Timber.tag(verifier.LOG_TAG)
			Timber.i("Got the PlayStore ReviewInfo object. Trying to launch review flow.")
			val task = manager.launchReviewFlow(activity, reviewInfo)
				.addOnFailureListener(StoreRatingFailureListener(verifier, 1))
			val onSuccess = LambdaDispatcher(verifier, 7)
			task.addOnSuccessListener(OnSuccessAdapter(onSuccess, 20))
			Unit
		}

		// Cases 4 and 5 pass their captured values and the BrazeUser argument, in the order shown,
		// to static helpers.
		4 -> UserJavascriptInterfaceBase.j(first as Int?, second as Month?, third as Int?, arg as BrazeUser)

		5 -> UserJavascriptInterfaceBase.l(third as String?, first as Double?, second as Double?, arg as BrazeUser)

		// Turns the session's menu data into entries on the context-menu scope, keeping the order
		// of the components.
		6 -> {
			val data = first as TextContextMenuData
			val context = second as Context?
			val session = third as TextContextMenuSession
			val scope = arg as ContextMenuScope
			val components = data.components
			val size = components.size
			// Component types other than the three checked below are skipped without adding
			// anything.
			for (i in 0 until size) {
				val component = components[i]
				// A leadingIcon of 0 means the item has no icon. Any other value gets a composable
				// that draws it.
				if (component is TextContextMenuItem) {
					scope.item(
						label = MenuItemLabel(component, 26),
						leadingIcon = if (component.leadingIcon == 0) null
						else composableLambdaInstance(-1930700965, true, ContextMenuIconContent(component, 3)),
						onClick = ContextMenuClickAction(13, component, session)
					)
				} else if (component is TextContextMenuTextClassificationItem) {
					// Without a Context, classification items are left out completely; plain items
					// and separators are still added.
					if (context != null) {
						val index = component.index
						val textClassification = component.textClassification
						// A negative index means the entry stands for the whole classification,
						// using its own label and optional icon, and a click goes through the
						// Context.
						if (index < 0) {
							val label = MenuItemLabel(textClassification, 27)
							val icon = textClassification.icon
							scope.item(
								label = label,
								leadingIcon = if (icon != null)
									composableLambdaInstance(-1123224187, true, ContextMenuIconContent(icon, 4))
								else null,
								onClick = ContextMenuClickAction(15, context, textClassification)
							)
						} else {
							// An index at or past the end of actions throws
							// IndexOutOfBoundsException.
							val action = textClassification.actions[index]
							// The first action always shows its icon
							val isPrimaryAction = index == 0
							// For example, index 0 always gets an icon, while index 2 gets one
							// only if shouldShowIcon returns true.
							scope.item(
								label = MenuItemLabel(action, 28),
								leadingIcon = if (!isPrimaryAction && !action.shouldShowIcon()) null
								else composableLambdaInstance(-1261173016, true, ContextMenuIconContent(action, 5)),
								onClick = RemoteActionClick(action, 0)
							)
						}
					}
				} else if (component is TextContextMenuSeparator) {
					scope.separator()
				}
			}
			Unit
		}

		// Delegates with the LiveData, owner, MutableState and effect scope, and returns whatever
		// the helper returns.
		7 -> androidx.compose.runtime.livedata.b(
			first as LiveData<*>,
			second as LifecycleOwner,
			third as MutableState<*>,
			arg as DisposableEffectScope
		)

		8 -> {
			val onLoading = first as Function1<AsyncImagePainter.State.Loading, Unit>?
			val onSuccess = second as Function1<AsyncImagePainter.State.Success, Unit>?
			val onError = third as Function1<AsyncImagePainter.State.Error, Unit>?
			val state = arg as AsyncImagePainter.State
			// Only the callback matching the state's subtype runs, and a null callback is skipped.
			// Empty does nothing, and any other subtype throws NoWhenBranchMatchedException.
			if (state is AsyncImagePainter.State.Loading) {
				onLoading?.invoke(state)
			} else if (state is AsyncImagePainter.State.Success) {
				onSuccess?.invoke(state)
			} else if (state is AsyncImagePainter.State.Error) {
				onError?.invoke(state)
			} else if (state !is AsyncImagePainter.State.Empty) {
				throw NoWhenBranchMatchedException()
			}
			Unit
		}

		9 -> {
			// Swaps in the placeholder, fallback or error painter where one is given
			val placeholder = first as Painter?
			val fallback = second as Painter?
			val error = third as Painter?
			var state = arg as AsyncImagePainter.State
			// A Loading state is copied with the placeholder only when one was given. Otherwise it
			// passes through unchanged, as Success and Empty states always do.
			if (state is AsyncImagePainter.State.Loading) {
				if (placeholder != null) {
					state = state.copy(placeholder)
				}
			} else if (state is AsyncImagePainter.State.Error) {
				// A NullRequestDataException chooses only the fallback. If the fallback is null,
				// the state is returned unchanged even when an error painter exists.
				if (state.result.throwable is NullRequestDataException) {
					if (fallback != null) {
						state = state.copy(painter = fallback)
					}
				} else if (error != null) {
					state = state.copy(painter = error)
				}
			}
			state
		}

		// Links a NavigationEventState to one handler and registers that handler with the
		// dispatcher.
		10 -> {
			val state = first as NavigationEventState<*>
			val handler = second as NavigationEventHandlerWrapper
			val dispatcher = third as NavigationEventDispatcher
			// A second registration of the same state throws IllegalArgumentException. This check
			// must run before sourceHandler is set.
			require(state.sourceHandler == null) {
				"NavigationEventState '$state' is already registered with a NavigationEventHandler '$handler'."
			}
			state.sourceHandler = handler
			dispatcher.addHandler(handler)
			// The returned disposal object receives the handler and the state.
			`NavigationEventHandlerKt$NavigationEventHandler$lambda$16$lambda$15$$inlined$onDispose$1`(handler, state)
		}

		// Deletes rows from the table through the database argument. The count of deleted rows is
		// the result.
		11 -> {
			val table = third as String
			val whereClause = first as String?
			val whereArgs = second as Array<Any?>?
			val database = arg as SupportSQLiteDatabase
			// A null whereClause puts no condition on the delete, so every row of the table goes.
			database.delete(table, whereClause, whereArgs)
		}

		12 -> GooglePlayLocationUtils.a(
			first as Context,
			second as PendingIntent,
			third as GeofenceDataStoreProvider,
			arg as List<*>
		)

		// Registers a registry under a key that must not already have one. A duplicate key throws
		// IllegalArgumentException.
		13 -> {
			val holder = first as RegistryState
			val key = second
			val registry = third as SaveableStateRegistryWrapper
			require(!holder.registries.contains(key)) { a_2.p(key, "Key ", " was used multiple times ") }
			// Afterwards the key is in registries and missing from savedStates. The returned
			// disposal object receives the holder, key and registry.
			holder.savedStates.remove(key)
			holder.registries.set(key, registry)
			`SaveableStateHolderImpl$SaveableStateProvider$lambda$0$1$0$$inlined$onDispose$1`(holder, key, registry)
		}

		14 -> EventTrackerImpl.h(
			first as EventTrackerImpl,
			third as String?,
			second as EventProperties?,
			arg as Throwable
		)

		// Reports time viewed only when arg is true; false does nothing.
		15 -> {
			val running = first as ScopedTrackerImpl.State.Running
			val currentTime = second as Function0<Long>
			val onTimeViewed = third as Function2<Any?, Long, Any?>
			if (arg as Boolean) {
				// A Paused state uses the stored total. A Resumed state adds the time since
				// resuming, for example 13500 − 10000 + 2000 = 5500 ms.
				val accumulatedTime = when (running) {
					is ScopedTrackerImpl.State.Running.Paused -> running.accumulatedTime
					is ScopedTrackerImpl.State.Running.Resumed ->
						currentTime() - running.resumedTimeStamp + running.accumulatedTime
				}
				// The conversion truncates, so 5500 ms becomes 5 seconds.
				val seconds = TimeUnit.SECONDS.convert(accumulatedTime, TimeUnit.MILLISECONDS)
				onTimeViewed(running.percentageViewed, seconds)
			}
			Unit
		}

		16 -> {
			val publisher = first as MetricPublisher
			val context = second as MetricContextEntity?
			val metrics = third as List<Nothing>?
			val error = arg as Throwable
			// Client errors will not succeed on retry, so the metrics are dropped
			if (error is HttpException && isClientError(error.code())) {
				// Only on this path are context and metrics force-unwrapped, so null there throws
				// NullPointerException. Any other error leaves the stored metrics as they are.
				publisher.b.delete(context!!, metrics!!)
			}
			Unit
		}

		// Publishes the metrics in batches of at most metricBatchSizeLimit items each.
		17 -> {
			val configuration = first as SdkConfiguration
			val publisher = second as MetricPublisher
			val context = third as MetricContextEntity?
			val metrics = arg as List<*>
			// For example, 250 metrics with a limit of 100 give batches of 100, 100 and 50. A
			// limit of 0 or less makes chunked throw IllegalArgumentException.
			val batches = Flowable.fromIterable(metrics.chunked(configuration.metricBatchSizeLimit))
			// flatMapCompletable turns each batch into a Completable and merges them. The result
			// completes after every batch completes and fails if any batch fails.
			log(batches, publisher.d, "Attempting to publish metrics")
				.flatMapCompletable(CompletableMapper(MetricBatchPublisher(4, publisher, context), 19))
		}

		// Fills an ad request from the activity's page metadata, the current location and extra
		// parameters.
		18 -> {
			val adLoader = first as AdLoaderBase
			val builder = second as AdManagerAdRequest.Builder
			val additionalParams = third as Map<String, String>?
			val activity = arg as HTVActivity
			val currentLocation = (adLoader.locationHelper.value as FusedLocationApiHelper).currentLocation
			// A null or blank URL sets no content URL and leaves coid as it is.
			val url = activity.meta?.url?.takeIf { it.isNotBlank() }
			if (url != null) {
				builder.setContentUrl(url)
				// A coid already set is kept. Otherwise it is taken from the URL's last path part,
				// but only if that value is above 0, so a result of 0 leaves coid null.
				if (adLoader.coid == null) {
					val uri = activity.meta?.url?.let { Uri.parse(it) }
					val coidFromUriLastPath = uri.getCoidFromUriLastPath()
					if (coidFromUriLastPath > 0) {
						adLoader.coid = coidFromUriLastPath.toString()
					}
				}
			}
			val customTargetingParams = adLoader.populateCustomTargetingParams(
				activity, currentLocation, additionalParams ?: MapUtils2.emptyMap()
			)
			val message = "Additional Custom Targeting Parameters: $customTargetingParams"
			Timber.tag(adLoader.HUB_LOG_TAG)
			Timber.d(message)
			// Every pair from the built targeting map is added to the builder, in the map's order.
			for ((key, value) in customTargetingParams) {
				builder.addCustomTargeting(key, value)
			}
			Unit
		}

		19 -> MetricDao_Impl.a(first as MetricDao_Impl, second as MetricContextEntity, third as List<Nothing>)

		// Adds a long-click semantics action with the optional label. The action uses the captured
		// scope and tooltip state.
		20 -> {
			val label = third as String?
			val scope = first as CoroutineScope
			val tooltipState = second as BasicTooltipState
			(arg as SemanticsPropertyReceiver).onLongClick(label, LongClickAction(scope, tooltipState))
			Unit
		}

		// Starts a drag of the cursor handle.
		21 -> {
			val dragBeginPosition = first as Ref.LongRef
			val state = second as TextFieldSelectionState
			val dragTotalDistance = third as Ref.LongRef
			// The begin position comes from the bottom centre of the cursor rect, and the total
			// distance is reset to zero. Both are written into shared refs, so other code holding
			// the same refs sees them.
			dragBeginPosition.element = getAdjustedCoordinates(state.cursorRect.bottomCenter).packedValue
			dragTotalDistance.element = Offset.Zero.packedValue
			state.isInTouchMode = true
			val coordinates = state.e()
			// Without layout coordinates, the stored window position is Offset.Unspecified.
			val position = if (coordinates != null) coordinates.positionInWindow() else Offset.Unspecified
			state.q.value = position
			// The drag is started only after touch mode and the window position are set.
			state.updateHandleDragging(Handle.Cursor, Offset(dragBeginPosition.element))
			Unit
		}

		// Handles a tap: focus is requested first, and the rest happens only if the field is then
		// enabled and focused.
		22 -> {
			val requestFocus = first as Function0<Unit>
			val state = second as TextFieldSelectionState
			val showKeyboard = third as Function0<Unit>
			val offset = arg as Offset
			requestFocus()
			if (state.enabled && state.isFocused) {
				// A read-only field gets no keyboard and no cursor handle, but its toolbar is
				// still hidden and its cursor is still placed.
				if (!state.readOnly) {
					showKeyboard()
					// Empty visual text gets no cursor handle.
					if (state.textFieldState.visualText.isNotEmpty()) {
						state.showCursorHandle = true
					}
				}
				state.updateTextToolbarState(TextToolbarState.None)
				// The tap is first coerced into the visible bounds of the input text. It is then
				// converted from decoration to text-layout coordinates before the nearest cursor
				// offset is chosen.
				val coercedOffset = state.textLayoutState.coercedInVisibleBoundsOfInputText(offset)
				state.placeCursorAtNearestOffset(state.textLayoutState.fromDecorationToTextLayout(coercedOffset))
			}
			Unit
		}

		// Builds the text-field menu between two separators, in the fixed order Cut, Copy, Paste,
		// Select All, Autofill. Each item is shown only when the matching canShow check is true.
		23 -> {
			val state = first as TextFieldSelectionState
			val scope = second as CoroutineScope
			val context = third as Context
			val builder = arg as TextContextMenuBuilderScope
			builder.separator()

			val canShowCutMenuItem = state.canShowCutMenuItem()
			// Cut, Copy and Paste run their action in the captured scope and use the None toolbar
			// state.
			val cutAction = SelectionMenuAction(scope, CutSelectionAction(state, null), 0)
			val noToolbar = TextToolbarState.None
			builder.textItem(
				context.resources, TextContextMenuItems.Cut, canShowCutMenuItem,
				TextFieldContextMenuActionPlaceholder(18, cutAction, null, state, noToolbar)
			)

			val canShowCopyMenuItem = state.canShowCopyMenuItem()
			val copyAction = SelectionMenuAction(scope, CopySelectionAction(state, null), 0)
			builder.textItem(
				context.resources, TextContextMenuItems.Copy, canShowCopyMenuItem,
				TextFieldContextMenuActionPlaceholder(18, copyAction, null, state, noToolbar)
			)

			val canShowPasteMenuItem = state.canShowPasteMenuItem()
			val pasteAction = SelectionMenuAction(scope, PasteSelectionAction(state, null), 0)
			builder.textItem(
				context.resources, TextContextMenuItems.Paste, canShowPasteMenuItem,
				TextFieldContextMenuActionPlaceholder(18, pasteAction, null, state, noToolbar)
			)

			val canShowSelectAllMenuItem = state.canShowSelectAllMenuItem()
			// Select All differs from the other items: it runs a callback before its action and
			// uses the Selection toolbar state.
			val selectionToolbar = TextToolbarState.Selection
			val beforeSelectAll = SelectionCallback(state, 7)
			val selectAllAction = SelectionCallback(state, 8)
			builder.textItem(
				context.resources, TextContextMenuItems.SelectAll, canShowSelectAllMenuItem,
				TextFieldContextMenuActionPlaceholder(18, selectAllAction, beforeSelectAll, state, selectionToolbar)
			)

			val canShowAutofillMenuItem = state.canShowAutofillMenuItem()
			val autofillAction = SelectionCallback(state, 9)
			builder.textItem(
				context.resources, TextContextMenuItems.Autofill, canShowAutofillMenuItem,
				TextFieldContextMenuActionPlaceholder(18, autofillAction, null, state, noToolbar)
			)
			builder.separator()
			Unit
		}

		// Switches the mediator's source to whatever the transform returns for the new value.
		24 -> {
			val transform = first as Function1<Any?, LiveData<Any?>?>
			val currentSource = second as Ref.ObjectRef<LiveData<Any?>?>
			val result = third as MediatorLiveData<Any?>
			val newSource = transform(arg)
			val previousSource = currentSource.element
			// The check compares instances, so returning the same LiveData again changes nothing.
			if (previousSource !== newSource) {
				// The old source is removed first, so the mediator never listens to two sources at
				// once from this switch.
				if (previousSource != null) {
					result.removeSource(previousSource)
				}
				currentSource.element = newSource
				// A null result leaves the mediator with no source from this switch until a later
				// value gives one.
				if (newSource != null) {
					val adapter = MediatorSourceHandler(result, 1)
					result.addSource(newSource, LiveDataObserverAdapter(adapter, 1))
				}
			}
			Unit
		}

		// Cases 25 and 26 add an observer to the owner's lifecycle. The observer and the returned
		// disposal object share one ref.
		25 -> {
			val owner = first as LifecycleOwner
			val effectScope = second as LifecycleResumePauseEffectScope
			val effects = third as Function1<Any?, Any?>
			val ref = Ref.ObjectRef<Any?>()
			val observer = LifecycleEffectObserver(effectScope, ref, effects, 2)
			owner.lifecycle.addObserver(observer)
			`LifecycleEffectKt$LifecycleResumeEffectImpl$lambda$0$0$$inlined$onDispose$1`(owner, observer, ref)
		}

		26 -> {
			val owner = first as LifecycleOwner
			val effectScope = second as LifecycleStartStopEffectScope
			val effects = third as Function1<Any?, Any?>
			val ref = Ref.ObjectRef<Any?>()
			val observer = LifecycleEffectObserver(effectScope, ref, effects, 1)
			owner.lifecycle.addObserver(observer)
			`LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`(owner, observer, ref)
		}

		// The observer is built from the target event and the State. The disposal object receives
		// the owner and the observer.
		27 -> {
			val owner = first as LifecycleOwner
			val event = second as Lifecycle.Event
			val onEvent = third as State<*>
			val observer = LifecycleEventObserver2(3, event, onEvent)
			owner.lifecycle.addObserver(observer)
			`LifecycleEffectKt$LifecycleEventEffect$lambda$1$0$$inlined$onDispose$1`(owner, observer)
		}

		28 -> {
			val observer = first as MouseSelectionObserver
			val adjustment = second as SelectionAdjustment
			val dragConsumed = third as Ref.BooleanRef
			val change = arg as PointerInputChange
			// The change is consumed and the flag set only when onDrag returns true. A false
			// result never clears a flag set earlier.
			if (observer.onDrag(change.position, adjustment)) {
				change.consume()
				dragConsumed.element = true
			}
			Unit
		}

		else -> {
			// Used for every index not listed above. The availability is read once, so all items
			// use the same snapshot.
			val availability = first as State<MenuItemsAvailability>
			val manager = second as TextFieldSelectionManager
			val menuState = third as ContextMenuState
			val scope = arg as ContextMenuScope
			val available = availability.value
			androidx.compose.foundation.text.selection.a(
				scope, menuState, TextContextMenuItems.Cut,
				available.canCut, TextFieldContextMenuAction(manager, 5)
			)
			androidx.compose.foundation.text.selection.a(
				scope, menuState, TextContextMenuItems.Copy,
				available.canCopy, TextFieldContextMenuAction(manager, 6)
			)
			androidx.compose.foundation.text.selection.a(
				scope, menuState, TextContextMenuItems.Paste,
				available.canPaste, TextFieldContextMenuAction(manager, 7)
			)
			androidx.compose.foundation.text.selection.a(
				scope, menuState, TextContextMenuItems.SelectAll,
				available.canSelectAll, TextFieldContextMenuAction(manager, 8)
			)
			// The Autofill item is added only when autofill is available. The other four items are
			// always passed on, together with their flags.
			if (isAutofillAvailable()) {
				androidx.compose.foundation.text.selection.a(
					scope, menuState, TextContextMenuItems.Autofill,
					available.canAutofill, TextFieldContextMenuAction(manager, 9)
				)
			}
			Unit
		}
	}
}
