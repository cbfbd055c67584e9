/*
 * Callbacks for a search input: editor actions, cancel, clear and submitted queries.
 */
package chapterlist.ui

import android.widget.TextView

interface InputOption : TextView.OnEditorActionListener {
    fun onCancelClicked()
    fun onClearClicked()
    fun onSearchSubmitted(search: String)
}
