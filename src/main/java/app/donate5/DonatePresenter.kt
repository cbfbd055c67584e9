/*
 * Drives a paged donation screen with three modes: purchased books, received books and donation
 * cards. Book lists and the card list are fetched into cached fields, and later reloads, mode
 * switches and page moves reuse those caches and only re-slice them. Each navigation step follows
 * one order: change pageIndex, call refreshPageContent to push the current slice and page label to
 * the view, then call updateNavButtons to enable or disable Next. Page size and page counts depend
 * on view?.isPremiumUser(), so a premium view sees pages twice as long.
 */
package app.donate5

import app.details.CoverItem
import app.details.MessageItem
import app.donate.callback.BookType
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.utils.DateFormatter
import authorsearch.AuthorListSource
import com.dorvoza.readawrite.business.users.UserManager

class DonatePresenter(
    view: DonateView?,
    private val userId: Int,
    private val bookType: BookType
) : DonateController {

    /**
     * Every view call goes through ?., so calls made while no view is attached are silently
     * dropped.
     */
    var view: DonateView? = view
        private set

    /**
     * Resolved through ManagerLocator on first use rather than at construction.
     */
    private val bookRepository: AuthorListSource by lazy {
        ManagerLocator.getProfileManager()
    }

    private val userManager: UserManager by lazy {
        ManagerLocator.getUserManager()
    }

    /**
     * Null means not loaded yet; loadData and loadDonateCards test this to decide whether to fetch
     * or reuse the cache.
     */
    var purchaseBooks: List<CoverItem>? = null
    var receiveBooks: List<CoverItem>? = null
    var donateCards: List<MessageItem>? = null
    /**
     * Zero-based and shared by all three modes; applyDonateType resets it to 0 on each switch.
     */
    private var pageIndex = 0
    /**
     * Page counts stay 0 until a successful fetch sets them.
     */
    private var purchasePageCount = 0
    private var receivePageCount = 0
    private var cardPageCount = 0
    private var donateType: DonateType = DonateType.PurchaseType

    override fun attachView(view: DonateView?) {
        this.view = view
    }

    /**
     * page is 1-based, so page 3 maps to index 2; the view receives the old index before it is
     * overwritten.
     */
    override fun goToPage(page: Int) {
        val targetIndex = page - 1
        if (pageIndex == targetIndex) return
        view?.onPageSelected(page, pageIndex)
        pageIndex = targetIndex
        refreshPageContent()
        updateNavButtons()
    }

    override fun reload() {
        // Both book modes use loadData because one response fills both book lists.
        when (donateType) {
            DonateType.PurchaseType -> loadData()
            DonateType.ReceiveType -> loadData()
            DonateType.CardType -> loadDonateCards()
        }
    }

    override fun previousPage() {
        if (pageIndex > 0) {
            pageIndex--
            view?.onPreviousPage(pageIndex + 1)
            refreshPageContent()
            updateNavButtons()
        } else {
            // Already on the first page, so only the boundary flag is raised.
            view?.setAtBoundary(true)
        }
    }

    override fun nextPage() {
        // Leaving the first page clears the boundary flag set by previousPage.
        if (pageIndex == 0) view?.setAtBoundary(false)
        when (donateType) {
            // Stops when the current page already ends at the list end: with 9 books and page size
            // 9 at index 0, the end is min(9, 9) = 9, equal to the size, so nothing advances.
            DonateType.PurchaseType ->
                if (purchaseBooks != null && purchaseBooks!!.size == bookEndIndex(purchaseBooks!!)) return
            DonateType.ReceiveType ->
                if (receiveBooks != null && receiveBooks!!.size == bookEndIndex(receiveBooks!!)) return
            DonateType.CardType ->
                if (donateCards != null && donateCards!!.size == cardEndIndex(donateCards!!)) return
        }
        pageIndex++
        view?.onNextPage(pageIndex + 1)
        refreshPageContent()
        updateNavButtons()
    }

    override fun isCurrentUser(id: Int): Boolean {
        val currentUser = userManager.currentUser
        // False when no user is signed in or the user's id is null.
        return currentUser != null && id == currentUser.userId?.toInt()
    }

    override fun onBookClick(donateBookItemViewModel: CoverItem) {
        view?.openDonateBook(donateBookItemViewModel, userId.toString(), bookType)
    }

    override fun selectDonateType(donateType: DonateType) {
        // Cards are offered only on the viewer's own profile and never for received books.
        if (donateType == DonateType.CardType && (!isCurrentUser(userId) || bookType == BookType.TYPE_RECEIVE)) {
            view?.showDonateRestricted()
            return
        }
        // Checked after the restriction so a restricted tap still shows the message.
        if (this.donateType == donateType) return
        view?.onDonateTypeChanged(donateType)
        when (donateType) {
            DonateType.PurchaseType -> applyDonateType(donateType, purchasePageCount)
            DonateType.ReceiveType -> applyDonateType(donateType, receivePageCount)
            DonateType.CardType -> applyDonateType(donateType, cardPageCount)
        }
    }

    override fun loadData() {
        view?.showLoading(true)
        view?.setErrorVisible(false)

        // Both caches filled, so no fetch happens; the current slice is just shown again.
        if (purchaseBooks != null && receiveBooks != null) {
            refreshPageContent()
            updateNavButtons()
            view?.showLoading(false)
            view?.setErrorVisible(false)
        } else {
            val callback = object : ResultCallback<DonateBook> {
                override fun onSuccess(donateBook: DonateBook) {
                    // One response fills both lists; a null source list becomes empty so the !!
                    // below never meets null.
                    purchaseBooks = donateBook.basicList?.map { item ->
                        CoverItem(
                            item.donateItemId,
                            item.buildThumbnailPath(),
                            item.amount
                        )
                    } ?: emptyList()
                    receiveBooks = donateBook.specialList?.map { item ->
                        CoverItem(
                            item.donateItemId,
                            item.buildThumbnailPath(),
                            item.amount
                        )
                    } ?: emptyList()

                    // Float division rounded up: 20 books at page size 9 gives ceil(2.22) = 3
                    // pages, and an empty list gives 0.
                    purchasePageCount = (Math.ceil((purchaseBooks!!.size.toFloat() / getBookPageSize()).toDouble())
                        .toFloat()
                        .toInt())
                    receivePageCount = (Math.ceil((receiveBooks!!.size.toFloat() / getBookPageSize()).toDouble())
                        .toFloat()
                        .toInt())

                    view?.setTotalPages(purchasePageCount)
                    view?.showLoading(false)
                    view?.setErrorVisible(false)
                    refreshPageContent()
                    updateNavButtons()
                }

                override fun onFailure(code: Int, message: String?, error: Throwable?) {
                    view?.showLoading(false)
                    view?.setErrorVisible(true)
                }
            }
            // The endpoint is chosen by bookType fixed at construction, not by the current
            // donateType.
            when (bookType) {
                BookType.TYPE_PURCHASE -> bookRepository.fetchPurchaseBooks(userId, callback)
                BookType.TYPE_RECEIVE -> bookRepository.fetchReceiveBooks(userId, callback)
            }
        }
    }

    override fun openUrl(url: String) {
        view?.openWebPage(url)
    }

    override fun clearBoundary() {
        view?.setAtBoundary(false)
    }

    override fun onInfoClick() {
        view?.showDonateRestricted()
    }

    private fun loadDonateCards() {
        view?.showLoading(true)
        view?.setErrorVisible(false)
        // Fetched only while the cache is null; later calls reuse it.
        if (donateCards == null) {
            bookRepository.fetchDonateCards(object : ResultCallback<List<DonateCard>> {
                override fun onSuccess(result: List<DonateCard>) {
                    donateCards = result.map { card ->
                        MessageItem(
                            card.localDisplayName,
                            card.orderDetailId,
                            card.messageUrl,
                            DateFormatter.formatSmart(card.createDateTime)
                        )
                    }
                    // Same rounding as books: 12 cards at page size 5 gives 3 pages.
                    cardPageCount = (Math.ceil((donateCards!!.size.toFloat() / getCardPageSize()).toDouble())
                        .toFloat()
                        .toInt())
                    view?.setTotalPages(cardPageCount)
                    view?.showLoading(false)
                    view?.setErrorVisible(false)
                    refreshPageContent()
                    updateNavButtons()
                }

                override fun onFailure(code: Int, message: String?, error: Throwable?) {
                    view?.showLoading(false)
                    view?.setErrorVisible(true)
                }
            })
        } else {
            refreshPageContent()
            updateNavButtons()
            view?.showLoading(false)
            view?.setErrorVisible(false)
        }
    }

    private fun applyDonateType(type: DonateType, totalPages: Int) {
        // Type and index are set before loading so the load shows page 1 of the new mode; the
        // stored count passed in may still be 0 if that mode never loaded, and the success
        // callback then sets the total again.
        donateType = type
        pageIndex = 0
        when (donateType) {
            DonateType.PurchaseType -> loadData()
            DonateType.ReceiveType -> loadData()
            DonateType.CardType -> loadDonateCards()
        }
        view?.selectType(type)
        view?.setTotalPages(totalPages)
        view?.setPageLabel(pageIndex + 1, totalPages)
    }

    private fun updateNavButtons() {
        // On the last page or with zero pages Next is disabled: with 3 pages, index 2 gives 2 + 1
        // == 3, so Next turns off.
        val atLastPaged =
            (pageIndex + 1 == purchasePageCount && donateType == DonateType.PurchaseType) ||
                (pageIndex + 1 == receivePageCount && donateType == DonateType.ReceiveType) ||
                (pageIndex + 1 == cardPageCount && donateType == DonateType.CardType)
        val noPages =
            (purchasePageCount == 0 && donateType == DonateType.PurchaseType) ||
                (receivePageCount == 0 && donateType == DonateType.ReceiveType) ||
                (cardPageCount == 0 && donateType == DonateType.CardType)
        view?.setNextEnabled(!atLastPaged && !noPages)
    }

    private fun refreshPageContent() {
        when (donateType) {
            // A mode whose list is still null shows nothing and leaves the label unchanged.
            DonateType.PurchaseType -> {
                if (purchaseBooks != null) {
                    showBooks(purchaseBooks!!)
                    view?.setPageLabel(pageIndex + 1, purchasePageCount)
                }
            }
            DonateType.ReceiveType -> {
                if (receiveBooks != null) {
                    showBooks(receiveBooks!!)
                    view?.setPageLabel(pageIndex + 1, receivePageCount)
                }
            }
            DonateType.CardType -> {
                updateCardPage()
                view?.setPageLabel(pageIndex + 1, cardPageCount)
            }
        }
    }

    private fun showBooks(list: List<CoverItem>) {
        // Premium views receive the slice split into two halves; others receive it as one list.
        if (view?.isPremiumUser() == true) {
            showBookPage(pageBooks(list))
        } else {
            view?.showBooksList(pageBooks(list))
        }
    }

    private fun updateCardPage() {
        if (view?.isPremiumUser() == true) {
            // The ?: return exits this method when cards are not loaded, so no card call reaches
            // the view.
            showCardPage(pageCards(donateCards ?: return))
        }
        view?.showCards(pageCards(donateCards ?: return))
    }

    private fun pageOffset(isCard: Boolean): Int {
        // Start index of the current page, for example index 2 at book page size 9 gives 18.
        return if (isCard) pageIndex * getCardPageSize() else pageIndex * getBookPageSize()
    }

    private fun pageBooks(list: List<CoverItem>): List<CoverItem> {
        // Slices from the page start to the page end, so the last page may be short.
        return list.slice(pageOffset(false) until bookEndIndex(list))
    }

    private fun pageCards(list: List<MessageItem>): List<MessageItem> {
        return list.slice(pageOffset(true) until cardEndIndex(list))
    }

    private fun bookEndIndex(list: List<CoverItem>): Int {
        // Equals min(list size, (pageIndex + 1) * pageSize): 20 books at index 2 and size 9 gives
        // min(20, 27) = 20, so that page holds items 18 and 19.
        return if (list.size < pageIndex * getBookPageSize() + getBookPageSize()) list.size else pageIndex * getBookPageSize() + getBookPageSize()
    }

    private fun cardEndIndex(list: List<MessageItem>): Int {
        return if (list.size < pageIndex * getCardPageSize() + getCardPageSize()) list.size else pageIndex * getCardPageSize() + getCardPageSize()
    }

    private fun showBookPage(list: List<CoverItem>) {
        // Splits at 9: an 18-book premium page becomes two halves of 9, and a shorter slice leaves
        // the second half empty.
        if (list.size <= 9) {
            view?.showBookPages(list.slice(list.indices), ArrayList<CoverItem>())
        } else if (list.size > 9) {
            view?.showBookPages(
                list.slice(0 until 9),
                list.slice(9 until list.size)
            )
        }
    }

    private fun showCardPage(list: List<MessageItem>) {
        // Splits at 5, like showBookPage splits at 9.
        if (list.size <= 5) {
            view?.showCardPages(list.slice(list.indices), ArrayList<MessageItem>())
        } else if (list.size > 5) {
            view?.showCardPages(
                list.slice(0 until 5),
                list.slice(5 until list.size)
            )
        }
    }

    companion object {
        const val PAGE_SIZE = 8
    }

    private fun getBookPageSize(): Int {
        // Premium views show two 9-book halves at once, so one page step covers 18 books.
        return if (view?.isPremiumUser() == true) 9 * 2 else 9
    }

    private fun getCardPageSize(): Int {
        // Premium views show two 5-card halves, so one step covers 10 cards.
        return if (view?.isPremiumUser() == true) 5 * 2 else 5
    }
}
