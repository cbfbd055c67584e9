/*
 * A pager adapter that builds article detail fragments and lets detail pages build a fragment for
 * this adapter's article id.
 */
package app.reader.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.model3.ArticleDetailPageItem
import app.model3.ItemPagerAdapter

class ArticleDetailPagerAdapter(
    private val articleId: Long,
    fragment: Fragment,
    lifecycle: Lifecycle,
) : ItemPagerAdapter(fragment, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        val item = itemList[position]
        return if (item is ArticleDetailPageItem) {
            // When createFragmentAt returns null, the item's plain fragment is used instead.
            item.createFragmentAt(articleId) ?: item.createFragment()
        } else {
            item.createFragment()
        }
    }
}
