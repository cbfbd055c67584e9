package app.brinelor

import app.mylist.ShowMoreListData

/**
 * What a reading-list row asks its screen to do.
 */
sealed class BrineLorUiEvent {
    /** Open the list with this guid. */
    data class OpenList(val listGuid: String) : BrineLorUiEvent()

    /** Open the editor for the list these details describe. */
    data class EditList(val editParams: ShowMoreListData) : BrineLorUiEvent()
}
