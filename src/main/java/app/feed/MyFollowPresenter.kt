/*
 * Loads a logged-in user's followed articles page by page for a chosen date range and pushes list
 * items to a MyReadingView. At construction, setupSortItems builds the date-range choices.
 * loadFirstPage resets paging and draws a new key, then loadPage fetches articles, plus the follow
 * list on page 1, and appends a header, the sort item and article cover items to the shared items
 * list. A load whose key no longer matches mKey has its results dropped. The remaining FeedView
 * callbacks pass selection, deletion, text-size changes and article clicks to the view or to the
 * items.
 */
package app.feed

import app.articlelist2.ArticleCoverItem
import app.articlelist2.toArticleCoverItems
import app.articlelist2.AuthorImagesItem
import app.articlelist2.DateRangeItem
import app.articlelist2.SortTypeListItem
import app.callback3.ManagerLocator
import app.myreading.GuidTarget
import app.myreading.MyReadingView
import app.utils.DateFormatter
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.CalendarUtils.getDayOfMonth
import app.utils.CalendarUtils.getMonth
import app.utils.CalendarUtils.setHourOfDay
import app.utils.CalendarUtils.setMinute
import app.utils.CalendarUtils.setSecond
import app.utils.CalendarUtils.todayMidnight
import androidx.lifecycle.MutableLiveData
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.model3.ItemCallbacks
import app.model3.ListItem2
import java.util.Calendar
import java.util.UUID
import myfollow.FollowManager

/**
 * Every load runs in the given scope. The text-size listener is registered in onViewCreated and
 * removed in onDestroyView, so those two calls must be made as a pair.
 */
class MyFollowPresenter(
    val view: MyReadingView,
    scope: CoroutineScope
) : FeedView, ISettingManager.OnTextSizeChangedListener {
    private var isEmptyState = false
    private val followManager: FollowManager = ManagerLocator.getMyHistoryManager().myFollowManager
    private val settingManager: ISettingManager = ManagerLocator.getSettingManager()
    private val loginManager = ManagerLocator.getUserManager()
    private val scope: CoroutineScope
    /**
     * The last page whose results were shown. Zero means nothing is loaded yet, and that is when
     * the header and sort items get added.
     */
    private var pageNumber = 0
    /**
     * Starts at 1 so the first page passes the guard in loadPage. After a successful load it
     * becomes the page count, and after a hard first-page error it becomes 0.
     */
    private var maxPage = 1
    /**
     * Stops a second load from starting while one is in flight. A load clears it only if its key
     * is still current.
     */
    private var isLoading = false
    /**
     * A fresh UUID is drawn on every loadFirstPage call. Each load captures the value, and on
     * return it discards its results when the value has changed.
     */
    private var mKey: String? = null
    /**
     * Assigned in setupSortItems during init, so it exists before any load or callback uses it.
     */
    private lateinit var myFollowSortAdapterItem: SortTypeListItem
    /**
     * Replaced only when the page-1 follow list succeeds; otherwise the previous header is kept.
     */
    private var headerItem: AuthorImagesItem = AuthorImagesItem(listOf())
    /**
     * Maps article guid to article for showFeed. It grows across pages, and a repeated guid
     * replaces the earlier entry.
     */
    private var mArticleHashMap = LinkedHashMap<String, Article>()
    /**
     * The full list handed to the view. loadFirstPage clears it and each page appends to it.
     */
    private val items: MutableList<ListItem2> = ArrayList()
    private val publisherNames = MutableLiveData<List<String>>(listOf())

    init {
        this.scope = scope
        setupSortItems()
    }

    /**
     * True only for an ArticleCoverItem whose authorGuid equals guid. A null guid matches a cover
     * item with a null authorGuid.
     */
    private fun isSameReadingItem(guid: String?, item: ListItem2): Boolean {
        return if (item !is ArticleCoverItem) {
            false
        } else
            guid == item.authorGuid
    }

    /** Build the list of date range (sort) items */
    private fun setupSortItems() {
        // Choices are added in this order: last 7 days, last 30 days, then twelve calendar months,
        // newest first.
        val sortTypes = ArrayList<DateRangeItem>()
        val now = Calendar.getInstance()
        val intMonth = getMonth(now)

        val dayOfMonth = getDayOfMonth(now)

        val sevenDays = Calendar.getInstance()
        // Calendar is lenient by default, so a day below 1 rolls into the previous month. For
        // example, on March 3 of a non-leap year, day -4 becomes February 24, which is exactly
        // seven days earlier. The time of day stays at the current time.
        sevenDays.set(Calendar.DAY_OF_MONTH, dayOfMonth - 7)
        val thirtyDays = Calendar.getInstance()
        thirtyDays.set(Calendar.DAY_OF_MONTH, dayOfMonth - 30)

        // Last 7 days (selected by default)
        val dateRangeItem = DateRangeItem(UiHelper.getQuantityString(R.plurals.last_x_days, 7, 7),
            sevenDays.getTime(), now.getTime())
        myFollowSortAdapterItem = SortTypeListItem(dateRangeItem)
        myFollowSortAdapterItem.currentSortType.selected.set(true)
        sortTypes.add(myFollowSortAdapterItem.currentSortType)

        // Last 30 days
        val dateRangeItem2 = DateRangeItem(UiHelper.getQuantityString(R.plurals.last_x_days, 30, 30),
            thirtyDays.getTime(), now.getTime())
        sortTypes.add(dateRangeItem2)

        var i1 = 0
        // Twelve passes, with i1 running from 0 to 11. When intMonth - i1 drops below the first
        // month, the lenient calendar moves into the previous year.
        while (i1 < 12) {
            val calendar = todayMidnight()
            calendar.set(Calendar.MONTH, intMonth - i1)
            // MONTH and DAY_OF_MONTH are both set before any field is read, so the calendar
            // resolves to day 1 of the target month. Reading in between on, say, the 31st could
            // roll a short month forward into the next one.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

            val startDate = calendar.getTime()
            // Display month, year
            val title = DateFormatter.formatMonthYear(calendar.getTime())

            // Moves to the month's last day at 23:59:59, so the range covers the whole month.
            calendar.set(Calendar.DAY_OF_MONTH, days)
            setHourOfDay(calendar, 23)
            setMinute(calendar, 59)
            setSecond(calendar, 59)
            val dateRangeItem3 = DateRangeItem(title, startDate, calendar.getTime())
            sortTypes.add(dateRangeItem3)

            i1++
        }
        myFollowSortAdapterItem.setSortTypes(sortTypes)
    }

    /**
     * Runs on the main dispatcher and does nothing unless the user is logged in. For example, with
     * maxPage 3, a request for page 4 is ignored.
     */
    private fun loadPage(page: Int, isRefresh: Boolean) {
        scope.launch(Dispatchers.Main) {
            if (this@MyFollowPresenter.isSelectionMode()) {
                if (isLoading || page > maxPage) return@launch

                view.setActionEnabled(false, "")
                isLoading = true
                // The spinner appears only for the first page, and not during a pull-to-refresh.
                if (pageNumber == 0) {
                    if (!isRefresh)
                        view.setProgressVisible(true)
                }
                val key = mKey
                // Holds this page's new cover items. It shadows the field, which is why the field
                // is reached through this@MyFollowPresenter.
                val items = ArrayList<ListItem2>()
                // The article fetch and the follow-list fetch are started together and awaited
                // afterwards, article result first.
                var myHistoryResultQ = async {
                    this@MyFollowPresenter.followManager.fetchFollowedArticles(
                        ArticleSpecies.ALL,
                        page,
                        myFollowSortAdapterItem.currentSortType.startDate,
                        myFollowSortAdapterItem.currentSortType.endDate
                    )
                }
                // The follow list is fetched only for page 1. On other pages this stays null and
                // the header is left unchanged.
                var followResultAsync =
                    if (page != 1) null else async { this@MyFollowPresenter.followManager.fetchFollowList() }
                val runBlocking = myHistoryResultQ.await()
                val followResult = followResultAsync?.await()
                if (followResult != null) {
                    // A follow-list failure with any code other than 6 aborts the whole page, even
                    // when the articles succeeded. A code-6 failure falls through to the success
                    // check.
                    if (followResult.isFailure) {
                        val status = followResult.failure
                        if (status != null) {
                            val code = status.code
                            val description = status.description
                            // Status code 6 is not reported as an error
                            if (code != 6) {
                                if (key == mKey) isLoading = false
                                this@MyFollowPresenter.view.setProgressVisible(false)
                                ToastHelper.showLongToast("Error: " + description)
                                this@MyFollowPresenter.view.setActionEnabled(true, description)
                                return@launch
                            }
                        }
                    }
                    // Publisher names come first, then author names, with null names dropped. For
                    // example, publishers [A, null] and authors [B] give [A, B].
                    val success = followResult.success
                    if (success != null) {
                        val publisherNames =
                            success.publishers.mapNotNull { it.name }
                        val authorNames =
                            success.authors.mapNotNull { it.name }
                        headerItem =
                            AuthorImagesItem((publisherNames + authorNames))
                    }
                }

                // A stale load leaves isLoading alone, because loadFirstPage has already reset it
                // for the new key.
                if (key == mKey) isLoading = false
                this@MyFollowPresenter.view.hideLoading()
                this@MyFollowPresenter.view.setProgressVisible(false)
                if (runBlocking.isFailure) {
                    val status = runBlocking.failure
                    if (status != null) {
                        val code = status.code
                        val description = status.description
                        if (key != mKey) {
                            return@launch
                        } else if (code != 6 && code != 7) {
                            this@MyFollowPresenter.view.showToast("")
                            if (pageNumber == 0) {
                                this@MyFollowPresenter.view.showItems(this@MyFollowPresenter.items)
                                maxPage = 0
                                this@MyFollowPresenter.view.setActionEnabled(true, description)
                            } else {
                                this@MyFollowPresenter.view.appendItems(this@MyFollowPresenter.items)
                            }
                            if (code != Status.CONNECTION_FAILURE_STATUS_CODE) {
                                ToastHelper.showLongToast("Error: " + description)
                            }
                        } else {
                            // Status codes 6 and 7 are shown as an empty list
                            if (page == 1) {
                                this@MyFollowPresenter.items.add(headerItem)
                                this@MyFollowPresenter.items.add(myFollowSortAdapterItem)
                                this@MyFollowPresenter.view.showItems(this@MyFollowPresenter.items)
                                this@MyFollowPresenter.view.showToast(UiHelper.getString(R.string.msg_empty_list))
                            }
                            pageNumber = page
                        }
                        return@launch
                    }
                }
                // A failure with a null status falls through to this point.
                val success2 = runBlocking.success
                if (success2 != null) {
                    val articleData = success2
                    // Divides by a page size of 20, rounding up. For example, 45 articles give (45
                    // + 19) / 20 = 3 pages, 40 give 2, and 0 give 0.
                    val count = (articleData.count + 19) / 20
                    val list = articleData.articleList
                    if (key != mKey) {
                        return@launch
                    } else {
                        maxPage = count
                        // An empty first page shows the empty message, yet the header and sort
                        // item are still added below.
                        if (page == 1 && list.size == 0) {
                            this@MyFollowPresenter.view.showToast(UiHelper.getString(R.string.msg_empty_list))
                        } else {
                            this@MyFollowPresenter.view.showToast("")
                            for (article in list) {
                                val articleGuid = article.articleGuid
                                if (articleGuid != null) {
                                    mArticleHashMap.put(articleGuid, article)
                                }
                            }
                            items.addAll(
                                list.toArticleCoverItems(
                                    settingManager.getTitleTextSize()
                                )
                            )
                        }
                        // Added only before the first page, so the shared list begins with header
                        // and sort item, followed by covers. Later pages append only covers.
                        if (pageNumber == 0) {
                            this@MyFollowPresenter.items.add(headerItem)
                            this@MyFollowPresenter.items.add(myFollowSortAdapterItem)
                        }
                        this@MyFollowPresenter.items.addAll(items)
                        pageNumber = page
                        this@MyFollowPresenter.view.showItems(
                            this@MyFollowPresenter.items,
                            hasMorePages()
                        )
                    }
                }
            }
        }
    }

    override fun isSelectionMode(): Boolean {
        // Gates all loading in loadPage.
        return loginManager.getLoginState() == LoginState.LOGGED_IN
    }

    fun hasMorePages(): Boolean {
        // For example, pageNumber 2 with maxPage 3 gives true.
        return this.pageNumber < this.maxPage
    }

    fun hideLoading() {
        this.view.hideLoading()
    }

    /** The follow tab has no edit mode, so it never takes the back press. */
    override fun isFirstPage(): Boolean = false

    override fun onPause() {
    }

    /**
     * The order matters: the new key makes any in-flight load discard its results, and resetting
     * isLoading keeps the guard from blocking page 1.
     */
    override fun loadFirstPage(forceReload: Boolean, isRefresh: Boolean) {
        run {
            maxPage = 1
            pageNumber = 0
            mKey = UUID.randomUUID().toString()
            isLoading = false
            items.clear()
            loadPage(1, isRefresh)
        }
    }

    /**
     * Shows the header and sort item right away so the old range's articles disappear, then
     * reloads from page 1 with loadFirstPage's default arguments.
     */
    override fun showItem(viewModel: DateRangeItem) {
        myFollowSortAdapterItem.currentSortType = viewModel
        myFollowSortAdapterItem.updateSelection()
        val arrayList = ArrayList<ListItem2>()
        arrayList.add(headerItem)
        arrayList.add(myFollowSortAdapterItem)
        view.showItems(arrayList)
        loadFirstPage()
        refreshEmptyState()
    }

    override fun onDestroyView() {
        settingManager.removeOnTextSizeChangedListener(this)
    }

    /**
     * Only items that implement ItemCallbacks are touched. Size 1 calls onRetryClick, 2 calls
     * onLoadingStart and 3 calls onLoadingEnd, while any other size does nothing.
     */
    override fun onTextSizeChanged(size: Int) {
        val textSizeItems = items.asSequence().filterIsInstance<ItemCallbacks>()
        when (size) {
            1 -> for (item in textSizeItems) {
                item.onRetryClick()
            }
            2 -> for (item in textSizeItems) {
                item.onLoadingStart()
            }
            3 -> for (item in textSizeItems) {
                item.onLoadingEnd()
            }
        }
    }

    override fun showEmptyState() {
        // Passes the sort item, which holds the choices and the current selection, to the view's
        // options dialog.
        this.view.showOptionsDialog(myFollowSortAdapterItem)
    }

    override fun showProgress() {
        // Asks the view to open the follow-editing screen.
        view.openEditMyFollow()
    }

    override fun showFeed(viewModel: ArticleCoverItem, str: String) {
        // The string is looked up as an article guid; an unknown value yields a null article.
        view.showArticle(mArticleHashMap.get(str), viewModel.isClickedState.value)
    }

    /**
     * Exposes publisherNames, which starts as an empty list.
     */
    override val selectedGuidsLiveData: MutableLiveData<List<String>>
        get() = publisherNames

    override fun hasNextPage(): Boolean {
        return isEmptyState
    }

    fun refreshList() {
        // Shows the current list again, then asks for the next page, which loadPage ignores while
        // loading or past maxPage.
        view.showItems(items, hasMorePages())
        loadNextPage()
    }

    private fun refreshEmptyState() {
        this.view.clearSelection()
    }

    /**
     * Only author targets are handled. Every cover item by that author is removed from the shared
     * list; the header and sort item stay because they are not ArticleCoverItems, and
     * mArticleHashMap is left unchanged.
     */
    override fun onDeleteReading(deleteReadingType: GuidTarget) {
        if (deleteReadingType is GuidTarget.AuthorGuidTarget) {
            val source = deleteReadingType.authorGuid
            items.removeAll { this@MyFollowPresenter.isSameReadingItem(source, it) }
            view.showItems(items, hasMorePages())
        }
    }

    override fun loadNextPage() {
        // For example, after page 2 has been shown this requests page 3.
        loadPage(pageNumber + 1, false)
    }

    /** The follow tab has no edit mode to turn on or off. */
    override fun setRefreshing(visible: Boolean) {
    }

    override fun onViewCreated() {
        settingManager.addTextSizeChangedListener(this)
    }
}
