/*
 * Routes one Any? argument to one of thirty bodies, chosen by the index fixed at construction.
 * Indexes 0 to 9 add root-scope definitions to a Koin Module, and 10 tests an Int. Indexes 11 to
 * 17 run SQL against an events table through a SQLiteConnection, and 18 to 24 map one value to
 * another. Indexes 25 to 28 pass a builder or receiver to a library call, and any other index
 * resolves a ContentType. Registration branches only wrap definition objects in factories and
 * never call those definitions themselves. The file-level suppression lets this code read the
 * module's created-at-start flag and call its eager-start hook, members not normally visible
 * outside Koin.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.koin

import android.appwidget.AppWidgetManager
import android.content.SharedPreferences
import android.util.Log

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selectableGroup
import androidx.datastore.core.CorruptionException
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.braze.Braze
import com.google.firebase.sessions.settings.SessionConfigsSerializer
import com.elnefen.android.hub.twcapi.TwcService
import com.elnefen.magnumapi.network.gson.ContentDeserializer
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.ads_analytics.AmazonSlotProvider
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.ads_analytics.ComscoreWrapper
import com.torneren.android.app.ads_analytics.IAdService
import com.torneren.android.app.ads_analytics.IAnalyticsService
import com.torneren.android.app.ads_analytics.IWelredorManager
import com.torneren.android.app.ads_analytics.WelredorManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesManager
import com.torneren.android.app.application.Application
import com.torneren.android.app.application.BrazeGeoHashSetter
import com.torneren.android.app.application.CheckAppVersionSupported
import com.torneren.android.app.application.GetAppInformation
import com.torneren.android.app.application.HTVApplication
import com.torneren.android.app.application.OnboardingStore
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.application.deeplink.HTVBrazeDeeplinkHandler
import com.torneren.android.app.application.permissions.PermissionInfoDataStore
import com.torneren.android.app.application.permissions.PermissionRequestInterceptor
import com.torneren.android.app.braze.domain.CheckAndUpdateSharedEmail
import com.torneren.android.app.ccpa.data.local.CCPALocalDataSource
import com.torneren.android.app.consent.KetchManager
import com.torneren.android.app.customview.appbar.AnimationSettingsChecker
import com.torneren.android.app.customview.appbar.nowcast.INowcastViewsManager
import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.data.IHeaderLoader
import com.torneren.android.app.domain.ContentRepository
import com.torneren.android.app.domain.GetMagnumContent
import com.torneren.android.app.domain.SetApiMode
import com.torneren.android.app.domain.ShareContent
import com.torneren.android.app.domain.WeatherAlertsEnabler
import com.torneren.android.app.feature_cream.CreamRecommendationsRepository
import com.torneren.android.app.feature_cream.GetCREamUrl
import com.torneren.android.app.feature_cream.ProcessVideoRecommendations
import com.torneren.android.app.feature_cream.VideoRecommendationMapper
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsViewModel
import com.torneren.android.app.feed.views.utilitymap.marker.MapMarkerBitmapStore
import com.torneren.android.app.push.ResyncBrazePushSubscriptions
import com.torneren.android.app.push.UserPushSubscriptions
import com.torneren.android.app.push.UserPushSubscriptionsManager
import com.torneren.android.app.push.velsarix.VelsarixNotificationOpenHandler
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.utils.BackgroundJobsController
import com.torneren.android.app.utils.BrazeFollowMeManager
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.DeeplinkSolver
import com.torneren.android.app.utils.HTVMapsInitializer
import com.torneren.android.app.utils.IZipStore
import com.torneren.android.app.utils.LightningAlertManagerInterface
import com.torneren.android.app.utils.QuietModePushSettings
import com.torneren.android.app.utils.ResourceProvider
import com.torneren.android.app.utils.StationResourceResolver
import com.torneren.android.app.utils.StormAlertManagerInterface
import com.torneren.android.app.utils.TwcAlertManager
import com.torneren.android.app.utils.WeatherDrawableResolver
import com.torneren.android.app.utils.WeatherIconResourceStore
import com.torneren.android.app.utils.ZipCodeRetrieverInterface
import com.torneren.android.app.utils.content.GetContentMeta
import com.torneren.android.app.utils.location.AddressResolver
import com.torneren.android.app.utils.location.FusedLocationApiHelper
import com.torneren.android.app.utils.location.GetLocationHelper
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.app.utils.location.ILocationDisclaimerManager
import com.torneren.android.app.utils.location.IZipGetter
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
import com.torneren.android.app.videoplayer.AmazonPrerollParamsFetcher
import com.torneren.android.app.videoplayer.CaptionPreferenceManager
import com.torneren.android.app.videoplayer.PipStateManager
import com.torneren.android.app.videoplayer.VideoPlayerFragmentProvider
import com.torneren.android.app.videoplayer.openwrap.GetOpenWrapConfig
import com.torneren.android.app.videoplayer.openwrap.OpenWrapPrerollParamsFetcher
import com.torneren.android.cream_api.CreamRemoteDataSource
import com.torneren.android.cream_api.CreamService
import com.torneren.android.feature_article_details.domain.ArticleDetailSettings
import com.torneren.android.feature_article_details.domain.SetAutoplayVideos
import com.torneren.android.feature_article_details.ui.viewholders.related.RelatedContentAnalytics
import com.torneren.android.feature_author_details.domain.AuthorRepository
import com.torneren.android.feature_closings.domain.ClosingsRepository
import com.torneren.android.feature_gallery.domain.GalleryStore
import com.torneren.android.feature_gallery.presentation.IRecommendedGalleryChooser
import com.torneren.android.feature_gallery.presentation.ISlideShowCreator
import com.torneren.android.feature_gallery.ui.GalleryViewModel
import com.torneren.android.feature_location_disclaimer.domain.CheckLocationPermissions
import com.torneren.android.feature_location_disclaimer.domain.GetLocationDisclaimerInfo
import com.torneren.android.feature_location_disclaimer.presentation.LocationDisclaimerViewModel
import com.torneren.android.feature_nowcast.domain.GetNowcastPlaybackData
import com.torneren.android.feature_nowcast.presentation.NowcastViewModel
import com.torneren.android.feature_search.data.SearchResultsMapper
import com.torneren.android.feature_search.domain.GetSearchResults
import com.torneren.android.feature_search.domain.GetUrlForLinkContent
import com.torneren.android.feature_search.domain.SearchRepository
import com.torneren.android.feature_search.presentation.SearchViewModel
import com.torneren.android.feature_widget.data.WidgetDataStore
import com.torneren.android.feature_widget.data.WidgetRemoteDataSource
import com.torneren.android.feature_widget.domain.WidgetDataUpdater
import com.torneren.android.feature_widget.domain.WidgetRepository
import com.torneren.android.feature_widget.schedule.WidgetScheduler
import com.torneren.android.feature_widget.ui.WidgetRemoteViewFactory
import com.torneren.android.feature_widget.ui.WidgetUIUpdater
import com.torneren.android.feature_widget.ui.WidgetViewPendingIntentCreator
import com.welredor.android.common.room.converters.DateConverter
import com.welredor.android.common.room.converters.ListStringConverter
import com.welredor.android.common.room.converters.MapStringToAnyConverter
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.identify.AliasStorageImpl
import com.welredor.android.identify.api.model.AliasIdentity
import com.welredor.android.identify.db.model.AliasEntity
import com.velsarix.android.models.PNAnimationConfig
import com.velsarix.android.models.PNECommItem
import com.velsarix.android.models.PNNotification

import net.sydalor.android.lambdas.DefinitionDispatcher

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder

/** Holds several function bodies; [index] picks the one that runs on each call. */
class KoinModuleConfigurer(@JvmField val index: Int) : (Any?) -> Any? {
    /**
     * Registers 28 root-scope singletons: preferences wrappers, stores and SharedPreferences. Each
     * is keyed only by its primary type with a null qualifier, so one registration per type is
     * kept.
     */
    private fun registerPreferences(value: Any?): Any? {
        // The module is the receiver that collects these definitions; nothing is resolved while
        // they are registered.
        val module = value as Module
        val sharedPreferencesModule = com.torneren.android.app.di.sharedPreferencesModule
        // The numbers passed to KoinDefinitions2 in this function cover 0 to 24, each used exactly
        // once. The KoinDefinitions numbers 27 to 29 used here, together with 0 to 26 in the index
        // 2 branch, cover 0 to 29 once each.
        val definition = KoinDefinitions2(7)
        // A singleton is built on first lookup and then cached for the life of the root scope, so
        // every consumer shares the same AppPreferencesStorage.
        val factory = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = AppPreferencesStorage::class,
                    qualifier = null,
                    definition = definition,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        // The created-at-start flag belongs to the module and does not change inside this
        // function. Either every singleton below is built eagerly at start or none is.
        if (module._createdAtStart) {
            // prepareForCreationAtStart takes a single-instance factory, so in this file only
            // registrations made with DefinitionFactories.single have this step. The factory
            // queued here is the same object the module holds for AppPreferencesStorage. The
            // instance built at start is therefore the cached one that later lookups receive.
            module.prepareForCreationAtStart(factory)
        }
        // Nothing is chained onto this KoinDefinition, so no extra bound types are added. The
        // object is reachable only under its primary type.
        KoinDefinition(
            module = module,
            factory = factory,
        )
        // BasePreferencesStorage has its own key and cached instance. Because secondary types are
        // empty, a lookup of BasePreferencesStorage never returns the AppPreferencesStorage
        // singleton, even if one type extends the other.
        val definition2 = KoinDefinitions(29)
        // The definition object is created here but not run. Koin calls it only when
        // BasePreferencesStorage is first requested, or at start when the module is created at
        // start. An exception from its body therefore surfaces at that moment, not while this
        // method runs.
        val factory2 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = BasePreferencesStorage::class,
                    qualifier = null,
                    definition = definition2,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        // Queuing adds the factory, not an object, to the module's eager set. Even with the flag
        // on, nothing is built until Koin creates its eager instances.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory2)
        }
        KoinDefinition(
            module = module,
            factory = factory2,
        )
        // SharedPreferencesManager is a separate singleton from the SharedPreferences binding
        // registered at the end of this function.
        val definition3 = KoinDefinitions2(9)
        val factory3 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = SharedPreferencesManager::class,
                    qualifier = null,
                    definition = definition3,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory3)
        }
        KoinDefinition(
            module = module,
            factory = factory3,
        )
        // Each preferences wrapper here is its own singleton, so two wrappers never share a cached
        // instance through Koin.
        val definition4 = KoinDefinitions2(10)
        // OnboardingPreferences lives in the root scope, which Koin links to the scopes it
        // creates. A component that resolves it from a child scope therefore gets the same cached
        // instance as the rest of the app.
        val factory4 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = OnboardingPreferences::class,
                    qualifier = null,
                    definition = definition4,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory4)
        }
        KoinDefinition(
            module = module,
            factory = factory4,
        )
        val definition5 = KoinDefinitions2(11)
        // WeatherIconPreferences and the WeatherIconResourceStore registered later in this method
        // are both cached singletons. WeatherDrawableResolver and StationResourceResolver in the
        // index 2 branch are factories rebuilt on every lookup.
        val factory5 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = WeatherIconPreferences::class,
                    qualifier = null,
                    definition = definition5,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory5)
        }
        KoinDefinition(
            module = module,
            factory = factory5,
        )
        val definition6 = KoinDefinitions2(12)
        // The qualifier is null, so a plain lookup by WeatherPreferences finds this definition.
        // With a named qualifier, Koin would match only lookups that pass that same qualifier, and
        // a plain lookup would find nothing.
        val factory6 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = WeatherPreferences::class,
                    qualifier = null,
                    definition = definition6,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory6)
        }
        KoinDefinition(
            module = module,
            factory = factory6,
        )
        val definition7 = KoinDefinitions2(13)
        // SevereWeatherPreferences, the SevereWeatherStore further down and the
        // SevereWeatherAlertsViewModel in the index 1 branch are three separate keys. Of the
        // three, only the view model is rebuilt per lookup.
        val factory7 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = SevereWeatherPreferences::class,
                    qualifier = null,
                    definition = definition7,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory7)
        }
        KoinDefinition(
            module = module,
            factory = factory7,
        )
        val definition8 = KoinDefinitions2(14)
        // ZipPreferences sits beside the IZipStore singleton below, and beside the
        // IActiveZipTracker singleton, the IZipGetter factory and the ZipCodeRetrieverInterface
        // factory in the index 2 branch. Each is its own key, so replacing one registration does
        // not redirect lookups of the others.
        val factory8 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = ZipPreferences::class,
                    qualifier = null,
                    definition = definition8,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory8)
        }
        KoinDefinition(
            module = module,
            factory = factory8,
        )
        val definition9 = KoinDefinitions2(15)
        // CCPAPreferences and the CCPALocalDataSource registered later in this method are two
        // singleton keys. Nothing here binds one type to the other, so each lookup returns only
        // the object that its own definition built.
        val factory9 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = CCPAPreferences::class,
                    qualifier = null,
                    definition = definition9,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory9)
        }
        KoinDefinition(
            module = module,
            factory = factory9,
        )
        val definition10 = KoinDefinitions2(16)
        // PushPreferences, the QuietModePushSettings below and the UserPushSubscriptionsManager in
        // the index 2 branch are all singletons. ResyncBrazePushSubscriptions there is a factory
        // and is not cached.
        val factory10 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = PushPreferences::class,
                    qualifier = null,
                    definition = definition10,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory10)
        }
        KoinDefinition(
            module = module,
            factory = factory10,
        )
        val definition11 = KoinDefinitions2(17)
        // ArticlePreferences here and ArticleDetailSettings later in this method are singletons,
        // while SetAutoplayVideos in the index 2 branch is a factory. Each new SetAutoplayVideos
        // that resolves these types through Koin gets the same cached objects.
        val factory11 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = ArticlePreferences::class,
                    qualifier = null,
                    definition = definition11,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory11)
        }
        KoinDefinition(
            module = module,
            factory = factory11,
        )
        val definition12 = KoinDefinitions2(18)
        // WidgetPreferences and the WidgetDataStore below are the only widget-named singletons in
        // this file. AppWidgetManager and every widget type registered in the index 8 branch are
        // factories.
        val factory12 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = WidgetPreferences::class,
                    qualifier = null,
                    definition = definition12,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory12)
        }
        KoinDefinition(
            module = module,
            factory = factory12,
        )
        val definition13 = KoinDefinitions2(19)
        // ApiModePreferences and the ApiModeStore registered later are both singletons, while
        // SetApiMode in the index 2 branch is a factory. A SetApiMode built on each lookup still
        // reaches these same cached objects if it resolves them through Koin.
        val factory13 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = ApiModePreferences::class,
                    qualifier = null,
                    definition = definition13,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory13)
        }
        KoinDefinition(
            module = module,
            factory = factory13,
        )
        val definition14 = KoinDefinitions2(20)
        // PermissionsPreferences, the PermissionInfoDataStore further down and the
        // PermissionRequestInterceptor in the index 2 branch are three distinct singleton keys,
        // all in the root scope.
        val factory14 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = PermissionsPreferences::class,
                    qualifier = null,
                    definition = definition14,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory14)
        }
        KoinDefinition(
            module = module,
            factory = factory14,
        )
        val definition15 = KoinDefinitions2(21)
        // The scope qualifier is the root one, as everywhere in this file. With another scope
        // qualifier, MiscPreferences would resolve only inside scopes that carry that qualifier.
        val factory15 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = MiscPreferences::class,
                    qualifier = null,
                    definition = definition15,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory15)
        }
        KoinDefinition(
            module = module,
            factory = factory15,
        )
        val definition16 = KoinDefinitions2(22)
        // FirebaseUserPropertiesPreferences is one of four Firebase-named singletons in this file.
        // The other three, FirebaseAnalyticsManager, FirebaseUserPropertiesManager and
        // FirebaseUserPropertiesCoordinator, are in the index 2 branch, and all four live in the
        // root scope.
        val factory16 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = FirebaseUserPropertiesPreferences::class,
                    qualifier = null,
                    definition = definition16,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory16)
        }
        KoinDefinition(
            module = module,
            factory = factory16,
        )
        // OnboardingStore and OnboardingPreferences are distinct keys with separately cached
        // instances.
        val definition17 = KoinDefinitions2(23)
        val factory17 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = OnboardingStore::class,
                    qualifier = null,
                    definition = definition17,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory17)
        }
        KoinDefinition(
            module = module,
            factory = factory17,
        )
        // WeatherIconResourceStore is kept as a singleton, so any state it holds lasts as long as
        // the root scope.
        val definition18 = KoinDefinitions2(24)
        val factory18 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = WeatherIconResourceStore::class,
                    qualifier = null,
                    definition = definition18,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory18)
        }
        KoinDefinition(
            module = module,
            factory = factory18,
        )
        // This uses KoinDefinitions rather than KoinDefinitions2, the same family as the index 2
        // branch.
        val definition19 = KoinDefinitions(27)
        val factory19 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = SevereWeatherStore::class,
                    qualifier = null,
                    definition = definition19,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        // Eager creation follows only the module-wide flag. No registration in this file sets a
        // per-definition created-at-start option, so SevereWeatherStore is built eagerly exactly
        // when its neighbours are.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory19)
        }
        KoinDefinition(
            module = module,
            factory = factory19,
        )
        // The key is the interface IZipStore. A lookup by a concrete class does not match it,
        // because no secondary types are listed.
        val definition20 = KoinDefinitions(28)
        val factory20 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = IZipStore::class,
                    qualifier = null,
                    definition = definition20,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory20)
        }
        KoinDefinition(
            module = module,
            factory = factory20,
        )
        // This is the first of a run of data sources and stores, each a root-scope singleton that
        // lives until Koin stops.
        val definition21 = KoinDefinitions2(0)
        val factory21 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = CCPALocalDataSource::class,
                    qualifier = null,
                    definition = definition21,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory21)
        }
        KoinDefinition(
            module = module,
            factory = factory21,
        )
        val definition22 = KoinDefinitions2(1)
        val factory22 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = QuietModePushSettings::class,
                    qualifier = null,
                    definition = definition22,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory22)
        }
        KoinDefinition(
            module = module,
            factory = factory22,
        )
        val definition23 = KoinDefinitions2(2)
        val factory23 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = ArticleDetailSettings::class,
                    qualifier = null,
                    definition = definition23,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory23)
        }
        KoinDefinition(
            module = module,
            factory = factory23,
        )
        val definition24 = KoinDefinitions2(3)
        // WidgetDataStore is cached once per root scope. Every factory-built widget object from
        // the index 8 branch that resolves it through Koin therefore shares this one store.
        val factory24 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = WidgetDataStore::class,
                    qualifier = null,
                    definition = definition24,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory24)
        }
        KoinDefinition(
            module = module,
            factory = factory24,
        )
        val definition25 = KoinDefinitions2(4)
        val factory25 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = ApiModeStore::class,
                    qualifier = null,
                    definition = definition25,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory25)
        }
        KoinDefinition(
            module = module,
            factory = factory25,
        )
        val definition26 = KoinDefinitions2(5)
        val factory26 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = PermissionInfoDataStore::class,
                    qualifier = null,
                    definition = definition26,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory26)
        }
        KoinDefinition(
            module = module,
            factory = factory26,
        )
        val definition27 = KoinDefinitions2(6)
        // GalleryStore is a singleton, while the chooser, the slide-show creator and
        // GalleryViewModel in the index 7 branch are factories. A new GalleryViewModel still
        // reaches this one store if it resolves it through Koin.
        val factory27 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = GalleryStore::class,
                    qualifier = null,
                    definition = definition27,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory27)
        }
        KoinDefinition(
            module = module,
            factory = factory27,
        )
        // SharedPreferences is registered here under the same key as in the index 2 branch. Which
        // definition answers a lookup depends on module load order and on Koin's override setting.
        val definition28 = KoinDefinitions2(8)
        val factory28 = DefinitionFactories.single(
            beanDefinition =
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = SharedPreferences::class,
                    qualifier = null,
                    definition = definition28,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList(),
                ),
            module = module,
        )
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory28)
        }
        KoinDefinition(
            module = module,
            factory = factory28,
        )
        // Returns Unit so that invoke's result for index 9 matches the other registration
        // branches.
        return Unit
    }

    /**
     * The fallback is 0 when no row comes back. countAllEvents runs the same query but returns
     * null in that case, so the two are not interchangeable for callers that test for null.
     */
    private fun countEvents(value: Any?): Any? {
        // Only the statement is closed in this method. The connection passed in stays open and
        // belongs to the caller.
        val statement = (value as SQLiteConnection).prepare(
            "\n        SELECT count(*) from events\n        ",
        )
        try {
            // count(*) without GROUP BY always yields exactly one row, so the 0 fallback is
            // reached only if step() reports no row. The Long is narrowed with toInt(), so a count
            // above Int.MAX_VALUE would wrap to a negative value.
            if (statement.step()) return statement.getLong(0).toInt()
            // Returning the Int 0 gives the no-row path the same non-null type as the success
            // path, so callers can unbox the result without a null check.
            return 0
        } finally {
            statement.close()
        }
    }

    /**
     * Counts only rows that still carry the literal marker 'UNPUBLISHED' in welredorId and have a
     * non-null userId. Rows without a user are left to countEventsWithoutUser.
     */
    private fun countUnpublishedEventsWithUser(value: Any?): Any? {
        // The marker is a string literal rather than a bound parameter, so the SQL text never
        // varies. The '=' test uses the column's collation, BINARY and so case-sensitive unless
        // the schema declares another, so a row holding 'unpublished' in lower case would not be
        // counted.
        val statement = (value as SQLiteConnection).prepare(
            "\n        SELECT COUNT(*) from events\n        WHERE welredorId = 'UNPUBLISHED'\n        AND userId is not NULL\n        ",
        )
        try {
            // A null or missing count yields null, not 0, so callers must handle a nullable Int.
            return if (statement.step() && !statement.isNull(0)) {
                // The && stops after a false step(), so isNull(0) is only asked of a row that
                // actually exists.
                statement.getLong(0).toInt()
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }

    /**
     * LIMIT 1 limits result rows, not the count. COUNT(*) returns a single row anyway, so the
     * number reported is still the total of rows with a null userId.
     */
    private fun countEventsWithoutUser(value: Any?): Any? {
        // userId = NULL never matches in SQL, so IS NULL is the form that selects rows without a
        // user.
        val statement = (value as SQLiteConnection).prepare(
            "\n        SELECT COUNT(*) FROM events\n        WHERE userId is NULL\n        LIMIT 1\n        ",
        )
        try {
            // This uses the same null-on-missing rule as countUnpublishedEventsWithUser, with the
            // same toInt() narrowing of the Long count.
            return if (statement.step() && !statement.isNull(0)) {
                statement.getLong(0).toInt()
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Returns the rows that countUnpublishedEventsWithUser counts, oldest first. The statement is
     * closed even if a column lookup or a converter throws, and in that case the partly filled
     * list is dropped.
     */
    private fun getUnpublishedEvents(value: Any?): Any? {
        // SELECT * returns every column of events. Any columns beyond the nine read below are
        // ignored, because each value is fetched through an index found by name.
        val statement = (value as SQLiteConnection).prepare(
            "\n        SELECT * from events\n        WHERE welredorId = 'UNPUBLISHED'\n        AND userId is not NULL\n        ORDER BY time ASC\n        ",
        )
        // ArrayList keeps insertion order, so the returned list follows the ORDER BY of the query.
        val events = ArrayList<EventEntity>()
        try {
            // Indexes are looked up by column name once, before stepping. A schema without one of
            // these nine columns throws here before any row is read, whatever order the columns
            // are in.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val userIdIndex = getColumnIndexOrThrow(statement, "userId")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val timeIndex = getColumnIndexOrThrow(statement, "time")
            val sessionIdIndex = getColumnIndexOrThrow(statement, "sessionId")
            val visitIdIndex = getColumnIndexOrThrow(statement, "visitId")
            val segmentsIndex = getColumnIndexOrThrow(statement, "segments")
            val propertiesIndex = getColumnIndexOrThrow(statement, "properties")
            val welredorIdIndex = getColumnIndexOrThrow(statement, "welredorId")
            // With ORDER BY time ASC, SQLite puts rows with a NULL time before all timed rows.
            while (statement.step()) {
                // Unlike every other column, id is read without an isNull check, and EventEntity
                // receives it as a plain Long.
                val id = statement.getLong(idIndex)
                // Each nullable column is checked with isNull before reading, so a SQL NULL
                // reaches EventEntity as a Kotlin null rather than a default value.
                val userId = if (statement.isNull(userIdIndex)) null else statement.getText(userIdIndex)
                val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                // The raw time is kept as a Long? so that DateConverter receives null for a row
                // with no time, rather than a zero timestamp.
                val timestamp = if (statement.isNull(timeIndex)) null else statement.getLong(timeIndex)
                // time is stored as a Long and turned into a date object by DateConverter. The raw
                // column is read with getLong, so values are whole numbers.
                val time = DateConverter.fromTimestamp(timestamp)
                val sessionId = if (statement.isNull(sessionIdIndex)) null else statement.getText(sessionIdIndex)
                val visitId = if (statement.isNull(visitIdIndex)) null else statement.getText(visitIdIndex)
                // A null segments column is passed on as null. What it becomes is decided by
                // ListStringConverter, not by this method.
                val segmentsText = if (statement.isNull(segmentsIndex)) null else statement.getText(segmentsIndex)
                // segments and properties are stored as text and rebuilt by the converters. A
                // malformed stored value fails inside the converter and aborts the whole read.
                val segments = ListStringConverter.toList(segmentsText)
                // properties follows the same path as segments: a nullable text read, then a
                // converter that also receives null when the column is NULL.
                val propertiesText = if (statement.isNull(propertiesIndex)) null else statement.getText(propertiesIndex)
                val properties = MapStringToAnyConverter.fromFlattenedMap(propertiesText)
                // The WHERE clause fixes welredorId to 'UNPUBLISHED', so every entity returned by
                // this method carries that marker.
                val welredorId = if (statement.isNull(welredorIdIndex)) null else statement.getText(welredorIdIndex)
                // The arguments are positional and must follow the constructor order id, userId,
                // name, time, sessionId, visitId, segments, properties, welredorId. Swapping two
                // of the String columns would still compile and would silently mix the fields.
                events.add(
                    EventEntity(
                        id,
                        userId,
                        name,
                        time,
                        sessionId,
                        visitId,
                        segments,
                        properties,
                        welredorId,
                    ),
                )
            }
            // Returning from inside try still runs the finally block, so the statement is closed
            // only after the list is complete.
            return events
        } finally {
            statement.close()
        }
    }

    /**
     * count(*) always returns one non-null row, so null comes back only if the statement yields no
     * row at all.
     */
    private fun countAllEvents(value: Any?): Any? {
        val statement = (value as SQLiteConnection).prepare(
            "\n        SELECT count(*) from events\n        ",
        )
        try {
            // The count is narrowed from Long to Int with toInt(), so the result wraps past
            // Int.MAX_VALUE rows.
            if (statement.step() && !statement.isNull(0)) {
                return statement.getLong(0).toInt()
            }
            return null
        } finally {
            statement.close()
        }
    }

    /**
     * This mirrors getUnpublishedEvents, but keeps only rows with a null userId, regardless of
     * welredorId, ordered oldest first.
     */
    private fun getEventsWithoutUser(value: Any?): Any? {
        // A row with a NULL userId appears here but never in getUnpublishedEvents, whose query
        // requires a non-null userId. The two lists never share a row.
        val statement = (value as SQLiteConnection).prepare(
            "\n        SELECT * FROM events\n        WHERE userId is NULL\n        ORDER BY time ASC\n        ",
        )
        val events = ArrayList<EventEntity>()
        try {
            // Column lookup by name happens before the loop, with the same throw-on-missing rule
            // as getUnpublishedEvents.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val userIdIndex = getColumnIndexOrThrow(statement, "userId")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val timeIndex = getColumnIndexOrThrow(statement, "time")
            val sessionIdIndex = getColumnIndexOrThrow(statement, "sessionId")
            val visitIdIndex = getColumnIndexOrThrow(statement, "visitId")
            val segmentsIndex = getColumnIndexOrThrow(statement, "segments")
            val propertiesIndex = getColumnIndexOrThrow(statement, "properties")
            val welredorIdIndex = getColumnIndexOrThrow(statement, "welredorId")
            // Every row that step() yields is added; an empty table gives an empty list, never
            // null.
            while (statement.step()) {
                // The WHERE clause makes userId NULL in every row here, so the isNull check below
                // always yields null and every returned entity has a null userId.
                val id = statement.getLong(idIndex)
                val userId = if (statement.isNull(userIdIndex)) null else statement.getText(userIdIndex)
                val name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                val timestamp = if (statement.isNull(timeIndex)) null else statement.getLong(timeIndex)
                val time = DateConverter.fromTimestamp(timestamp)
                val sessionId = if (statement.isNull(sessionIdIndex)) null else statement.getText(sessionIdIndex)
                val visitId = if (statement.isNull(visitIdIndex)) null else statement.getText(visitIdIndex)
                val segmentsText = if (statement.isNull(segmentsIndex)) null else statement.getText(segmentsIndex)
                val segments = ListStringConverter.toList(segmentsText)
                val propertiesText = if (statement.isNull(propertiesIndex)) null else statement.getText(propertiesIndex)
                val properties = MapStringToAnyConverter.fromFlattenedMap(propertiesText)
                val welredorId = if (statement.isNull(welredorIdIndex)) null else statement.getText(welredorIdIndex)
                // The nine values are passed in the same positional order as in
                // getUnpublishedEvents, so both methods build EventEntity the same way.
                events.add(
                    EventEntity(
                        id,
                        userId,
                        name,
                        time,
                        sessionId,
                        visitId,
                        segments,
                        properties,
                        welredorId,
                    ),
                )
            }
            return events
        } finally {
            statement.close()
        }
    }

    /**
     * Without ORDER BY, the ids come back in whatever order SQLite produces, so callers must not
     * depend on their sequence.
     */
    private fun getEventIds(value: Any?): Any? {
        // Only the id column is selected, so it is read by position 0 with no name lookup.
        val statement = (value as SQLiteConnection).prepare(
            "\n        SELECT id from events\n        ",
        )
        // The list element type is Long? because a NULL id is kept as a null entry rather than
        // skipped. The list length therefore always equals the row count.
        val ids = ArrayList<Long?>()
        try {
            while (statement.step()) {
                val id = if (statement.isNull(0)) null else statement.getLong(0)
                ids.add(id)
            }
            // An empty table gives an empty list rather than null.
            return ids
        } finally {
            statement.close()
        }
    }

    /**
     * Returns milliseconds since the epoch from the expiry date, or null when the alias has no
     * expiry.
     */
    private fun getAliasExpiryMillis(value: Any?): Any? = (value as AliasEntity).expiry?.time

    /**
     * Turns a flat list of AliasEntity into AliasIdentity values whose third argument is a dense
     * rank, 0, 1, 2 and so on, in place of the stored priority. An empty input gives an empty
     * list.
     */
    private fun groupAliasesByPriority(value: Any?): Any? {
        // groupBy keeps the first-seen order of keys and of the entities inside each group, so
        // aliases that share a priority keep their input order in the result.
        return (value as List<*>).groupBy { (it as AliasEntity).priority }
            .toList()
            .sortedWith(compareBy(nullsLast(naturalOrder<Int>())) { it.first })
            .flatMapIndexed { index, pair ->
                @Suppress("UNCHECKED_CAST")
                val aliases = pair.second as List<AliasEntity>
                // index is the group's position after sorting, not the entity's position in the
                // input. For example, priorities 5, null, 2, 5 for aliases a, b, c, d sort to
                // groups 2, 5, null. That gives c rank 0, a and d rank 1, and b rank 2. Gaps such
                // as 2 to 5 therefore collapse to consecutive ranks, and null always ranks last.
                aliases.map { AliasIdentity(it.name, it.tag, index) }
            }
    }

    /**
     * Returns the tag of a single AliasIdentity; it is the same field that buildIdentifiedLog
     * joins into its message.
     */
    private fun getAliasTag(value: Any?): Any? = (value as AliasIdentity).tag

    /**
     * Only the second half of the pair is used; the String in the first half is ignored.
     */
    private fun buildIdentifiedLog(value: Any?): Any? {
        // The cast checks only that the value is a Pair, because its type arguments are erased. A
        // list holding something other than AliasIdentity fails with ClassCastException inside
        // joinToString, when it.tag is read, not here.
        @Suppress("UNCHECKED_CAST")
        val aliases = (value as Pair<String, List<AliasIdentity>?>).second!!
        // Tags are joined with a comma and a space. Tags "a" and "b" give "Identified user with
        // aliases: a, b", and an empty list gives the prefix followed by nothing.
        return "Identified user with aliases: ${aliases.joinToString(", ") { it.tag }}"
    }

    /**
     * The cast only checks that the value is a List. Its contents and size are ignored, so an
     * empty list also yields Success.
     */
    private fun toInsertAliasSuccess(value: Any?): Any? {
        value as List<*>
        return AliasStorageImpl.InsertAliasResult.Success
    }

    /**
     * The method adds only the cast. Whatever PNAnimationConfig.Serializer.a returns is handed
     * back unchanged as Any?.
     */
    private fun describeAnimationConfig(value: Any?): Any? {
        // The input must be a JsonBuilder; any other type throws ClassCastException before the
        // call is made.
        return PNAnimationConfig.Serializer.a(value as JsonBuilder)
    }

    private fun describeECommItem(value: Any?): Any? {
        // The input must be a ClassSerialDescriptorBuilder; any other type throws before the call.
        return PNECommItem.Serializer.a(value as ClassSerialDescriptorBuilder)
    }

    private fun describeNotification(value: Any?): Any? {
        // This takes a JsonBuilder, like describeAnimationConfig, but calls PNNotification
        // directly rather than a nested Serializer.
        return PNNotification.a(value as JsonBuilder)
    }

    /**
     * Marks the semantics node as a selectable group. Returning Unit keeps the dispatcher's result
     * type uniform with the other side-effect branches.
     */
    private fun setSelectableGroup(value: Any?): Any? {
        (value as SemanticsPropertyReceiver).selectableGroup()
        return Unit
    }

    /**
     * Every branch casts p1 to a non-null type, so a null argument or an argument of the wrong
     * class throws before any work is done. Indexes 0 to 8 fill a Koin Module and return Unit.
     * Index 9 does the same through registerPreferences. The remaining indexes map one value to
     * one result.
     */
    override fun invoke(p1: Any?): Any? =
        when (index) {
            // The factory definitions in this and the other small branches never get the
            // created-at-start call. Koin creates a new instance on every lookup, so there is
            // nothing to build eagerly.
            0 -> {
                // A non-Module argument throws ClassCastException on this first statement, so the
                // cast fails before any factory is created.
                val module = p1 as Module
                val koinModules = com.torneren.android.app.di.koinModules
                // Each lookup runs the definition again and returns a fresh
                // LocationDisclaimerViewModel, so no state is shared between callers.
                val definition = BeanDefinitionLambda(21)
                // LocationDisclaimerViewModel is registered here, while
                // ILocationDisclaimerManager, CheckLocationPermissions and
                // GetLocationDisclaimerInfo are registered by the index 2 branch. A view model
                // that resolves them works only when both modules are loaded into the same Koin
                // instance.
                val factory = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = LocationDisclaimerViewModel::class,
                            qualifier = null,
                            definition = definition,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory,
                )
                // The branch value is Unit, so the caller gets Unit rather than the KoinDefinition
                // built just above.
                Unit
            }

            1 -> {
                val module = p1 as Module
                val koinModules = com.torneren.android.app.di.koinModules
                // SevereWeatherAlertsViewModel is a factory as well, with a new object for every
                // lookup.
                val definition = BeanDefinitionLambdaD(4)
                // A new SevereWeatherAlertsViewModel is built for every lookup. Any
                // SevereWeatherStore or SevereWeatherPreferences it resolves through Koin is still
                // the single cached instance from registerPreferences.
                val factory = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = SevereWeatherAlertsViewModel::class,
                            qualifier = null,
                            definition = definition,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory,
                )
                Unit
            }

            // This branch registers most of the application-wide graph: 66 definitions mixing
            // root-scope singletons and factories.
            2 -> {
                // Every registration in this branch goes into this one Module. The branch builds
                // 66 factories around definition objects and calls none of those definitions
                // itself.
                val module = p1 as Module
                val koinModules = com.torneren.android.app.di.koinModules
                // Application is built by BeanDefinitionLambdaD(29), the only
                // BeanDefinitionLambdaD in this branch. Every other definition here comes from
                // KoinDefinitions, DefinitionDispatcher or ServiceDefinitionLambda.
                val definition = BeanDefinitionLambdaD(29)
                // Application and HTVApplication are separate keys with separate cached instances.
                // A lookup by one type never returns the object cached under the other.
                val factory = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = Application::class,
                            qualifier = null,
                            definition = definition,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                // Only singletons are prepared for start. With createdAtStart set, Koin builds
                // this object while starting instead of on first lookup, so a failure in its
                // construction surfaces at startup.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                // Nothing is bound beyond the primary type here; the same holds for every
                // KoinDefinition in this branch.
                KoinDefinition(
                    module = module,
                    factory = factory,
                )
                val definition2 = KoinDefinitions(10)
                val factory2 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = HTVApplication::class,
                            qualifier = null,
                            definition = definition2,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                // HTVApplication is the second of 33 singleton registrations in this branch. The
                // other 33 registrations are factories and never reach this check.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory2)
                }
                KoinDefinition(
                    module = module,
                    factory = factory2,
                )
                val definition3 = KoinDefinitions(21)
                // Every consumer of CoroutineDispatcherProvider receives the same cached provider.
                // A lookup by this class always finds this definition, so a different provider for
                // one consumer would need a separate key, such as a qualifier.
                val factory3 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = CoroutineDispatcherProvider::class,
                            qualifier = null,
                            definition = definition3,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory3)
                }
                KoinDefinition(
                    module = module,
                    factory = factory3,
                )
                // IForeground is keyed by the interface; callers must request IForeground, not a
                // concrete class.
                val definition4 = DefinitionDispatcher(26)
                val factory4 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = IForeground::class,
                            qualifier = null,
                            definition = definition4,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory4)
                }
                KoinDefinition(
                    module = module,
                    factory = factory4,
                )
                // ServiceDefinitionLambda 7, 18 and 25 to 28 are used in this early group, for
                // ResourceProvider, IHeaderLoader, KetchManager, ILocationDisclaimerManager and
                // the two Firebase managers. That is why the later run from 0 to 24 skips 7 and
                // 18.
                val definition5 = ServiceDefinitionLambda(7)
                val factory5 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = ResourceProvider::class,
                            qualifier = null,
                            definition = definition5,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory5)
                }
                KoinDefinition(
                    module = module,
                    factory = factory5,
                )
                val definition6 = ServiceDefinitionLambda(18)
                val factory6 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = IHeaderLoader::class,
                            qualifier = null,
                            definition = definition6,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory6)
                }
                KoinDefinition(
                    module = module,
                    factory = factory6,
                )
                val definition7 = ServiceDefinitionLambda(25)
                val factory7 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = KetchManager::class,
                            qualifier = null,
                            definition = definition7,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory7)
                }
                KoinDefinition(
                    module = module,
                    factory = factory7,
                )
                val definition8 = ServiceDefinitionLambda(26)
                val factory8 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = ILocationDisclaimerManager::class,
                            qualifier = null,
                            definition = definition8,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory8)
                }
                KoinDefinition(
                    module = module,
                    factory = factory8,
                )
                val definition9 = ServiceDefinitionLambda(27)
                val factory9 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = FirebaseAnalyticsManager::class,
                            qualifier = null,
                            definition = definition9,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory9)
                }
                KoinDefinition(
                    module = module,
                    factory = factory9,
                )
                val definition10 = ServiceDefinitionLambda(28)
                // FirebaseUserPropertiesManager and the FirebaseUserPropertiesCoordinator
                // registered near the end of this branch are both singletons. How far apart they
                // are registered does not matter, because Koin resolves a definition only when it
                // is requested, after the module is loaded.
                val factory10 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = FirebaseUserPropertiesManager::class,
                            qualifier = null,
                            definition = definition10,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory10)
                }
                KoinDefinition(
                    module = module,
                    factory = factory10,
                )
                // IWelredorManager and WelredorManager are two singleton keys, each caching what
                // its own definition returns on first lookup. They are one object only if both
                // definitions return the same instance.
                val definition11 = KoinDefinitions(0)
                val factory11 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = IWelredorManager::class,
                            qualifier = null,
                            definition = definition11,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory11)
                }
                KoinDefinition(
                    module = module,
                    factory = factory11,
                )
                val definition12 = KoinDefinitions(1)
                val factory12 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = WelredorManager::class,
                            qualifier = null,
                            definition = definition12,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory12)
                }
                KoinDefinition(
                    module = module,
                    factory = factory12,
                )
                val definition13 = KoinDefinitions(2)
                // RelatedContentAnalytics is a factory, so each resolution gets its own instance.
                val factory13 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = RelatedContentAnalytics::class,
                            qualifier = null,
                            definition = definition13,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory13,
                )
                val definition14 = KoinDefinitions(3)
                // IActiveZipTracker is a singleton, so its tracked state is shared app-wide. The
                // neighbouring IZipGetter is a factory and is rebuilt on each lookup.
                val factory14 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = IActiveZipTracker::class,
                            qualifier = null,
                            definition = definition14,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory14)
                }
                KoinDefinition(
                    module = module,
                    factory = factory14,
                )
                val definition15 = KoinDefinitions(4)
                // IZipGetter instances are never cached by Koin, so state kept inside one is not
                // seen by the next lookup.
                val factory15 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = IZipGetter::class,
                            qualifier = null,
                            definition = definition15,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory15,
                )
                val definition16 = KoinDefinitions(5)
                // CheckLocationPermissions and GetLocationDisclaimerInfo after it are factories
                // with no eager step. Even with the module flag set, neither is built during
                // start; each is created only when something requests it.
                val factory16 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = CheckLocationPermissions::class,
                            qualifier = null,
                            definition = definition16,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory16,
                )
                val definition17 = KoinDefinitions(6)
                val factory17 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = GetLocationDisclaimerInfo::class,
                            qualifier = null,
                            definition = definition17,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory17,
                )
                // IAnalyticsService is a singleton under the interface key, and every consumer
                // receives the same object.
                val definition18 = KoinDefinitions(7)
                val factory18 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = IAnalyticsService::class,
                            qualifier = null,
                            definition = definition18,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory18)
                }
                KoinDefinition(
                    module = module,
                    factory = factory18,
                )
                val definition19 = KoinDefinitions(8)
                // PermissionRequestInterceptor is a singleton, so any pending request it records
                // is visible to every consumer.
                val factory19 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = PermissionRequestInterceptor::class,
                            qualifier = null,
                            definition = definition19,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory19)
                }
                KoinDefinition(
                    module = module,
                    factory = factory19,
                )
                val definition20 = KoinDefinitions(9)
                // FusedLocationApiHelper and GetLocationHelper after it are singletons, while
                // AddressResolver a few registrations later is a factory. A new AddressResolver
                // that asks Koin for either helper receives the cached instance.
                val factory20 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = FusedLocationApiHelper::class,
                            qualifier = null,
                            definition = definition20,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory20)
                }
                KoinDefinition(
                    module = module,
                    factory = factory20,
                )
                val definition21 = KoinDefinitions(11)
                val factory21 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = GetLocationHelper::class,
                            qualifier = null,
                            definition = definition21,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory21)
                }
                KoinDefinition(
                    module = module,
                    factory = factory21,
                )
                val definition22 = KoinDefinitions(12)
                // IAdService is a singleton keyed by the interface. AmazonSlotProvider,
                // AmazonPrerollParamsFetcher and OpenWrapPrerollParamsFetcher in this branch are
                // factories, so among the ad-named types only the service itself is shared through
                // Koin.
                val factory22 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = IAdService::class,
                            qualifier = null,
                            definition = definition22,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory22)
                }
                KoinDefinition(
                    module = module,
                    factory = factory22,
                )
                val definition23 = KoinDefinitions(13)
                // The Braze-named registrations in this branch differ in kind. BrazeGeoHashSetter,
                // HTVBrazeDeeplinkHandler and BrazeAnalytics are singletons, while
                // BrazeFollowMeManager, ResyncBrazePushSubscriptions and Braze itself are
                // factories.
                val factory23 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = BrazeGeoHashSetter::class,
                            qualifier = null,
                            definition = definition23,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory23)
                }
                KoinDefinition(
                    module = module,
                    factory = factory23,
                )
                val definition24 = KoinDefinitions(14)
                // The use-case and resolver types from here on are mostly factories, each lookup
                // producing a new instance.
                val factory24 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = CheckAppVersionSupported::class,
                            qualifier = null,
                            definition = definition24,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory24,
                )
                val definition25 = KoinDefinitions(15)
                val factory25 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = AddressResolver::class,
                            qualifier = null,
                            definition = definition25,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory25,
                )
                val definition26 = KoinDefinitions(16)
                val factory26 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = AmazonPrerollParamsFetcher::class,
                            qualifier = null,
                            definition = definition26,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory26,
                )
                val definition27 = KoinDefinitions(17)
                // OpenWrapPrerollParamsFetcher is a factory, and GetOpenWrapConfig near the end of
                // this branch is one too. Koin caches neither of them between lookups.
                val factory27 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = OpenWrapPrerollParamsFetcher::class,
                            qualifier = null,
                            definition = definition27,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory27,
                )
                val definition28 = KoinDefinitions(18)
                val factory28 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = DeeplinkSolver::class,
                            qualifier = null,
                            definition = definition28,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory28,
                )
                val definition29 = KoinDefinitions(19)
                // The two notification and deeplink handlers are singletons, unlike the
                // DeeplinkSolver factory above them.
                val factory29 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = HTVBrazeDeeplinkHandler::class,
                            qualifier = null,
                            definition = definition29,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory29)
                }
                KoinDefinition(
                    module = module,
                    factory = factory29,
                )
                val definition30 = KoinDefinitions(20)
                val factory30 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = VelsarixNotificationOpenHandler::class,
                            qualifier = null,
                            definition = definition30,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory30)
                }
                KoinDefinition(
                    module = module,
                    factory = factory30,
                )
                // AmazonSlotProvider is a factory; slot state is not carried between lookups
                // through Koin.
                val definition31 = KoinDefinitions(22)
                val factory31 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = AmazonSlotProvider::class,
                            qualifier = null,
                            definition = definition31,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory31,
                )
                val definition32 = KoinDefinitions(23)
                // INowcastViewsManager is a factory keyed by its interface. Together with the two
                // factories in the index 6 branch, this means no nowcast-named type in this file
                // is cached by Koin.
                val factory32 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = INowcastViewsManager::class,
                            qualifier = null,
                            definition = definition32,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory32,
                )
                val definition33 = KoinDefinitions(24)
                val factory33 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = StationResourceResolver::class,
                            qualifier = null,
                            definition = definition33,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory33,
                )
                val definition34 = KoinDefinitions(25)
                val factory34 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = WeatherDrawableResolver::class,
                            qualifier = null,
                            definition = definition34,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory34,
                )
                val definition35 = KoinDefinitions(26)
                // AuthorRepository is a singleton, as are ContentRepository and ClosingsRepository
                // in this branch and CreamRecommendationsRepository in the index 5 branch.
                // SearchRepository and WidgetRepository are factories, so the kind must be checked
                // per repository rather than assumed.
                val factory35 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = AuthorRepository::class,
                            qualifier = null,
                            definition = definition35,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory35)
                }
                KoinDefinition(
                    module = module,
                    factory = factory35,
                )
                // The DefinitionDispatcher numbers in this branch run from 21 to 29, each used
                // once.
                val definition36 = DefinitionDispatcher(21)
                // ContentRepository is a singleton, while GetContentMeta and GetMagnumContent
                // after it are factories. Each new use-case instance still gets the one shared
                // repository if it resolves it through Koin.
                val factory36 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = ContentRepository::class,
                            qualifier = null,
                            definition = definition36,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory36)
                }
                KoinDefinition(
                    module = module,
                    factory = factory36,
                )
                val definition37 = DefinitionDispatcher(22)
                val factory37 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = GetContentMeta::class,
                            qualifier = null,
                            definition = definition37,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory37,
                )
                val definition38 = DefinitionDispatcher(23)
                val factory38 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = GetMagnumContent::class,
                            qualifier = null,
                            definition = definition38,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory38,
                )
                val definition39 = DefinitionDispatcher(24)
                // VideoPlayerFragmentProvider is a factory, while CaptionPreferenceManager and
                // PipStateManager just after it are singletons. A new provider per lookup
                // therefore still reaches the same two managers if it resolves them through Koin.
                val factory39 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = VideoPlayerFragmentProvider::class,
                            qualifier = null,
                            definition = definition39,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory39,
                )
                val definition40 = DefinitionDispatcher(25)
                // CaptionPreferenceManager and PipStateManager are singletons, so their state
                // survives across screens that resolve them.
                val factory40 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = CaptionPreferenceManager::class,
                            qualifier = null,
                            definition = definition40,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory40)
                }
                KoinDefinition(
                    module = module,
                    factory = factory40,
                )
                // DefinitionDispatcher(26) went to IForeground earlier in this branch, which is
                // why this run jumps from 25 to 27.
                val definition41 = DefinitionDispatcher(27)
                val factory41 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = PipStateManager::class,
                            qualifier = null,
                            definition = definition41,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory41)
                }
                KoinDefinition(
                    module = module,
                    factory = factory41,
                )
                val definition42 = DefinitionDispatcher(28)
                val factory42 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = ShareContent::class,
                            qualifier = null,
                            definition = definition42,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory42,
                )
                val definition43 = DefinitionDispatcher(29)
                val factory43 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = BrazeAnalytics::class,
                            qualifier = null,
                            definition = definition43,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory43)
                }
                KoinDefinition(
                    module = module,
                    factory = factory43,
                )
                // The ServiceDefinitionLambda numbers in this branch run from 0 to 28, each used
                // once.
                val definition44 = ServiceDefinitionLambda(0)
                val factory44 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = ClosingsRepository::class,
                            qualifier = null,
                            definition = definition44,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory44)
                }
                KoinDefinition(
                    module = module,
                    factory = factory44,
                )
                val definition45 = ServiceDefinitionLambda(1)
                // ComscoreWrapper is a factory, like RelatedContentAnalytics earlier in this
                // branch. The analytics services IAnalyticsService, FirebaseAnalyticsManager and
                // BrazeAnalytics are singletons, so a new wrapper is built per lookup while those
                // services stay shared.
                val factory45 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = ComscoreWrapper::class,
                            qualifier = null,
                            definition = definition45,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory45,
                )
                val definition46 = ServiceDefinitionLambda(2)
                // BackgroundJobsController is built anew on each lookup, so two callers that
                // resolve it never hold the same controller object through Koin.
                val factory46 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = BackgroundJobsController::class,
                            qualifier = null,
                            definition = definition46,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory46,
                )
                val definition47 = ServiceDefinitionLambda(3)
                // GetAppInformation and CheckAppVersionSupported are both factories, so nothing
                // they compute is cached by Koin between lookups.
                val factory47 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = GetAppInformation::class,
                            qualifier = null,
                            definition = definition47,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory47,
                )
                val definition48 = ServiceDefinitionLambda(4)
                val factory48 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = SetApiMode::class,
                            qualifier = null,
                            definition = definition48,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory48,
                )
                val definition49 = ServiceDefinitionLambda(5)
                val factory49 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = SetAutoplayVideos::class,
                            qualifier = null,
                            definition = definition49,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory49,
                )
                val definition50 = ServiceDefinitionLambda(6)
                // StormAlertManagerInterface, LightningAlertManagerInterface and TwcAlertManager
                // are three factories registered back to back. Their ServiceDefinitionLambda
                // numbers 6, 8 and 9 step over 7, which went to ResourceProvider.
                val factory50 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = StormAlertManagerInterface::class,
                            qualifier = null,
                            definition = definition50,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory50,
                )
                val definition51 = ServiceDefinitionLambda(8)
                val factory51 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = LightningAlertManagerInterface::class,
                            qualifier = null,
                            definition = definition51,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory51,
                )
                val definition52 = ServiceDefinitionLambda(9)
                val factory52 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = TwcAlertManager::class,
                            qualifier = null,
                            definition = definition52,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory52,
                )
                val definition53 = ServiceDefinitionLambda(10)
                // TwcService is a factory, so Koin hands each lookup a new service object.
                // TwcAlertManager above it is a factory too, and Koin keeps neither between
                // lookups.
                val factory53 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = TwcService::class,
                            qualifier = null,
                            definition = definition53,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory53,
                )
                val definition54 = ServiceDefinitionLambda(11)
                val factory54 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = ZipCodeRetrieverInterface::class,
                            qualifier = null,
                            definition = definition54,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory54,
                )
                val definition55 = ServiceDefinitionLambda(12)
                val factory55 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = BrazeFollowMeManager::class,
                            qualifier = null,
                            definition = definition55,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory55,
                )
                // This registration uses the same type, SharedPreferences, with a null qualifier
                // and the root scope as the one in registerPreferences. When both modules are
                // loaded, Koin keeps the one loaded later, or fails at load time if overriding is
                // disabled.
                val definition56 = ServiceDefinitionLambda(13)
                val factory56 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = SharedPreferences::class,
                            qualifier = null,
                            definition = definition56,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory56)
                }
                KoinDefinition(
                    module = module,
                    factory = factory56,
                )
                // The key is the nested type UserPushSubscriptions.LocalStore. A lookup by the
                // outer UserPushSubscriptions type does not match it.
                val definition57 = ServiceDefinitionLambda(14)
                val factory57 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = UserPushSubscriptions.LocalStore::class,
                            qualifier = null,
                            definition = definition57,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory57)
                }
                KoinDefinition(
                    module = module,
                    factory = factory57,
                )
                val definition58 = ServiceDefinitionLambda(15)
                // UserPushSubscriptionsManager is a singleton, while ResyncBrazePushSubscriptions
                // below is a factory built fresh on each lookup.
                val factory58 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = UserPushSubscriptionsManager::class,
                            qualifier = null,
                            definition = definition58,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory58)
                }
                KoinDefinition(
                    module = module,
                    factory = factory58,
                )
                val definition59 = ServiceDefinitionLambda(16)
                val factory59 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = ResyncBrazePushSubscriptions::class,
                            qualifier = null,
                            definition = definition59,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory59,
                )
                val definition60 = ServiceDefinitionLambda(17)
                val factory60 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = FirebaseUserPropertiesCoordinator::class,
                            qualifier = null,
                            definition = definition60,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory60)
                }
                KoinDefinition(
                    module = module,
                    factory = factory60,
                )
                val definition61 = ServiceDefinitionLambda(19)
                val factory61 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = GetOpenWrapConfig::class,
                            qualifier = null,
                            definition = definition61,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory61,
                )
                val definition62 = ServiceDefinitionLambda(20)
                val factory62 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = CheckAndUpdateSharedEmail::class,
                            qualifier = null,
                            definition = definition62,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory62,
                )
                // Braze is registered as a factory, so Koin calls the definition on every lookup
                // and caches nothing. Sharing one Braze object depends only on what the definition
                // returns.
                val definition63 = ServiceDefinitionLambda(21)
                val factory63 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = Braze::class,
                            qualifier = null,
                            definition = definition63,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory63,
                )
                val definition64 = ServiceDefinitionLambda(22)
                // HTVMapsInitializer is a singleton, so it is built at most once per root scope,
                // eagerly if the module is created at start.
                val factory64 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = HTVMapsInitializer::class,
                            qualifier = null,
                            definition = definition64,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory64)
                }
                KoinDefinition(
                    module = module,
                    factory = factory64,
                )
                val definition65 = ServiceDefinitionLambda(23)
                // MapMarkerBitmapStore is a singleton, so anything it holds stays in memory for
                // the life of the root scope.
                val factory65 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = MapMarkerBitmapStore::class,
                            qualifier = null,
                            definition = definition65,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory65)
                }
                KoinDefinition(
                    module = module,
                    factory = factory65,
                )
                val definition66 = ServiceDefinitionLambda(24)
                // AnimationSettingsChecker is the last of the 33 factories in this branch and,
                // like the others, has no created-at-start step.
                val factory66 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = AnimationSettingsChecker::class,
                            qualifier = null,
                            definition = definition66,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory66,
                )
                // Registrations are applied one at a time. A throw partway through this branch
                // would leave the earlier definitions in the module and never reach this Unit.
                Unit
            }

            // The search branch registers only factories: the repository, mapper, use cases and
            // SearchViewModel are all rebuilt on each lookup.
            3 -> {
                val module = p1 as Module
                val koinModules = com.torneren.android.app.di.koinModules
                // The search definitions take BeanDefinitionLambdaD 19 to 23 in registration
                // order, one number per type.
                val definition = BeanDefinitionLambdaD(19)
                // SearchRepository is a factory here, so two lookups give two repositories with no
                // shared cache through Koin.
                val factory = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = SearchRepository::class,
                            qualifier = null,
                            definition = definition,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory,
                )
                val definition2 = BeanDefinitionLambdaD(20)
                val factory2 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = SearchResultsMapper::class,
                            qualifier = null,
                            definition = definition2,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory2,
                )
                val definition3 = BeanDefinitionLambdaD(21)
                val factory3 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = GetSearchResults::class,
                            qualifier = null,
                            definition = definition3,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory3,
                )
                val definition4 = BeanDefinitionLambdaD(22)
                val factory4 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = GetUrlForLinkContent::class,
                            qualifier = null,
                            definition = definition4,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory4,
                )
                val definition5 = BeanDefinitionLambdaD(23)
                // A new SearchViewModel on each lookup also means a new SearchRepository behind it
                // whenever it resolves one through Koin, because the repository is a factory too.
                val factory5 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = SearchViewModel::class,
                            qualifier = null,
                            definition = definition5,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory5,
                )
                Unit
            }

            // A single factory is registered for WeatherAlertsEnabler.
            4 -> {
                val module = p1 as Module
                val koinModules = com.torneren.android.app.di.koinModules
                val definition = BeanDefinitionLambda(6)
                // WeatherAlertsEnabler is rebuilt per lookup. StormAlertManagerInterface,
                // LightningAlertManagerInterface, TwcAlertManager and SevereWeatherAlertsViewModel
                // are factories as well, so no alert-named type in this file is cached by Koin.
                val factory = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = WeatherAlertsEnabler::class,
                            qualifier = null,
                            definition = definition,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory,
                )
                Unit
            }

            // Five factories and one singleton are registered. CreamRecommendationsRepository is
            // the only cached object in this branch.
            5 -> {
                val module = p1 as Module
                val koinModules = com.torneren.android.app.di.koinModules
                // The CREam definitions take BeanDefinitionLambdaD 5 to 10 in registration order,
                // ending with the one singleton.
                val definition = BeanDefinitionLambdaD(5)
                val factory = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = GetCREamUrl::class,
                            qualifier = null,
                            definition = definition,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory,
                )
                val definition2 = BeanDefinitionLambdaD(6)
                // CreamService is a factory, so each consumer that resolves it through Koin,
                // CreamRemoteDataSource included, gets a new service object.
                val factory2 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = CreamService::class,
                            qualifier = null,
                            definition = definition2,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory2,
                )
                val definition3 = BeanDefinitionLambdaD(7)
                val factory3 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = CreamRemoteDataSource::class,
                            qualifier = null,
                            definition = definition3,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory3,
                )
                val definition4 = BeanDefinitionLambdaD(8)
                val factory4 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = VideoRecommendationMapper::class,
                            qualifier = null,
                            definition = definition4,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory4,
                )
                val definition5 = BeanDefinitionLambdaD(9)
                val factory5 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = ProcessVideoRecommendations::class,
                            qualifier = null,
                            definition = definition5,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory5,
                )
                // Only this CREam definition is a singleton, so it alone receives the
                // created-at-start check.
                val definition6 = BeanDefinitionLambdaD(10)
                val factory6 = DefinitionFactories.single(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = CreamRecommendationsRepository::class,
                            qualifier = null,
                            definition = definition6,
                            kind = Kind.Singleton,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory6)
                }
                KoinDefinition(
                    module = module,
                    factory = factory6,
                )
                Unit
            }

            // Both nowcast definitions are factories, so each lookup builds a new one.
            6 -> {
                val module = p1 as Module
                val koinModules = com.torneren.android.app.di.koinModules
                val definition = BeanDefinitionLambdaD(27)
                val factory = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = GetNowcastPlaybackData::class,
                            qualifier = null,
                            definition = definition,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory,
                )
                val definition2 = BeanDefinitionLambdaD(28)
                // NowcastViewModel takes the next BeanDefinitionLambdaD number after
                // GetNowcastPlaybackData. A view model that resolves that use case through Koin
                // gets a new one each time.
                val factory2 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = NowcastViewModel::class,
                            qualifier = null,
                            definition = definition2,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory2,
                )
                Unit
            }

            // All three gallery definitions are factories; GalleryViewModel is rebuilt on every
            // lookup.
            7 -> {
                val module = p1 as Module
                val koinModules = com.torneren.android.app.di.koinModules
                val definition = BeanDefinitionLambdaD(11)
                // Both gallery helpers are keyed by interface, so a lookup must name
                // IRecommendedGalleryChooser or ISlideShowCreator, not an implementing class.
                val factory = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = IRecommendedGalleryChooser::class,
                            qualifier = null,
                            definition = definition,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory,
                )
                val definition2 = BeanDefinitionLambdaD(12)
                val factory2 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = ISlideShowCreator::class,
                            qualifier = null,
                            definition = definition2,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory2,
                )
                val definition3 = BeanDefinitionLambdaD(13)
                val factory3 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = GalleryViewModel::class,
                            qualifier = null,
                            definition = definition3,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory3,
                )
                Unit
            }

            // Every widget definition here is a factory. AppWidgetManager itself is re-resolved by
            // running its definition on each lookup.
            8 -> {
                val module = p1 as Module
                val koinModules = com.torneren.android.app.di.koinModules
                val definition = BeanDefinitionLambda(22)
                val factory = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = AppWidgetManager::class,
                            qualifier = null,
                            definition = definition,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory,
                )
                val definition2 = BeanDefinitionLambda(23)
                val factory2 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = WidgetViewPendingIntentCreator::class,
                            qualifier = null,
                            definition = definition2,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory2,
                )
                val definition3 = BeanDefinitionLambda(24)
                val factory3 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = WidgetRemoteDataSource::class,
                            qualifier = null,
                            definition = definition3,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory3,
                )
                val definition4 = BeanDefinitionLambda(25)
                val factory4 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = WidgetRepository::class,
                            qualifier = null,
                            definition = definition4,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory4,
                )
                val definition5 = BeanDefinitionLambda(26)
                val factory5 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = WidgetDataUpdater::class,
                            qualifier = null,
                            definition = definition5,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory5,
                )
                val definition6 = BeanDefinitionLambda(27)
                val factory6 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = WidgetUIUpdater::class,
                            qualifier = null,
                            definition = definition6,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory6,
                )
                val definition7 = BeanDefinitionLambda(28)
                // WidgetScheduler is rebuilt per lookup, so two components that resolve it never
                // hold the same scheduler object through Koin.
                val factory7 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = WidgetScheduler::class,
                            qualifier = null,
                            definition = definition7,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory7,
                )
                val definition8 = BeanDefinitionLambda(29)
                // BeanDefinitionLambda 22 to 29 cover the eight registrations of this branch in
                // order, the last being WidgetRemoteViewFactory.
                val factory8 = DefinitionFactories.factory(
                    beanDefinition =
                        BeanDefinition(
                            scopeQualifier = ScopeRegistry.rootScopeQualifier,
                            primaryType = WidgetRemoteViewFactory::class,
                            qualifier = null,
                            definition = definition8,
                            kind = Kind.Factory,
                            secondaryTypes = emptyList(),
                        ),
                    module = module,
                )
                KoinDefinition(
                    module = module,
                    factory = factory8,
                )
                Unit
            }

            // Index 9 is the only caller of registerPreferences. That method registers 25
            // definitions from KoinDefinitions2 and 3 from KoinDefinitions, 28 in all.
            9 -> {
                // Registers the preferences and stores block into the module. It returns Unit like
                // the other module branches.
                registerPreferences(p1)
            }

            // A null argument also fails the cast, so there is no false result for a missing
            // value. For example, 5 gives true, while 0 and -3 give false.
            10 -> {
                // The cast requires a boxed Int. A Long or Short argument throws even when its
                // value would fit.
                p1 as Int
                // Returns true only for values of 1 or more. Zero and negatives give false.
                p1 > 0
            }

            11 -> {
                // p1 must be a SQLiteConnection for this and each of the following database
                // branches up to index 17.
                countUnpublishedEventsWithUser(p1)
            }

            // For three rows with userId 'u1', NULL and NULL, this returns 2. The index 11 query
            // can count only the 'u1' row, and only if its welredorId is 'UNPUBLISHED'.
            12 -> {
                countEventsWithoutUser(p1)
            }

            // For a table of 3 rows, index 13 and index 15 both return 3. Only when step() reports
            // no row does index 13 give 0 and index 15 give null.
            13 -> {
                countEvents(p1)
            }

            // The result is a non-null list, possibly empty. It holds only user-bound events still
            // marked 'UNPUBLISHED'.
            14 -> {
                getUnpublishedEvents(p1)
            }

            15 -> {
                countAllEvents(p1)
            }

            // The result is a non-null list of events whose userId is NULL, oldest first.
            16 -> {
                getEventsWithoutUser(p1)
            }

            // The result is a list of nullable ids in unspecified order.
            17 -> {
                getEventIds(p1)
            }

            // Log.w with a Throwable argument writes the message and then the exception's stack
            // trace under the given tag.
            18 -> {
                // A CorruptionException is required; any other Throwable reaching this branch
                // fails the cast instead of being logged.
                p1 as CorruptionException
                // The exception is logged at warning level and not rethrown, so the caller never
                // sees the corruption as an error.
                Log.w(
                    "FirebaseSessions",
                    "CorruptionException in session configs DataStore",
                    p1,
                )
                // The caller receives the serializer's default configuration in place of the
                // unreadable data, so any previously stored session settings are lost from the
                // caller's view.
                SessionConfigsSerializer.defaultValue
            }

            19 -> {
                // The argument is returned unchanged. The cast only ensures it is a non-null
                // String.
                p1 as String
                p1
            }

            // An expiry Date of 5000 milliseconds past the epoch yields 5000L, boxed as Any?.
            20 -> {
                // This yields null for an alias without expiry, so callers comparing times must
                // handle null.
                getAliasExpiryMillis(p1)
            }

            21 -> {
                getAliasTag(p1)
            }

            22 -> {
                // This collapses stored priorities into consecutive ranks starting at 0, with
                // nulls last.
                groupAliasesByPriority(p1)
            }

            23 -> {
                // This throws when the alias list in the pair is null.
                buildIdentifiedLog(p1)
            }

            24 -> {
                // This always yields Success for any List input.
                toInsertAliasSuccess(p1)
            }

            // Indexes 25 to 27 differ only in target and input type: 25 and 27 cast to JsonBuilder
            // and 26 to ClassSerialDescriptorBuilder. Each returns the library call's result
            // unchanged.
            25 -> {
                describeAnimationConfig(p1)
            }

            26 -> {
                describeECommItem(p1)
            }

            27 -> {
                describeNotification(p1)
            }

            28 -> {
                // This always yields Unit after applying selectableGroup to the receiver.
                setSelectableGroup(p1)
            }

            else -> {
                // This branch catches every index not listed above, including negatives and
                // anything above 28, so an out-of-range index fails here with a cast error rather
                // than a missing-branch error.
                p1 as ContentType
                // The ContentType is passed to ContentDeserializer.resolveContentType, and its
                // result is returned unchanged.
                ContentDeserializer.resolveContentType(p1)
            }
        }
}
