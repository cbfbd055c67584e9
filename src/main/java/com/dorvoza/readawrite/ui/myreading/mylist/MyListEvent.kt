package com.dorvoza.readawrite.ui.myreading.mylist

/**
 * What the reading-list screen is asked to do, sent once each by [MyListViewModel].
 */
sealed class MyListEvent {
    /** Load the failed page again. */
    object RetryRequested : MyListEvent()

    /** Load the list from the start. */
    object Refresh : MyListEvent()

    /** Stop showing the loading state. */
    object Dismiss : MyListEvent()

    /** Show [message] to the user. */
    class Error(val message: String) : MyListEvent()

    /** Open the screen that creates a new list. */
    object CreateList : MyListEvent()
}
