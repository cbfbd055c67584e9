/*
 * Takes taps on donate items; the second method also accepts a null item.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.donate.model.DonateItem

/** Clicks on donate items. */
interface DonateItemClickListener {
    fun onDonateItemClick(donateItem: DonateItem)
    fun onDonateItemClicked(item: DonateItem?)
}
