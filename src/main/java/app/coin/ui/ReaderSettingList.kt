/*
 * Holds one settings section: a header, its choices, and a divider flag that defaults to on.
 */
package app.coin.ui

import app.ui.listdialog.ChoiceItem

data class ReaderSettingList(
        val header: String,
        val item: List<ChoiceItem>,
        val addDividerDecoration: Boolean = true
)
