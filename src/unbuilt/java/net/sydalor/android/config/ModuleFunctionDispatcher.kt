/*
 * Runs one of thirty fixed operations per call, chosen by the caseIndex given at construction,
 * behind an untyped Function1 so a single class can serve many call sites. Each branch casts its
 * argument to the type that branch expects and returns a branch-specific value, or Unit for
 * branches that act only by side effect. The operations include registering Koin definitions,
 * setting Compose semantics, hashing and Base64-encoding bytes, narrowing coroutine context
 * elements and building serializers. Others test feed unit types, turn an optional error into a
 * Completable, and reshape pairs, lists and maps of alias and third-party data. Apart from
 * caseIndex, no state is kept between calls.
 */
package net.sydalor.android.config

import android.util.Base64

import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.FragmentFactory
import androidx.savedstate.serialization.serializers.MutableStateFlowSerializer
import androidx.savedstate.serialization.serializers.SparseArraySerializer
import androidx.work.WorkManager

import arrow.core.Option
import arrow.core.some

import com.elnefen.magnumapi.network.model.type.UnitType
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.torneren.android.feature_closings.data.ClosingsDetailsMapper
import com.torneren.android.feature_closings.domain.GetClosingsDetails
import com.torneren.android.feature_closings.presentation.ClosingsViewModel
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.engine.model.cohorts
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.state.api.model.StateResponse
import com.welredor.android.thirdparty.ThirdPartyDataProvider
import com.welredor.android.thirdparty.api.model.AudienceMatchingResponse
import com.welredor.queryengine.queries.QueryStates

import io.reactivex.Completable

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.KSerializer

import net.sydalor.android.fragment.FragmentFactoryProvider
import net.sydalor.android.closings.LambdaFunction

import org.koin.core.module.Module

/**
 * Single function object whose behaviour is selected by [caseIndex];
 * every index past 28 yields the cache-source pair.
 */
class ModuleFunctionDispatcher(
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Each branch casts p1 with `as`, so an argument of the wrong runtime type throws
     * ClassCastException. Generic type arguments such as Pair<String, QueryStates> are not checked
     * until an element is used.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val module = p1 as Module
                // Registers three factory definitions on the module, then returns Unit so the call
                // still yields a value.
                module.factory<ClosingsDetailsMapper>(definition = LambdaFunction(25))
                module.factory<GetClosingsDetails>(definition = LambdaFunction(26))
                module.factory<ClosingsViewModel>(definition = LambdaFunction(27))
                Unit
            }
            1 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.heading()
            }
            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Button
                Unit
            }
            3 -> {
                val bytes = p1 as ByteArray
                // A new digest instance is created on each call, so no digest state carries over
                // between calls; the result is the 20-byte SHA-1 hash.
                val digest = MessageDigest.getInstance("SHA-1")
                digest.update(bytes)
                digest.digest()
            }
            4 -> {
                val bytes = p1 as ByteArray
                // The DEFAULT flag does not set NO_WRAP, so long outputs can contain newline
                // characters.
                String(Base64.encode(bytes, Base64.DEFAULT), StandardCharsets.UTF_8)
            }
            5 -> {
                val pair = p1 as Pair<String, QueryStates>
                val key = pair.first
                // Keeps the key and replaces the QueryStates with its cohorts.
                val states = pair.second.cohorts()
                key to states
            }
            6 -> {
                val element = p1 as CoroutineContext.Element
                // The safe cast returns null for any element that is not a dispatcher, instead of
                // throwing.
                element as? CoroutineDispatcher
            }
            7 -> {
                val element = p1 as CoroutineContext.Element
                // A dispatcher that is not an ExecutorCoroutineDispatcher also yields null here.
                element as? ExecutorCoroutineDispatcher
            }
            8 -> {
                // The nullable cast accepts null, so the result is true only when no Rect is
                // passed.
                val rect = p1 as Rect?
                rect == null
            }
            9 -> {
                val module = p1 as Module
                // Unlike the factory definitions in case 0, single registers one shared instance.
                module.single<FragmentFactory>(definition = FragmentFactoryProvider(3))
                Unit
            }
            10 -> {
                val serializers = p1 as List<KSerializer<Any?>>
                // Only the first serializer is used; an empty list makes first() throw
                // NoSuchElementException.
                MutableStateFlowSerializer(serializers.first())
            }
            11 -> {
                val serializers = p1 as List<KSerializer<Any?>>
                SparseArraySerializer(serializers.first())
            }
            12 -> {
                val unit = p1 as FeedUnit
                // Cases 12 to 14 each test for exactly one UnitType.
                unit.type == UnitType.weather_hourly_carousel
            }
            13 -> {
                val unit = p1 as FeedUnit
                unit.type == UnitType.weather_extended_carousel
            }
            14 -> {
                val unit = p1 as FeedUnit
                unit.type == UnitType.weather_weekend
            }
            15 -> {
                val stateResponse = p1 as StateResponse
                // A non-null response always becomes Some, never None.
                stateResponse.some()
            }
            16 -> {
                val triple = p1 as Triple<*, *, Number>
                // toLong truncates fractional seconds, for example 2.7 becomes 2 and then 2000 ms.
                TimeUnit.SECONDS.toMillis(triple.third.toLong())
            }
            17 -> {
                val event = p1 as DragAndDropEvent
                true
            }
            18 -> {
                val workerAppContext = p1 as android.content.Context
                WorkManager.getInstance(workerAppContext)
            }
            19 -> {
                val optionalError = p1 as Option<Throwable>

                // An empty Option gives a Completable that completes; Some(error) gives one that
                // fails with that throwable.
                optionalError.fold(
                    ifEmpty = { Completable.complete() },
                    ifSome = { Completable.error(it) }
                )
            }
            20 -> {
                val pair = p1 as Pair<*, *>
                pair.first
            }
            21 -> {
                val queuedEvent = p1 as Pair<*, *>
                // Either element being null throws NullPointerException, so the pair returned has
                // only non-null parts.
                val source = queuedEvent.first!!
                val event = queuedEvent.second!!
                source to event
            }
            22 -> {
                val pair = p1 as Pair<*, *>
                // A null or non-list second element throws ClassCastException.
                pair.second as List<*>
            }
            23 -> {
                val sdkConfiguration = p1 as SdkConfiguration
                sdkConfiguration.eventsCacheSizeLimit
            }
            24 -> {
                val events = p1 as List<*>
                Unit
            }
            25 -> {
                // A null alias list throws NullPointerException at the !! below.
                val (aliases, config) = p1 as Pair<List<AliasEntity>?, SdkConfiguration>
                // Keeps, in their original order, only the aliases whose tag appears in the
                // configuration's tpdAliases.
                aliases!!.filter {
                    config.tpdAliases.contains(it.tag)
                }
            }
            26 -> {
                val aliases  = p1 as List<AliasEntity>
                aliases.map {
                    // For duplicate tags toMap keeps the last pair, so two aliases tagged "x" map
                    // to the later alias's name.
                    it.tag to it.name
                }.toMap()
            }
            27 -> {
                val response = p1 as AudienceMatchingResponse
                response.items
            }
            28 -> {
                val cacheHit = p1 as Map<*, *>
                // Tags the map as coming from the API source.
                cacheHit to ThirdPartyDataProvider.Source.API
            }
            else -> {
                // Negative indices also reach this branch, so caseIndex -1 yields the CACHE pair.
                val cacheHit = p1 as Map<*, *>
                cacheHit to ThirdPartyDataProvider.Source.CACHE
            }
        }
    }
}
