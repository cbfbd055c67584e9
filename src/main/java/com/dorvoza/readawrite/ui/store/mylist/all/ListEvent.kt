/*
 * Defines the events a list screen can emit; Retry is the only one.
 */
package com.dorvoza.readawrite.ui.store.mylist.all

sealed interface ListEvent {
    data object Retry: ListEvent
}
