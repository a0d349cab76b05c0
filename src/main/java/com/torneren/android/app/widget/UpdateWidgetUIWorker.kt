package com.torneren.android.app.widget

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** Redraws the widgets from the cached widget data; needs no network. */
class UpdateWidgetUIWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        HTVWidgetProvider.updateWidgets(applicationContext)
        return Result.success()
    }
}
