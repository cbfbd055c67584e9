/*
 * Loads the subcategory tags for the category given in the saved-state arguments and shows them to
 * the view as a LiveData state: loading, failed or loaded. Creating the view model starts the
 * fetch, and reload repeats it. The fetched tags are filtered, wrapped in item view models and
 * paired with a single description input item. Selecting a tag keeps at most one tag selected,
 * copies that tag's description into the shared input and emits a TagPosition event.
 */
package com.dorvoza.readawrite.ui.createnovel.selectsubcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback3.ApiError
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import kotlinx.coroutines.launch
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.articles.search.ISearchArticleManager
import app.articles.search.getSubCategory
import app.subcategory.TagPosition
import app.subcategory.TextInputItem
import app.coin.ui.TagSelectionListener
import app.utils.SingleLiveEvent
import app.utils.toErrorMessage

class SelectSubCategoryViewModel(
  private val saveState: SavedStateHandle,
  private val searchArticleManager: ISearchArticleManager = ManagerLocator.getSearchArticleManager(),
) : ViewModel(), TagSelectionListener {
  sealed class SelectSubCategoryState {
    data class Loaded(
      val tagList: List<SubCategoryItemViewModel>,
      val descriptionItem: TextInputItem,
    ) : SelectSubCategoryState() {
      /**
       * The description input comes after every tag, so it is the last item in the list.
       */
      fun getItemsWithDescription(): List<ListItem2> = tagList + descriptionItem
    }

    object LoadingState : SelectSubCategoryState()

    data class Failed(val failure: ApiError) : SelectSubCategoryState() {
      val errorState = TapToRetryItem(true, failure.toErrorMessage())
    }
  }

  /**
   * The value must be present in saved state, or the non-null assertion throws while the view
   * model is being constructed.
   */
  val initialData: CreateNovelSelectSubCategoryDialogFragment.InitialData =
    saveState["argInitialData"]!!

  private val mutableState = MutableLiveData<SelectSubCategoryState>()
  val state: LiveData<SelectSubCategoryState> = mutableState

  /**
   * Every load reuses this one instance, so text set on it survives a reload.
   */
  private val descriptionItem = TextInputItem(null)

  val events = SingleLiveEvent<TagPosition>()

  /**
   * The init block comes after the property initializers above, so initialData, mutableState and
   * events already exist when the load starts.
   */
  init {
    loadPage()
  }

  fun reload() = loadPage()

  private fun loadPage() {
    viewModelScope.launch {
      // Loading is emitted first, so a reload after a failure replaces the retry item.
      mutableState.value = SelectSubCategoryState.LoadingState

      val response = searchArticleManager.getSubCategory(
        isPublisher = true,
        categoryStyle = initialData.style
      )

      if (response.isFailure) {
        mutableState.value = SelectSubCategoryState.Failed(response.failure!!)
        return@launch
      }

      val successData = response.success!!
      // A set keeps the per-tag exclusion check cheap.
      val filteredIds = initialData.filteredId.toSet()

      mutableState.value = SelectSubCategoryState.Loaded(
        successData
          .filter {
            (it.exclusive_for_cat_id.isEmpty() || it.exclusive_for_cat_id.contains(initialData.categoryId)) &&
                    it.tag_id !in filteredIds
          }
          .map { SubCategoryItemViewModel(it) },
        descriptionItem
      )
    }
  }

  /**
   * Taps are ignored unless the state is Loaded and the tag is a SubCategoryItemViewModel.
   */
  override fun onTagSelected(viewModel: TagViewModel) {
    if (viewModel == null) return
    val state = mutableState.value
    if (state !is SelectSubCategoryState.Loaded) return

    val vm = viewModel as? SubCategoryItemViewModel ?: return

    val description: String?
    var tagPosition: TagPosition

    when {
      // Tapping the selected tag clears it, empties the description and sends an event with a null
      // tag.
      vm.isSelected -> {
        vm.deselect()
        description = ""
        tagPosition = TagPosition(tag = null, position = initialData.parentCategoryId)
      }
      else -> {
        // Tags are matched by id, not by instance, and every other tag is deselected, so at most
        // one tag stays selected.
        state.tagList.forEach {
          if (it.id == vm.id) {
            it.select()
          } else {
            it.deselect()
          }
        }
        description = vm.description
        tagPosition = TagPosition(tag = viewModel, position = initialData.parentCategoryId)
      }
    }

    // The description is set before the event is sent, so observers of the event see the updated
    // text.
    descriptionItem.text.set(description)

    events.value = tagPosition
  }
}
