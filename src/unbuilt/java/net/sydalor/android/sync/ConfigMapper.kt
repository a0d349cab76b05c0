/*
 * Turns one class into many small one-argument functions: the arg given at construction picks a
 * branch of the when, and each call to invoke casts its untyped argument to the type that branch
 * expects and returns that branch's result. The branches do several jobs. One registers article
 * detail dependencies in a Koin module. Others handle Compose semantics and lazy grid values, or
 * pass push, metric, event, config and connectivity values on. Since arg is a val and nothing else
 * is stored, one instance always runs the same branch. A wrong argument type fails with a cast
 * exception, not a null result.
 */
package net.sydalor.android.sync

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog

import com.elnefen.magnumapi.network.model.content.Content
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.feature_article_details.data.ArticleDetailMapper
import com.torneren.android.feature_article_details.data.ChildContentExtractor
import com.torneren.android.feature_article_details.data.history.ArticleDatabase
import com.torneren.android.feature_article_details.data.history.ArticleHistoryDAO
import com.torneren.android.feature_article_details.data.history.ArticleHistoryMapper
import com.torneren.android.feature_article_details.domain.ArticleHistoryDataSource
import com.torneren.android.feature_article_details.domain.ArticlesViewedRepository
import com.torneren.android.feature_article_details.domain.ArticlesViewedTracker
import com.torneren.android.feature_article_details.domain.GetDetailContent
import com.torneren.android.feature_article_details.presentation.ArticleDetailViewModel
import com.torneren.android.feature_article_details.presentation.ArticleHistoryDebugViewModel
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.event.db.model.mapToEvent
import com.welredor.android.metrics.Metric
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.queryengine.queries.QueryStates
import com.velsarix.android.LiveActivitiesImpl
import com.velsarix.android.M
import com.velsarix.android.PNSettingsManager
import com.velsarix.android.PushSDK
import com.velsarix.android.Y
import com.velsarix.android.d_2

import kotlinx.serialization.json.JsonBuilder

import net.sydalor.android.lambdas.DefinitionDispatcher

import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * arg is fixed at construction; values 0 to 28 each have a branch and any other value falls to the
 * Content url branch.
 */
class ConfigMapper(@JvmField val arg:Int): Function1 <Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when(arg) {
            28 -> {
                // Registers the article detail dependencies in the given module.
                val module = p1 as Module
                // Koin factory definitions build a new instance on every request, while single
                // definitions keep one shared instance; each DefinitionDispatcher index is passed
                // as the definition that builds its type.
                module.factory<ChildContentExtractor>(definition = DefinitionDispatcher(3) as Definition<ChildContentExtractor>)
                module.single<AppConfigManager>(definition = DefinitionDispatcher(6) as Definition<AppConfigManager>)
                module.factory<ArticleDetailMapper>(definition = DefinitionDispatcher(7) as Definition<ArticleDetailMapper>)
                module.factory<GetDetailContent>(definition = DefinitionDispatcher(8) as Definition<GetDetailContent>)
                // createdAtStart makes Koin build the database eagerly when the module starts, not
                // on first lookup.
                module.single<ArticleDatabase>(createdAtStart = true, definition = DefinitionDispatcher(9) as Definition<ArticleDatabase>)
                module.single<ArticleHistoryDAO>(definition = DefinitionDispatcher(10) as Definition<ArticleHistoryDAO>)
                module.factory<ArticleHistoryMapper>(definition = DefinitionDispatcher(11) as Definition<ArticleHistoryMapper>)
                module.single<ArticleHistoryDataSource>(definition = DefinitionDispatcher(0) as Definition<ArticleHistoryDataSource>)
                module.single<ArticlesViewedRepository>(definition = DefinitionDispatcher(1) as Definition<ArticlesViewedRepository>)
                module.factory<ArticlesViewedTracker>(definition = DefinitionDispatcher(2) as Definition<ArticlesViewedTracker>)
                module.factory<ArticleDetailViewModel>(definition = DefinitionDispatcher(4) as Definition<ArticleDetailViewModel>)
                module.factory<ArticleHistoryDebugViewModel>(definition = DefinitionDispatcher(5) as Definition<ArticleHistoryDebugViewModel>)
                // Unit is the result because registration only changes the module.
                Unit
            }
            27 -> {
                // The second cast throws ClassCastException for any TraversableNode that is not a
                // ParentSemanticsNode.
                val node = p1 as TraversableNode
                (node as ParentSemanticsNode).releaseSemantics()
                false
            }
            26 -> {
                // Branches 26, 23 and 22 only check the receiver type and add no semantics
                // properties.
                p1 as SemanticsPropertyReceiver
                Unit
            }
            25 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Marks the semantics node as a dialog.
                receiver.dialog()
                Unit
            }
            24 -> {
                // Returns true for any argument, including null.
                true
            }
            23 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            22 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            21 -> {
                // The argument must be an Int, yet -1 is returned for every value.
                p1 as Int
                -1
            }
            20 -> {
                p1 as Int
                // A new empty list is returned for every Int.
                listOf<Any>()
            }
            19 -> {
                p1 as List<*>
                // Expects a list whose first two entries are numbers: [5, 120] gives a grid at
                // item 5 scrolled 120 pixels into it; toInt lets Long or Double entries work, so
                // 3.0 becomes 3, and a list shorter than two throws IndexOutOfBoundsException.
                LazyGridState(
                    firstVisibleItemIndex = (p1[0] as Number).toInt(),
                    firstVisibleItemScrollOffset = (p1[1] as Number).toInt(),
                )
            }
            18 -> {
                // Places nothing and returns Unit.
                p1 as Placeable.PlacementScope
                Unit
            }
            17 -> {
                p1 as LazyGridItemSpanScope
                // Spanning maxLineSpan makes the item take a full row of the grid.
                GridItemSpan(p1.maxLineSpan)
            }
            16 -> {
                // Branches 16 down to 6 cast the argument and return whatever the called helper
                // returns for it.
                p1 as PushSDK
                d_2.a(p1)
            }
            15 -> {
                p1 as PushSDK
                d_2.b(p1)
            }
            14 -> {
                p1 as PushSDK
                Y.a(p1)
            }
            13 -> {
                p1 as PushSDK
                Y.b(p1)
            }
            12 -> {
                // Branches 12 to 10 take a Throwable and pass it to the helper unchanged.
                p1 as Throwable
                PushSDK.Companion.a(p1)
            }
            11 -> {
                p1 as Throwable
                PushSDK.Companion.b(p1)
            }
            10 -> {
                p1 as Throwable
                PushSDK.a(p1)
            }
            9 -> {
                p1 as JsonBuilder
                // The JsonBuilder is handed over so the helper can set its options.
                PNSettingsManager.a(p1)
            }
            8 -> {
                val pushSDK = p1 as PushSDK
                M.b(pushSDK)
            }
            7 -> {
                val pushSDK = p1 as PushSDK
                M.a(pushSDK)
            }
            6 -> {
                val pushSDK = p1 as PushSDK
                LiveActivitiesImpl.Companion.a(pushSDK)
            }
            5 -> {
                // The first element passes through unchanged; the second is cast again to
                // QueryStates, so a null or other value there fails.
                val querySet = p1 as Pair<*, *>
                Pair(
                    querySet.first,
                    querySet.second as QueryStates,
                )
            }
            4 -> {
                val initialisationTime = p1 as Long
                // Wraps the initialisation time, given as a Long, in a Metric; branch 2 does the
                // same.
                Metric.initialisationTime(initialisationTime)
            }
            3 -> {
                val events = p1 as List<*>
                // Each entity is converted with mapToEvent, keeping order; an empty list gives an
                // empty list and any element that is not an EventEntity throws.
                events.map { eventEntity ->
                    (eventEntity as EventEntity).mapToEvent()
                }
            }
            2 -> {
                val initialisationTime = p1 as Long
                Metric.initialisationTime(initialisationTime)
            }
            1 -> {
                val sdkConfig = p1 as SdkConfiguration
                // Returns the events cache size limit read from the SDK configuration.
                sdkConfig.eventsCacheSizeLimit
            }
            0 -> {
                val status = p1 as NetworkConnectivityProvider.Status
                // Every status other than NOT_CONNECTED counts as connected.
                status != NetworkConnectivityProvider.Status.NOT_CONNECTED
            }
            else -> {
                // Reached for any arg outside 0 to 28. A url of "/news/article/42" becomes
                // "/news/app/42"; replace changes every occurrence, and a null, empty or
                // whitespace-only url throws IllegalStateException.
                p1 as Content
                p1.url?.takeIf { it.isNotBlank() }
                    ?.replace(
                        oldValue = "/article/",
                        newValue = "/app/"
                    ) ?: throw IllegalStateException("Content url should not be blank or null.")
            }
        }
    }
}
