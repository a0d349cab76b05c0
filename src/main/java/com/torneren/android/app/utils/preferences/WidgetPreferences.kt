/*
 * Keeps a single widget data string under one key, reading back an empty string when nothing was
 * saved.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.feature_widget.data.WidgetDataStore

class WidgetPreferences(private val storage: BasePreferencesStorage)
: WidgetDataStore {
    override fun getWidgetData(): String = storage.getString("widget_data", "")
    override fun setWidgetData(data: String) = storage.saveString("widget_data", data)
}
