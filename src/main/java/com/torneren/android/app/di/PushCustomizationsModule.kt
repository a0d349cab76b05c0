package com.torneren.android.app.di

import com.braze.Braze
import com.torneren.android.app.application.AppConfigLoader
import com.torneren.android.app.push.UserPushSubscriptionsManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The customize alerts screen's graph: the app config from the content server, the user's alert subscriptions. */
val pushCustomizationsModule = module {
    single { AppConfigLoader(get()) }
    single {
        val context = androidContext()
        UserPushSubscriptionsManager(get()) { Braze.getInstance(context).currentUser }
    }
}
