package com.dorvoza.readawrite.ui

/** Messages kept while the reader shows them; cleared once the reader scrolls to the bottom. */
class MessageCache {
    private val messages = mutableListOf<String>()

    fun clear() = messages.clear()
}
