/*
 * Builds a StoreCategorySpeciesViewModel from the four stored values, whatever class is requested.
 * The cast is unchecked, so asking for an unrelated class fails only when the result is used as
 * that class.
 */
package storecategory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.store.storecategory.StoreCategorySpeciesViewModel

class StoreCategoryViewModelFactory(
    private val showFreeOnly: Boolean,
    private val showOwned : Boolean,
    private val species: ArticleSpecies?,
    private val extra: Any?,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StoreCategorySpeciesViewModel(showFreeOnly, showOwned, species, extra) as T
    }
}
