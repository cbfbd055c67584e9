/*
 * Receives the updated chapter list from the buy-all dialog.
 */
package reader.buyallchapter

import com.dorvoza.readawrite.ui.reader.detail.view.buyallchapter.ChapterBuy

interface ChapterBuyListener {
  fun onChaptersUpdated(chapters: List<ChapterBuy>)
}
