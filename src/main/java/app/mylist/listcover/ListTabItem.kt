/*
 * A tab entry that creates an AddToMyListFragment for one ArticleListSource. Any two ListTabItems
 * count as the same item, but one can only update from another that has an equal source.
 */
package app.mylist.listcover

import androidx.fragment.app.Fragment
import app.addtomylist.AddToMyListFragment
import app.addtomylist.ArticleListSource
import app.model3.Item

class ListTabItem(private val type: ArticleListSource) : Item {
    override fun canUpdateFrom(item: Item): Boolean {
        return (item as? ListTabItem)?.type == type
    }

    override fun isSameItem(item: Item) = item is ListTabItem

    override fun createFragment(): Fragment = AddToMyListFragment.newInstance(type)
}
