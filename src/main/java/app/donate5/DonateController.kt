/*
 * Commands a donation screen sends to its presenter: paging, mode switching, loading, link and
 * info handling, and attaching or replacing the view.
 */
package app.donate5

import app.details.CoverItem

interface DonateController {

    fun attachView(view: DonateView?)

    fun goToPage(page: Int)

    fun reload()

    fun previousPage()

    fun nextPage()

    fun isCurrentUser(id: Int): Boolean

    fun onBookClick(donateBookItemViewModel: CoverItem)

    fun selectDonateType(donateType: DonateType)

    fun loadData()

    fun openUrl(url: String)

    fun clearBoundary()

    fun onInfoClick()
}
