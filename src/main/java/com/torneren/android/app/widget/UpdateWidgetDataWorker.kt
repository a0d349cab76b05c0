package com.torneren.android.app.widget

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.model.data.WidgetData
import com.google.gson.JsonParseException
import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.data.fetchContent
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import java.io.IOException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * Fetches the widget data from the content server (the feature domain's [WIDGET_DATA_PATH]), keeps it
 * as the cached widget data and redraws the widgets. A network failure is retried; an answer that is
 * not widget data fails the run and leaves the cache as it was.
 */
class UpdateWidgetDataWorker(context: Context, params: WorkerParameters) : Worker(context, params), KoinComponent {

    override fun doWork(): Result {
        val json = try {
            get<ApiModeStore>().fetchContent(WIDGET_DATA_PATH) ?: run {
                Timber.tag(LOG_TAG).w("No widget data on the server")
                return Result.failure()
            }
        } catch (e: IOException) {
            Timber.tag(LOG_TAG).w(e, "Widget data request failed")
            return Result.retry()
        }

        val data = try {
            AppGson.CUSTOM.fromJson(json, WidgetData::class.java)
        } catch (e: JsonParseException) {
            Timber.tag(LOG_TAG).e(e, "Widget data is not valid")
            null
        } ?: return Result.failure()

        Timber.tag(LOG_TAG).d("Widget data updated for ${data.location}")
        SharedPrefsUtils.widgetData = json
        HTVWidgetProvider.updateWidgets(applicationContext)
        return Result.success()
    }

    companion object {
        const val WIDGET_DATA_PATH = "/widget"
    }
}
