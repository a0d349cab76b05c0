/*
 * Debug screen that lists recorded article-view history in a RecyclerView. onCreate inflates the
 * layout, attaches one adapter to the list, and subscribes updateViewState to the view model's
 * viewState through doOnChange. Each ShowWholeHistory state replaces the adapter's items and
 * updates the summary text.
 */
package com.torneren.android.feature_article_details.ui.historyDebug

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.feature_article_details.databinding.ActivityDebugHistoryBinding
import com.torneren.android.feature_article_details.presentation.ArticleHistoryDebugViewModel
import com.torneren.android.feature_article_details.presentation.ArticleHistoryDebugViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArticleHistoryTestActivity : HTVActivity() {
    lateinit var binding: ActivityDebugHistoryBinding
    override val mobileAdhesionAdContainerId: Int =
        0

    /**
     * Created once with the activity and attached to the RecyclerView in onCreate, so later states
     * only swap its items.
     */
    private val adapter = ArticleHistoryAdapter()

    private val viewModel: ArticleHistoryDebugViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        handleTopAndBottomInsets(binding.root)

        binding.articleHistoryRecycler.run {
            layoutManager = LinearLayoutManager(this@ArticleHistoryTestActivity)
            adapter = this@ArticleHistoryTestActivity.adapter
        }

        // The binding and the adapter must be set up before this subscription, because
        // updateViewState writes to both.
        doOnChange(viewModel.viewState, this::updateViewState)
    }

    private fun updateViewState(state: ViewState) {
        when (state) {
            is ViewState.ShowWholeHistory -> {
                // For a state with 3 items this reads "Showing 3 items"; an empty list shows
                // "Showing 0 items".
                binding.articleHistoryDesc.text =
                    "Showing ${state.items.size} items"
                adapter.setItems(state.items)
            }
        }
    }
}
