/*
 * Binds an embedded gallery or video item into a clickable list row: setup stores the item,
 * renders a coloured type label plus the title as HTML, loads the image crop that best fits a
 * fraction of the screen width, and picks an overlay icon by type. The click listener set in init
 * reads the item stored by the latest setup call and opens its URL in the internal browser.
 */
package com.torneren.android.feature_article_details.ui.viewholders

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.display.getDisplayDimensions
import com.torneren.android.app.utils.kotlinextensions.HtmlListTagHandler
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import com.torneren.android.feature_article_details.R
import com.torneren.android.feature_article_details.databinding.EmbeddedMediaBinding
import com.torneren.android.feature_article_details.domain.model.ArticleEmbeddedMedia
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmbeddedMediaViewHolder(
    private val binding: EmbeddedMediaBinding,
    private val activity: HTVActivity
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Resolved through Koin on first access, so it is only looked up once the row is clicked.
     */
    val navigator: INavigator by inject()

    init {
        // The listener is attached once per holder and reads currentItem at click time, so it
        // follows rebinding; setup must run before the first click or the lateinit access throws.
        // Items with a null url make the click do nothing.
        binding.root.setOnClickListener {
            val url = currentItem.url ?: return@setOnClickListener
            navigator.openInternalBrowser(url)
        }
    }

    lateinit var currentItem: ArticleEmbeddedMedia

    fun setup(item: ArticleEmbeddedMedia) {
        currentItem = item
        // Chooses the label template by type, with %s marking where the title is inserted.
        val conf = when (item.type) {
            ArticleEmbeddedMedia.EmbeddedMediaType.GALLERY -> "<font color='blue'>Photos:</font> %s"
            ArticleEmbeddedMedia.EmbeddedMediaType.VIDEO -> "<font color='blue'>Watch:</font> %s"
        }
        // The title is put into the template and newlines become br tags before the list tags are
        // repaired and the text is parsed with a list tag handler; for a VIDEO titled "A\nB" the
        // input is "<font color='blue'>Watch:</font> A<br />B".
        val html =
            Html.fromHtml(
                replaceBrokenHtmlListTags(
                    String.format(conf, currentItem.title).replace(
                        "\n",
                        "<br />"
                    )
                ), Html.FROM_HTML_MODE_LEGACY, null, HtmlListTagHandler()
            )
        binding.embeddedMediaTextTv.text = html
        // Target image width is the display width times a float resource; if the portion were 0.5
        // on a 1080 px wide display, maxWidth would be 540.
        val maxWidth = (getDisplayDimensions(activity).width *
                ResourcesCompat.getFloat(itemView.resources, R.dimen.embed_image_screen_width_portion)).toInt()
        // The crop can be null, in which case an empty URL string is passed to the image loader.
        val crop = CropSelectionUtils.getBestCrop(currentItem.image, maxWidth)
        ImageUtils.setImage(
            binding.embeddedMediaImg,
            ImageStub(crop?.url ?: ""),
            true
        )
        (when (currentItem.type) {
            // The overlay icon matches the label chosen above, slideshow for galleries and play
            // for videos.
            ArticleEmbeddedMedia.EmbeddedMediaType.GALLERY -> torneren.android.feature_common.R.drawable.vector_slideshow_clickable
            ArticleEmbeddedMedia.EmbeddedMediaType.VIDEO -> torneren.android.feature_common.R.drawable.vector_play_clickable
        }).let { id ->
            binding.embeddedMediaOverlayImg.setImageResource(id)
        }
    }

    companion object {
        /**
         * Lets Java callers use create as a static method.
         */
        @JvmStatic
        fun create(parent: ViewGroup, activity: HTVActivity): EmbeddedMediaViewHolder {
            // Inflated without attaching, because RecyclerView adds the item view to the parent
            // itself.
            val binding = EmbeddedMediaBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return EmbeddedMediaViewHolder(binding, activity)
        }
    }
}
