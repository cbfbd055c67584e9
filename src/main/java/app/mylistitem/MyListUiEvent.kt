package app.mylistitem

import app.mylist.ShowMoreListData

/**
 * What a reading-list row asks its screen to do.
 */
sealed class MyListUiEvent {
    /** Open the list with this guid. */
    data class OpenList(val listGuid: String) : MyListUiEvent()

    /** Open the editor for the list these details describe. */
    data class EditList(val editParams: ShowMoreListData) : MyListUiEvent()
}
