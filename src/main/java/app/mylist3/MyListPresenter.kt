/*
 * Loads the user's lists page by page from the list repository, turns the rows into list items and
 * pushes snapshots to a recycler adapter. It adds a HeaderItem while more pages exist and a retry
 * item on error. The items buffer, isLoading and the repository's currentPage decide what each
 * path shows. A separate set of selected article ids, mirrored to LiveData, is sent to a chosen
 * list by addSelectedToList.
 */
package app.mylist3

import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.MutableLiveData
import app.myreading.HeaderItem
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.mylist2.ToggleState
import app.ui.util.EventBus
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.ArticleListDataRequest
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserSearchListListData
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType

class MyListPresenter(val view: MyListView) : MyListPresenterContract {

    /**
     * Register and unregister calls must be paired, because the EventBus holds this presenter
     * while it is registered.
     */
    override fun setEventBusRegistered(registered: Boolean) {
        if (registered) {
            EventBus.register(this)
        } else {
            EventBus.unregister(this)
        }
    }

    private var isLoading = false
    private var hasNextPage = false
    private val listRepository = ManagerLocator.getReportRepository()
    private val userSession = ManagerLocator.getUserManager()
    private val items = ArrayList<ListItem2>()
    val adapter = ItemRecyclerAdapter(this)

    private val selectedArticleIds = ArrayList<String>()
    val selectedArticleIdsLiveData = MutableLiveData<List<String>>(emptyList())

    /**
     * Resets the buffer to a single LoadingItem and starts a fresh fetch; a missing user yields an
     * empty user id.
     */
    override fun refresh(forceRefresh: Boolean) {
        unregisterListener()
        items.clear()
        items.add(LoadingItem())
        isLoading = true
        val userId = userSession.currentUser?.userId ?: ""
        listRepository.fetchLists(this, userId)
    }

    /**
     * On success the selection is cleared before the view is told; on failure a message appears
     * only if one is supplied.
     */
    override fun addSelectedToList(listId: String) {
        val articles = selectedArticleIds
                .map { articleId ->
                    ArticleListDataRequest(
                            articleId,
                            null,
                    )
                }
        listRepository.updateListArticles(
                listId,
                articles,
                object : ResultCallback<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        clearSelection()
                        view.onSaveSuccess()
                        view.showMessage(UiHelper.getString(R.string.mylist_toast_success))
                    }

                    override fun onFailure(errorCode: Int, message: String?, throwable: Throwable?) {
                        message?.let {
                            view.showMessage(it)
                        }
                    }

                }
        )
    }

    /**
     * Returns at once while a load is in flight, so repeated calls send only one request.
     */
    override fun loadUserLists() {
        if (isLoading) return
        isLoading = true
        val userId = userSession.currentUser?.userId ?: ""
        listRepository.refreshLists(userId)
    }

    override fun onLoginRequired() {
        view.showLoginDialog()
    }

    override fun getPageSize() = 30

    /**
     * Submits the buffer only when it holds exactly one entry, such as the LoadingItem placed by
     * refresh.
     */
    override fun onLoadFinished() {
        if (items.size == 1) {
            submitItems(items)
        }
        isLoading = false
    }

    /**
     * The HeaderItem goes into the copy only, so it never enters items and later pages append
     * cleanly.
     */
    override fun onLoadSuccess(result: MutableList<UserSearchListListData>?, hasNextPage: Boolean) {
        result?.let {
            items.addAll(it.toListItems())
        }
        val display = ArrayList<ListItem2>()
        display.addAll(items)
        this.hasNextPage = hasNextPage
        if (hasNextPage)
            display.add(HeaderItem())
        isLoading = false
        submitItems(display)
    }

    /**
     * At currentPage 0 one full-size retry item replaces everything; later pages keep the loaded
     * rows and append a small retry item.
     */
    override fun onLoadError(errorMessage: String) {
        val display = ArrayList<ListItem2>()
        if (listRepository.currentPage == 0) {
            display.add(
                    TapToRetryItem(true, errorMessage, TapToRetryType.NORMAL_ITEM)
            )
            submitItems(display)
        } else {
            display.addAll(items)
            val retryItem = TapToRetryItem(true, errorMessage, TapToRetryType.SMALL_ITEM)
            retryItem.placeholderImage.set(ResourceUtils.getDrawable(R.drawable.th_thumb_ex))
            display.add(retryItem)
            submitItems(display)
        }
        isLoading = false
    }

    /**
     * At page 0 only a HeaderItem shows while refresh rebuilds; otherwise the loaded rows stay
     * with a trailing HeaderItem.
     */
    fun loadMore() {
        val display = ArrayList<ListItem2>()
        if (listRepository.currentPage == 0) {
            display.add(HeaderItem())
            submitItems(display)
            refresh(false)
        } else {
            display.addAll(items)
            display.add(HeaderItem())
            submitItems(display)
            loadUserLists()
        }
    }

    private fun submitItems(items: List<ListItem2>) {
        adapter.submitItems(items)
    }

    fun unregisterListener() {
        listRepository.unregister(this)
    }

    /**
     * Duplicates are kept, and LiveData receives the same mutable list each time; setValue must
     * run on the main thread.
     */
    fun selectArticle(articleId: String) {
        selectedArticleIds.add(articleId)
        selectedArticleIdsLiveData.setValue(selectedArticleIds)
    }

    fun clearSelection() {
        selectedArticleIds.clear()
        selectedArticleIdsLiveData.setValue(selectedArticleIds)
    }

    /**
     * Runs only while registered on the EventBus; a disabled toggle is ignored.
     */
    @Suppress("unused")
    @Subscribe
    fun myListUpDate(event: ToggleState) {
        if (event.enabled) {
            refresh(false)
        }
    }

    /**
     * Removes only the first matching id, so an article selected twice stays selected once.
     */
    fun removeArticle(articleId: String) {
        selectedArticleIds.remove(articleId)
        selectedArticleIdsLiveData.setValue(selectedArticleIds)
    }
}
