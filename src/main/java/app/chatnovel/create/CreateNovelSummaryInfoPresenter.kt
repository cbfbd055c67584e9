package app.chatnovel.create

import app.coin.ui.ExtendedTagListener
import app.model3.ListItem2

/**
 * What the chat novel summary screen asks of its presenter beyond the chapter list's and the tags'
 * events: binding to the screen and reordering chapters.
 */
interface CreateNovelSummaryInfoPresenter : ChatNovelListListener, ExtendedTagListener {
    fun attachView(view: ChatNovelSummaryView, goToCreateChapter: Boolean, alreadyGoToChapter: Boolean)

    /** Whether the presenter is in the middle of opening chapter creation. */
    fun isProcessingNow(): Boolean

    fun reorderChapters(items: List<ListItem2>)
}
