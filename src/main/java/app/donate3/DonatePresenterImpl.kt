/*
 * Turns donate-list clicks into calls on an attached DonateView. Link clicks open the event URL.
 * Item clicks show a confirmation for a logged-in user and otherwise a message tagged
 * `specialDonate`. With no view attached, every click does nothing.
 */
package app.donate3

import app.callback3.ManagerLocator
import app.donate4.DonateEventGroup
import app.donate4.DonateItemRowGroup
import app.utils.Logger2
import com.dorvoza.readawrite.business.users.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

class DonatePresenterImpl(
    private val userManager: UserManager = ManagerLocator.getUserManager()
) : DonatePresenter {
    private var view: DonateView? = null
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    override fun onLinkClick(item: DonateEventGroup) {

        val url = item.eventUrlPath
        // Null or blank URLs are ignored.
        if (url.isNullOrBlank()) return
        view?.openUrl2(url)

    }

    override fun onItemClick(item: DonateItemRowGroup) {
        Logger2.logTagged("testSpecialDonateJa", "onClick ${item.price}")
        if (!userManager.isLoggedInLegacy()) {
            view?.showMessage2("specialDonate")
            return
        }
        view?.showDonateConfirm(item)
    }


    fun attachView(view: DonateView?) {
        Logger2.logTagged("testSpecialDonateJa", "updateViewJa $view")
        this.view = view
        // Passing null cancels the scope's job. A cancelled scope cannot start new coroutines,
        // even after another view is attached.
        if (view == null) scope.coroutineContext.cancel()
    }
}
