package com.torneren.android.app.application

import android.content.Context
import com.elnefen.magnumapi.network.model.config.AppConfig
import org.koin.android.ext.android.get

/** The app's base Application: the running instance, and the app's configuration once loaded. */
abstract class Application : android.app.Application() {

    val context: Context
        get() = applicationContext

    /** The app's configuration from its content server (AppConfigLoader), or null while it can't be had. */
    val appConfig: AppConfig?
        get() = get<AppConfigLoader>().getAppConfig()

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
    }

    companion object {
        lateinit var INSTANCE: Application
            private set
    }
}
