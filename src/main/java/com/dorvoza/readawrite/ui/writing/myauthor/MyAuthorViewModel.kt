/*
 * Loads a list of authors through publisherManager, turns the result into AuthorItem rows posted
 * on authorList, and sets emptyStateVisible on each update. Add and edit events from EventBus and
 * successful deletes rewrite the list by copying the current items, changing the copy and posting
 * it again. The activityActiveState flow drives loading: on true it loads once if the screen was
 * marked visible, and on false it clears the list and resets dataLoaded so the next activation
 * fetches again. One-shot UI signals are wrapped in ConsumableEvent so each is handled once.
 */
package com.dorvoza.readawrite.ui.writing.myauthor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.author.AuthorItem
import app.author.toAuthorItem
import app.author.toAuthorItems
import app.author.toAuthorList
import authorsearch.AuthorListSource
import authorsearch.AuthorSearchResult
import authorsearch.fetchAuthorList
import app.mynovel.ActionListener
import app.binding.adapters.BasePresenter
import app.utils.CountFormatter
import app.author2.AuthorListHolder
import app.author2.AuthorListContainer
import app.ui.util.EventBus
import app.ui.util.replaceFirstMatching
import app.utils.ConsumableEvent
import app.binding.adapters.ResourceUtils
import app.utils.toFacebookUrl
import app.utils.toTwitterUrl
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.velrino.DeleteAuthorName
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import com.dorvoza.readawrite.ui.StatusContract
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * StatusContract calls are forwarded to loadingStateViewModel, which holds the loading-indicator
 * state.
 */
internal class MyAuthorViewModel(
  stateHandle: SavedStateHandle,
  private val publisherManager: AuthorListSource,
  private val loadingStateViewModel: StatusContract,
  private val userManager: UserManager
) : ViewModel(), StatusContract by loadingStateViewModel, ActionListener, BasePresenter {

  // region LiveDatas

  private val dismissLive = MutableLiveData<ConsumableEvent<Unit>>()
  val dismiss: LiveData<ConsumableEvent<Unit>> = dismissLive
  val title: String = ResourceUtils.getString(R.string.my_author_title)
  /**
   * Typed as ListItem2, but this class only ever posts AuthorItem lists or empty lists;
   * getAuthorItems filters back to AuthorItem.
   */
  private val authorListLive = MutableLiveData<List<ListItem2>>()
  val authorList: LiveData<List<ListItem2>> = authorListLive
  private val addAuthorSuccessLiveData = MutableLiveData<ConsumableEvent<String>>()
  val addAuthorSuccess: LiveData<ConsumableEvent<String>> = addAuthorSuccessLiveData
  private val successMessageData = MutableLiveData<ConsumableEvent<String>>()
  val successMessage: LiveData<ConsumableEvent<String>> = successMessageData
  private val bottomSheetItemsLive = MutableLiveData<ConsumableEvent<List<ListBottomSheetItemType>>>()
  val bottomSheetItems: LiveData<ConsumableEvent<List<ListBottomSheetItemType>>> = bottomSheetItemsLive
  private val snackBarLive = MutableLiveData<ConsumableEvent<String>>()
  val snackbar: LiveData<ConsumableEvent<String>> = snackBarLive
  private val toastMessageLive = MutableLiveData<ConsumableEvent<String>>()
  val toastMessage: LiveData<ConsumableEvent<String>> = toastMessageLive
  private val errorLive = MutableLiveData<ConsumableEvent<String>>()
  val error: LiveData<ConsumableEvent<String>> = errorLive
  /**
   * loadDataAuthor sets progressVisible to false before fetching, then sets it to true together
   * with the message when the fetch returns Fail.
   */
  val listItemState = TapToRetryItem(false, type = TapToRetryType.FULL_ITEM)
  val emptyStateVisible = MutableLiveData<Boolean>(false)

  //endregion

  //region local

  private var eventBusRegistered: Boolean = false
  /**
   * Stops loadDataIfNeeded from fetching twice; only onRefresh and deactivation reset it.
   */
  private var dataLoaded: Boolean = false
  /**
   * Set by markVisible and markHidden, and checked only by the activity-state collector; direct
   * calls to loadDataIfNeeded ignore it.
   */
  private var loadDataFlag: Boolean = false
  /**
   * Null when the key is absent; the copy methods return early only on an explicit false, so null
   * still allows copying.
   */
  private val canClickDetail = stateHandle.get<Boolean>("canClickDetailKey")

  //endregion

  //region overrides functions

  override fun onCleared() {
    // runCatching swallows a failed unregister, which leaves the flag true.
    if (eventBusRegistered) {
      runCatching {
        EventBus.unregister(this)
        eventBusRegistered = false
      }
    }
    super.onCleared()
  }

  //endregion

  //region OnAction

  override fun onAction() {
    dismissLive.value = ConsumableEvent(Unit)
  }

  //endregion

  //region private functions

  fun loadDataAuthor() {
    // Clears the empty state and the retry message first, so an earlier result isn't shown while
    // the new fetch runs.
    setEmptyState(false)
    show()
    listItemState.progressVisible.set(false)
    viewModelScope.launch {
      val result = publisherManager.fetchAuthorList()
      if (result.isFailure) {
        hide()
        // Empty posts an empty list, which turns the empty state on through updateList; Fail
        // leaves the current list as it was.
        when (val failure = result.failure!!) {
          AuthorSearchResult.Empty -> updateList(emptyList())
          is AuthorSearchResult.Fail -> {
            listItemState.message.set(failure.message)
            listItemState.progressVisible.set(true)
          }
        }
        return@launch
      }
      hide()
      updateList(result.success!!.toAuthorItems())
    }
  }

  private fun callDeleteAuthorName(item: AuthorList) {
    viewModelScope.launch {
      val result = DeleteAuthorName().execute(item)
      if (result.isFailure) {
        // Any failure leaves the list unchanged: the two error cases go to error and NotFound goes
        // to toastMessage.
        when (val failure = result.failure!!) {
          is DeleteAuthorName.DeleteAuthorNameResult.DeleteAuthorFail -> postError(CountFormatter.getErrorMessage(failure.failure))
          DeleteAuthorName.DeleteAuthorNameResult.MissingPublisherName -> postError(ResourceUtils.getString(R.string.missing_publisher_name))
          DeleteAuthorName.DeleteAuthorNameResult.NotFound -> postToast(ResourceUtils.getString(R.string.author_not_found))
        }
        return@launch
      }
      // The row is removed locally only after the server delete succeeds.
      removeAuthorByGuid(item.guid)
    }
  }

  // endregion

  //region common functions

  fun updateAuthorTrophy(authorTrophy: AuthorTrophy) {
    // Calls setTrophy on the matching item. toMutableList copies only the list, so this is the
    // same object authorList holds, and no new list is posted.
    getAuthorItems().toMutableList().firstOrNull { authorItem ->
      authorItem.authorGuid == authorTrophy.authorGuid
    }?.setTrophy(authorTrophy.trophyChild)
  }

  fun addAuthor(author: AuthorList) {
    // Inserting at index 0 puts a new author first; no check for an existing authorGuid is made.
    updateList(getAuthorItems().toMutableList().apply {
      add(0, author.toAuthorItem())
    })
  }

  fun updateAuthor(author: AuthorList) {
    updateList(getAuthorItems().toMutableList().replaceFirstMatching(author.toAuthorItem()) { it.authorGuid == author.guid })
  }

  private fun removeAuthorByGuid(authorGuid: String) {
    val list = getAuthorItems().toMutableList()
    // Removes every row with that guid, not only the first.
    list.removeAll { it.authorGuid == authorGuid }
    updateList(list)
  }

  private fun postError(message: String) {
    errorLive.value = ConsumableEvent(message)
  }

  private fun postToast(message: String) {
    toastMessageLive.value = ConsumableEvent(message)
  }

  private fun postSnackbar(message: String) {
    snackBarLive.value = ConsumableEvent(message)
  }

  /**
   * Before the first load authorList is null, so this gives an empty list; addAuthor at that point
   * posts a one-item list.
   */
  private fun getAuthorItems(): List<AuthorItem> =
    authorList.value?.filterIsInstance<AuthorItem>() ?: emptyList()

  fun deleteAuthor(author: AuthorList) {
    callDeleteAuthorName(author)
  }

  /**
   * An empty list turns emptyStateVisible on and any other list turns it off, so the flag follows
   * every post.
   */
  private fun updateList(list: List<AuthorItem>) {
    if (list.isEmpty()) {
      setEmptyState(true)
    } else {
      setEmptyState(false)
    }
    // LiveData.setValue must run on the main thread; the coroutines here use viewModelScope, which
    // dispatches on the main thread.
    authorListLive.value = list.toMutableList()
  }

  private fun postCopyName(authorName: String) {
    successMessageData.value = ConsumableEvent(authorName)
  }

  private fun postCopyId(authorId: String) {
    addAuthorSuccessLiveData.value = ConsumableEvent(authorId)
  }

  private fun postBottomSheet(items: List<ListBottomSheetItemType>) {
    bottomSheetItemsLive.value = ConsumableEvent(items)
  }

  private fun setEmptyState(boolean: Boolean) {
    emptyStateVisible.value = boolean
  }

  // endregion

  //region public functions

  fun markVisible() {
    loadDataFlag = true
  }

  fun markHidden() {
    loadDataFlag = false
  }

  fun copyAuthorName(viewModel: AuthorItem) {
    if (canClickDetail == false) {
      return
    }
    // Posts the item's authorGuid on successMessage.
    postCopyName(viewModel.authorGuid)
  }

  fun copyAuthorId(viewModel: AuthorItem) {
    if (canClickDetail == false) {
      return
    }
    // If toFacebookUrl returns null, nothing is posted.
    toFacebookUrl(viewModel.facebookAddress)?.let {
      postCopyId(it)
    }
  }

  fun copyAuthorUrl(viewModel: AuthorItem) {
    if (canClickDetail == false) {
      return
    }
    // If toTwitterUrl returns null, nothing is posted; otherwise the URL goes to snackbar.
    toTwitterUrl(viewModel.twitterAddress)?.let {
      postSnackbar(it)
    }
  }

  fun showAuthorOptions(viewModel: AuthorItem) {
    // All three choices carry the same converted AuthorList, so the handler for whichever choice
    // is picked receives the author.
    val authorList = viewModel.toAuthorList()
    postBottomSheet(
      listOf(
        ListBottomSheetItemType.Choice(
          enumvalue = AuthorEditChoice.EditAuthor(authorList),
          icon = null,
          title = ResourceUtils.getString(R.string.my_author_edit)
        ),
        ListBottomSheetItemType.Choice(
          enumvalue = AuthorEditChoice.Trophy(authorList),
          icon = null,
          title = ResourceUtils.getString(R.string.add_trophy)
        ),
        ListBottomSheetItemType.Choice(
          enumvalue = AuthorEditChoice.DeleteAuthor(authorList),
          icon = null,
          title = ResourceUtils.getString(R.string.my_author_delete)
        )
      )
    )
  }

  override fun onRefresh() {
    // Clearing dataLoaded makes loadDataIfNeeded fetch again, as long as the user is logged in.
    dataLoaded = false
    loadDataIfNeeded()
  }

  fun loadDataIfNeeded() {
    // When the user is logged out nothing loads and dataLoaded stays false, so a later call tries
    // again.
    if (!dataLoaded && userManager.isLoggedInLegacy()) {
      loadDataAuthor()
      // Set right after the launch rather than when the fetch ends, so calls made while a fetch is
      // running don't start a second one.
      dataLoaded = true
    }
  }

  override fun retry() {
    onRefresh()
  }

  @Subscribe
  fun onAddAuthorSuccessEvent(event: AuthorListHolder) {
    addAuthor(event.authorList)
  }

  @Subscribe
  fun onEditAuthorSuccessEvent(event: AuthorListContainer) {
    updateAuthor(event.authorList)
  }

  //endregion

  //region init block

  init {
    // A failed register is swallowed and leaves the flag false, so onCleared then skips
    // unregistering.
    if (!eventBusRegistered) {
      runCatching {
        EventBus.register(this)
        eventBusRegistered = true
      }
    }

    // Collected in viewModelScope, so collection stops when the ViewModel is cleared.
    userManager.activityActiveState
      .onEach { active ->
        when (active) {
          true -> if (loadDataFlag) loadDataIfNeeded()
          false -> {
            // Emptying the list here does not change emptyStateVisible, and resetting dataLoaded
            // means the next active state with loadDataFlag set fetches again.
            dataLoaded = false
            authorListLive.value = emptyList()
          }
        }
      }
      .launchIn(viewModelScope)
  }

  //endregion

  companion object
}
