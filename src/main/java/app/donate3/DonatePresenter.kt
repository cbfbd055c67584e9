package app.donate3

import app.donate4.DonateEventGroup
import app.donate4.DonateItemRowGroup

/**
 * Handles clicks on donation links and items from the donate screen.
 */
interface DonatePresenter {

    /**
     * Called when donate link clicked.
     * @param item [DonateEventGroup]
     */
    fun onLinkClick(item: DonateEventGroup)

    /**
     * Called item clicked.
     * @param item [DonateItemRowGroup]
     */
    fun onItemClick(item: DonateItemRowGroup)
}
