package reader.chapter.presenter

import android.view.View

/**
 * Lifecycle hooks the chapter reader receives, in addition to the load and refresh triggers.
 */
interface ChapterReaderCallbacks {
    fun onFirstLoad()
    fun onRefresh()
    fun onViewAttached(view: View)
    fun onResume()
    fun onPause()

    /** The top reader bar's contents button (the bar's icon of the table of contents). */
    fun onTableOfContentsClicked()

    /** The top reader bar's settings button (the bar's icon of the reader settings). */
    fun onReaderSettingsClicked()
}
