/*
 * Callback contract for receiving a chosen chapter group item.
 */
package app.coin.ui

import app.article.list2.ChapterGroupItem

interface ItemSelectionListener {
    fun onItemSelected(item: ChapterGroupItem)
}
