package app.donate3

import app.donate4.DonateItemRowGroup

/**
 * Screen side of the donate presenter; the presenter drops its calls while no view is attached.
 */
interface DonateView {
    /**
     * Called when a user who is not logged in clicks an item.
     * @param message Source tag of the request.
     */
    fun showMessage2(message: String)

    /**
     * Called to open a url.
     * @param url String of url.
     */
    fun openUrl2(url: String)

    /**
     * Called when user clicked [item].
     * @param item [DonateItemRowGroup]
     */
    fun showDonateConfirm(item: DonateItemRowGroup)
}
