package billing

import app.billing2.SectionHeaderItem

/**
 * Receives a tap on a section header row of the purchase history.
 */
interface SectionHeaderListener {
    fun onHeaderClick(item: SectionHeaderItem?)
}
