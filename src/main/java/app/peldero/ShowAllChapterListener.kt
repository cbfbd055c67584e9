/*
 * Receives chapter clicks, buy clicks and reload requests forwarded from the chapter sheet.
 */
package app.peldero

import app.article.list2.ChapterItemViewModel

interface ShowAllChapterListener {

    fun onChapterItemClick(viewModel: ChapterItemViewModel)

    fun onReloadRequested()

    fun onBuyChapterClick(viewModel: ChapterItemViewModel)
}
