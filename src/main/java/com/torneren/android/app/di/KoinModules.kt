/*
 * Application-wide Koin singletons: the dispatcher provider, analytics, the permission result
 * mapper and the navigator, each bound to its interface where one exists.
 */
package com.torneren.android.app.di

import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.ads_analytics.IAnalyticsService
import com.torneren.android.app.application.permissions.PermissionResultMapper
import com.torneren.android.app.application.permissions.PermissionResultMapperImpl
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.Navigator
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The application-wide graph: services and the screens' view models. */
val koinModules = module {
    single { CoroutineDispatcherProvider() }
    single<IAnalyticsService> { AnalyticsService() }
    single<PermissionResultMapper> { PermissionResultMapperImpl() }
    // The navigator holds the application context rather than an activity's, because it lives as
    // long as the graph.
    single<INavigator> { Navigator(androidContext()) }
}
