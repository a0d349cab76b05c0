/*
 * Gets and sets the widget's data, kept as one string.
 */
package com.torneren.android.feature_widget.data

interface WidgetDataStore {
    fun getWidgetData(): String
    fun setWidgetData(data: String)
}
