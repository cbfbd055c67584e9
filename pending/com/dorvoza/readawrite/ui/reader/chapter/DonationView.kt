package com.dorvoza.readawrite.ui.reader.chapter

import app.donate4.DonateItemRowGroup
import app.model3.ListItem2

/** Donations shown in the reader. */
interface DonationView {
    fun showSpecialDonateDialog(item: DonateItemRowGroup)
    fun animateToPage(from: ListItem2?, to: ListItem2, smooth: Boolean)
}
