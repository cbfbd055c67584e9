/*
 * Wraps an Article as a ranked cover item in a list. The superclass receives the article's fields,
 * with nulls replaced by empty strings. This class adds labels, icons and visibilities that it
 * computes from rank and total. Views read these values through getters and properties.
 * areContentsSame lets list diffing treat two items as equal only when rank, total, remaining,
 * article and favourite state all match.
 */
package app.articlelist3

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableBoolean
import app.binding.adapters.ResourceUtils
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.getFanFicAiCoverAxis
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleListItem

class ArticleCoverItem(
    override val article: Article,
    private val rank: Int,
    private val total: Int,
    private val highlighted: Boolean,
    coverSize: Int,
    labelRes: Int?,
    isFavorite: Boolean
) : ArticleListItem(
    "SINGLE_CHAPTER" == article.articleType,
    article.articleGuid ?: "",
    article.articleName ?: "",
    article.authorName ?: "",
    article.categoryName2 ?: "",
    article.thumbnailPath ?: "",
    article.unpromotedCoverImage,
    article.isEnd,
    article.chapterCount,
    article.getViewCountForSpecies(),
    article.ratingCount,
    article.isHideRating,
    article.articleSpecies ?: "",
    coverSize,
    labelRes,
    isFavorite,
    article.getNewTagData(),
    article.articleCoverType,
    article.getFanFicAiCoverAxis()
) {
    override val layoutId: Int get() {
        return R.layout.recycler_store_h3
    }

    /**
     * Worked example: rank 2 of total 5 gives remaining 3, so remainingVisibility is VISIBLE and
     * getRemainingText returns "3". The last rank gives 0, which hides it.
     */
    private val remaining: Int = total - rank

    /**
     * Kept as a field because the isFavorite constructor parameter would otherwise only reach the
     * superclass, and areContentsSame needs to compare it.
     */
    private val favorite: Boolean = isFavorite

    /** The view count is hidden where the article hides its rating. */
    val countHidden: ObservableBoolean = ObservableBoolean(article.isHideRating)

    override val spanCount: Int
        get() = SPAN_SIZE

    fun getRankLabelRes(): Int {
        // Ranks 1 to 3 get the first colour attribute, and so do zero or negative ranks. Rank 4
        // and above get the second.
        return if (rank <= 3) ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.feed_view_model_background_color) else ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)
    }

    val totalVisibility: Int
        get() = if (total <= 0) View.VISIBLE else View.GONE

    val rankVisibility: Int
        get() = if (rank == total) View.VISIBLE else View.GONE

    fun getRankText(): String {
        return "" + rank
    }

    fun getRemainingText(): String {
        return "" + remaining
    }

    val remainingVisibility: Int
        get() = if (remaining > 0) View.VISIBLE else View.GONE

    /**
     * Only ranks 1, 2 and 3 have an icon; any other rank yields null.
     */
    val rankIcon: Drawable?
        get() = when (rank) {
            1 -> ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.article_cover_item_icon)
            2 -> ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.article_cover_item_icon_2)
            3 -> ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.article_cover_item_icon_3)
            else -> null
        }

    /**
     * Compares rank, total and remaining, together with the article and its favourite state.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        if (item !is ArticleCoverItem) return false
        return item.rank == rank &&
            item.total == total &&
            item.remaining == remaining &&
            item.article == article &&
            item.favorite == favorite
    }

    companion object {
        private const val SPAN_SIZE = 5
    }
}
