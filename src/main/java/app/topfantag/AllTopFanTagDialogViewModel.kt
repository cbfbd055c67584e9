/*
 * Loads the default fan tags as UI state and turns tag taps into search navigation. The init block
 * starts one load in viewModelScope, and the dialog's retry calls getTopFanTag again. Every load
 * posts LoadingState first. It then posts either ErrorState, which wraps the failure in a
 * tap-to-retry item, or ContentState, with the tags converted to list items. Selecting a tag posts
 * an OpenSearchEvent.
 */
package app.topfantag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.articles.search.ISearchArticleManager
import app.articles.search.loadDefaultFanTags
import app.coin.ui.TagSelectionListener
import app.utils.SingleLiveEvent
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.searchnew.intent.SearchTagIntentData
import com.dorvoza.readawrite.ui.store.storecategory.adapter.TagTextSize
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.article.list2.fromPinFanTags
import kotlinx.coroutines.launch

class AllTopFanTagDialogViewModel(private val searchArticleManager: ISearchArticleManager): ViewModel(), TagSelectionListener {
    val uiState = SingleLiveEvent<UiState>()
    val navigationEvents = SingleLiveEvent<NavigationEvent>()

    init {
        // getTopFanTag suspends, so it needs a coroutine; this first load is cancelled together
        // with the view model.
        viewModelScope.launch { getTopFanTag() }
    }

    suspend fun getTopFanTag() {
        uiState.postValue(UiState.LoadingState)
        val loadTags = searchArticleManager.loadDefaultFanTags()
        if (loadTags.isFailure) {
            // The !! relies on failure being set whenever isFailure is true.
            uiState.postValue(UiState.ErrorState(TapToRetryItem(true, loadTags.failure!!)))
        } else {
            uiState.postValue(UiState.ContentState(loadTags.success!!.fromPinFanTags(
                tagStyleColor = TagTextSize.TAG_LARGE_SIZE.labelSize,
                selected = TagTextSize.TAG_LARGE_SIZE.paddingSize
            )))
        }
    }

    sealed class UiState {
        object LoadingState: UiState()
        class ErrorState(val viewModel: TapToRetryItem): UiState()
        class ContentState(val items: List<ListItem2>): UiState()
    }

    sealed class NavigationEvent {
        class OpenSearchEvent(val intentData: SearchTagIntentData, val pageType: PageType): NavigationEvent()
    }

    override fun onTagSelected(model: TagViewModel) {
        val tagData = SearchTagIntentData(
            tagGroupId = model.tagData.tag_group_id,
            tagName = model.name,
            tagId = model.id,
            tagData = model.tagData
        )

        // The intent copies the group id, name, id and raw tag data from the selected tag, and the
        // page type is always FANFIC.
        navigationEvents.postValue(NavigationEvent.OpenSearchEvent(tagData, PageType.FANFIC()))
    }
}
