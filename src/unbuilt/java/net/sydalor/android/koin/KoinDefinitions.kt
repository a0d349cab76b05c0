/*
 * Builds the objects Koin hands out. Each KoinDefinitions instance holds one caseIndex. When Koin
 * invokes it with the resolving Scope and the caller's ParametersHolder, the branch for that index
 * either builds a class from dependencies fetched through scope.get or returns an existing binding
 * cast to another type. Branches depend on each other only through Koin, so a type such as
 * CoroutineDispatcherProvider, FirebaseAnalyticsManager or DeeplinkSolver needs its own binding
 * before any branch that asks for it can succeed. Only the NowcastViewsManager branch reads the
 * call parameters; the others ignore them.
 */
package net.sydalor.android.koin

import android.view.ViewGroup
import com.torneren.android.app.ads_analytics.AdService
import com.torneren.android.app.ads_analytics.AmazonSlotProviderImpl
import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.ads_analytics.IAnalyticsService
import com.torneren.android.app.ads_analytics.IWelredorManager
import com.torneren.android.app.ads_analytics.WelredorManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.application.BrazeGeoHashSetter
import com.torneren.android.app.application.CheckAppVersionSupported
import com.torneren.android.app.application.GetAppInformation
import com.torneren.android.app.application.HTVApplication
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.application.deeplink.DeeplinkSolverImpl
import com.torneren.android.app.application.deeplink.HTVBrazeDeeplinkHandler
import com.torneren.android.app.application.permissions.PermissionInfoDataStore
import com.torneren.android.app.application.permissions.PermissionRequestInterceptorImpl
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.consent.ConsentUtils
import com.torneren.android.app.consent.KetchManager
import com.torneren.android.app.customview.appbar.nowcast.NowcastViewsManager
import com.torneren.android.app.data.network.Api
import com.torneren.android.app.push.velsarix.VelsarixNotificationOpenHandler
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.utils.AndroidDispatchers
import com.torneren.android.app.utils.BrazeFollowMeManager
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.DeeplinkSolver
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.IZipStore
import com.torneren.android.app.utils.StationResourceResolver
import com.torneren.android.app.utils.StationResourceResolverImpl
import com.torneren.android.app.utils.TwcAlertManager
import com.torneren.android.app.utils.WeatherDrawableResolverImpl
import com.torneren.android.app.utils.location.ActiveZipTracker
import com.torneren.android.app.utils.location.AddressResolver
import com.torneren.android.app.utils.location.AddressResolverImpl
import com.torneren.android.app.utils.location.FusedLocationApiHelper
import com.torneren.android.app.utils.location.GetLocationHelper
import com.torneren.android.app.utils.location.ILocationDisclaimerManager
import com.torneren.android.app.utils.location.IZipGetter
import com.torneren.android.app.utils.location.ZipGetter
import com.torneren.android.app.utils.preferences.ApiModePreferences
import com.torneren.android.app.utils.preferences.AppPreferencesStorage
import com.torneren.android.app.utils.preferences.BasePreferencesStorage
import com.torneren.android.app.utils.preferences.SevereWeatherPreferences
import com.torneren.android.app.utils.preferences.ZipPreferences
import com.torneren.android.app.videoplayer.AmazonPrerollParamsFetcher
import com.torneren.android.app.videoplayer.openwrap.GetOpenWrapConfig
import com.torneren.android.app.videoplayer.openwrap.OpenWrapPrerollParamsFetcher
import com.torneren.android.feature_article_details.ui.viewholders.related.RelatedContentAnalytics
import com.torneren.android.feature_author_details.domain.AuthorRepository
import com.torneren.android.feature_location_disclaimer.domain.CheckLocationPermissions
import com.torneren.android.feature_location_disclaimer.domain.GetLocationDisclaimerInfo
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definitions for the injected classes, chosen by caseIndex
class KoinDefinitions(val caseIndex: Int): Function2<Scope, ParametersHolder, Any?> {
    /**
     * Matches Koin's definition shape Scope.(ParametersHolder) -> T, which is a Function2, so an
     * instance can be registered where a definition lambda is expected.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        // Branches are keyed by constant, so their written order, with 26 placed between 0 and 1,
        // has no effect on which one runs.
        when (caseIndex) {
            0 -> {
                // The station identifier is read as a string resource each time this definition
                // runs. StationResourceResolver must therefore be resolvable before
                // WelredorManager is.
                return WelredorManager(
                    scope.androidContext(),
                    scope.get<CCPARepository>(),
                    scope.androidContext().getString(scope.get<StationResourceResolver>().apiStationResId)
                )
            }
            // Hands back the Api binding itself typed as AuthorRepository, so no new object is
            // built; the cast throws ClassCastException if that instance does not implement
            // AuthorRepository.
            26 -> {
                return scope.get<Api>() as AuthorRepository
            }
            1 -> {
                // This goes the opposite way to case 0. The instance bound as IWelredorManager is
                // narrowed back to the concrete class, so both lookups share one object as long as
                // IWelredorManager resolves to it.
                return scope.get<IWelredorManager>() as WelredorManager
            }
            2 -> {
                // Takes no dependencies, so it never touches the scope and yields a new instance
                // on each invocation.
                return RelatedContentAnalytics()
            }
            3 -> {
                // Uses Dispatchers.IO directly rather than CoroutineDispatcherProvider, so
                // replacing the provider binding does not change this tracker's dispatcher. It
                // receives only the events of IForeground, not the IForeground object.
                return ActiveZipTracker(
                    scope.androidContext(), Dispatchers.IO, scope.get<IZipStore>(), scope.get<IZipGetter>(),
                    scope.get<IForeground>().events
                )
            }
            4 -> {
                return ZipGetter(scope.androidContext(), scope.get<AddressResolver>(), scope.get<BrazeGeoHashSetter>())
            }
            5 -> {
                return CheckLocationPermissions(scope.androidContext())
            }
            6 -> {
                // Shares the AppConfigManager binding with cases 14 and 18.
                return GetLocationDisclaimerInfo(scope.androidContext(), scope.get<AppConfigManager>())
            }
            7 -> {
                return AnalyticsService(scope.get<CoroutineDispatcherProvider>(), scope.get<FirebaseAnalyticsManager>())
            }
            8 -> {
                // Unlike the helpers in cases 3 and 9, this one keeps the whole IForeground object
                // rather than only its events.
                return PermissionRequestInterceptorImpl(
                    scope.androidContext(), scope.get<PermissionInfoDataStore>(), scope.get<IForeground>(),
                    scope.get<CoroutineDispatcherProvider>()
                )
            }
            9 -> {
                // Seven dependencies are resolved in argument order. If any binding is missing,
                // Koin's get throws and the helper is not created. The deeplink solver in case 18
                // asks for FusedLocationApiHelper in turn.
                return FusedLocationApiHelper(
                    scope.androidContext(), scope.get<CoroutineDispatcherProvider>(), scope.get<ILocationDisclaimerManager>(),
                    scope.get<SevereWeatherStore>(), scope.get<TwcAlertManager>(), scope.get<BrazeFollowMeManager>(),
                    scope.get<IForeground>().events
                )
            }
            10 -> {
                // Throws ClassCastException if the running Application subclass is not
                // HTVApplication.
                return scope.androidApplication() as HTVApplication
            }
            11 -> {
                return GetLocationHelper(scope.get<CoroutineDispatcherProvider>(), scope.androidContext())
            }
            // Written as an expression branch with no braces; it behaves the same as the braced
            // ones.
            12 -> return AdService(
                scope.androidContext(),
                scope.get<CoroutineDispatcherProvider>(), scope.get<ApiModePreferences>()
            )
            13 -> {
                // Resolves the app's own Application type by its full name and exposes it as
                // BrazeGeoHashSetter, the type that ZipGetter in case 4 asks for.
                return scope.get<com.torneren.android.app.application.Application>() as BrazeGeoHashSetter
            }
            14 -> {
                return CheckAppVersionSupported(scope.get<AppConfigManager>(), scope.get<GetAppInformation>())
            }
            15 -> {
                return AddressResolverImpl(scope.androidContext())
            }
            16 -> {
                return AmazonPrerollParamsFetcher(
                    scope.androidContext(), scope.get<CCPARepository>(), scope.get<ConsentUtils>()
                )
            }
            17 -> {
                return OpenWrapPrerollParamsFetcher(scope.androidContext(), scope.get<GetOpenWrapConfig>())
            }
            18 -> {
                // The manager is resolved once here. The bound reference
                // appConfigManager::getAppConfig lets the solver call getAppConfig later, so it
                // reads the config at the moment of that call rather than a value taken now.
                val appConfigManager = scope.get<AppConfigManager>()
                return DeeplinkSolverImpl(
                    scope.get<FusedLocationApiHelper>(), appConfigManager::getAppConfig,
                    scope.get<FirebaseAnalyticsManager>(), scope.get<BrazeAnalytics>(), scope.get<KetchManager>(),
                    scope.get<FirebaseUserPropertiesCoordinator>(), scope.get<IForeground>(), scope.get<ILocationDisclaimerManager>(),
                    scope.get<GetLocationDisclaimerInfo>()
                )
            }
            19 -> {
                // This handler and the one in case 20 both take whatever DeeplinkSolver resolves
                // to, so Braze links and notification opens go through the same solver whenever
                // that binding is shared.
                return HTVBrazeDeeplinkHandler(scope.get<DeeplinkSolver>())
            }
            20 -> {
                return VelsarixNotificationOpenHandler(scope.get<DeeplinkSolver>())
            }
            21 -> {
                // Returned by reference without construction, so every resolution yields the same
                // object.
                return AndroidDispatchers
            }
            22 -> {
                return AmazonSlotProviderImpl(scope.androidContext())
            }
            23 -> {
                // The caller must pass the ViewGroup as the first definition parameter. For
                // example, parametersOf(container) puts container at index 0. A missing or wrongly
                // typed parameter makes elementAt fail before the manager is built.
                val viewGroup = parameters.elementAt<ViewGroup>(0, ViewGroup::class)
                return NowcastViewsManager(
                    viewGroup, scope.get<FirebaseAnalyticsManager>(), scope.get<IAnalyticsService>(),
                    scope.get<BrazeAnalytics>(), scope.get<INavigator>(), scope.get<FirebaseUserPropertiesCoordinator>()
                )
            }
            24 -> {
                // Has no constructor arguments. WelredorManager in case 0 reads apiStationResId
                // from whatever is bound to this type.
                return StationResourceResolverImpl()
            }
            25 -> {
                return WeatherDrawableResolverImpl()
            }
            27 -> {
                // Cases 27 and 28 expose preference objects under narrower interfaces. The cast
                // throws if the preference class does not implement the interface.
                return scope.get<SevereWeatherPreferences>() as SevereWeatherStore
            }
            28 -> {
                return scope.get<ZipPreferences>() as IZipStore
            }
            else -> {
                // Any index not matched above, such as 29 or -1, lands here and returns
                // AppPreferencesStorage as BasePreferencesStorage instead of raising an error.
                return scope.get<AppPreferencesStorage>() as BasePreferencesStorage
            }
        }
    }
}
