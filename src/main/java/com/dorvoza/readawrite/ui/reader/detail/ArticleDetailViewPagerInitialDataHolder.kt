/*
 * Lightweight pager item for an article detail page, built only from the guid and image URL. It is
 * treated as the same item as any other holder with the same guid, and it always accepts updates.
 * createFragmentAt creates the detail fragment and passes the pager position along as ViewPager
 * initial data.
 */
package com.dorvoza.readawrite.ui.reader.detail

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.dorvoza.readawrite.business.articles.model.Article
import app.model3.ArticleDetailPageItem
import app.model3.Item
import app.model3.ItemIds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.parcelize.Parcelize

@Parcelize
class ArticleDetailViewPagerInitialDataHolder(
        val articleDetailData: ArticleDetailData
) : Parcelable, ArticleDetailPageItem {

    // region Item
    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder = this

    /**
     * Identity depends only on articleGuid, so two holders with different image URLs still count
     * as the same item.
     */
    override fun isSameItem(item: Item): Boolean {
        return if (item is ArticleDetailViewPagerInitialDataHolder) {
            item.articleDetailData.articleGuid == this.articleDetailData.articleGuid
        } else false
    }

    override fun getItemId(position: Int): Long {
        return ItemIds.stableIdOf(this, position)
    }

    override fun canUpdateFrom(item: Item): Boolean {
        return true
    }

    // endregion

    // region ArticleDetailPageItem

    override val article: Article
        get() {
            // Builds a new Article on every read, using only the guid and image URL held here.
            return Article(
                articleDetailData.articleGuid,
                articleDetailData.articleImageUrl,
                "",
            )
        }

    override fun createFragment(): Fragment = TODO()

    /**
     * The Long position is passed into the fragment's initial data as ViewPager(position).
     */
    override fun createFragmentAt(position: Long): Fragment {
        val arguments = ArticleDetailFragment.InitialData(
            articleGuid = articleDetailData.articleGuid,
            extraInitialData = ArticleDetailActivity.InitialData.ViewPager(position),
        )

        return ArticleDetailFragment.FACTORY.create(arguments)
    }

    /**
     * This property sits in the class body, so Parcelize does not save it. After the holder is
     * restored, the clicked state starts again at false.
     */
    private val clickedState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun getClickedState(): MutableStateFlow<Boolean> {
        return clickedState
    }

    // endregion
}
