package app.store.home2

import androidx.databinding.ObservableBoolean
import app.model3.ListItem
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies

/**
 * The home tab's two-way species switch (two options side by side); a click on either side asks
 * [ArticleHomeView.showSpeciesArticles] for that option's articles.
 */
class SpeciesTabItem(
    val firstOption: ArticleSpecies,
    val secondOption: ArticleSpecies,
    selectedOption: ArticleSpecies = firstOption
) : ListItem {
    override val layoutId: Int get() = R.layout.recyclerview_item_lunar_home_tab

    val firstOptionSelected = ObservableBoolean(selectedOption == firstOption)
    val secondOptionSelected = ObservableBoolean(selectedOption == secondOption)

    override fun areItemsTheSame(item: ListItem): Boolean =
        item is SpeciesTabItem && item.firstOption == firstOption && item.secondOption == secondOption
}
