/*
 * Runs one of many two-argument callbacks, picked by id, with the receiver and argument cast to
 * the types that callback expects. Some ids save UI state as a value or a list of values. Others
 * build objects as Koin definitions and take the Scope as receiver. The Koin definitions depend on
 * one another through scope.get: 20 builds the API, 21 wraps it in a remote data source, and 13
 * and 23 use that source, so all of them must be registered together. An id outside 0 to 28
 * returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.callbacks

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.WideNavigationRailState
import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.ui.layout.IntrinsicMeasurable
import com.elnefen.utilitymap.data.UserAgentInterceptor
import com.elnefen.utilitymap.data.UtilityMapApi
import com.elnefen.utilitymap.data.UtilityMapRemoteDataSource
import com.elnefen.utilitymap.data.UtilityMapService
import com.torneren.android.api_utils.LogInterceptor
import com.torneren.android.app.R
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.domain.ShareContent
import com.torneren.android.app.feed.views.utilitymap.GetUtilityMapItems
import com.torneren.android.app.feed.views.utilitymap.GetViciniConfig
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewModel
import com.torneren.android.app.feed.views.utilitymap.carousel.ShareCarouselItem
import com.torneren.android.app.feed.views.utilitymap.eligibility.EligibilityParamsMapper
import com.torneren.android.app.feed.views.utilitymap.eligibility.GetEligibilityParams
import com.torneren.android.app.feed.views.utilitymap.eligibility.GetLastKnownUserLocation
import com.torneren.android.app.feed.views.utilitymap.eligibility.GetViciniElegibilityImpl
import com.torneren.android.app.feed.views.utilitymap.mapper.MapCategoryMapper
import com.torneren.android.app.feed.views.utilitymap.mapper.MapItemsMapper
import com.torneren.android.app.feed.views.utilitymap.userPreferences.UtilityMapInMemoryUserPreferences
import com.torneren.android.app.feed.views.utilitymap.userPreferences.UtilityMapUserPreferences
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.location.FusedLocationApiHelper
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Two-argument callbacks sharing one class; [id] selects which one runs.
 * Covers state savers, a coroutine exception handler and the utility map Koin definitions.
 */
class MultiFunction(val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Each branch uses a checked `as` cast, so passing an id with the wrong receiver or argument
     * type throws ClassCastException rather than returning a value.
     */
    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(receiver: Any?, argument: Any?): Any? {
        return when (id) {
            // The receiver is the measurable and the argument is the width, so this returns the
            // largest intrinsic height at that width.
            0 -> (receiver as IntrinsicMeasurable).maxIntrinsicHeight(argument as Int)
            1 -> {
                val state = argument as androidx.compose.material3.g0
                listOf(state.c.intValue, state.d.intValue, state.a)
            }
            // Returns a three-element list, and whatever restores it must read the items in this
            // same order.
            2 -> {
                val state = argument as TopAppBarState
                listOf(state.a, state.heightOffset, state.contentOffset)
            }
            // Saves only the rail's target value, not its current one, so a state caught
            // mid-animation is saved as where it is heading.
            3 -> (argument as WideNavigationRailState).targetValue
            // Three ids share this saver, which stores the first visible index and then its scroll
            // offset; for example, item 5 scrolled 120 px is saved as [5, 120].
            4, 5, 6 -> {
                val state = argument as LazyListState
                listOf(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
            }
            7 -> {
                // The receiver is the thrown exception and the argument is the coroutine context
                // it was raised in.
                val exception = receiver as Throwable
                val context = argument as CoroutineContext
                // Cancellation is normal completion, not an error to report
                if (exception !is CancellationException) {
                    // Passes the exception to the coroutines library's handling for the context,
                    // which uses the context's exception handler if it has one.
                    handleCoroutineException(context, exception)
                }
                Unit
            }
            8 -> {
                // The page offset fraction is clamped to the range -0.5 to 0.5 before saving, so a
                // fraction of 0.7 is saved as 0.5.
                val state = argument as CarouselPagerState
                listOf(
                    state.currentPage,
                    state.currentPageOffsetFraction.coerceIn(-0.5f, 0.5f),
                    state.O.value,
                )
            }
            9 -> {
                val state = argument as CarouselState
                listOf(state.a.currentPage, state.a.currentPageOffsetFraction, state.a.pageCount)
            }
            // Definitions with no dependencies ignore both parameters and build a new instance on
            // each call.
            10 -> EligibilityParamsMapper()
            11 -> {
                // From here on the receiver is a Koin Scope, and each scope.get throws if that
                // type has no definition, so dependent definitions must be registered too.
                val scope = receiver as Scope
                val context = scope.androidContext()
                val config = scope.get<GetViciniConfig>()
                val mapper = scope.get<EligibilityParamsMapper>()
                GetEligibilityParams(context, config, mapper)
            }
            12 -> {
                val scope = receiver as Scope
                val helper = scope.get<FusedLocationApiHelper>()
                GetLastKnownUserLocation(helper)
            }
            13 -> {
                val scope = receiver as Scope
                val source = scope.get<UtilityMapRemoteDataSource>()
                val location = scope.get<GetLastKnownUserLocation>()
                val params = scope.get<GetEligibilityParams>()
                // The constructor order (params, source, location) differs from the order the
                // dependencies are resolved in; only the constructor order matters.
                GetViciniElegibilityImpl(params, source, location)
            }
            14 -> {
                val scope = receiver as Scope
                val provider = scope.get<CoroutineDispatcherProvider>()
                val content = scope.get<ShareContent>()
                ShareCarouselItem(provider, content)
            }
            15 -> UtilityMapService()
            16 -> {
                val scope = receiver as Scope
                val manager = scope.get<AppConfigManager>()
                GetViciniConfig(manager)
            }
            17 -> MapCategoryMapper()
            18 -> UtilityMapInMemoryUserPreferences()
            19 -> {
                val scope = receiver as Scope
                val provider = scope.get<CoroutineDispatcherProvider>()
                val items = scope.get<GetUtilityMapItems>()
                val config = scope.get<GetViciniConfig>()
                val preferences = scope.get<UtilityMapUserPreferences>()
                val mapper = scope.get<MapCategoryMapper>()
                // Needs five resolved dependencies, including the config from id 16, the
                // preferences from id 18 and the category mapper from id 17.
                UtilityMapViewModel(provider, items, config, preferences, mapper)
            }
            20 -> {
                val scope = receiver as Scope
                val service = scope.get<UtilityMapService>()
                // Interceptors run in the order they are added, so the user-agent interceptor runs
                // before the logging one.
                val client = OkHttpClient().newBuilder()
                    .addInterceptor(UserAgentInterceptor())
                    .addInterceptor(LogInterceptor())
                    .build()
                // Responses are converted with Gson, and every request uses the client built
                // above.
                val retrofit = Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://www.google.com")
                    .client(client)
                    .build()
                // Returns a Retrofit-generated implementation of the API interface, which id 21
                // resolves to build the remote data source.
                retrofit.create(UtilityMapApi::class.java)
            }
            21 -> {
                val scope = receiver as Scope
                val api = scope.get<UtilityMapApi>()
                UtilityMapRemoteDataSource(api)
            }
            22 -> MapItemsMapper()
            23 -> {
                val scope = receiver as Scope
                // Reads the station string from app resources through the Android context, so the
                // scope must have an Android context registered, or this throws.
                val station = scope.androidContext().resources.getString(R.string.api_station)
                val source = scope.get<UtilityMapRemoteDataSource>()
                val mapper = scope.get<MapItemsMapper>()
                GetUtilityMapItems(station, source, mapper)
            }
            // Returns a span of one grid cell.
            24 -> GridItemSpan(1)
            // This is the same index-then-offset saver as ids 4 to 6, applied to grid state.
            25, 26, 27 -> {
                val state = argument as LazyGridState
                listOf(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
            }
            // Saves the anchored state's current value, the anchor it is settled at.
            28 -> (argument as AnchoredDraggableState<*>).currentValue
            else -> Unit
        }
    }
}
