/*
 * Closed set of signals the list-creation screen can emit: dismiss, submit, finish, open a list's
 * detail, or show an error message.
 */
package com.dorvoza.readawrite.ui.myreading.mylist.createlist

sealed class CreateListEvent {
    object Dismiss : CreateListEvent()
    object Submit : CreateListEvent()
    object Finish : CreateListEvent()
    data class GoToDetail(val listGuid: String?) : CreateListEvent()
    data class ShowError(val message: String?) : CreateListEvent()
}
