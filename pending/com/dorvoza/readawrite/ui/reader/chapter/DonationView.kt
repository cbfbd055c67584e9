package com.dorvoza.readawrite.ui.reader.chapter

import app.donate4.DonateItemRowGroup

/** Donations shown in the reader. */
interface DonationView {
    fun showSpecialDonateDialog(item: DonateItemRowGroup)
}
