/*
 * Represents one article as a list item built on BaseArticleViewModel, whose cover placeholder in
 * coverResId follows a loading state. The constructor's state number picks the starting
 * placeholder through the same callbacks that later change it. areItemsTheSame and areContentsSame
 * let a list diff tell which items are the same article and whether they changed. getCoverWidth
 * sizes covers for the screen with an upper bound.
 */
package storearticle

import android.content.Context
import androidx.databinding.ObservableInt
import app.model3.ItemBindingUtils
import app.model3.ItemCallbacks
import app.model3.ListItem2
import app.utils.ScreenSizeCalculator
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel

class GridArticleItem(
    image: String,
    title: String,
    author: String,
    val articleId: String?,
    articleGuid: String?,
    val chapterGuid: String?,
    unpromotedCoverImage: UnPromotedCoverType,
    articleSpecies: String,
    state: Int
) :
    BaseArticleViewModel(
        articleGuid = articleGuid.orEmpty(),
        title = title,
        author = author,
        category = "",
        imageUrl = image,
        unpromotedCoverImage = unpromotedCoverImage,
        articleSpecies = articleSpecies,
        publisherId = null,
        tags = null
    ),
    ListItem2,
    ItemCallbacks {

    companion object {
        private val MAX_SIZE = UiHelper.getResourceDimension(R.dimen.item_width_article_landscape_max).toDouble()
        private val MIN_SIZE = UiHelper.getResourceFloat(R.dimen.item_width_article_landscape_min).toDouble()

        /**
         * Takes the screen-based width from ScreenSizeCalculator and caps it at MAX_SIZE. For
         * example, a computed 400 with a MAX_SIZE of 320 returns 320, while 250 is returned as is.
         */
        fun getCoverWidth(context: Context): Float {
            val width = ScreenSizeCalculator.calculateItemSize(context, MIN_SIZE, UiHelper.getResourceFloat(context, R.dimen.item_spacing_mini).toDouble())
            return if (width < MAX_SIZE) width.toFloat() else MAX_SIZE.toFloat()
        }
    }
    override val layoutId
        get() = R.layout.recyclerview_item_new_continue_reading

    override fun setSelected(selected: Boolean) = ItemBindingUtils.bindSelected(this, selected)
     val coverResId = ObservableInt(R.drawable.placeholder_article_cover_landscape_new)

    /**
     * States 1, 2 and 3 map to the retry, loading and loaded placeholders, and any other number
     * keeps the initial one. coverResId must stay declared above this block, since initializers
     * run in order and these callbacks write to it.
     */
    init {
        when(state)
        {
            1->onRetryClick()
            2->onLoadingStart()
            3->onLoadingEnd()
        }
    }

    /**
     * Compares articleId, image URL, title and author. chapterGuid and the cover placeholder are
     * not part of the check.
     */
    override fun areContentsSame(item: ListItem2): Boolean =
        item is GridArticleItem &&
                item.articleId == articleId &&
                item.imageUrl == imageUrl &&
                item.title == title &&
                item.author == author &&
                item.articleId == articleId

    /**
     * Identity is the article GUID plus the chapter GUID. A null article GUID becomes empty
     * through orEmpty, so two GUID-less items with the same chapter count as one item.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is GridArticleItem &&
                item.articleGuid == this.articleGuid && item.chapterGuid == chapterGuid

    override fun onLoadingStart() {
        coverResId.set(R.drawable.placeholder_article_cover_loading_landscape)
    }

    override fun onLoadingEnd() {
        coverResId.set(R.drawable.placeholder_article_cover_loaded_landscape)
    }

    override fun onRetryClick() {
        coverResId.set(R.drawable.placeholder_article_cover_landscape_new)
    }
}
