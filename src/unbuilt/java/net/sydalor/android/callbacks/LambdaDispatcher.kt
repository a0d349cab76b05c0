/*
 * Turns a fixed integer index into one untyped single-argument function: invoke casts its input to
 * the type its branch expects, does one small job and hands back the result as Any?. The jobs
 * include building Compose scroll, app-bar and carousel states from argument lists, setting
 * semantics properties, finding the hosting Activity, reading the article history table over a
 * SQLite connection, registering the utility map definitions in a Koin module, and small mappings
 * of sync and configuration values. The index is read only inside invoke and nothing is stored
 * between calls.
 */
package net.sydalor.android.callbacks

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.material3.g0
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalGroup
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.elnefen.utilitymap.data.UtilityMapApi
import com.elnefen.utilitymap.data.UtilityMapRemoteDataSource
import com.elnefen.utilitymap.data.UtilityMapService
import com.torneren.android.app.domain.GetViciniElegibility
import com.torneren.android.app.feed.views.utilitymap.GetUtilityMapItems
import com.torneren.android.app.feed.views.utilitymap.GetViciniConfig
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewModel
import com.torneren.android.app.feed.views.utilitymap.carousel.ShareCarouselItem
import com.torneren.android.app.feed.views.utilitymap.eligibility.EligibilityParamsMapper
import com.torneren.android.app.feed.views.utilitymap.eligibility.GetEligibilityParams
import com.torneren.android.app.feed.views.utilitymap.eligibility.GetLastKnownUserLocation
import com.torneren.android.app.feed.views.utilitymap.mapper.MapCategoryMapper
import com.torneren.android.app.feed.views.utilitymap.mapper.MapItemsMapper
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapState
import com.torneren.android.app.feed.views.utilitymap.userPreferences.UtilityMapUserPreferences
import com.torneren.android.feature_article_details.data.history.ArticleHistoryDAO_Impl
import com.torneren.android.feature_article_details.data.history.ArticleViewedEntity
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.event.UserIdAndSessionId
import com.welredor.android.metrics.Metric
import com.welredor.android.network.NetworkConnectivityProvider.Status
import com.welredor.queryengine.queries.QueryStates

import kotlin.reflect.KClass

import net.sydalor.android.koin.registerFactory
import net.sydalor.android.koin.registerSingle
import net.sydalor.android.lambdas.ListLambda

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.ext.fullName

// Runs one of several small single-argument lambdas, chosen by index
public class LambdaDispatcher(
    val index: Int,
) : (Any?) -> Any? {

    /**
     * The index picks the branch, and the branch casts the input with "as", so input of the wrong
     * type throws ClassCastException and a list that is too short throws
     * IndexOutOfBoundsException. Branch 12 returns null, and so does branch 9 when no Activity is
     * found.
     */
    override fun invoke(input: Any?): Any? {
        // Each branch assigns this exactly once on its normal path; if a branch throws, nothing is
        // returned.
        var returnValue: Any? = null

        when (index) {
            0 -> {
                // The casts need the exact boxed types Int, Int, Boolean, so a Long or Double in
                // the list throws, unlike branches 1 and 13, which accept any Number.
                val arguments = input as List<*>
                returnValue = g0(arguments[0] as Int, arguments[1] as Int, arguments[2] as Boolean)
            }
            1 -> {
                val arguments = input as List<*>
                // Going through Number lets mixed numeric types work: listOf(0, -64.5, 0L) becomes
                // TopAppBarState(0f, -64.5f, 0f), that is height offset limit, initial height
                // offset and initial content offset.
                returnValue = TopAppBarState((arguments[0] as Number).toFloat(), (arguments[1] as Number).toFloat(), (arguments[2] as Number).toFloat())
            }
            2 -> {
                // The cast rejects any other receiver, but nothing is placed here; branches 4, 11
                // and 14 behave the same way.
                val placeable = input as Placeable.PlacementScope
                returnValue = Unit
            }
            3 -> {
                val receiver = input as SemanticsPropertyReceiver
                // Marks the node as a traversal group, so accessibility services visit its
                // children together before moving on.
                receiver.traversalGroup = true
                returnValue = Unit
            }
            4 -> {
                val placeable = input as Placeable.PlacementScope
                returnValue = Unit
            }
            5 -> {
                val receiver = input as SemanticsPropertyReceiver
                // Flags the node as a dialog container for accessibility services.
                receiver.dialog()
                returnValue = Unit
            }
            6 -> {
                val kClass = input as KClass<*>
                // Koin's full name for the class.
                returnValue = kClass.fullName
            }
            7 -> {
                // A missing server time becomes 0L; for example null gives 0L and 1500L stays
                // 1500L.
                val serverTimeMs = input as Long?
                returnValue = serverTimeMs ?: 0L
            }
            8 -> {
                val pair = input as Pair<*, *>
                // The first element is ignored; a null or non-QueryStates second element makes the
                // cast throw.
                returnValue = pair.second as QueryStates
            }
            9 -> {
                val accessorScope = input as CompositionLocalAccessorScope
                // Walk up the context wrappers until the hosting Activity is found
                var context: Context? = with(accessorScope) { LocalContext.currentValue }
                var activity: Activity? = null
                // Activity is itself a ContextWrapper, so it is checked inside the loop. Example:
                // a ContextThemeWrapper around an Activity fails the check on the first pass,
                // baseContext then yields the Activity and the loop stops. An Application context
                // ends the walk at its non-wrapper base context and gives null.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                returnValue = activity
            }
            10 -> {
                // The callback runs once, synchronously on the caller's thread, and any exception
                // it throws propagates.
                val function = input as Function0<Unit>
                function()
                returnValue = Unit
            }
            11 -> {
                val placeable = input as Placeable.PlacementScope
                returnValue = Unit
            }
            12 -> {
                val number = input as Int
                // The cast still rejects non-Int input, but the value does not affect the null
                // result.
                returnValue = null
            }
            13 -> {
                val arguments = input as List<*>
                // Example: listOf(3, 12L) restores a list scrolled to item 3 with a 12-pixel
                // offset into it.
                returnValue = LazyListState(
                    firstVisibleItemIndex = (arguments[0] as Number).toInt(),
                    firstVisibleItemScrollOffset = (arguments[1] as Number).toInt(),
                )
            }
            14 -> {
                val placeable = input as Placeable.PlacementScope
                returnValue = Unit
            }
            15 -> {
                val receiver = input as SemanticsPropertyReceiver
                receiver.role = Role.Carousel
                returnValue = Unit
            }
            16 -> {
                val receiver = input as SemanticsPropertyReceiver
                // Sets the same carousel role as branch 15.
                receiver.role = Role.Carousel
                returnValue = Unit
            }
            17 -> {
                val arguments = input as List<*>
                // The list must start with an exact Int and Float; the third argument is a
                // ListLambda over the same list with selector 0, while branch 18 builds the same
                // shape with selector 1.
                returnValue = CarouselPagerState(
                    arguments[0] as Int,
                    arguments[1] as Float,
                    ListLambda(arguments, 0),
                )
            }
            18 -> {
                val arguments = input as List<*>
                returnValue = CarouselState(
                    arguments[0] as Int,
                    arguments[1] as Float,
                    ListLambda(arguments, 1),
                )
            }
            19 -> {
                val module = input as Module
                // Every factory definition here lives in the root scope with no name qualifier and
                // no secondary binding types, and Kind.Factory makes Koin call the definition
                // lambda for each request. The DefinitionLambdaDispatcher index chooses the
                // constructor code, and the indices do not follow registration order.
                KoinDefinition(module, registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, UtilityMapService::class, null, DefinitionLambdaDispatcher(15), Kind.Factory, emptyList()), module))
                KoinDefinition(module, registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, UtilityMapApi::class, null, DefinitionLambdaDispatcher(20), Kind.Factory, emptyList()), module))
                KoinDefinition(module, registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, UtilityMapRemoteDataSource::class, null, DefinitionLambdaDispatcher(21), Kind.Factory, emptyList()), module))
                KoinDefinition(module, registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, MapItemsMapper::class, null, DefinitionLambdaDispatcher(22), Kind.Factory, emptyList()), module))
                KoinDefinition(module, registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetUtilityMapItems::class, null, DefinitionLambdaDispatcher(23), Kind.Factory, emptyList()), module))
                KoinDefinition(module, registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, EligibilityParamsMapper::class, null, DefinitionLambdaDispatcher(10), Kind.Factory, emptyList()), module))
                KoinDefinition(module, registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetEligibilityParams::class, null, DefinitionLambdaDispatcher(11), Kind.Factory, emptyList()), module))
                KoinDefinition(module, registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetLastKnownUserLocation::class, null, DefinitionLambdaDispatcher(12), Kind.Factory, emptyList()), module))
                KoinDefinition(module, registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetViciniElegibility::class, null, DefinitionLambdaDispatcher(13), Kind.Factory, emptyList()), module))
                KoinDefinition(module, registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ShareCarouselItem::class, null, DefinitionLambdaDispatcher(14), Kind.Factory, emptyList()), module))
                KoinDefinition(module, registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, GetViciniConfig::class, null, DefinitionLambdaDispatcher(16), Kind.Factory, emptyList()), module))
                KoinDefinition(module, registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, MapCategoryMapper::class, null, DefinitionLambdaDispatcher(17), Kind.Factory, emptyList()), module))
                // The preferences are the one singleton here, so one instance is shared by
                // everything that resolves them.
                val singleFactory = registerSingle(BeanDefinition(ScopeRegistry.rootScopeQualifier, UtilityMapUserPreferences::class, null, DefinitionLambdaDispatcher(18), Kind.Singleton, emptyList()), module)
                // Only singletons can be created eagerly, so only this definition honours the
                // module's created-at-start flag; prepareForCreationAtStart asks Koin to build it
                // when the application starts.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleFactory)
                }
                // The KoinDefinition wrappers are built and dropped; registration already happened
                // inside registerFactory and registerSingle, and this branch returns Unit.
                KoinDefinition(module, singleFactory)
                KoinDefinition(module, registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, UtilityMapViewModel::class, null, DefinitionLambdaDispatcher(19), Kind.Factory, emptyList()), module))
                returnValue = Unit
            }
            20 -> {
                val state = input as UtilityMapState
                // Passes the state through unchanged; the cast only checks its type.
                returnValue = state
            }
            21 -> {
                val connection = input as SQLiteConnection
                val companion = ArticleHistoryDAO_Impl.Companion
                // Rows come out newest end timestamp first, and an empty table gives an empty
                // list.
                val statement = connection.prepare("SELECT * FROM article_history_table ORDER BY end_ts DESC")
                try {
                    // Column positions are looked up by name once, before the row loop; a missing
                    // column throws before any row is read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val coidIndex = getColumnIndexOrThrow(statement, "coid")
                    val startTsIndex = getColumnIndexOrThrow(statement, "start_ts")
                    val endTsIndex = getColumnIndexOrThrow(statement, "end_ts")
                    val entities = ArrayList<ArticleViewedEntity>()
                    while (statement.step()) {
                        // id and coid are read as Long and narrowed with toInt, so values outside
                        // the Int range would wrap.
                        entities.add(ArticleViewedEntity(statement.getLong(idIndex).toInt(), statement.getLong(coidIndex).toInt(), statement.getLong(startTsIndex), statement.getLong(endTsIndex)))
                    }
                    returnValue = entities
                } finally {
                    // The statement is closed on both the success and the exception path, so a
                    // failed read does not leave it open.
                    statement.close()
                }
            }
            22 -> {
                val connection = input as SQLiteConnection
                val companion = ArticleHistoryDAO_Impl.Companion
                val statement = connection.prepare("SELECT COUNT(*) FROM article_history_table")
                try {
                    // COUNT(*) yields one row even on an empty table, which then reads 0; the else
                    // branch covers a step that returns no row.
                    if (statement.step()) {
                        returnValue = statement.getLong(0).toInt()
                    } else {
                        returnValue = 0
                    }
                } finally {
                    statement.close()
                }
            }
            23 -> {
                val sdkConfiguration = input as SdkConfiguration
                // Passes through the configured JavaScript retrieval interval, in seconds.
                returnValue = sdkConfiguration.javaScriptRetrievalInSeconds
            }
            24 -> {
                val string = input as String
                // Strips leading and trailing whitespace: "  abc\n" becomes "abc".
                returnValue = string.trim()
            }
            25 -> {
                val pair = input as Pair<*, *>
                val companion = StateSyncManager.Companion
                val first = pair.component1() as UserIdAndSessionId
                val second = pair.component2() as UserIdAndSessionId
                // Keeps the second identity and flags whether the user changed; session ids are
                // not compared. Example: (u1, s1) then (u1, s2) gives false, and (u1, s1) then
                // (u2, s1) gives true.
                returnValue = Pair(second, second.userId != first.userId)
            }
            26 -> {
                val status = input as Status
                val companion = StateSyncManager.Companion
                // Any status other than NOT_CONNECTED counts as connected; branch 27 repeats this
                // test.
                returnValue = status != Status.NOT_CONNECTED
            }
            27 -> {
                val status = input as Status
                val companion = StateSyncManager.Companion
                returnValue = status != Status.NOT_CONNECTED
            }
            28 -> {
                val initialisationTime = input as Long
                val companion = StateSyncManager.Companion
                // Wraps the raw initialisation time in a Metric.
                returnValue = Metric.initialisationTime(initialisationTime)
            }
            else -> {
                // Any index outside 0 to 28, negatives included, lands here; the input must be a
                // String, but its value is ignored and a fixed message is returned.
                val it = input as String
                val companion = StateSyncManager.Companion
                returnValue = "Fetched segment information"
            }
        }
        return returnValue
    }
}
