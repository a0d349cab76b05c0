/*
 * Builds objects and runs small callbacks picked by an integer fixed at construction, so one class
 * can serve many different two-argument lambdas. For Koin definitions, the first argument is a
 * Scope: each case pulls its dependencies from it with get or androidContext and returns a new
 * instance. Some cases are state savers that read the second argument and return a compact value.
 * The composable cases treat the arguments as a Composer and a change mask and emit only trace
 * events. No state is shared between calls beyond the selector.
 */
package net.sydalor.android.lambdas

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.braze.Braze
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.ads_analytics.BrazeAnalyticsImpl
import com.torneren.android.app.ads_analytics.IAnalyticsService
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.application.appconfig.AppConfigManagerImpl
import com.torneren.android.app.application.appconfig.AppConfigRepo
import com.torneren.android.app.data.network.Api
import com.torneren.android.app.domain.ContentRepository
import com.torneren.android.app.domain.GetMagnumContent
import com.torneren.android.app.domain.GetViciniElegibility
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.Foreground
import com.torneren.android.app.utils.ShareContentImpl
import com.torneren.android.app.utils.content.GetContentMeta
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.app.utils.preferences.ArticlePreferences
import com.torneren.android.app.videoplayer.CaptionPreferenceManager
import com.torneren.android.app.videoplayer.PipStateManager
import com.torneren.android.app.videoplayer.PipStateManagerImpl
import com.torneren.android.app.videoplayer.fragment.CoreVideoPlayerFragmentProvider
import com.torneren.android.feature_article_details.data.ArticleDetailMapper
import com.torneren.android.feature_article_details.data.ChildContentExtractor
import com.torneren.android.feature_article_details.data.history.ArticleDatabase
import com.torneren.android.feature_article_details.data.history.ArticleHistoryDAO
import com.torneren.android.feature_article_details.data.history.ArticleHistoryDBDataSource
import com.torneren.android.feature_article_details.data.history.ArticleHistoryMapper
import com.torneren.android.feature_article_details.domain.ArticleDetailSettings
import com.torneren.android.feature_article_details.domain.ArticleHistoryDataSource
import com.torneren.android.feature_article_details.domain.ArticlesViewedRepository
import com.torneren.android.feature_article_details.domain.ArticlesViewedTracker
import com.torneren.android.feature_article_details.domain.GetDetailContent
import com.torneren.android.feature_article_details.presentation.ArticleDetailViewModel
import com.torneren.android.feature_article_details.presentation.ArticleHistoryDebugViewModel
import com.velsarix.android.appmessages.k

import net.sydalor.android.pager.IndicatorConfig
import net.sydalor.android.saveable.StateSaveRegistry

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

// Koin definitions, state savers and empty composable bodies, chosen by selector.
class DefinitionDispatcher(
    val selector: Int
) : Function2<Any, Any, Any?> {
    /**
     * The meaning of p1 and p2 depends on the selector, and a wrong argument type fails at the
     * cast with ClassCastException. Definition cases use p1 as a Scope, saver cases mostly use p2,
     * and composable cases use both.
     */
    override operator fun invoke(p1: Any, p2: Any): Any? {
        // Selectors 0 to 28 each have their own branch. Any other value, including negatives or 29
        // and above, falls to the else branch and builds BrazeAnalyticsImpl.
        return when (selector) {
            // The DAO and mapper come from the scope, so the definitions at selectors 10 and 11
            // (or equivalents) must be registered in the same Koin module graph.
            0 -> ArticleHistoryDBDataSource((p1 as Scope).get<ArticleHistoryDAO>(), p1.get<ArticleHistoryMapper>())
            1 -> ArticlesViewedRepository((p1 as Scope).get<ArticleHistoryDataSource>())
            2 -> ArticlesViewedTracker((p1 as Scope).get<CoroutineDispatcherProvider>(), p1.get<ArticlesViewedRepository>())
            3 -> ChildContentExtractor()
            4 -> ArticleDetailViewModel((p1 as Scope).get<CoroutineDispatcherProvider>(), p1.get<GetDetailContent>(), p1.get<ArticleDetailSettings>(), p1.get<ArticlesViewedTracker>(), p1.get<PipStateManager>())
            5 -> ArticleHistoryDebugViewModel((p1 as Scope).get<CoroutineDispatcherProvider>(), p1.get<ArticlesViewedRepository>())
            6 -> AppConfigManagerImpl((p1 as Scope).get<AppConfigRepo>(), p1.get<CoroutineDispatcherProvider>())
            7 -> ArticleDetailMapper((p1 as Scope).get<ChildContentExtractor>(), p1.get<AppConfigManager>())
            8 -> {
                val provider = (p1 as Scope).get<CoroutineDispatcherProvider>()
                val repository = p1.get<ContentRepository>()
                val mapper = p1.get<ArticleDetailMapper>()
                val elegibility = p1.get<GetViciniElegibility>()
                // The constructor takes the eligibility use case third and the mapper fourth,
                // which is not the order the locals are fetched in.
                GetDetailContent(provider, repository, elegibility, mapper)
            }
            // Creates a fresh database from the application context each time this definition is
            // resolved. How often that happens depends on how the definition is registered.
            9 -> ArticleDatabase.Companion.createNewInstance((p1 as Scope).androidContext())
            // Gets the DAO from an ArticleDatabase already resolvable in the scope, such as the
            // one selector 9 produces.
            10 -> (p1 as Scope).get<ArticleDatabase>().articleHistoryDAO()
            11 -> ArticleHistoryMapper()
            12 -> k.a((p1 as k), (p2 as Throwable))
            // an empty saved map is stored as null
            13 -> (p2 as StateSaveRegistry).performSave().takeIf { it.isNotEmpty() }
            // Writes the pair's first element as key and second as value. An existing key is
            // overwritten, and the branch yields Unit.
            14 -> ((p1 as MutableMap<Any?, Any?>).set(((p2 as Pair<*, *>).first), ((p2 as Pair<*, *>).second)))
            // Saves the grid position as a two-element list: the indices first, then the scroll
            // offsets.
            15 -> listOf((p2 as LazyStaggeredGridState).scrollPosition.indices, (p2 as LazyStaggeredGridState).scrollPosition.scrollOffsets)
            // Saves only the current value of the pull-to-refresh animation.
            16 -> (p2 as PullToRefreshStateImpl).anim.value
            // Saves page, offset fraction and page count in that order. The fraction is clamped
            // first, so 0.8 is stored as 0.5 and -0.7 as -0.5.
            17 -> listOf((p2 as IndicatorConfig).currentPage, (p2 as IndicatorConfig).currentPageOffsetFraction.coerceIn(-0.5f, 0.5f), (p2 as IndicatorConfig).pageCount)
            18 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The first argument is true unless the low two bits of changed equal 2. For
                // example, changed 6 gives 6 and 3 = 2, so it is false, while changed 0 gives
                // true. The composer then decides whether the body runs or is skipped.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Trace start and end are each guarded, so nothing is recorded when tracing is
                    // off. The body between them is empty.
                    if (isTraceInProgress()) {
                        traceEventStart(954879418, changed, -1,
                            "androidx.compose.runtime.ComposableSingletons\$CompositionKt.lambda\$954879418.<anonymous> (Composition.kt:620)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When the composer allows skipping, the whole group is jumped over instead of
                    // being executed.
                    composer.skipToGroupEnd()
                }
                // Yields Unit as the composable's result in both branches.
                Unit
            }
            19 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip rule and tracing as selector 18, with a different trace key.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1918065384, changed, -1,
                            "androidx.compose.runtime.ComposableSingletons\$CompositionKt.lambda\$1918065384.<anonymous> (Composition.kt:857)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip rule and tracing as selector 18, with a different trace key.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1091980426, changed, -1,
                            "androidx.compose.runtime.ComposableSingletons\$RecomposerKt.lambda\$-1091980426.<anonymous> (Recomposer.kt:434)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Returns the Api already defined in the scope as is, with no new instance.
            21 -> (p1 as Scope).get<Api>()
            22 -> GetContentMeta()
            23 -> GetMagnumContent((p1 as Scope).get<CoroutineDispatcherProvider>(), p1.get<ContentRepository>())
            24 -> CoreVideoPlayerFragmentProvider()
            25 -> CaptionPreferenceManager((p1 as Scope).androidContext())
            26 -> Foreground((p1 as Scope).get<CoroutineDispatcherProvider>())
            27 -> PipStateManagerImpl()
            // Needs both IAnalyticsService and BrazeAnalytics to be resolvable, and the latter can
            // come from the else branch's definition if it is registered under that type.
            28 -> ShareContentImpl((p1 as Scope).get<IAnalyticsService>(), p1.get<BrazeAnalytics>())
            else -> BrazeAnalyticsImpl(
                (p1 as Scope).androidContext(),
                p1.get<IActiveZipTracker>(),
                p1.get<SevereWeatherStore>(),
                p1.get<GetContentMeta>(),
                p1.get<Braze>(),
                p1.get<CoroutineDispatcherProvider>(),
                p1.get<ArticlePreferences>()
            )
        }
    }

}
