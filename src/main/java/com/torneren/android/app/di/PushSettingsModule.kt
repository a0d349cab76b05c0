package com.torneren.android.app.di

import com.torneren.android.app.feature_settings.domain.push.GetFormattedQuietModeTimeRange
import com.torneren.android.app.feature_settings.domain.push.NotificationSettingsProvider
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The push settings screen: the system notification settings, the quiet-mode range text and the view model. */
val pushSettingsModule = module {
    single { NotificationSettingsProvider(androidContext()) }
    factory { GetFormattedQuietModeTimeRange(androidContext(), get()) }
    viewModel { PushSettingsViewModel(get(), get(), get(), get()) }
}
