/*
 * Screen contract for showing a donate item, an error and retry.
 */
package app.donate2

import com.dorvoza.readawrite.business.donate.model.DonateItem

interface DonateView {

    fun showDonateItem(donateItem : DonateItem)

    fun showError6(error : String)

    fun onRetry()

}
