package com.torneren.android.app.feature_settings.domain.push

import android.content.Context
import android.text.format.DateFormat
import com.torneren.android.app.utils.QuietModePushSettings
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The saved quiet-mode start and end times ("HH:mm") as the screen shows them, in the user's 12- or
 * 24-hour format, e.g. "10:00 PM - 7:00 AM". A time that does not parse is shown as saved.
 */
class GetFormattedQuietModeTimeRange(
    private val context: Context,
    private val quietModePushSettings: QuietModePushSettings
) {
    fun execute(): String =
        "${format(quietModePushSettings.startTimePush)} - ${format(quietModePushSettings.endTimePush)}"

    private fun format(time: String): String = try {
        DateFormat.getTimeFormat(context).format(SimpleDateFormat("HH:mm", Locale.US).parse(time)!!)
    } catch (e: ParseException) {
        time
    }
}
