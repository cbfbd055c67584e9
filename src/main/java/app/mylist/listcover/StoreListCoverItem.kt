/*
 * A grid item for one article cover in the manage-my-list layout. It reuses BaseArticleViewModel
 * for its data and implements ListItem2 for list diffing. Diffing matches items by articleGuid and
 * treats their content as unchanged while the image URL, block flag, title and author are all
 * equal.
 */
package app.mylist.listcover

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleCoverType
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel
import app.model3.ListItem2

/**
 * gridWidth and gridHeight are stored exactly as given, with no check on their range.
 */
class StoreListCoverItem(
    articleGuid: String,
    imageUrl: String,
    title: String,
    author: String,
    unpromotedCoverImage: UnPromotedCoverType,
    articleSpecies: String,
    val gridWidth: Int,
    val gridHeight: Int,
    displayOrder: Int?,
    tags: List<TagData>?,
    articleCoverType: ArticleCoverType,
    chat: Boolean?
) : BaseArticleViewModel(
    articleGuid = articleGuid,
    title = title,
    author = author,
    category = "",
    imageUrl = imageUrl,
    unpromotedCoverImage = unpromotedCoverImage,
    articleSpecies = articleSpecies,
    publisherId = displayOrder,
    tags = tags,
    articleCoverType = articleCoverType,
    blockFlag = chat
), ListItem2 {

    // MARK: - Getter Setter ---------------------------------------------------------------------------------------------------------------------
    override val layoutRes: Int get() = R.layout.recyclerview_item_manage_my_list

    /** The author's name takes one line under the cover. */
    val nameMaxLines: Int get() = 1

    /** The title takes up to two lines under the cover. */
    val dateMaxLines: Int get() = 2

    // MARK: - Override --------------------------------------------------------------------------------------------------------------------------
    override fun areItemsTheSame(item: ListItem2) = item is StoreListCoverItem && (articleGuid == item.articleGuid)

    /**
     * Other fields, such as tags, cover type and grid size, are not compared, so a change in only
     * those fields leaves the item counted as unchanged.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        // An item of another type never has the same content, even if it happens to share some
        // field values.
        if (item !is StoreListCoverItem) return false
        return imageUrl == item.imageUrl && blockFlag == item.blockFlag && title == item.title && author == item.author
    }
}
