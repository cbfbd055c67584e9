package app.tabs

import androidx.fragment.app.Fragment
import app.writing.WritingTabType

/**
 * One page of the writing screen's pager: its kind, the title its tab shows and the fragment it
 * holds.
 */
interface WritingTab {
    val type: WritingTabType
    val title: String

    fun createFragment(): Fragment
}
