/*
 * Adds item selection on top of the tag selection in TagSelectionListener.
 */
package app.coin.ui

interface TagViewListener : TagSelectionListener {
    fun onItemChosen(item: TagItemViewModel)
}
