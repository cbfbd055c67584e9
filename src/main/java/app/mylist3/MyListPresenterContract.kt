/*
 * Combines load callbacks, base presenter and login handling with the list screen's operations.
 */
package app.mylist3

import app.binding.adapters.BasePresenter
import app.mylist4.ListLoadCallback

interface MyListPresenterContract : ListLoadCallback, BasePresenter, MessageHandler {
    fun refresh(forceRefresh: Boolean)
    fun addSelectedToList(listId:String)
    fun loadUserLists()
    fun setEventBusRegistered(registered: Boolean)
}
