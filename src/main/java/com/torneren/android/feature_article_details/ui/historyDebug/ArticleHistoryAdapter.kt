/*
 * Holds the history list shown on the debug screen and binds one row per recorded view; each new
 * list replaces the old one and redraws every row.
 */
package com.torneren.android.feature_article_details.ui.historyDebug

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.feature_article_details.domain.ArticleViewedInfo

/** The rows of the article history debug screen, one per recorded view. */
class ArticleHistoryAdapter : RecyclerView.Adapter<ArticleHistoryViewHolder>() {
    private var items: List<ArticleViewedInfo> = emptyList()

    /** Replaces the whole list. */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ArticleViewedInfo>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ArticleHistoryViewHolder.create(parent)

    /**
     * Positions run from 0 to items.size - 1, so each bind reads a row of the list set last.
     */
    override fun onBindViewHolder(holder: ArticleHistoryViewHolder, position: Int) = holder.setup(items[position])

    override fun getItemCount() = items.size
}
