/*
 * Holds the state of the filter row on an author page: a species choice that starts at ALL and a
 * query that starts empty. Identity and content are matched by type alone, so the row keeps its
 * place across list updates.
 */
package app.article2

import androidx.databinding.ObservableField
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies

class SpeciesFilterItem : ListItem2 {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_author_page_filter
    val species = ObservableField<ArticleSpecies>(ArticleSpecies.ALL)
    val query = ObservableField("")


    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override fun areContentsSame(item: ListItem2) = item is SpeciesFilterItem
    override fun areItemsTheSame(item: ListItem2) = item is SpeciesFilterItem
}
