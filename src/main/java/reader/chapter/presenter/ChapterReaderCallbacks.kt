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
}
