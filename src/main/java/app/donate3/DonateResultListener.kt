/*
 * Defines a callback that receives one DonateListItem as a donation result.
 */
package app.donate3

import app.donate4.DonateListItem

interface DonateResultListener {
    fun onDonateResult(listItem: DonateListItem)
}
