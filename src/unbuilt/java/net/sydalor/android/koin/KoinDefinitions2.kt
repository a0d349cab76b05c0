/*
 * Supplies the factory bodies for a Koin dependency container. An instance is built with a
 * selector number, and invoking it with a scope and a parameter holder runs the matching branch
 * and returns the result as Any. Selectors 0 through 24 belong to the shared-preferences module
 * and 25 through 28 to the search-location module. Most branches resolve their inputs back through
 * the same scope, so they work only when the related definitions are registered, and a missing
 * binding surfaces as a Koin resolution error at call time.
 */
package net.sydalor.android.koin

import com.torneren.android.api_utils.LogInterceptor
import com.torneren.android.app.application.OnboardingStore
import com.torneren.android.app.application.permissions.PermissionInfoDataStore
import com.torneren.android.app.ccpa.data.local.CCPALocalDataSource
import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.data.network.GenericService
import com.torneren.android.app.di.sharedPreferencesModule
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.QuietModePushSettings
import com.torneren.android.app.utils.WeatherIconResourceStore
import com.torneren.android.app.utils.location.IZipQueryRepository
import com.torneren.android.app.utils.preferences.ApiModePreferences
import com.torneren.android.app.utils.preferences.AppPreferencesStorage
import com.torneren.android.app.utils.preferences.ArticlePreferences
import com.torneren.android.app.utils.preferences.BasePreferencesStorage
import com.torneren.android.app.utils.preferences.CCPAPreferences
import com.torneren.android.app.utils.preferences.FirebaseUserPropertiesPreferences
import com.torneren.android.app.utils.preferences.MiscPreferences
import com.torneren.android.app.utils.preferences.OnboardingPreferences
import com.torneren.android.app.utils.preferences.PermissionsPreferences
import com.torneren.android.app.utils.preferences.PushPreferences
import com.torneren.android.app.utils.preferences.SevereWeatherPreferences
import com.torneren.android.app.utils.preferences.SharedPreferencesManager
import com.torneren.android.app.utils.preferences.WeatherIconPreferences
import com.torneren.android.app.utils.preferences.WeatherPreferences
import com.torneren.android.app.utils.preferences.WidgetPreferences
import com.torneren.android.app.utils.preferences.ZipPreferences
import com.torneren.android.feature_article_details.domain.ArticleDetailSettings
import com.torneren.android.feature_gallery.domain.GalleryStore
import com.torneren.android.feature_search_location.data.LocationMapper
import com.torneren.android.feature_search_location.data.SearchLocationApi
import com.torneren.android.feature_search_location.data.SearchLocationRepository
import com.torneren.android.feature_search_location.di.searchLocationModule
import com.torneren.android.feature_search_location.domain.GetCurrentLocation
import com.torneren.android.feature_search_location.domain.GetRecentLocations
import com.torneren.android.feature_search_location.domain.GetSearchLocationList
import com.torneren.android.feature_search_location.domain.LocationService
import com.torneren.android.feature_search_location.domain.RecentLocationsProvider
import com.torneren.android.feature_search_location.domain.RecentLocationsProviderImpl
import com.torneren.android.feature_search_location.domain.ZippyUrlProvider
import com.torneren.android.feature_widget.data.WidgetDataStore

import net.sydalor.android.ads.KoinLookupHelper

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Koin definition bodies for the shared-preferences and search-location modules, chosen by index.
public class KoinDefinitions2(val selector: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * The selector is the only state, so repeated calls re-run the same branch. Branches that only
     * forward a lookup return whatever the scope holds for that class, while constructor branches
     * build a new object. Any selector outside 0 through 28, negative values included, falls to
     * the final branch and yields GetSearchLocationList.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any = when (selector) {
        // Resolves the concrete CCPAPreferences through the scope and hands it out under the
        // CCPALocalDataSource interface. Consumers of the interface therefore get the same object
        // the scope gives for the concrete class. The cast throws ClassCastException if that class
        // does not implement the interface.
        0 -> { val module = sharedPreferencesModule; scope.get(KoinLookupHelper.kotlinClassOf(scope, "\$this\$single", holder, "it", CCPAPreferences::class.java), null, null) as CCPALocalDataSource }
        // Same forwarding pattern: the push-settings interface is served by the PushPreferences
        // definition built at selector 16.
        1 -> { val module = sharedPreferencesModule; scope.get(KoinLookupHelper.kotlinClassOf(scope, "\$this\$single", holder, "it", PushPreferences::class.java), null, null) as QuietModePushSettings }
        // ArticlePreferences backs ArticleDetailSettings here and GalleryStore at selector 6, so
        // both interfaces read and write through one preferences class.
        2 -> { val module = sharedPreferencesModule; scope.get(KoinLookupHelper.kotlinClassOf(scope, "\$this\$single", holder, "it", ArticlePreferences::class.java), null, null) as ArticleDetailSettings }
        // WidgetDataStore is forwarded to the WidgetPreferences definition from selector 18.
        3 -> { val module = sharedPreferencesModule; scope.get(KoinLookupHelper.kotlinClassOf(scope, "\$this\$single", holder, "it", WidgetPreferences::class.java), null, null) as WidgetDataStore }
        // ApiModeStore is forwarded to the ApiModePreferences definition from selector 19.
        4 -> { val module = sharedPreferencesModule; scope.get(KoinLookupHelper.kotlinClassOf(scope, "\$this\$single", holder, "it", ApiModePreferences::class.java), null, null) as ApiModeStore }
        // PermissionInfoDataStore is forwarded to the PermissionsPreferences definition from
        // selector 20.
        5 -> { val module = sharedPreferencesModule; scope.get(KoinLookupHelper.kotlinClassOf(scope, "\$this\$single", holder, "it", PermissionsPreferences::class.java), null, null) as PermissionInfoDataStore }
        // This is the second interface over ArticlePreferences, so gallery state shares its
        // storage with article detail settings.
        6 -> { val module = sharedPreferencesModule; scope.get(KoinLookupHelper.kotlinClassOf(scope, "\$this\$single", holder, "it", ArticlePreferences::class.java), null, null) as GalleryStore }
        // Built directly from the Android context registered with the Koin application.
        // androidContext throws if no context was supplied at startup. Selector 15 needs this
        // object.
        7 -> { val module = sharedPreferencesModule; AppPreferencesStorage(scope.androidContext()) }
        // Depends on the manager from selector 9. The manager is resolved first, and its
        // provideSharedPreferences result is what this definition returns.
        8 -> { val module = sharedPreferencesModule; (scope.get(KoinLookupHelper.kotlinClassOf(scope, "\$this\$single", holder, "it", SharedPreferencesManager::class.java), null, null) as SharedPreferencesManager).provideSharedPreferences() }
        // The manager wraps the application context. Selector 8 reaches the actual
        // SharedPreferences only through this manager.
        9 -> { val module = sharedPreferencesModule; SharedPreferencesManager(scope.androidContext()) }
        // Selectors 10 through 22 wrap whatever the scope binds to BasePreferencesStorage. The
        // concrete classes built here are the targets that selectors 0 to 6, 23 and 24 look up and
        // expose as interfaces.
        10 -> { val module = sharedPreferencesModule; OnboardingPreferences(scope.get(BasePreferencesStorage::class, null, null) as BasePreferencesStorage) }
        11 -> { val module = sharedPreferencesModule; WeatherIconPreferences(scope.get(BasePreferencesStorage::class, null, null) as BasePreferencesStorage) }
        12 -> { val module = sharedPreferencesModule; WeatherPreferences(scope.get(BasePreferencesStorage::class, null, null) as BasePreferencesStorage) }
        13 -> { val module = sharedPreferencesModule; SevereWeatherPreferences(scope.get(BasePreferencesStorage::class, null, null) as BasePreferencesStorage) }
        14 -> { val module = sharedPreferencesModule; ZipPreferences(scope.get(BasePreferencesStorage::class, null, null) as BasePreferencesStorage) }
        // Unlike its neighbours, CCPAPreferences takes a second store: the AppPreferencesStorage
        // from selector 7, alongside the base storage.
        15 -> { val module = sharedPreferencesModule; CCPAPreferences(scope.get(BasePreferencesStorage::class, null, null) as BasePreferencesStorage, scope.get(AppPreferencesStorage::class, null, null) as AppPreferencesStorage) }
        16 -> { val module = sharedPreferencesModule; PushPreferences(scope.get(BasePreferencesStorage::class, null, null) as BasePreferencesStorage) }
        17 -> { val module = sharedPreferencesModule; ArticlePreferences(scope.get(BasePreferencesStorage::class, null, null) as BasePreferencesStorage) }
        18 -> { val module = sharedPreferencesModule; WidgetPreferences(scope.get(BasePreferencesStorage::class, null, null) as BasePreferencesStorage) }
        19 -> { val module = sharedPreferencesModule; ApiModePreferences(scope.get(BasePreferencesStorage::class, null, null) as BasePreferencesStorage) }
        20 -> { val module = sharedPreferencesModule; PermissionsPreferences(scope.get(BasePreferencesStorage::class, null, null) as BasePreferencesStorage) }
        21 -> { val module = sharedPreferencesModule; MiscPreferences(scope.get(BasePreferencesStorage::class, null, null) as BasePreferencesStorage) }
        22 -> { val module = sharedPreferencesModule; FirebaseUserPropertiesPreferences(scope.get(BasePreferencesStorage::class, null, null) as BasePreferencesStorage) }
        // OnboardingStore is forwarded to the OnboardingPreferences definition built at selector
        // 10.
        23 -> { val module = sharedPreferencesModule; scope.get(KoinLookupHelper.kotlinClassOf(scope, "\$this\$single", holder, "it", OnboardingPreferences::class.java), null, null) as OnboardingStore }
        // WeatherIconResourceStore is forwarded to the WeatherIconPreferences definition built at
        // selector 11.
        24 -> { val module = sharedPreferencesModule; scope.get(KoinLookupHelper.kotlinClassOf(scope, "\$this\$single", holder, "it", WeatherIconPreferences::class.java), null, null) as WeatherIconResourceStore }
        // First search-location definition. Recent locations are drawn from the zip-query
        // repository binding.
        25 -> { val module = searchLocationModule; RecentLocationsProviderImpl(scope.get(IZipQueryRepository::class, null, null) as IZipQueryRepository) }
        // Combines the recent-locations provider, which is selector 25 when that is the registered
        // binding, with the location mapper.
        26 -> { val module = searchLocationModule; GetRecentLocations(scope.get(RecentLocationsProvider::class, null, null) as RecentLocationsProvider, scope.get(LocationMapper::class, null, null) as LocationMapper) }
        // Needs the dispatcher provider, location service and mapper all bound. Any missing one
        // makes the lookup throw before construction.
        27 -> { val module = searchLocationModule; GetCurrentLocation(scope.get(CoroutineDispatcherProvider::class, null, null) as CoroutineDispatcherProvider, scope.get(LocationService::class, null, null) as LocationService, scope.get(LocationMapper::class, null, null) as LocationMapper) }
        // Each call builds a new OkHttpClient with a logging interceptor and a new Retrofit
        // instance that converts JSON bodies with Gson. It then returns Retrofit's generated
        // implementation of SearchLocationApi, whose relative request paths resolve against the
        // base URL set here.
        28 -> { val module = searchLocationModule; val service = scope.get(KoinLookupHelper.kotlinClassOf(scope, "\$this\$factory", holder, "it", GenericService::class.java), null, null) as GenericService; val client = OkHttpClient.Builder().addInterceptor(LogInterceptor()).build(); val retrofit = Retrofit.Builder().baseUrl("https://www.google.com").addConverterFactory(GsonConverterFactory.create()).client(client).build(); retrofit.create(SearchLocationApi::class.java) }
        else -> { val module = searchLocationModule; GetSearchLocationList(scope.get(CoroutineDispatcherProvider::class, null, null) as CoroutineDispatcherProvider, scope.get(SearchLocationRepository::class, null, null) as SearchLocationRepository, scope.get(ZippyUrlProvider::class, null, null) as ZippyUrlProvider, scope.get(LocationMapper::class, null, null) as LocationMapper) }
    }
}
