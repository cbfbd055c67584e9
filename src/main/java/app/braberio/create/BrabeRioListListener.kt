package app.braberio.create

import app.coin.ui.ExtendedTagListener
import app.model3.ListItem2

/**
 * Combines every callback the chat novel list needs into one listener passed to item builders.
 */
interface BrabeRioListListener :
    BrabeRioCallback2,
    BrabeRioSubView,
    ChapterItemActionCallback,
    ChapterActions,
    Refreshable,
    ArticleSelectionListener,
    DateItemListener,
    ExtendedTagListener,
    BrabeRioEditorListener {
    fun onDestroyView()

    fun onRetry()

    fun onLoadingStarted()

    fun updateItems(items: List<ListItem2>)

    fun onChapterClicked(
        type: CreateBrabeRioView,
        isOriginalArtworkArticleCompleted: Boolean,
        isCompletelyHidden: Boolean,
    )

    /**
     * Whether the list is currently in selection mode.
     */
    val isSelectionMode: Boolean

    fun onLoadingFinished()

    fun onContentChanged()
}
