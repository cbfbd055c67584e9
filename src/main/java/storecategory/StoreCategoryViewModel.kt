/*
 * Holds the shared category-screen state: tag data, sub-categories, loading and visibility flags,
 * and the chosen species. Sub-categories are either published at once through LiveData or kept as
 * a pending list. Once a pending list is set, the subCategories getter returns it ahead of the
 * LiveData value.
 */
package storecategory

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel

class StoreCategoryViewModel : ViewModel() {

    private val tagDataLiveData = MutableLiveData<LinkedHashMap<String, TagData>>()
    private val subCategoriesLiveData = MutableLiveData<List<TagViewModel>>()

    val subCategoriesResult: LiveData<List<TagViewModel>> = subCategoriesLiveData

    private val isLoading =  ObservableBoolean(false)
    private val isVisible =  ObservableBoolean(true)

    /**
     * Nothing here resets this, so after the first deferred set the getter ignores later LiveData
     * values.
     */
    private var subCategoriesSet = false
    private var pendingSubCategories : List<TagViewModel> = listOf()

    // Every species until a page picks one (the fan-fiction page seeds its own): the category
    // screens read it as non-null.
    private val selectedSpecies = ObservableField<ArticleSpecies>(ArticleSpecies.ALL)

    fun getSelectedSpecies() = selectedSpecies

    fun getTagDataLiveData() = tagDataLiveData
    val subCategories : List<TagViewModel>
        get() = when {
            // After setSubCategories(a, false) and then setSubCategories(b, true), this returns a,
            // while observers of subCategoriesResult see b.
            subCategoriesSet -> pendingSubCategories
            else -> subCategoriesResult.getValue() ?: listOf()
        }

    val isLoadingFlag: ObservableBoolean
        get() = isLoading

    val isVisibleFlag: ObservableBoolean
        get() = isVisible

    fun setSubCategories(subCategories: List<TagViewModel>, immediate : Boolean) {
        if (immediate) {
            // LiveData.setValue must be called on the main thread.
            subCategoriesLiveData.setValue(subCategories)
        } else {
            subCategoriesSet = true
            pendingSubCategories = subCategories
        }
    }
}
