/*
 * Registers the preference storages and one singleton per preferences class, then binds each store
 * interface to one of those singletons, so code using the interface and code using the class share
 * one object and one state.
 */
package com.torneren.android.app.di

import com.torneren.android.app.application.OnboardingStore
import com.torneren.android.app.application.permissions.PermissionInfoDataStore
import com.torneren.android.app.ccpa.data.local.CCPALocalDataSource
import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.utils.QuietModePushSettings
import com.torneren.android.app.utils.WeatherIconResourceStore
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
import com.torneren.android.feature_widget.data.WidgetDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The storages, each preferences class, and each store interface bound to the class that implements it. */
val sharedPreferencesModule = module {
    single { AppPreferencesStorage(androidContext()) }
    // This returns the same AppPreferencesStorage object, not a second one; building a new
    // AppPreferencesStorage here would give two separate instances.
    single<BasePreferencesStorage> { get<AppPreferencesStorage>() }
    single { SharedPreferencesManager(androidContext()) }
    // The SharedPreferences the manager provides is itself registered, so classes can get() it by
    // type.
    single { get<SharedPreferencesManager>().provideSharedPreferences() }

    // Each get() here resolves by the type of the constructor's parameter.
    single { OnboardingPreferences(get()) }
    single { WeatherIconPreferences(get()) }
    single { WeatherPreferences(get()) }
    single { SevereWeatherPreferences(get()) }
    single { ZipPreferences(get()) }
    single { CCPAPreferences(get(), get()) }
    single { PushPreferences(get()) }
    single { ArticlePreferences(get()) }
    single { WidgetPreferences(get()) }
    single { ApiModePreferences(get()) }
    single { PermissionsPreferences(get()) }
    single { MiscPreferences(get()) }
    single { FirebaseUserPropertiesPreferences(get()) }

    // These bindings hand out the existing singleton, so CCPARepository reading through
    // CCPALocalDataSource sees exactly what CCPAPreferences wrote.
    single<CCPALocalDataSource> { get<CCPAPreferences>() }
    single<QuietModePushSettings> { get<PushPreferences>() }
    single<ArticleDetailSettings> { get<ArticlePreferences>() }
    // ArticlePreferences backs both ArticleDetailSettings and GalleryStore, so the two interfaces
    // share one object.
    single<GalleryStore> { get<ArticlePreferences>() }
    single<WidgetDataStore> { get<WidgetPreferences>() }
    single<ApiModeStore> { get<ApiModePreferences>() }
    single<PermissionInfoDataStore> { get<PermissionsPreferences>() }
    // Order of declaration doesn't matter, because Koin runs get<OnboardingPreferences>() at
    // lookup time, not when the binding is declared.
    single<OnboardingStore> { get<OnboardingPreferences>() }
    single<WeatherIconResourceStore> { get<WeatherIconPreferences>() }
}
