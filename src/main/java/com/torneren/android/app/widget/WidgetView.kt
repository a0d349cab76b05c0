package com.torneren.android.app.widget

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.torneren.android.app.R

/**
 * The widget's views, drawn from the cached widget data. Every size shows the place and the current
 * temperature; a widget at least [TALL_MIN_HEIGHT] dp high adds the conditions and today's high and
 * low, one at least [WIDE_MIN_WIDTH] dp wide adds the day-part outlook. A size of 0 (none given by
 * the host) gets the smallest form.
 */
object WidgetView {
    private const val TALL_MIN_HEIGHT = 110
    private const val WIDE_MIN_WIDTH = 250

    @JvmStatic
    fun getRemoteViews(context: Context, minWidth: Int, minHeight: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_weather)
        val data = HTVWidgetProvider.getCachedWidgetData()
        val tall = data != null && minHeight >= TALL_MIN_HEIGHT
        val outlook = data?.outlook.orEmpty().takeIf { minWidth >= WIDE_MIN_WIDTH }.orEmpty()

        views.setTextViewText(R.id.widget_location, data?.location ?: context.getString(R.string.widget_no_data))
        views.setViewVisibility(R.id.widget_temp, visibleIf(data != null))
        views.setViewVisibility(R.id.widget_conditions, visibleIf(tall))
        views.setViewVisibility(R.id.widget_high_low, visibleIf(tall))
        views.setViewVisibility(R.id.widget_outlook, visibleIf(outlook.isNotEmpty()))
        if (data == null) return views

        views.setTextViewText(R.id.widget_temp, context.getString(R.string.widget_temp, data.temp))
        views.setTextViewText(R.id.widget_conditions, data.conditions)
        views.setTextViewText(R.id.widget_high_low, context.getString(R.string.widget_high_low, data.high, data.low))
        views.removeAllViews(R.id.widget_outlook)
        outlook.forEach { item ->
            val itemViews = RemoteViews(context.packageName, R.layout.widget_outlook_item)
            val dayPart = item.dayPart?.name.orEmpty().replaceFirstChar { it.titlecase() }
            itemViews.setTextViewText(R.id.widget_outlook_item, context.getString(R.string.widget_outlook_item, dayPart, item.temp, item.chancePrecip))
            views.addView(R.id.widget_outlook, itemViews)
        }
        return views
    }

    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE
}
