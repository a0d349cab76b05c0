/*
 * Shows one article paragraph in a text view, turning the whole paragraph into a link when the
 * paragraph carries a non-blank link target. The resulting string is handed to the activity's
 * setStringWithHrefs, which fills the text view.
 */
package com.torneren.android.feature_article_details.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.utils.setStringWithHrefs
import com.torneren.android.feature_article_details.databinding.ArticleDetailGrafBinding
import com.torneren.android.feature_article_details.domain.model.ArticleParagraph

class GrafViewHolder(
    private val binding: ArticleDetailGrafBinding,
    private val activity: HTVActivity
) : RecyclerView.ViewHolder(binding.root) {


    fun setupView(content: ArticleParagraph) {
        var str = content.text
        // Only a non-blank textHref wraps the text; a null or blank one leaves the plain text
        // unchanged.
        str =
            if (content.textHref?.isNotBlank() == true)
                // Wrap the text in an anchor tag so the html parser sees it as a link.
                "<a href=\"${content.textHref}\">${content.text}</a>"
            else str

        // The view is hidden for blank text. When a link target is set, the anchor tags make the
        // string non-blank, so the view stays visible even if the text itself is empty.
        binding.grafTv.setVisible(str.isNotBlank())
        activity.setStringWithHrefs(str, binding.grafTv)
    }

    companion object {
        fun create(parent: ViewGroup, activity: HTVActivity): GrafViewHolder {
            val binding = ArticleDetailGrafBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GrafViewHolder(binding, activity)
        }
    }
}
