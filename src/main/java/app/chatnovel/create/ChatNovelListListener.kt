/*
 * Single contract for the chat novel list screen. It combines editor, chapter, selection, date,
 * tag and refresh callbacks with loading, item update, chapter click and content change
 * notifications, and tells whether selection mode is on.
 */
package app.chatnovel.create

import app.coin.ui.ExtendedTagListener
import app.model3.ListItem2

interface ChatNovelListListener :
    ChatNovelCallback2,
    ChatNovelSubView,
    ChapterItemActionCallback,
    ChapterActions,
    Refreshable,
    ArticleSelectionListener,
    DateItemListener,
    ExtendedTagListener,
    ChatNovelEditorListener {
    fun onDestroyView()

    fun onRetry()

    fun onLoadingStarted()

    fun updateItems(items: List<ListItem2>)

    fun onChapterClicked(
        type: ChatNovelSummaryView,
        isOriginalArtworkArticleCompleted: Boolean,
        isCompletelyHidden: Boolean,
    )

    val isSelectionMode: Boolean

    fun onLoadingFinished()

    fun onContentChanged()
}
