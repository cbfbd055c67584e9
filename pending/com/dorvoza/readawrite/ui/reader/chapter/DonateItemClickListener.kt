package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.donate.model.DonateItem
import donate.DonateItemViewModel

/** Clicks on donate items. */
interface DonateItemClickListener {
    fun onDonateItemClick(donateItem: DonateItem)
    fun onDonateItemClicked(item: DonateItem?)
    fun handleLinkClick(position: Int, viewModel: DonateItemViewModel, publisherId: String)
}
