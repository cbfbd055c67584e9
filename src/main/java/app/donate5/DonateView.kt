/*
 * Screen operations DonatePresenter calls to show lists, paging state, loading and error flags,
 * and navigation. isPremiumUser is also queried by the presenter to choose page sizes and layouts.
 */
package app.donate5

import app.details.CoverItem
import app.details.MessageItem
import app.donate.callback.BookType

interface DonateView {

    fun openDonateBook(
        coverItem: CoverItem,
        userId: String,
        bookType: BookType
    )

    fun selectType(donateType: DonateType)

    fun onDonateTypeChanged(donateType: DonateType)

    /**
     * secondPage is empty when the slice fits in the first half.
     */
    fun showBookPages(firstPage: List<CoverItem>, secondPage: List<CoverItem>)

    fun onPreviousPage(current: Int)

    fun showCards(cards: List<MessageItem>)

    fun showLoading(loading: Boolean)

    fun showBooksList(books: List<CoverItem>)

    fun setAtBoundary(atBoundary: Boolean)

    fun setTotalPages(totalPages: Int)

    /**
     * targetPage is 1-based, while currentIndex is the previous 0-based index.
     */
    fun onPageSelected(targetPage: Int, currentIndex: Int)

    fun openWebPage(url: String)

    fun setPageLabel(current: Int, total: Int)

    fun setNextEnabled(enabled: Boolean)

    fun showCardPages(firstPage: List<MessageItem>, secondPage: List<MessageItem>)

    fun isPremiumUser(): Boolean

    fun setErrorVisible(errorVisible: Boolean)

    fun onNextPage(current: Int)

    fun showDonateRestricted()
}
