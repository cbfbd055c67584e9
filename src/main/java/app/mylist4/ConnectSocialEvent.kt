package app.mylist4

/**
 * Told by [MyListCacheStore] when the info of a list it was asked about has come from the server.
 */
fun interface ConnectSocialEvent {
    fun onListLoaded(listGuid: String, listName: String)
}
