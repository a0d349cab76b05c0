package com.torneren.android.app.application

import android.content.Context

/** The app's base Application: the running instance, and the app's configuration once loaded. */
abstract class Application : android.app.Application() {

    val context: Context
        get() = applicationContext

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
    }

    companion object {
        lateinit var INSTANCE: Application
            private set
    }
}
