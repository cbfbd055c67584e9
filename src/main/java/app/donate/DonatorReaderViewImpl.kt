/*
 * Runs an auto-scrolling, fading panel of recent donations or donated articles over a reader list.
 * showRecentDonators and showRecentArticles turn raw records into list items behind a fixed block
 * of placeholder rows, merging repeated entries, and hand them to the adapter. They then decide
 * whether to fade the panel in. initDonatorReaderView has to run first, since it stores the
 * recycler view, lifecycle owner, providers and callback that the later steps read. Once the panel
 * fades in, a coroutine moves it one row at a time, either in a single pass or in a timed loop
 * over repeated rows, and then fades it out. The flags isAnimating, isScrolling, isSwitching and
 * isAutoScrolling are shared by these steps and by the scroll listener so that animations don't
 * overlap.
 */
package app.donate

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.cache.ArticleStoreCache
import app.binding.adapters.ItemRecyclerAdapter
import app.callback3.ManagerLocator
import app.items.DonateButtonItem
import app.items.PairItem
import app.model3.ListItem2
import app.reader.chapter.DonateArticleItem
import app.reader.chapter.DonateItemAdapter
import app.reader.chapter.DonationItem
import app.reader.chapter.PlaceholderItem
import app.reader.chapter.awaitScrollIdle
import app.reader.chapter.scrollToPosition
import app.reader.chapter.smoothScrollToPositionWithOffset
import app.state.DonorChartItem
import app.ui.util.animateFadeIn
import app.ui.util.animateFadeOut
import app.ui.util.hide
import app.utils.UiHelper
import com.dorvoza.readawrite.business.users.buildDailyProfilePictureUrl
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonatorRecentData
import com.dorvoza.readawrite.dataaccess.webservice.donateapi.RecentDonatedArticleItemData
import com.dorvoza.readawrite.ui.view.NonScrollableRecyclerView
import reader.chapter.TitleItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DonatorReaderViewImpl : DonatorReaderView {

    /**
     * Every built list starts with these PLACEHOLDER_COUNT rows, so real entries begin at index 4;
     * the same instances are reused in each build.
     */
    private val placeholderItems: List<ListItem2> = List(PLACEHOLDER_COUNT) { PlaceholderItem() }
    /**
     * Size of donatorItems including placeholders, set in applyItems; for example, 4 placeholders
     * and 3 donations give 7.
     */
    private var itemCount: Int = 0
    /**
     * Equals donatorItems for short lists; for longer lists the donation rows are repeated so the
     * loop has rows to run through.
     */
    private var visibleItems: List<ListItem2> = emptyList()
    private var donatorItems: List<ListItem2> = emptyList()

    private var scrollPosition = 0
    private var scrollJob: Job? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * True while the fade-out from scrollToTop runs; while it is set, updateScrollState posts a
     * fade-in instead of starting a scroll, and showDonatorList skips a second fade-out.
     */
    private var isAnimating = false
    /**
     * Set inside the posted fade-in and cleared when it ends; updateScrollState and
     * showDonatorList read it to tell a pending fade-in apart from a hidden panel.
     */
    private var isScrolling = false
    /**
     * Tells the scroll listener that the next scroll event comes from the loop's instant jump
     * back, so it resets row alphas instead of fading by offset.
     */
    private var isAutoScrolling = false
    private var isSwitching = false

    private var adapter: DonateItemAdapter? = null
    private var recyclerView: NonScrollableRecyclerView? = null
    /**
     * Give the host list and its adapter; only updateScrollState(false) reads them, to find where
     * the first special item sits.
     */
    private var recyclerViewProvider: (() -> RecyclerView?)? = null
    private var adapterProvider: (() -> ItemRecyclerAdapter?)? = null
    private var context: Context? = null
    private var onScrollFinished: (() -> Unit)? = null

    private val helper: ArticleStoreCache = ManagerLocator.getArticleRepository()
    private var isFromArticleData = false

    /**
     * Article data (true) starts scrolling at once if the panel is visible and not fading out, and
     * otherwise posts a fade-in. Donator data first checks whether the host list shows its first
     * special item yet. If not, any scroll is cancelled and the panel is hidden.
     */
    private fun updateScrollState(isNextItem: Boolean) {
        if (isNextItem) {
            if (recyclerView?.visibility == View.VISIBLE && !isAnimating) {
                startAnimation()
            } else {
                postScrollAnimation()
            }
        } else {
            // A missing provider result, or a layout manager that isn't linear, leaves the state
            // untouched.
            val items = recyclerViewProvider?.invoke() ?: run { return }
            val specialItemsAdapter = adapterProvider?.invoke() ?: run { return }
            val layoutManager = items.layoutManager as? LinearLayoutManager ?: run { return }

            val lastVisible = layoutManager.findLastVisibleItemPosition()
            val firstSpecialIndex = specialItemsAdapter.items
                .indexOfFirst { isSpecialItem(it) }
                .takeIf { it != -1 }
            if (firstSpecialIndex != null && lastVisible >= firstSpecialIndex) {
                if (recyclerView?.visibility == View.VISIBLE && !isAnimating) {
                    startAnimation()
                } else {
                    postScrollAnimation()
                }
            } else {
                cancelScroll()
                // A panel that is already hidden, with no fade-in pending, needs no hide call.
                if (recyclerView?.visibility != View.VISIBLE && !isScrolling) return
                recyclerView?.hide()
            }
        }
    }

    /**
     * Item kinds in the host list that mark where the donator panel is allowed to appear.
     */
    private fun isSpecialItem(item: ListItem2): Boolean {
        return item is DonorChartItem ||
                item is TitleItem ||
                item is DonateButtonItem ||
                item is PairItem
    }

    /**
     * Only the context, providers and panel view are dropped; later calls that go through
     * recyclerView do nothing until initDonatorReaderView runs again.
     */
    override fun showEmpty() {
        context = null
        recyclerViewProvider = null
        adapterProvider = null
        recyclerView = null
    }

    override fun showDonatorList(
        view: RecyclerView,
        specialItems: List<ListItem2>,
        forceShow: Boolean
    ) {
        // Returns without change when the host list has no LinearLayoutManager.
        val layoutManager = view?.layoutManager as? LinearLayoutManager ?: return
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        val firstSpecialIndex = specialItems?.indexOfFirst { isSpecialItem(it) }
            ?.takeIf { it != -1 }

        // The panel is shown once the host list's last visible row reaches its first special item,
        // or whenever forceShow is set; otherwise a visible panel that isn't already fading is
        // faded out.
        if ((firstSpecialIndex != null && lastVisibleItem >= firstSpecialIndex) || forceShow) {
            val donatorView = recyclerView
            // isSwitching blocks a second fade-in while one is already posted. It is cleared when
            // the fade-in ends or when new items are applied.
            if (donatorView != null && donatorView.visibility != View.VISIBLE && !isScrolling && !isSwitching) {
                isSwitching = true
                postScrollAnimation()
            }
        } else {
            if (recyclerView?.visibility == View.VISIBLE && !isAnimating) {
                scrollToTop()
            }
        }
    }

    /**
     * Short when there are fewer than VISIBLE_ITEM_LIMIT real entries, or when the data is
     * articles: itemCount 7 gives 3 < 4 (short), itemCount 8 gives 4 (not short). Article data
     * therefore never uses the loop.
     */
    private fun isShortList(): Boolean {
        return (itemCount - PLACEHOLDER_COUNT) < VISIBLE_ITEM_LIMIT || isFromArticleData
    }

    /**
     * Placeholders appear only once at the top. With 4 placeholders and 5 donations the input has
     * 9 rows and the output has 9 + 15 = 24.
     */
    private fun separateDonatorItems(items: List<ListItem2>): List<ListItem2> {
        if (items.isEmpty()) return emptyList()

        // The donation entries are appended three more times so the looping scroll has rows to run through
        return items +
                items.filterIsInstance<DonationItem>() +
                items.filterIsInstance<DonationItem>() +
                items.filterIsInstance<DonationItem>()
    }

    /**
     * A record without is_show_donator is dropped by returning null. "anonymous" is used only when
     * the donator is hidden and has no name. A profile picture URL is built only when the donator
     * is shown or named and user_id parses as an Int. With no directoryPath the thumbnail path is
     * empty.
     */
    private fun toDonatorItem(
        data: DonatorRecentData,
        numberOfOrder: Int,
        directoryPath: String?,
    ): DonationItem? {
        return with(data) {
            val donatorNameCheck = donator_name
            val isShowDonatorsCheck = is_show_donator ?: return null
            val userIdCheck = user_id?.toIntOrNull()

            val name = if (!isShowDonatorsCheck && donatorNameCheck.isNullOrEmpty()) {
                "anonymous"
            } else {
                donatorNameCheck.orEmpty()
            }

            val idPath = if ((isShowDonatorsCheck || !donatorNameCheck.isNullOrEmpty()) && userIdCheck != null) {
                buildDailyProfilePictureUrl(userIdCheck.toString(), 20)
            } else {
                null
            }

            val thumb = if (directoryPath != null) {
                buildString {
                    append(directoryPath)
                    // The app_time query value is thumbnail_edition, or 0 when it is missing.
                    append("${donate_item_id}/$donate_item_name${UiHelper.getDensitySuffix()}.png?app_time=")
                    append(thumbnail_edition ?: 0)
                }
            } else {
                ""
            }

            val donateName = donate_item_name.orEmpty()
            val price = donate_item_price ?: 0f

            DonationItem(
                donatorId = idPath,
                donatorName = name,
                donateItemThumbnailPath = thumb,
                donateItemName = donateName,
                amount = price,
                quantity = numberOfOrder
            )
        }
    }

    /**
     * Thumbnail paths are empty when their prefixes are null, and a missing or unparsable
     * orderAmount becomes 0. The raw record is kept in recentDonated so startAddingWithTime can
     * later pass it to helper.removeRecentDonation.
     */
    private fun toArticleItem(
        data: RecentDonatedArticleItemData,
        orderCount: Int,
    ): DonateArticleItem {
        return with(data) {
            val articleGuid = articleGuid.orEmpty()
            val articleThumb = if (articleThumbnailPathPrefix != null) {
                buildString {
                    append(articleThumbnailPathPrefix)
                    append("/")
                    append(articlesSubFolder)
                    append("/")
                    append(itemIdArticle)
                    append("/")
                    append("thumbnail/")
                    append("tiny.gif")
                    append("?")
                    append(articleThumbnailEdition)
                }
            } else {
                ""
            }

            val articleName = articleName.orEmpty()
            val thumb = if (donateThumbnailPathPrefix != null) {
                buildString {
                    append(donateThumbnailPathPrefix)
                    append("${donateItemId}/$donateItemName${UiHelper.getDensitySuffix()}.png?app_time=")
                    append(thumbnailEdition ?: 0)
                }
            } else {
                ""
            }

            val price = orderAmount?.toFloatOrNull() ?: 0f

            DonateArticleItem(
                articleGuid = articleGuid,
                articleThumbnailPath = articleThumb,
                articleName = articleName,
                donateItemThumbnailPath = thumb,
                amount = price,
                quantity = orderCount,
                recentDonated = this
            )
        }
    }

    /**
     * Short lists get a single timed pass; longer ones get the looping scroll over the repeated
     * rows.
     */
    private fun startAnimation() {
        if (isShortList()) {
            startAddingWithTime()
        } else {
            startAddingWithTimeLoop()
        }
    }

    private fun cancelScroll() {
        scrollJob?.cancel()
        scrollJob = null
    }

    /**
     * itemCount and isFromArticleData must be set before isShortList is read, because it depends
     * on both. The scroll position and isSwitching are reset, and the view snaps back to the top
     * row.
     */
    private fun applyItems(isFromArticleData: Boolean) {
        itemCount = donatorItems.size
        this.isFromArticleData = isFromArticleData
        visibleItems = if (isShortList()) {
            donatorItems
        } else {
            separateDonatorItems(donatorItems)
        }
        adapter?.submitItems(visibleItems)
        scrollPosition = 0
        isSwitching = false
        recyclerView?.let { view ->
            view.scrollToPosition(0, 0)
        }
    }

    /**
     * Runs one step per entry of visibleItems from index PLACEHOLDER_COUNT - 1 onward, so 9 items
     * give 6 steps. Each step smooth-scrolls to scrollPosition, waits for the scroll to go idle,
     * advances and pauses 500 ms. At the end it waits out the rest of the 6000 ms window, or 500
     * ms if the window has passed, and then fades out.
     */
    private fun startAddingWithTime(): Unit {
        scrollJob?.cancel()
        scrollJob = lifecycleOwner?.lifecycleScope?.launch {
            val startTimeMs = System.currentTimeMillis()
            scrollPosition = 0
            val endTimeMs = startTimeMs + ANIM_DURATION_MS

            for (string in visibleItems.drop(PLACEHOLDER_COUNT - 1)) {
                recyclerView?.let { v ->
                    v.smoothScrollToPositionWithOffset(scrollPosition, 0, 800)
                }
                // Each step checks donatorItems at scrollPosition + 3 (index 3 on the first step,
                // then 4, 5 and so on), and an article entry there is removed from the article
                // store.
                when (val item = donatorItems.getOrNull(scrollPosition + PLACEHOLDER_COUNT - 1)) {
                    is DonateArticleItem -> helper.removeRecentDonation(item.recentDonated)
                }

                recyclerView?.let { v -> awaitScrollIdle(v) }
                scrollPosition++
                delay(INTERVAL_TIME_MS)
            }

            val remaining = endTimeMs - System.currentTimeMillis()
            delay(if (remaining > 0L) remaining else INTERVAL_TIME_MS)
            scrollToTop()
        }
    }

    /**
     * Each pass advances one row and stops only once scrollPosition has reached itemCount and 6000
     * ms have passed. The job keeps going while its coroutine is active, and cancelScroll or
     * scrollToTop ends it.
     */
    private fun startAddingWithTimeLoop(): Unit {
        scrollJob?.cancel()
        scrollJob = lifecycleOwner?.lifecycleScope?.launch {
            val startTimeMs = System.currentTimeMillis()
            scrollPosition = 0

            val endTimeMs = startTimeMs + ANIM_DURATION_MS
            while (isActive) {
                if (visibleItems.isEmpty()) {
                    continue
                }
                scrollPosition++
                val shouldContinue = scrollPosition < itemCount ||
                    (endTimeMs - System.currentTimeMillis()) > 0L
                if (!shouldContinue) {
                    delay(INTERVAL_TIME_MS)
                    scrollToTop()
                    break
                }
                // Near the end of the repeated rows, jump back to the matching row and keep scrolling
                val desiredPosition = visibleItems.size - (itemCount - PLACEHOLDER_COUNT) + 1
                if (scrollPosition >= desiredPosition) {
                    scrollPosition = itemCount
                    // Set before the instant jump so the scroll listener hides the top row and
                    // makes the rest opaque, rather than applying the offset fade.
                    isAutoScrolling = true
                    recyclerView?.let { v -> v.scrollToPosition(scrollPosition, 0) }
                    // Gives the jump time to lay out before the next smooth scroll starts from the
                    // new position.
                    delay(100L)
                    scrollPosition++
                }
                recyclerView?.let { v ->
                    v.smoothScrollToPositionWithOffset(scrollPosition, 0, 800)
                }
                recyclerView?.let { v -> awaitScrollIdle(v) }
                delay(INTERVAL_TIME_MS)
            }
        }
    }

    /**
     * Posted so the fade-in runs after the view's pending layout. When it ends, the flags are
     * cleared, onScrollFinished is called and scrolling starts.
     */
    private fun postScrollAnimation() {
        recyclerView?.post {
            isScrolling = true
            recyclerView?.let { view ->
                view.animateFadeIn {
                    isScrolling = false
                    isSwitching = false
                    onScrollFinished?.invoke()
                    startAnimation()
                }
            }
        }
    }

    /**
     * Cancels the scroll first so the coroutine stops moving rows while the panel fades;
     * isAnimating stays true until the fade-out finishes.
     */
    private fun scrollToTop() {
        cancelScroll()
        isAnimating = true
        recyclerView?.let { view ->
            view.animateFadeOut {
                isAnimating = false
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initDonatorReaderView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        recyclerView: NonScrollableRecyclerView?,
        recyclerViewProvider: (() -> RecyclerView)?,
        adapterProvider: (() -> ItemRecyclerAdapter)?,
        onScrollFinished: (() -> Unit)?
    ) {
        this.context = context
        this.recyclerView = recyclerView
        this.recyclerViewProvider = recyclerViewProvider
        this.lifecycleOwner = lifecycleOwner
        this.adapterProvider = adapterProvider
        this.onScrollFinished = onScrollFinished
        // The adapter's callback hides the panel and stops any running scroll.
        adapter = DonateItemAdapter {
            recyclerView?.let { view ->
                view.hide()
            }
            cancelScroll()

        }
        this.recyclerView?.adapter = adapter
        this.recyclerView?.layoutManager = LinearLayoutManager(context)
        // Only code-driven scrolls move the panel.
        this.recyclerView?.setUserScrollEnabled(false)
        // Fades rows as the panel scrolls: the last visible row is always opaque, and the row
        // after the first fully visible one fades with the scroll offset.
        this.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    ?: return
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // Before layout, or with no fully visible row, there is nothing to fade.
                if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return
                val nextVisibleView = layoutManager
                    .findViewByPosition(firstVisible + 1) ?: return
                val lastVisibleView = layoutManager
                    .findViewByPosition(lastVisible) ?: return
                lastVisibleView.setAlpha(1f)
                if (isAutoScrolling) {
                    val firstVisibleView = layoutManager
                        .findViewByPosition(firstVisible) ?: return

                    firstVisibleView.setAlpha(0f)
                    for (i in firstVisible + 1..lastVisible) {
                        layoutManager
                            .findViewByPosition(i)
                            ?.setAlpha(1f)
                    }
                    isAutoScrolling = false
                } else {
                    // With scrollY 250 and rows 100 px tall, the offset is 0.5, so while scrolling
                    // down the next row gets alpha 0.5; an unmeasured row falls back to the list's
                    // height.
                    val scrollY = recyclerView.computeVerticalScrollOffset().toFloat()
                    val itemHeight = nextVisibleView.height.takeIf { it > 0 } ?: recyclerView.height
                    val offset = (scrollY % itemHeight.toFloat()) / itemHeight.toFloat()

                    when {
                        dy > 0 -> nextVisibleView.setAlpha(1f - offset)
                        dy < 0 -> nextVisibleView.setAlpha(1f)
                    }
                }

            }
        })
    }

    override fun showRecentDonators(
        donatorDataList: List<DonatorRecentData?>?,
        s3Path: String?
    ) {
        // The adapter is emptied before the new list is built and submitted.
        adapter?.submitItems(emptyList())
        // Null entries and a null list both give an empty donator list, which is still prefixed by
        // placeholders.
        donatorItems = donatorDataList.orEmpty().filterNotNull().buildDonatorItems(s3Path)
        applyItems(false)
        updateScrollState(false)
    }

    override fun showRecentArticles(donatorDataList: List<RecentDonatedArticleItemData?>?) {
        adapter?.submitItems(emptyList())
        donatorItems = donatorDataList.orEmpty().filterNotNull().buildArticleItems()
        applyItems(true)
        updateScrollState(true)
    }

    /**
     * Records are grouped by user, item and price. A group of 4 or more collapses to one item
     * built from its last record, with the group size as quantity. Smaller groups stay one row per
     * record with quantity 1, so 5 matching records give one row of quantity 5, and 3 give three
     * rows.
     */
    fun List<DonatorRecentData>.buildDonatorItems(
        s3Path: String?
    ): List<ListItem2> {
        val placeholders = placeholderItems
        val donatorItems = groupBy {
            Triple(
                it.user_id,
                it.donate_item_id,
                it.donate_item_price
            )
        }.flatMap { (_, donateItems) ->
            if (donateItems.count() >= MAX_EACH_PAIR_SLOT) {
                val lastItem = donateItems.last()
                listOfNotNull(toDonatorItem(lastItem, donateItems.count(), s3Path))
            } else {
                donateItems.mapNotNull { data -> toDonatorItem(data, 1, s3Path) }
            }
        }

        return placeholders + donatorItems
    }

    fun List<RecentDonatedArticleItemData>.buildArticleItems(): List<ListItem2> {
        val placeholders = placeholderItems

        // Grouped by article, donated item and amount, following the same collapse rule as
        // buildDonatorItems.
        val donatorItems = groupBy {
            Triple(
                it.articleGuid,
                it.donateItemId,
                it.orderAmount,
            )
        }.flatMap { (_, donateItems) ->
            if (donateItems.count() >= MAX_EACH_PAIR_SLOT) {
                val lastItem = donateItems.last()
                listOf(toArticleItem(lastItem, donateItems.count()))
            } else {
                donateItems.map { data -> toArticleItem(data, 1) }
            }
        }.take(MAX_TOTAL_ITEMS)

        return placeholders + donatorItems
    }

    companion object {
        /**
         * PLACEHOLDER_COUNT also fixes where real entries start and the offsets used in the scroll
         * steps and in desiredPosition.
         */
        private const val PLACEHOLDER_COUNT = 4
        const val VISIBLE_ITEM_LIMIT = 4
        private const val MAX_TOTAL_ITEMS = 10
        private const val ANIM_DURATION_MS = 6000L
        private const val INTERVAL_TIME_MS = 500L
        private const val MAX_EACH_PAIR_SLOT = 4
    }
}
