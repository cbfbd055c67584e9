/*
 * Drives a sub-category filter sheet: start() loads tags from the repository into a Loading,
 * Loaded or Failed UI state and marks tags already chosen. Tag taps go through onTagSelected,
 * which keeps at most two chosen ids in the order they were picked, and clearSelection resets
 * them. Both update the item models and publish the chosen models through selectionFlow. Selection
 * handling does nothing until the state is Loaded.
 */
package app.store.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.articles.search.ISearchArticleManager
import app.articles.search.getSubCategory
import app.callback3.ApiError
import app.coin.ui.TagSelectionListener
import app.utils.CountFormatter
import app.utils.SingleLiveEvent
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SubCategoryItemViewModel
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.storecategory.filter.StoreSubCategoryFilterBottomSheetDialog
import app.model3.TapToRetryItem
import kotlinx.coroutines.launch

class SubCategoryFilterViewModel : ViewModel(), TagSelectionListener{

    private lateinit var initialData: StoreSubCategoryFilterBottomSheetDialog.InitialData
    private lateinit var tagRepository: ISearchArticleManager
    /**
     * Chosen tag ids in the order they were picked; this order decides which id is dropped when a
     * third tag is chosen.
     */
    private lateinit var selectedIds: LinkedHashSet<Int>
    private lateinit var selectionFlow: SingleLiveEvent<SelectionResult>

    private var mutableState: MutableLiveData<UiState> = MutableLiveData()
    private var state: LiveData<UiState> = mutableState

    fun clearSelection() {
        // Before tags have loaded there is nothing to deselect, so the call is ignored.
        val loaded = state.value as? UiState.Loaded ?: return
        loaded.tagList.forEach(SubCategoryItemViewModel::deselect)
        selectedIds.clear()
        selectionFlow.value = SelectionResult(emptyList())
    }

    fun start() {
        loadPage()
    }

    private fun loadPage() {
        viewModelScope.launch {

            mutableState.value = UiState.Loading

            // Requests non-publisher sub-categories for the style given in initialData.
            val result = tagRepository.getSubCategory(
                isPublisher = false,
                categoryStyle = initialData.style
                )

            if (result.isFailure()) {
                mutableState.value = UiState.Failed(result.failure!!)
                return@launch
            }

            val tagData = result.success!!

            // Each tag becomes a model, and ids already in selectedIds are selected again, so a
            // reload keeps the user's picks.
            val models = tagData.map { tag ->
                SubCategoryItemViewModel(tag, SubCategoryItemViewModel.Styles.CachePage()).also { model ->
                    if (selectedIds.contains(model.tagId)) {
                        model.select()
                    }
                }
            }

            mutableState.value = UiState.Loaded(models)
        }
    }

    class SelectionResult(
        private val selectedItems: List<TagViewModel>
    )

    sealed class UiState {
        object Loading : UiState()
        data class Loaded(val tagList: List<SubCategoryItemViewModel>) : UiState()
        data class Failed(private val failure: ApiError) : UiState() {
            /**
             * Precomputes a retry row whose text comes from the formatted error.
             */
            private val wrapper = TapToRetryItem(true, CountFormatter.errorMessage(failure))
        }
    }

    override fun onTagSelected(model: TagViewModel) {

        if (model !is SubCategoryItemViewModel) {
            return
        }

        // Taps that arrive before the list has loaded are ignored.
        val state = state.value as? SubCategoryFilterViewModel.UiState.Loaded ?: return

        if (!selectedIds.contains(model.tagId)) {

            // Check if we have enough sub tags selected
            if (selectedIds.size >= 2) {
                // de-select the last one
                val items = state.tagList.filter { selectedIds.contains(it.tagId) }
                // lastOrNull walks the LinkedHashSet, so it yields the most recently added id:
                // with {5, 8} chosen, tapping 9 drops 8 and leaves {5, 9}.
                selectedIds.lastOrNull()?.let { lastId ->
                    val lastItem = items.firstOrNull { it.tagId == lastId }
                    lastItem?.deselect()
                    selectedIds.remove(lastId)
                }
            }

            model.select() // Select the tag
            selectedIds.add(model.tagId)

            // Dispatch the new values
            val selectedItems = state.tagList.filter { selectedIds.contains(it.tagId) }
            selectionFlow.value = SelectionResult(selectedItems)
        }
        else {
            // De select the current item
            model.deselect()
            // Removing the tapped id frees a slot, so the next pick is added without dropping
            // another.
            selectedIds.remove(model.tagId)
            // Dispatch new values
            selectionFlow.value = SelectionResult(
                if (selectedIds.isEmpty()) {
                    emptyList()
                } else {
                    val selectedItems = state.tagList.filter { selectedIds.contains(it.tagId) }
                    selectedItems
                }
            )
        }
    }
}
