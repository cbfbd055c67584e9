/*
 * Lets the user choose up to two subcategory tags, in slots 1 and 2. The tag list is fetched once
 * through the search manager and cached. Each later load rebuilds the rows for a slot from that
 * cache: the slot's own tag is marked selected and the other slot's tag is left out, so one tag
 * cannot fill both slots. Property callbacks on both slots recompute the title whenever either
 * selection changes, and state reports loading, idle or failure.
 */
package app.subcategory

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.articles.search.ISearchArticleManager
import app.articles.search.getSubCategory
import app.callback3.ManagerLocator
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SubCategoryItemLnwViewModel
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import kotlinx.coroutines.launch

class SubCategoryViewModel : ViewModel(), SubCategoryClickListener {

    /**
     * Tells observers whether the tag fetch is running, finished, or failed with a formatted
     * message.
     */
    private val mutableState = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = mutableState

    private val searchArticleManager: ISearchArticleManager = ManagerLocator.getSearchArticleManager()
    private var categoryId: Int? = null
    /**
     * Cache of all fetched tags; a null or empty value makes the next load fetch again.
     */
    private val tagList = MutableLiveData<List<TagData>>()

    private val subCategoryList = MutableLiveData<List<SubCategoryItemLnwViewModel>>()
    val firstSelectedTag = ObservableField<TagViewModel?>()
    val secondSelectedTag = ObservableField<TagViewModel?>()
    /**
     * Must stay declared after both tag fields, because buildSelectionLabel reads them during
     * construction.
     */
    val title: ObservableField<String?> = ObservableField(buildSelectionLabel())

    private val selectionChangedEvent = MutableLiveData<Unit>()
    private val refreshEvent = MutableLiveData<Unit>()

    var categoryStyle: CategoryStyle? = null
        private set

    sealed class ViewState {
        object IdleState : ViewState()
        object LoadingState : ViewState()
        data class Failed(val errorMessage: String) : ViewState()
    }

    /**
     * Both callbacks rebuild the title. ObservableField only notifies when the value changes, so
     * setting the same tag again leaves the title alone.
     */
    init {
        firstSelectedTag.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val observable = sender as ObservableField<TagViewModel>
                title.set(buildSelectionLabel())
            }
        })
        secondSelectedTag.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val observable = sender as ObservableField<TagViewModel>
                title.set(buildSelectionLabel())
            }
        })
    }

    /**
     * Counts the filled slots and passes the count, 0 to 2, as the format argument. Example: slot
     * 1 set and slot 2 empty gives 1.
     */
    private fun buildSelectionLabel(): String {
        val firstSelected = if (firstSelectedTag.get() != null) 1 else 0
        val secondSelected = if (secondSelectedTag.get() != null) 1 else 0
        val total = when {
            firstSelected != 0 && secondSelected != 0 -> 2
            firstSelected == 0 && secondSelected == 0 -> 0
            else -> 1
        }
        return UiHelper.getString(R.string.subcategory_title_text, total)
    }

    /**
     * Runs on viewModelScope, so the work is cancelled with the ViewModel. Only a missing or empty
     * cache shows loading and calls the network. An empty successful result is stored but
     * refetched on the next load.
     */
    private fun loadSubCategories(position: Int) {
        viewModelScope.launch {
            val tagList = tagList.value
            if (tagList.isNullOrEmpty()) {
                mutableState.setValue(ViewState.LoadingState)

                val result = searchArticleManager.getSubCategory(true, categoryStyle)
                when (result.isFailure) {
                    true -> {
                        // The failure is formatted into a user-facing message before it is exposed
                        // as Failed.
                        val error = CountFormatter.formatApiError(result.failure!!)
                        mutableState.setValue(ViewState.Failed(error))
                    }
                    false -> {
                        this@SubCategoryViewModel.tagList.setValue(result.success!!)
                        mutableState.setValue(ViewState.IdleState)
                        updateSubCategories(position)
                    }
                }
            } else {
                updateSubCategories(position)
            }
        }
    }

    /**
     * Does nothing while the tags or categoryId are null. Slot 1 selects its own tag and excludes
     * slot 2's tag; any other position does the reverse.
     */
    private fun updateSubCategories(position: Int) {
        tagList.value?.let { tags ->
            categoryId?.let { categoryId ->
                val selectedTagId = if (position == 1) firstSelectedTag.get()?.id else secondSelectedTag.get()?.id
                val excludedTagId = if (position == 1) secondSelectedTag.get()?.id else firstSelectedTag.get()?.id
                subCategoryList.setValue(
                    tags.toSubCategoryItems(
                        categoryId,
                        selectedTagId,
                        excludedTagId,
                        position
                    )
                )
            }
        }
    }

    /**
     * Any position other than 1 fills slot 2. Setting the slot triggers its callback, which
     * updates the title, before the selection event fires.
     */
    override fun onSubCategoryClick(viewModel: SubCategoryItemLnwViewModel) {
        when (viewModel.position == 1) {
            true -> firstSelectedTag.set(viewModel)
            false -> secondSelectedTag.set(viewModel)
        }
        selectionChangedEvent.setValue(Unit)
    }

    /**
     * Clearing a slot also refreshes the title through its callback.
     */
    fun clearFirstTag() = firstSelectedTag.set(null)

    fun clearSecondTag() = secondSelectedTag.set(null)

    fun requestRefresh() = refreshEvent.setValue(Unit)

    fun loadFirstTagSubCategories() = loadSubCategories(1)

    fun loadSecondTagSubCategories() = loadSubCategories(2)
}
