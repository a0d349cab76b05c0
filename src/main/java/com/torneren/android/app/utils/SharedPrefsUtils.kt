package com.torneren.android.app.utils

import com.torneren.android.feature_widget.data.WidgetDataStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Saved settings for code outside Koin's injection: each access goes to the store Koin serves now. */
object SharedPrefsUtils : KoinComponent {

    /** The cached widget data as JSON, or null when none has been saved. */
    var widgetData: String?
        get() = get<WidgetDataStore>().getWidgetData().ifEmpty { null }
        set(value) = get<WidgetDataStore>().setWidgetData(value ?: "")
}
