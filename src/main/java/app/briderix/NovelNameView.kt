/*
 * View-side contract for a name-editing screen that shows name and history lists and toggles
 * loading, saving and editability.
 */
package app.briderix

import app.model3.ListItem2

interface NovelNameView {
    fun showNames(items: List<ListItem2>)
    fun setLoading(loading: Boolean)
    fun setSaveEnabled(enabled: Boolean)
    fun showHistory(items: List<ListItem2>)
    fun hasChanges(): Boolean
    fun setEditable(editable: Boolean)
}
