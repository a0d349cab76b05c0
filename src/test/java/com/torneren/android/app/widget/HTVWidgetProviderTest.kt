/*
 * Robolectric tests drive the widget provider by sending it broadcasts, then check the views it
 * drew through the shadow AppWidgetManager and the unique work it scheduled through a test
 * WorkManager. The shared state is the cached widget data in SharedPrefsUtils.widgetData and the
 * feature domain set on the Koin-provided ApiModeStore. Each test sets these before broadcasting
 * an update. Jobs are started by the WorkManager test driver, and with the synchronous executor
 * they finish before the next assertion. The helpers bind widget ids, broadcast and idle the main
 * looper, and fetch the one WorkInfo for a unique job name.
 */
package com.torneren.android.app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import com.torneren.android.app.R
import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.stubs.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HTVWidgetProviderTest {
    /**
     * Tests that start a ContentServer serve this folder, so writing widget.json into it supplies
     * the answer the data job fetches; without that file the server answers 404.
     */
    @get:Rule val folder = TemporaryFolder()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val appWidgetManager = AppWidgetManager.getInstance(context)
    /**
     * Every broadcast is addressed explicitly to this component.
     */
    private val provider = ComponentName(context, HTVWidgetProvider::class.java)
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        // SynchronousExecutor runs work on the calling thread, so a job released by the test
        // driver has finished when the driver call returns. This must run before getInstance
        // below, so that the instance fetched is the test one.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        workManager = WorkManager.getInstance(context)
    }

    @Test
    fun updateWithCachedDataDrawsTheWidgetsAndSchedulesTheThreeJobs() {
        // Seeding the cache before the update lets the first draw show weather without any network
        // call.
        SharedPrefsUtils.widgetData = WEATHER
        val ids = addWidgets(2)
        update(ids)

        ids.forEach { id ->
            assertEquals("Riverside", text(id, R.id.widget_location))
            // The temp 72 from the fixture is drawn with a degree sign appended.
            assertEquals("72°", text(id, R.id.widget_temp))
        }
        // The job name is the assertion message, so a failure names the job that was not enqueued.
        ALL_JOBS.forEach { assertEquals(it, WorkInfo.State.ENQUEUED, job(it).state) }
    }

    @Test
    fun dataJobFetchesFromTheServerStoresTheDataAndTheWidgetsShowIt() {
        folder.newFile("widget.json").writeText(WEATHER)
        ContentServer(folder.root).use { server ->
            GlobalContext.get().get<ApiModeStore>().setFeatureDomain(server.url)
            val ids = addWidgets(1)
            update(ids)
            // With no cached data the widget shows a placeholder and hides the temperature.
            assertEquals("No weather yet", text(ids[0], R.id.widget_location))
            assertEquals(View.GONE, view(ids[0], R.id.widget_temp).visibility)

            // The immediate job waits on its constraints; releasing them runs it at once.
            runImmediateJob()

            assertEquals(WorkInfo.State.SUCCEEDED, job(UPDATE_NOW).state)
            // The served text is stored unchanged, so the cache equals the fixture string exactly.
            assertEquals(WEATHER, SharedPrefsUtils.widgetData)
            assertEquals("Riverside", text(ids[0], R.id.widget_location))
            assertEquals("72°", text(ids[0], R.id.widget_temp))
        }
    }

    @Test
    fun dataJobKeepsTheCachedDataWhenTheServerHasNoWidgetData() {
        SharedPrefsUtils.widgetData = WEATHER
        val ids = addWidgets(1)
        ContentServer(folder.root).use { server ->
            GlobalContext.get().get<ApiModeStore>().setFeatureDomain(server.url)
            // no widget.json: the server answers 404
            update(ids)
            // A 404 ends the immediate job as FAILED rather than retried.
            runImmediateJob()
            assertEquals(WorkInfo.State.FAILED, job(UPDATE_NOW).state)

            // an answer that is not widget data
            folder.newFile("widget.json").writeText("[1, 2]")
            // job() expects exactly one WorkInfo per name, so each update must leave a single
            // immediate job for the driver to run.
            update(ids)
            runImmediateJob()
            assertEquals(WorkInfo.State.FAILED, job(UPDATE_NOW).state)
        }
        // the server is gone: a network failure is retried
        update(ids)
        runImmediateJob()
        assertEquals(WorkInfo.State.ENQUEUED, job(UPDATE_NOW).state)
        // ENQUEUED with one attempt means the worker asked for a retry and now waits for its
        // backoff, instead of failing.
        assertEquals(1, job(UPDATE_NOW).runAttemptCount)

        // None of the three failures touched the cache, and the widget still draws it.
        assertEquals(WEATHER, SharedPrefsUtils.widgetData)
        assertEquals("Riverside", text(ids[0], R.id.widget_location))
    }

    @Test
    fun uiJobRedrawsFromTheCacheAndACorruptCacheShowsNoWeather() {
        SharedPrefsUtils.widgetData = WEATHER
        val ids = addWidgets(1)
        update(ids)
        assertEquals("Riverside", text(ids[0], R.id.widget_location))

        // Truncated JSON that cannot be parsed.
        SharedPrefsUtils.widgetData = "{\"location\": "
        // setPeriodDelayMet runs the periodic UI job now instead of after its interval; it redraws
        // from the cache without fetching.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setPeriodDelayMet(job(UI_JOB).id)

        // A cache that fails to parse is drawn the same as having no data.
        assertEquals("No weather yet", text(ids[0], R.id.widget_location))
        assertEquals(View.GONE, view(ids[0], R.id.widget_temp).visibility)
    }

    @Test
    fun resizeRedrawsTheWidgetInItsNewSize() {
        SharedPrefsUtils.widgetData = WEATHER
        val ids = addWidgets(2)
        update(ids)
        ids.forEach { id ->
            assertEquals(View.GONE, view(id, R.id.widget_conditions).visibility)
            assertEquals(View.GONE, view(id, R.id.widget_outlook).visibility)
        }

        // A minimum width of 180 shows the conditions and high/low rows; a width of 300 also shows
        // the outlook.
        resize(ids[0], width = 180, height = 120)
        resize(ids[1], width = 300, height = 120)

        assertEquals("Partly Cloudy", text(ids[0], R.id.widget_conditions))
        // Built from high 78 and low 58 in the fixture.
        assertEquals("H 78° L 58°", text(ids[0], R.id.widget_high_low))
        assertEquals(View.GONE, view(ids[0], R.id.widget_outlook).visibility)
        val outlook = view(ids[1], R.id.widget_outlook) as LinearLayout
        assertEquals(View.VISIBLE, outlook.visibility)
        // Each outlook entry becomes one TextView with the day part capitalized, then the temp,
        // then the chance of precipitation, one per line. For example, morning, 64 and 10 give
        // "Morning\n64°\n10%".
        assertEquals(listOf("Morning\n64°\n10%", "Afternoon\n77°\n20%"), (0 until outlook.childCount).map { (outlook.getChildAt(it) as TextView).text.toString() })
        // A missing or unrecognized icon is read as unknown.
        assertEquals(listOf(WeatherIconType.unknown, WeatherIconType.unknown), HTVWidgetProvider.getCachedWidgetData()!!.outlook!!.map { it.icon })
    }

    @Test
    fun disablingTheLastWidgetCancelsAllThreeJobs() {
        update(addWidgets(1))
        ALL_JOBS.forEach { assertEquals(it, WorkInfo.State.ENQUEUED, job(it).state) }

        // The provider receives ACTION_APPWIDGET_DISABLED when its last widget is removed, and it
        // cancels all three unique jobs.
        broadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))

        ALL_JOBS.forEach { assertEquals(it, WorkInfo.State.CANCELLED, job(it).state) }
    }

    /**
     * This releases the immediate job's constraints, so it runs now on the synchronous executor.
     */
    private fun runImmediateJob() = WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(job(UPDATE_NOW).id)

    private fun resize(id: Int, width: Int, height: Int) {
        val options = Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, width)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, height)
        }
        // The options are stored in the manager and also sent as the broadcast extra, so the
        // provider sees the new size whichever source it reads.
        appWidgetManager.updateAppWidgetOptions(id, options)
        broadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, options))
    }

    /**
     * Ids run from 1 to count, each bound to this provider in the shadow manager. No broadcast is
     * sent, so nothing is drawn until an update.
     */
    private fun addWidgets(count: Int): IntArray = IntArray(count) { index ->
        (index + 1).also { shadowOf(appWidgetManager).bindAppWidgetId(it, provider) }
    }

    private fun update(ids: IntArray) = broadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))

    private fun broadcast(intent: Intent) {
        // setComponent makes the broadcast explicit. Idling the main looper delivers it and runs
        // the provider's onReceive before this returns.
        context.sendBroadcast(intent.setComponent(provider))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * getViewFor gives the views last applied for that widget id.
     */
    private fun view(id: Int, viewId: Int): View = shadowOf(appWidgetManager).getViewFor(id).findViewById(viewId)

    private fun text(id: Int, viewId: Int) = (view(id, viewId) as TextView).text.toString()

    /**
     * single() throws when the name has no WorkInfo or more than one.
     */
    private fun job(name: String): WorkInfo = workManager.getWorkInfosForUniqueWork(name).get().single()

    companion object {
        // These strings must match the unique work names the provider enqueues, or job() finds
        // nothing.
        private const val UPDATE_NOW = "widget_wxii_update_now_job"
        private const val UI_JOB = "widget_wxii_periodic_ui_job"
        private val ALL_JOBS = listOf(UPDATE_NOW, "widget_wxii_periodic_data_job", UI_JOB)

        // In the outlook, the first entry has no icon and the second has an icon value the model
        // does not recognize.
        private const val WEATHER = """{"location":"Riverside","temp":72,"conditions":"Partly Cloudy","high":78,"low":58,
            "outlook":[{"dayPart":"morning","temp":64,"chancePrecip":10},{"dayPart":"afternoon","temp":77,"icon":"tornado","chancePrecip":20}]}"""
    }
}
