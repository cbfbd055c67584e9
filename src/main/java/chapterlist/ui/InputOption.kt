package chapterlist.ui

import android.widget.TextView

/**
 * Implementers also handle TextView editor actions besides these callbacks.
 */
interface InputOption : TextView.OnEditorActionListener {
    fun onRetry()
    fun onRefresh()
    fun onChapterSelected(chapterGuid: String)
}
