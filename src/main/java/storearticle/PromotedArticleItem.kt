/*
 * Represents a promoted article as a list item marked with the Promoted source. It has two
 * placeholders, a cover and a badge, that always change together through the retry, loading and
 * loaded states. The constructor's state number picks the starting pair through those callbacks,
 * and the two comparison methods drive list diffing.
 */
package storearticle

import androidx.databinding.ObservableInt
import app.model3.ItemBindingUtils
import app.model3.ItemCallbacks
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleSource
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel

class PromotedArticleItem(
    articleGuid: String?,
    title: String,
    author: String,
    imageUrl: String,
    unpromotedCoverImage: UnPromotedCoverType,
    val promotionId: String?,
    val chapterGuid: String,
    articleSpecies: String,
    state: Int
) : BaseArticleViewModel(
    articleGuid = articleGuid.orEmpty(),
    title = title,
    author = author,
    category = "",
    imageUrl = imageUrl,
    unpromotedCoverImage = unpromotedCoverImage,
    articleSpecies = articleSpecies,
    publisherId = null,
    tags = null,
    from = ArticleSource.Promoted
), ListItem2, ItemCallbacks {


    override val layoutId
        get() = R.layout.recyclerview_item_continue_reading

     val coverResId = ObservableInt(R.drawable.placeholder_article_cover_promoted)
     val badgeResId = ObservableInt(R.drawable.placeholder_article_cover_promoted_badge)

    override fun setSelected(selected: Boolean) = ItemBindingUtils.bindSelected(this, selected)

    /**
     * States 1, 2 and 3 select retry, loading and loaded, and other numbers keep the initial pair.
     * Both fields must stay declared above this block because the callbacks write to them.
     */
    init {
        when(state)
        {
            1->onRetryClick()
            2->onLoadingStart()
            3->onLoadingEnd()
        }
    }
    override fun onRetryClick() {
        coverResId.set(R.drawable.placeholder_article_cover_promoted)
        badgeResId.set(R.drawable.placeholder_article_cover_promoted_badge)
    }

    override fun onLoadingStart() {
        coverResId.set(R.drawable.placeholder_article_cover_loading_promoted)
        badgeResId.set(R.drawable.placeholder_article_cover_loading_promoted_badge)
    }

    override fun onLoadingEnd() {
        coverResId.set(R.drawable.placeholder_article_cover_loaded_promoted)
        badgeResId.set(R.drawable.placeholder_article_cover_loaded_promoted_badge)
    }

    /**
     * Returns false whenever the other item's promotionId is null or empty, so such items always
     * count as changed. Otherwise it compares image URL, title, author and promotion ID.
     */
    override fun areContentsSame(item: ListItem2): Boolean =
        item is PromotedArticleItem &&
                !item.promotionId.isNullOrEmpty() &&
                item.imageUrl == imageUrl &&
                item.title == title &&
                item.author == author &&
                promotionId == item.promotionId

    /**
     * A null GUID becomes empty through orEmpty and never matches. Items without a GUID are
     * therefore never treated as the same item, not even when compared with themselves.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is PromotedArticleItem &&
                item.articleGuid.isNotEmpty() &&
                item.articleGuid == articleGuid
}
