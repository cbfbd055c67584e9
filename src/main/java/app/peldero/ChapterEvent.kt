/*
 * UI events from the chapter list; the fragment forwards clicks and reloads to its listener and
 * handles DismissEvent itself.
 */
package app.peldero

import app.article.list2.ChapterItemViewModel

sealed class ChapterEvent {
    object ReloadEvent : ChapterEvent()
    data class ClickBuyChapterEvent(val viewModel: ChapterItemViewModel) : ChapterEvent()
    data class ClickChapterItemEvent(val viewModel: ChapterItemViewModel) : ChapterEvent()
    object DismissEvent : ChapterEvent()
}
