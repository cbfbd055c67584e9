package com.dorvoza.readawrite.ui.store.mylist.detail

import app.mylist.listcover.StoreListCoverItem

/**
 * One-shot requests that the list detail view model sends to its screen (the screen's collector
 * knows them as its UI events).
 */
sealed class ListDetailViewEvent {
    data object Loading : ListDetailViewEvent()
    data class Message(val title: String, val message: String) : ListDetailViewEvent()
    data class Animation(val path: String) : ListDetailViewEvent()
    data class ArticleList(val listGuid: String, val articleGuids: List<String>) : ListDetailViewEvent()
    data class ListItems(val listGuid: String, val articleIconList: List<StoreListCoverItem>) : ListDetailViewEvent()
    data class Login(val actionName: String) : ListDetailViewEvent()
    data class Toast(val message: String) : ListDetailViewEvent()
    data class Error(val message: String) : ListDetailViewEvent()
    data object ShowCover : ListDetailViewEvent()
    data object Success : ListDetailViewEvent()
    data class ErrorMessage(val message: String) : ListDetailViewEvent()
}
