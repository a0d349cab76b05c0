/*
 * Reads the full view history once, when the view model is created, and publishes it as a single
 * state for the debug screen to observe.
 */
package com.torneren.android.feature_article_details.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.feature_article_details.domain.ArticleViewedInfo
import com.torneren.android.feature_article_details.domain.ArticlesViewedRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads the whole article view history once, for the debug screen. */
class ArticleHistoryDebugViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val repository: ArticlesViewedRepository,
) : HTVViewModel(dispatchers) {

    sealed class ViewState {
        data class ShowWholeHistory(val items: List<ArticleViewedInfo>) : ViewState()
    }

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    /**
     * The repository read blocks, so it runs on the io dispatcher, and the result is set on main,
     * where LiveData.value must be set. The job ends with viewModelScope, and nothing reloads the
     * list later.
     */
    init {
        viewModelScope.launch(dispatchers.main) {
            val items = withContext(dispatchers.io) { repository.getArticlesViewed() }
            _viewState.value = ViewState.ShowWholeHistory(items)
        }
    }
}
