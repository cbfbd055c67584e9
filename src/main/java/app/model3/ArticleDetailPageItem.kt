/*
 * Page contract for the article detail pager: on top of Item, it builds a fragment for an id,
 * exposes a clicked flag as a state flow, and may supply pager holder data; article defaults to
 * null.
 */
package app.model3

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableStateFlow
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder

interface ArticleDetailPageItem : Item {
    val article: Article?
        get() = null

    fun createFragmentAt(id: Long): Fragment

    fun getClickedState(): MutableStateFlow<Boolean>
    fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder?
}
