/*
 * Wraps one article as a list row: the cover data goes to the inherited article view model, and
 * six observable icon slots hold drawable resource ids. The layout type picks the starting icons
 * and, in the init block, one of three icon sets: error-style, preloader or loaded. The same three
 * methods can switch the set later, and each one writes all six slots together so sets never mix.
 * List diffing identifies a row by its article guid and compares a fixed set of displayed fields
 * to find content changes.
 */
package app.articlelist2

import androidx.databinding.ObservableInt
import app.model3.ItemCallbacks
import app.model3.ListItem2
import app.ui.util.setIntValue
import app.utils.DateFormatter
import java.util.Date
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleCoverType
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleSource
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel

class ArticleCoverItem(
    articleGuid: String,
    title: String,
    author: String,
    category: String,
    imageUrl: String,
    unPromotedCoverImage: UnPromotedCoverType,
    private val isFeatured: Boolean,
    articleSpecies: String,
    private val isCollaboration: Boolean,
    private val editTime: Long,
    val authorGuid: String,
    layoutType: Int,
    unlockId: Int?,
    private val hasAiCover: Boolean,
    tags: List<TagData>?,
    articleCoverType: ArticleCoverType,
    isAiCoverAvailable: Boolean?
) : BaseArticleViewModel(
    articleGuid = articleGuid,
    title = title,
    author = author,
    category = category,
    imageUrl = imageUrl,
    unpromotedCoverImage = unPromotedCoverImage,
    articleSpecies = articleSpecies,
    publisherId = unlockId,
    tags = tags,
    from = ArticleSource.ArticleSourceDefault,
    articleCoverType = articleCoverType,
    blockFlag = isAiCoverAvailable
), ListItem2, ItemCallbacks {

    override val layoutId: Int = R.layout.recyclerview_item_myfollow_article

    /**
     * Formats the stored epoch milliseconds; a mapped article without an edit date carries 0 here,
     * so it shows the epoch date.
     */
    fun getEditTimeText(): String = DateFormatter.formatDate(Date(editTime))

    // Layout-specific icons
    private fun getIconResForType(layoutType: Int): Int {
        // Layout type 1 and any unknown value get the same no-line drawable, so only types 2 and 3
        // start with a different icon.
        return when (layoutType) {
            1 -> R.drawable.bg_no_line_cover_ratting
            2 -> 2131166717
            3 -> 2131166718
            else -> R.drawable.bg_no_line_cover_ratting
        }
    }

    /**
     * Each slot is an ObservableInt, so data-bound views redraw when a state method below replaces
     * the drawable id.
     */
    val primaryIcon = ObservableInt(R.drawable.ic_follower_no_data)
    /**
     * Kept private, so only the state methods below write it.
     */
    private val titleIconRes = ObservableInt(R.drawable.bg_no_line_title)

    /**
     * These three start from the layout-type lookup and are usually overwritten by init; with
     * layout type 4, for example, they keep the fallback drawable.
     */
    val ratingIcon = ObservableInt(getIconResForType(layoutType))
    val viewsIcon = ObservableInt(getIconResForType(layoutType))
    val likesIcon = ObservableInt(getIconResForType(layoutType))

    val commentsIcon = ObservableInt(R.drawable.bg_no_line_comment)

    /**
     * Runs after the property initializers above it, and needs to: the state methods write those
     * ObservableInt fields, which must already be set. Layout types outside 1 to 3 leave the
     * initial icons in place.
     */
    init {
        when (layoutType) {
            1 -> onRetryClick()
            2 -> onLoadingStart()
            3 -> onLoadingEnd()
        }
    }

    /**
     * Fixed at 5 for every instance, whatever the layout type.
     */
    override val spanCount: Int = 5

    fun isFeaturedItem(): Boolean = isFeatured

    /**
     * Switches every slot to preloader placeholders; onLoadingEnd replaces them with the lined set
     * and onRetryClick with the error and no-line set.
     */
    override fun onLoadingStart() {
        primaryIcon.setIntValue(R.drawable.preloader_follower)
        titleIconRes.setIntValue(R.drawable.preloader_rect_title)

        ratingIcon.setIntValue(R.drawable.preloader_rect_minitxt)
        viewsIcon.setIntValue(R.drawable.preloader_rect_minitxt)
        likesIcon.setIntValue(R.drawable.preloader_rect_minitxt)

        commentsIcon.setIntValue(R.drawable.preloader_rect_comm)
    }

    override fun onLoadingEnd() {
        primaryIcon.setIntValue(R.drawable.ic_follower_data)
        titleIconRes.setIntValue(R.drawable.bg_with_line_title)

        ratingIcon.setIntValue(R.drawable.bg_with_line_ratting)
        viewsIcon.setIntValue(R.drawable.bg_with_line_ratting)
        likesIcon.setIntValue(R.drawable.bg_with_line_ratting)

        commentsIcon.setIntValue(R.drawable.bg_with_line_comment)
    }

    override fun onRetryClick() {
        primaryIcon.setIntValue(R.drawable.ic_follower_error)

        titleIconRes.setIntValue(R.drawable.bg_no_line_title)

        ratingIcon.setIntValue(R.drawable.bg_no_line_ratting)
        viewsIcon.setIntValue(R.drawable.bg_no_line_ratting)
        likesIcon.setIntValue(R.drawable.bg_no_line_ratting)

        commentsIcon.setIntValue(R.drawable.bg_no_line_comment)
    }

    /**
     * Identity is the guid alone, so two articles whose guid was null both map to "" and count as
     * the same row.
     */
    override fun areItemsTheSame(other: ListItem2): Boolean =
        other is ArticleCoverItem && articleGuid == other.articleGuid

    /**
     * Edit time and the collaboration flag take part, but authorGuid, tags and the icon slots do
     * not, so a change only there is not reported as changed content. The unpromoted cover is
     * compared by reference, so an equal but separate object counts as a change.
     */
    override fun areContentsSame(other: ListItem2): Boolean {
        return other is ArticleCoverItem &&
            title == other.title &&
            author == other.author &&
            category == other.category &&
            imageUrl == other.imageUrl &&
            isCollaboration == other.isCollaboration &&
            isNonfiction == other.isNonfiction &&
            isFeatured == other.isFeatured &&
            editTime == other.editTime &&
            unpromotedCover === other.unpromotedCover &&
            articleSpecies == other.articleSpecies
    }

    /**
     * Delegates to the inherited bindCover and leaves the icon state untouched.
     */
    fun refreshState() {
        bindCover()
    }

}
