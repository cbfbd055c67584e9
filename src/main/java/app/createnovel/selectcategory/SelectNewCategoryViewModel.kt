/*
 * Loads parent categories for the category type restored from saved state, turns them into list
 * items, and tracks the single category the user selects. start or loadCategory launches the
 * search in viewModelScope. The result either fills categories or writes an error into
 * searchState, whose enabled flag shows the tap-to-retry row. Clicking a CategoryItem clears the
 * selected flag on every CategoryItem in both lists, then marks the clicked one and emits it as a
 * ChildCategory. The show and hide spinner calls are delegated to the StatusContract passed in.
 * Errors, loading and selection are sent as ConsumableEvents.
 */
package app.createnovel.selectcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.articles.usecase.SearchParentCategory
import app.binding.adapters.BasePresenter
import app.callback3.ApiError
import app.briderix.ChapterItemClickListener
import app.briderix.ChapterSelectItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.utils.ConsumableEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.ChildCategory
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.ui.createnovel.selectnewcategory.ParentCategoryItem
import com.dorvoza.readawrite.ui.createnovel.selectnewcategory.SelectNewCategoryType
import com.dorvoza.readawrite.ui.createnovel.selectnewcategory.toCategoryItems
import com.dorvoza.readawrite.ui.createnovel.selectnewcategory.toChildCategory
import com.dorvoza.readawrite.ui.createnovel.selectnewcategory.toItems
import kotlinx.coroutines.launch

class SelectNewCategoryViewModel(
    stateHandle: SavedStateHandle,
    loadingStateViewModel: StatusContract
) : ViewModel(), StatusContract by loadingStateViewModel, BasePresenter, ChapterItemClickListener {

    /**
     * Starts disabled with no message. showError fills it and enables it, and hideLoading disables
     * it again.
     */
    val searchState = TapToRetryItem(false, null, TapToRetryType.FULL_ITEM)

    /**
     * Null when the key is missing from the handle, and searchParentCategory then makes no
     * request.
     */
    private val categoryType: SelectNewCategoryType? = stateHandle.get<SelectNewCategoryType>("selectCategoryResultKey")

    private val mutableCategories = MutableLiveData<List<ListItem2>>()
    val categories: LiveData<List<ListItem2>> = mutableCategories
    private val mutableChildCategories = MutableLiveData<List<ListItem2>>()
    val childCategories: LiveData<List<ListItem2>> = mutableChildCategories
    private val mutableError = MutableLiveData<ConsumableEvent<String>>()
    val error: LiveData<ConsumableEvent<String>> = mutableError
    @Suppress("DEPRECATION")
    private val mutableLoading = MutableLiveData(ConsumableEvent(false))
    val loading: LiveData<ConsumableEvent<Boolean>> = mutableLoading
    private val mutableSelected = MutableLiveData<ConsumableEvent<ChildCategory>>()
    val selectedCategory: LiveData<ConsumableEvent<ChildCategory>> = mutableSelected

    private fun setLoadingState(isLoading: Boolean) {
        mutableLoading.value = ConsumableEvent(isLoading)
    }

    private fun showError(error: String) {
        searchState.message.set(error)
        searchState.enabled.set(true)
    }

    private fun hideLoading() {
        searchState.enabled.set(false)
    }

    override fun onItemClick(viewModel: ChapterSelectItem) {
        // Clicks on any other kind of ChapterSelectItem are ignored.
        if (viewModel is CategoryItem) {
            // Clearing first keeps at most one CategoryItem selected across both lists.
            clearSelectedCategories()
            viewModel.selected.set(true)
            setSelectedCategory(viewModel.toChildCategory())
        }
    }

    private fun clearSelectedCategories() {
        (childCategories.value.orEmpty() + categories.value.orEmpty()).forEach {
            // Both lists are scanned, with a missing list counted as empty, since the clicked item
            // may sit in either.
            if (it is CategoryItem) {
                it.selected.set(false)
            }
        }
    }

    fun loadCategory() {
        // The search runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            searchParentCategory()
        }
    }

    private fun setSelectedCategory(childCategory: ChildCategory) {
        mutableSelected.value = ConsumableEvent(childCategory)
    }

    fun setCategories(items: List<ListItem2>) {
        mutableCategories.value = items
    }

    private fun setChildCategories(categories: List<ListItem2>) {
        mutableChildCategories.value = categories
    }

    private fun setErrorMessage(message: String) {
        mutableError.value = ConsumableEvent(message)
    }

    fun showNoCategory() {
        // Sends loading false, then the all_pleaseselectcat string as the error event.
        setLoadingState(false)
        setErrorMessage(UiHelper.getString3(R.string.all_pleaseselectcat))
    }

    fun onCategoryResult(viewModel: ParentCategoryItem) {
        // Shows the parent's children, converted for the current category type, then sends the
        // parent name through the error event and sets loading to true.
        setChildCategories(viewModel.childCategories.toItems(categoryType))
        setErrorMessage(viewModel.parentName)
        setLoadingState(true)
    }

    private suspend fun searchParentCategory() {
        // The retry row is hidden and the spinner shown before the category type is checked.
        hideLoading()
        show()
        val filterParams = categoryType ?: return
        // Species is forced to CARTOON when forceCartoonSpecies is set; otherwise it comes from
        // the category type.
        val parentCategoryResult = SearchParentCategory().execute(
            isLoggedIn = true,
            style = filterParams.categoryStyle,
            species = if (filterParams.forceCartoonSpecies) ArticleSpecies.CARTOON else filterParams.articleSpecies,
            language = filterParams.language
        )
        // On failure the spinner is hidden and a message goes to the retry row, while categories
        // keep their previous value.
        if (parentCategoryResult.isFailure) {
            hide()
            when (val failure = parentCategoryResult.failure!!) {
                is SearchParentCategory.SearchParentCategoryResult.SearchParentCategoryFail -> {
                    // An ApiFail supplies its own message, and any other failure uses a fixed
                    // string resource.
                    val message = when (val result = failure.failure) {
                        is ApiError.ApiFail -> {
                            result.message
                        }
                        else -> UiHelper.getString3(2131952734)
                    }
                    showError(message)
                }
                // A not-logged-in result shows the literal text InvalidToken.
                SearchParentCategory.SearchParentCategoryResult.NotLoggedIn ->
                    showError("InvalidToken")
            }
            return
        }
        val parentCategories = parentCategoryResult.success!!.parentCategories
        // ORIGINAL always uses toItems and FANFIC always uses toCategoryItems. MTL uses toItems
        // only if some parent has more than one entry in categoryList. For example, sizes 1 and 3
        // choose toItems, while all sizes of 1 choose toCategoryItems.
        val usedCategories = when (filterParams.categoryStyle) {
            CategoryStyle.ORIGINAL -> parentCategories.toItems(filterParams)
            CategoryStyle.FANFIC -> parentCategories.toCategoryItems(filterParams)
            CategoryStyle.MTL -> if (parentCategories.any { it.categoryList.size > 1 }) parentCategories.toItems(filterParams) else parentCategories.toCategoryItems(filterParams)
        }
        setCategories(usedCategories)
        hide()
    }

    /**
     * It only delegates to loadCategory, so each call starts another search.
     */
    fun start() {
        loadCategory()
    }
}
