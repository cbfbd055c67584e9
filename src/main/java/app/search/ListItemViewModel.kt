package app.search

import app.listitem.EditorViewModel

/**
 * Handles the search input row: its action was tapped with the row's editor state.
 */
interface ListItemViewModel {
    fun onActionClicked(editor: EditorViewModel?)
}
