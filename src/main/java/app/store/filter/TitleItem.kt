/*
 * Check-box list row for an article species; rows are matched by species reference and compared by
 * title and current check state.
 */
package app.store.filter

import com.dorvoza.readawrite.R
import androidx.databinding.ObservableBoolean
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class TitleItem : ListItem2 {
    override val layoutId: Int
        get() = R.layout.recyclerview_check_box_item

    /**
     * Uses reference identity, so two rows holding equal but distinct species objects count as
     * different items.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is TitleItem && species === item.species

    override fun areContentsSame(item: ListItem2): Boolean {
        if (item !is TitleItem) {
            return false
        }
        // Compares the check flag's current value, so toggling a row makes the diff rebind it.
        return selected.get() == item.selected.get() &&
                title == item.title
    }

     private lateinit var species: ArticleSpecies

     lateinit var title: String
         private set

     lateinit var selected: ObservableBoolean
         private set

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }
}
