/*
 * Keeps this app's home-screen widgets drawn and their background refresh work scheduled. The
 * framework calls the overridden callbacks: an update broadcast schedules work and then redraws, a
 * resize redraws one widget, and disabling cancels the work. The companion's static helpers can
 * also be called from other code. scheduleJobs enqueues three uniquely named WorkManager requests:
 * an immediate and a periodic run of UpdateWidgetDataWorker that need a network, and a periodic
 * run of UpdateWidgetUIWorker that does not. cancelJobs removes them by the same names, and
 * updateWidgets also cancels them when no widget is placed.
 */
package com.torneren.android.app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.model.data.WidgetData
import com.torneren.android.app.application.Application
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import java.util.concurrent.TimeUnit
import timber.log.Timber

class HTVWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Timber.tag(LOG_TAG).d("onUpdate broadcast received")
        // Because scheduleJobs uses REPLACE, every update broadcast re-enqueues all three jobs, so
        // the periodic timing starts again from this moment.
        scheduleJobs(context)
        updateWidgets(context, appWidgetManager, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        Timber.tag(LOG_TAG).d("onAppWidgetOptionsChanged")
        // newOptions is not passed on; updateWidgets reads this widget's size again from the
        // manager's stored options.
        updateWidgets(context, appWidgetManager, intArrayOf(appWidgetId))
    }

    override fun onDisabled(context: Context) {
        Timber.tag(LOG_TAG).d("onDisabled")
        // The framework sends onDisabled when the last instance of this widget is removed, so no
        // jobs are left running without a widget to show them.
        cancelJobs(context)
    }

    override fun onEnabled(context: Context?) {
        Timber.tag(LOG_TAG).d("onEnabled")
    }

    companion object {

        private val UPDATES_TIMEUNIT = TimeUnit.MINUTES
        //The minimum window
        private const val UPDATE_DATA_WINDOW = 15L
        /**
         * WorkManager clamps any periodic interval below 15 minutes up to 15 minutes, so lowering
         * either value would not make updates more frequent.
         */
        private const val UPDATE_UI_WINDOW = 15L

        /**
         * These strings are used as unique work names, not as WorkRequest tags. scheduleJobs and
         * cancelJobs must use identical names, or cancelling would miss the jobs.
         */
        private const val UPDATE_IMMEDIATELY_JOB_TAG = "widget_wxii_update_now_job"
        private const val PERIODIC_DATA_UPDATE_JOB_TAG = "widget_wxii_periodic_data_job"
        private const val PERIODIC_UI_UPDATE_JOB_TAG = "widget_wxii_periodic_ui_job"

        private fun getAppWidgetIds(ctx: Context, widgetManager: AppWidgetManager = AppWidgetManager.getInstance(ctx)): IntArray {
            // This returns the ids of all placed instances of this provider, or an empty array
            // when none are placed.
            return widgetManager.getAppWidgetIds(ComponentName(ctx, HTVWidgetProvider::class.java))
        }

        @JvmStatic
        fun hasActiveWidgets(context: Context = Application.INSTANCE.context): Boolean {
            return getAppWidgetIds(context).isNotEmpty()
        }

        @JvmStatic
        fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context), appWidgetIds: IntArray = getAppWidgetIds(context, appWidgetManager)) {
            Timber.tag(LOG_TAG).d("updating widgets UI")
            //No active widgets
            if (appWidgetIds.isEmpty()) {
                // There is no return here, but the loop below does nothing on an empty array.
                cancelJobs(context)
            }

            appWidgetIds.forEach { appWidgetId ->
                val widgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId)
                // getInt returns 0 when the key is missing, so WidgetView can receive a size of 0
                // by 0.
                val minWidth = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                val minHeight = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
                try {
                    appWidgetManager.updateAppWidget(appWidgetId, WidgetView.getRemoteViews(context, minWidth, minHeight))
                } catch (ex: Exception) {
                    Timber.tag(LOG_TAG).e(ex, "Failed to updated app widget with id $appWidgetId")
                }
            }
        }

        fun getCachedWidgetData(): WidgetData? {
            //Read from cache
            val jsonFromCache = SharedPrefsUtils.widgetData

            return try {
                AppGson.CUSTOM.fromJson(jsonFromCache, WidgetData::class.java)
            } catch (t: Throwable) {
                // Any Throwable, including Errors, is logged and turned into null, so callers must
                // handle a null result.
                Timber.tag(LOG_TAG).e(t, "Error deserializing widget json")
                null
            }
        }

        @JvmStatic
        fun scheduleJobs(context: Context) {
            val requiredConstraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val immediateUpdateJob = OneTimeWorkRequest.Builder(UpdateWidgetDataWorker::class.java)
                    .setConstraints(requiredConstraints)
                    .build()
            val dataUpdateJob = PeriodicWorkRequest.Builder(UpdateWidgetDataWorker::class.java, UPDATE_DATA_WINDOW, UPDATES_TIMEUNIT)
                    .setConstraints(requiredConstraints)
                    .build()
            // The UI job has no network constraint, so it runs offline as well.
            val uiUpdateJob = PeriodicWorkRequest.Builder(UpdateWidgetUIWorker::class.java, UPDATE_UI_WINDOW, UPDATES_TIMEUNIT)
                    .build()

            val workManager = WorkManager.getInstance(context)
            // REPLACE cancels any pending or running work with the same name before enqueuing the
            // new request.
            workManager.enqueueUniqueWork(UPDATE_IMMEDIATELY_JOB_TAG, ExistingWorkPolicy.REPLACE, immediateUpdateJob)
            workManager.enqueueUniquePeriodicWork(PERIODIC_DATA_UPDATE_JOB_TAG, ExistingPeriodicWorkPolicy.REPLACE, dataUpdateJob)
            workManager.enqueueUniquePeriodicWork(PERIODIC_UI_UPDATE_JOB_TAG, ExistingPeriodicWorkPolicy.REPLACE, uiUpdateJob)
        }

        @JvmStatic
        fun cancelJobs(context: Context) {
            Timber.tag(LOG_TAG).d("Cancelling Widget Jobs")
            val workManager = WorkManager.getInstance(context)
            //Manually cancel the immediate job and both periodic jobs by their unique names
            workManager.cancelUniqueWork(UPDATE_IMMEDIATELY_JOB_TAG)
            workManager.cancelUniqueWork(PERIODIC_DATA_UPDATE_JOB_TAG)
            workManager.cancelUniqueWork(PERIODIC_UI_UPDATE_JOB_TAG)
        }
    }
}
