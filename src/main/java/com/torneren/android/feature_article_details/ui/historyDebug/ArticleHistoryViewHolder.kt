/*
 * Binds one ArticleViewedInfo record to a list row as four text labels. The companion create
 * inflates the row layout for a parent RecyclerView, and setup formats the record's ID, duration
 * and two timestamps into that row.
 */
package com.torneren.android.feature_article_details.ui.historyDebug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.feature_article_details.databinding.ArticleHistoryItemBinding
import com.torneren.android.feature_article_details.domain.ArticleViewedInfo
import java.text.SimpleDateFormat
import java.util.Date

class ArticleHistoryViewHolder(
    private val binding: ArticleHistoryItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parentView: ViewGroup): ArticleHistoryViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself; attaching it
            // here as well would add the view twice.
            return ArticleHistoryViewHolder(
                ArticleHistoryItemBinding.inflate(LayoutInflater.from(parentView.context), parentView, false),
            )
        }
    }

    /**
     * Uses the device's default locale and time zone. For example, a start time at 14:05:09 on 3
     * March 2024 prints as "03/03/24   14:05:09", with three spaces between the date and the time.
     */
    private val dateFormat = SimpleDateFormat("MM/dd/yy   HH:mm:ss")

    fun setup(item: ArticleViewedInfo) {
        val coidLabel = "COID: ${item.coid}"
        // The duration is shown exactly as stored and is not recomputed from the start and end
        // times.
        val durationLabel = "Duration: ${item.viewDuration} ms"
        // Date(Long) reads both timestamps as milliseconds since the epoch.
        val startTimeLabel = "Start time: ${dateFormat.format(Date(item.viewStartTimestamp))}"
        val endTimeLabel = "End time: ${dateFormat.format(Date(item.viewEndTimestamp))}"

        binding.run {
            coidTV.text = coidLabel
            durationTV.text = durationLabel
            startTimeTV.text = startTimeLabel
            endTimeTV.text = endTimeLabel
        }
    }
}
