// Internal members of the Compose and coroutines libraries are called directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.dispatch9

import android.content.Context
import android.os.Parcel

import androidx.compose.animation.core.AnimationVector
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData

import com.braze.BrazeUser
import com.braze.ui.actions.brazeactions.steps.SetCustomUserAttributeStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselUnit
import com.torneren.android.app.feed.views.extendedcarousel.WeatherExtendedCarouselViewHolder
import com.welredor.android.TriggersProviderImpl
import com.welredor.android.common.isClientError
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.UserIdAndSessionId
import com.welredor.android.lookalike.LookalikeDataProviderImpl
import com.welredor.android.metrics.MetricPublisher
import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.api.models.MetricBody
import com.welredor.android.metrics.api.models.MetricContext
import com.welredor.android.metrics.api.models.MetricItem
import com.welredor.android.metrics.db.model.MetricContextEntity
import com.welredor.android.metrics.db.model.MetricEntity
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessorImpl

import io.reactivex.Single

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer

import net.sydalor.android.database.DispatchFunction
import net.sydalor.android.observers.LifecycleObserverHandle
import net.sydalor.android.rxfunctions.SingleErrorMapper
import net.sydalor.android.logging.ErrorLogger
import net.sydalor.android.thirdpartyevents.ThirdPartyEventsCallable
import net.sydalor.android.tracking.CompletableMapper
import net.sydalor.android.tracking.SwitchingFunction
import net.sydalor.android.metricactions.CompletableActionHandler
import net.sydalor.android.scheduling.ScheduledRunnable
import net.sydalor.android.animation.AnimateToTransition
import net.sydalor.android.surface.SurfaceCallback
import net.sydalor.android.lifecyclestate.LifecycleStateHolder
import net.sydalor.android.carousel.UnitSelector

/**
 * Acts as one single-argument function whose behaviour is picked by kind, with first and second
 * holding values captured at construction and it being the value passed at call time. Each branch
 * casts those three values to the types it needs, so a kind paired with the wrong captured values
 * fails with ClassCastException when invoked, not when built. The branches build RxJava Single and
 * Completable chains, run generated DAO calls on an SQLite connection, act as Compose
 * DisposableEffect bodies that register something and undo it in onDispose, draw content, insert
 * text, and feed LiveData. Branches with nothing to return give Unit, and any kind outside 0 to 28
 * reaches the else branch.
 */
class ActionDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        // The result type depends on the kind, so callers must expect what their kind returns; for
        // example kind 5 gives a copied SdkMetrics while kind 9 gives the DisposableEffectResult
        // from onDispose.
        when (kind) {
            0 -> {
                val provider = (first as LookalikeDataProviderImpl)
                val lookalikeData = (second as LookalikeData)
                val userIdAndSessionId = (it as UserIdAndSessionId)
                var result = provider.a()
                // The transformer from provider.e.retryWhenConnected() is composed before the
                // error fallback below, so it sees failures of provider.a() before they are
                // replaced.
                result = result.compose<LookalikeData>(provider.e.retryWhenConnected())
                // Errors still left after the composed transformer go to SingleErrorMapper, which
                // holds a DispatchFunction built from the captured lookalikeData; putting this
                // step before compose would replace errors before the transformer saw them.
                result = result.onErrorResumeNext(SingleErrorMapper(
                    DispatchFunction(
                        lookalikeData,
                        27
                    ), 19
                ))
                return result
            }
            1 -> {
                val step = (first as StepData)
                val braze = (it as BrazeUser)
                // second is passed on uncast, so its type is whatever SetCustomUserAttributeStep.a
                // accepts.
                return SetCustomUserAttributeStep.a(step, second, braze)
            }
            2 -> {
                val triggersProvider = (first as TriggersProviderImpl)
                val userId = (second as String)
                val throwable = (it as Throwable)
                // Used as an error handler: the throwable is handed with the captured user id to
                // TriggersProviderImpl.l, and its return value becomes this call's result.
                return TriggersProviderImpl.l(triggersProvider, userId, throwable)
            }
            3 -> {
                val publisher = (first as MetricPublisher)
                val config = (second as SdkConfiguration)
                val contextData = (it as MetricContextEntity)

                // Loads the metrics stored under this context's id through publisher.b.
                val metricsWithContext = publisher.b.getMetricsWithContext(contextData.id)
                val publishMetrics = net.sydalor.android.dispatch4.DispatchFunction(
                    config,
                    publisher, 17,
                    contextData,
                )
                // flatMapCompletable turns the loaded value into a Completable through the
                // DispatchFunction holding config, publisher and context, so the returned
                // Completable ends when that inner work ends.
                return metricsWithContext.flatMapCompletable(
                    CompletableMapper(
                        publishMetrics,
                        18
                    ))
            }
            4 -> {
                val publisher = (first as MetricPublisher)
                val contextData = (second as MetricContextEntity)
                val metrics = (it as List<MetricEntity>)

                // An empty referrer is sent as null, so "" becomes null while "abc" is passed
                // unchanged; each metric's time is sent only when publisher.f is true and is null
                // otherwise.
                var trackRequest = publisher.a.trackMetrics(
                    contextData.referrer.takeIf { it.length > 0 },
                    MetricBody(
                        MetricContext(
                            publisher.g.platform.nameString,
                            contextData.eventCount,
                            contextData.segmentCount
                        ),
                        metrics.map { metric ->
                            MetricItem(
                                metric.name,
                                metric.value,
                                metric.dimensions,
                                if (publisher.f) metric.time else null
                            )
                        }
                    )
                )

                // Holds publisher, context and metrics for the error side effect below; wrapped in
                // ActionConsumer it runs when the request fails but does not stop the error from
                // moving on.
                val dropOnClientError = net.sydalor.android.dispatch4.DispatchFunction(
                    publisher,
                    contextData, 16,
                    metrics,
                )

                // doOnError and doOnComplete run their side effects on the request's outcome
                // first, then the logging transformer from publisher.c sees any error before the
                // fallback below replaces it.
                var completable = trackRequest.doOnError(ActionConsumer(
                    dropOnClientError,
                    5
                ))
                    .doOnComplete(CompletableActionHandler(publisher, contextData, metrics))
                    .compose(publisher.c.logErrorCompletable(errorMessageFunction = ErrorLogger(1)))

                val switchingFn = SwitchingFunction(16)
                // onErrorResumeNext swaps a failed chain for the Completable produced through the
                // mapper, so the subscriber sees that replacement's outcome rather than the
                // original error.
                completable = completable.onErrorResumeNext(CompletableMapper(switchingFn, 14))

                return completable
            }
            5 -> {
                // first and second are stored as given, so a null in either replaces the old value
                // with null; with first 3 and second null the copy holds 3 and null in those two
                // places.
                val sdkMetrics = (it as SdkMetrics)
                // Only the third and fourth values are replaced; the rest keep their current values.
                return sdkMetrics.copy(
                    sdkMetrics.component1(),
                    sdkMetrics.component2(),
                    (first as Int?),
                    (second as Int?),
                    sdkMetrics.component5()
                )
            }
            6 -> {
                val deserializer = (first as KSerializer<Any>)
                val config = (second as androidx.savedstate.serialization.SavedStateConfiguration)
                val savedState = (it as android.os.Bundle)
                // Decodes the Bundle with the captured serializer and configuration; the decoded
                // value is returned as Any.
                return androidx.savedstate.serialization.decodeFromSavedState(
                    deserializer,
                    savedState,
                    config
                )
            }
            7 -> {
                val dao = (first as com.welredor.android.metrics.db.MetricDao_Impl)
                val metricEntity = (second as com.welredor.android.metrics.db.model.MetricEntity)
                val connection = (it as androidx.sqlite.SQLiteConnection)
                // Inserts the captured entity on the supplied connection through dao.b and returns
                // what insertAndReturnId reports for the new row.
                return dao.b.insertAndReturnId(connection, metricEntity)
            }
            8 -> {
                val dao = (first as com.welredor.android.metrics.db.MetricDao_Impl)
                val metricEntity = (second as Array<com.welredor.android.metrics.db.model.MetricEntity?>)
                val connection = (it as androidx.sqlite.SQLiteConnection)
                // Hands the whole array, null elements included, to dao.d.handleMultiple on the
                // supplied connection and returns its result.
                return dao.d.handleMultiple(connection, metricEntity)
            }
            9 -> {
                val infiniteTransition = (first as androidx.compose.animation.core.InfiniteTransition)
                val transitionAnimationState =
                    (second as androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState<Any, AnimationVector>)
                val disposableEffectScope = (it as androidx.compose.runtime.DisposableEffectScope)
                // Registers the animation when the effect enters composition; onDispose removes
                // the same instance, so every add made here is matched by a remove when the effect
                // leaves.
                infiniteTransition.addAnimation(transitionAnimationState)
                return disposableEffectScope.onDispose {
                    infiniteTransition.removeAnimation(transitionAnimationState)
                }
            }
            10 -> {
                val action = (first as kotlin.jvm.functions.Function2<Any?, Any?, Unit>)
                val converter =
                    (second as androidx.compose.animation.core.TwoWayConverter<Any, AnimationVector>)
                val animationScope = (it as androidx.compose.animation.core.AnimationScope<*, *>)
                // The velocity is converted back from its AnimationVector, so the action receives
                // both value and velocity in the animated type.
                action.invoke(animationScope.value, converter.convertFromVector.invoke(animationScope.velocityVector))
                return kotlin.Unit

            }
            11 -> {
                val coroutineScope = (first as kotlinx.coroutines.CoroutineScope)
                val transition = (second as androidx.compose.animation.core.Transition<Any>)
                val disposableEffectScope = (it as androidx.compose.runtime.DisposableEffectScope)
                // UNDISPATCHED runs the AnimateToTransition block on the current thread until its
                // first suspension, before this effect returns.
                coroutineScope.launch(
                    start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED,
                    block = AnimateToTransition(transition, null) as suspend CoroutineScope.() -> Unit
                )
                // The empty onDispose leaves the launched job to the cancellation of
                // coroutineScope itself.
                return disposableEffectScope.onDispose { }
            }
            12 -> {
                val parentTransition = (first as androidx.compose.animation.core.Transition<Any>)
                val transition = (second as androidx.compose.animation.core.Transition<Any>)
                val disposableEffectScope = (it as androidx.compose.runtime.DisposableEffectScope)
                // The child transition is attached to the parent for as long as the effect stays
                // in composition and detached in onDispose.
                parentTransition.addTransition(transition)
                return disposableEffectScope.onDispose {
                    parentTransition.removeTransition(transition)
                }
            }
            13 -> {
                val transition = (first as androidx.compose.animation.core.Transition<Any>)
                val deferredAnimation =
                    (second as androidx.compose.animation.core.Transition<Any>.DeferredAnimation<Any, AnimationVector>)
                val disposableEffectScope = (it as androidx.compose.runtime.DisposableEffectScope)
                // Nothing is added here; the effect only removes the deferred animation from the
                // transition when it leaves composition.
                return disposableEffectScope.onDispose {
                    transition.removeAnimation(deferredAnimation)
                }
            }
            14 -> {
                val transition = (first as androidx.compose.animation.core.Transition<Any>)
                val transitionAnimationState =
                    (second as androidx.compose.animation.core.Transition<Any>.TransitionAnimationState<Any, AnimationVector>)
                val disposableEffectScope = (it as androidx.compose.runtime.DisposableEffectScope)
                // Same add-then-remove pairing as kind 9, applied to a Transition's animation
                // state.
                transition.addAnimation(transitionAnimationState)
                return disposableEffectScope.onDispose {
                    transition.removeAnimation(transitionAnimationState)
                }
            }
            15 -> {
                val parcel = (first as Parcel)
                val classLoader = (second as ClassLoader?)
                val index = (it as Int)
                // readValue reads at the parcel's current position and advances it, so successive
                // calls must follow the order in which values were written.
                return parcel.readValue(classLoader)
            }
            16 -> {
                val interactionSource = (first as MutableInteractionSource)
                val cancel = (second as PressInteraction.Cancel)
                val throwable = (it as Throwable?)
                // Used as a completion handler: the captured Cancel is emitted whether or not a
                // throwable arrives; tryEmit does not suspend.
                interactionSource.tryEmit(cancel)
                return kotlin.Unit
            }
            17 -> {
                val callback = (first as kotlin.jvm.functions.Function1<SurfaceCallback, Any?>)
                val lifecycleListener = (second as SurfaceCallback)
                val context = (it as Context)
                val surfaceView = android.view.SurfaceView(context)
                // The captured callback receives the listener before it is registered on the
                // holder, so the callback runs before any surface event reaches the listener.
                callback.invoke(lifecycleListener)
                // Registering the listener as a SurfaceHolder callback lets it receive surface
                // creation, change and destruction for this view.
                surfaceView.holder.addCallback(lifecycleListener)
                return surfaceView
            }
            18 -> {
                val path = (first as Path)
                val fillPaint = (second as Brush)
                val drawWithContent = (it as ContentDrawScope)
                // Content is drawn first and the path second, so the filled path lies over the
                // content; swapping the calls would put it behind.
                drawWithContent.drawContent()
                drawWithContent.drawPath(path, fillPaint)
                return kotlin.Unit
            }
            19 -> {
                val path = (first as Outline.Generic)
                val fillPaint = (second as Brush)
                val drawWithContent = (it as ContentDrawScope)
                drawWithContent.drawContent()
                // Same ordering as kind 18, using the path held by the generic outline.
                drawWithContent.drawPath(path.path, fillPaint)
                return kotlin.Unit
            }
            20 -> {
                val interactionSource = (first as MutableInteractionSource)
                val interaction = (second as FocusInteraction)
                val throwable = (it as Throwable?)
                // Emits the captured focus interaction when the handler runs, whether or not a
                // throwable is supplied.
                interactionSource.tryEmit(interaction)
                return kotlin.Unit
            }
            21 -> {
                val node = (first as CoreTextFieldSemanticsModifierNode)
                val text = (it as AnnotatedString)
                // Returns false and leaves the text alone when node.u is true or node.v is false;
                // otherwise the insert goes ahead and true is returned.
                if (node.u || !node.v) return false
                val inputSession = node.t.inputSession
                if (inputSession != null) {
                    // With an input session, composition is finished before the text is committed,
                    // and cursor position 1 puts the cursor right after the inserted text.
                    TextFieldDelegate.Companion.onEditCommand(
                        listOf(FinishComposingTextCommand(), CommitTextCommand(text, 1)),
                        node.t.processor,
                        node.t.onValueChange,
                        inputSession,
                    )
                } else {
                    // Without a session the selection is replaced directly: for "hello" with
                    // selection 1 to 3, inserting "XY" gives "hXYlo".
                    val newText = node.s.text.replaceRange(
                        startIndex = node.s.selection.start,
                        endIndex =  node.s.selection.end,
                        text
                    ).toString()
                    // The cursor lands after the insert, at selection start plus inserted length;
                    // in the example above that is 1 + 2 = 3, right after "XY".
                    val newSelection = TextRange(node.s.selection.start + text.length)
                    val newValue = TextFieldValue(newText, newSelection)
                    node.t.onValueChange(newValue)
                }
                return true
            }
            22 -> {
                (first as MediatorLiveData<Any?>).setValue((second as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(it))
                return kotlin.Unit
            }
            23 -> {
                val mediatorLiveData = (first as MediatorLiveData<Any?>)
                val booleanRef = (second as Ref.BooleanRef)
                val before: Any? = mediatorLiveData.getValue()
                // A new value is set while booleanRef.element is true, or when it differs from the
                // current value, with null compared by identity and others by equals; with current
                // "a", an incoming "a" is skipped and "b" is set.
                if (booleanRef.element || before === null && it !== null || before !== null && !before.equals(it)) {
                    // Clearing the flag means later values equal to the current one are skipped.
                    booleanRef.element = false
                    mediatorLiveData.setValue(it)
                }
                return kotlin.Unit

            }
            24 -> {
                val mediatorLiveData = (first as MediatorLiveData<Any?>)
                val function =
                    (second as androidx.arch.core.util.Function<Any?, Any?>)
                // Same as kind 22, but the mapping is an androidx.arch Function called with apply.
                mediatorLiveData.setValue(function.apply(it))
                return kotlin.Unit
            }
            25 -> {
                val handlerContext = (first as HandlerContext)
                val task = (second as ScheduledRunnable)
                val throwable = (it as Throwable?)
                // Removes the scheduled task from the handler so it does not run later; removing a
                // task that already ran or was never posted has no effect.
                handlerContext.handler.removeCallbacks(task)
                return kotlin.Unit
            }
            26 -> {
                val lifecycleOwner = (first as LifecycleOwner?)
                val state = (second as LifecycleStateHolder)
                val disposableEffectScope = (it as androidx.compose.runtime.DisposableEffectScope)
                val observer = LifecycleObserverHandle(state, 7)
                // With no owner there is no lifecycle to watch, so the state is set straight to
                // the target state of ON_RESUME, RESUMED, and updated once.
                lifecycleOwner?.lifecycle?.addObserver(observer)
                if (lifecycleOwner == null) {
                    state.targetState = Lifecycle.Event.ON_RESUME.targetState
                    state.updateState()
                }
                // onDispose removes the same observer instance; with a null owner both the add and
                // the remove do nothing.
                return disposableEffectScope.onDispose {
                    lifecycleOwner?.lifecycle?.removeObserver(observer)
                }

            }
            27 -> {
                val holder = (first as WeatherExtendedCarouselViewHolder)
                val unit = (second as WeatherExtendedCarouselUnit)
                // Scrolls to the captured unit only when the argument is false; true leaves the
                // carousel where it is.
                if (!(it as Boolean)) {
                    holder.carouselView.scrollToUnit(UnitSelector(unit, 7))
                }
                return kotlin.Unit
            }
            28 -> {
                val processor = (first as ThirdPartyDataEventProcessorImpl)
                val id = (second as Int?)
                val eventIds = (it as List<Long>)
                // Single.fromCallable defers the callable until subscription, so nothing runs when
                // invoke is called and the work happens on the subscriber's scheduler.
                return Single.fromCallable(ThirdPartyEventsCallable(
                    processor,
                    id,
                    4, eventIds
                ))

            }
            else -> {
                val thirdPartyDataUsagePublisher = (first as com.welredor.android.thirdparty.ThirdPartyDataUsagePublisher)
                val thirdPartyDataUsageEntity = (second as com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity)
                val throwable = (it as Throwable?)
                // The usage entity is deleted through b only for a retrofit HttpException whose
                // code passes isClientError(); other throwables, other codes and null keep the
                // entity.
                if (throwable is retrofit2.HttpException && throwable.code().isClientError()) {
                    thirdPartyDataUsagePublisher.b.deleteUsage(thirdPartyDataUsageEntity)
                }
                return kotlin.Unit
            }
        }
    }
}
