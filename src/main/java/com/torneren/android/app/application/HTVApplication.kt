/*
 * Starts the app's Koin dependency graph over the listed modules once the base Application has set
 * the running instance, then creates the app's notification channels.
 */
package com.torneren.android.app.application

import com.torneren.android.app.di.articleHistoryModule
import com.torneren.android.app.di.consentModule
import com.torneren.android.app.di.koinModules
import com.torneren.android.app.di.pushCustomizationsModule
import com.torneren.android.app.di.pushSettingsModule
import com.torneren.android.app.di.sharedPreferencesModule
import com.torneren.android.app.di.videoPlayerModule
import com.torneren.android.app.utils.notification.NotificationChannelsHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class HTVApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        stopKoin() // a process may create the Application more than once (Robolectric does, per test)
        startKoin {
            androidContext(this@HTVApplication)
            // Modules resolve each other's definitions from this one graph, so dropping one breaks
            // any lookup that needs it, e.g. CCPARepository in consentModule needs the
            // CCPALocalDataSource bound in sharedPreferencesModule.
            modules(sharedPreferencesModule, koinModules, articleHistoryModule, pushSettingsModule, pushCustomizationsModule, consentModule, videoPlayerModule)
        }
        NotificationChannelsHelper.createChannels(this)
    }
}
