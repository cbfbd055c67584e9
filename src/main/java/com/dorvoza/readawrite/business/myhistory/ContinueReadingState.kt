/*
 * Keeps the continue-reading list, one ReadingHistory per article GUID, with the paging flags and
 * next key used while loading more. The map gives lookup by GUID, and items is a sorted copy of
 * its values that merges rebuild and removals trim in step with the map.
 */
package com.dorvoza.readawrite.business.myhistory

import app.localhistory.ReadingHistory
import com.dorvoza.readawrite.dataaccess.webservice.myapi.LoadMoreKey
import java.util.HashMap

class ContinueReadingState {
    var items: MutableList<ReadingHistory> = mutableListOf()
        private set
    private val itemsById = HashMap<String, ReadingHistory>()
    @JvmField
    var nextKey: LoadMoreKey? = null
    var isLoading: Boolean = false
        private set
    var isEndReached: Boolean = true
        private set
    var isRefreshing: Boolean = false
        private set
    var isInvalidated: Boolean = false
        private set

    fun mergeItems(newItems: List<ReadingHistory>) {
        newItems.forEach { item ->
            val existingItem = itemsById[item.articleGuid]
            if (existingItem != null) {
                // Only a strictly newer entry replaces the old one: with an existing timestamp of
                // 100, a new 200 replaces it and a new 100 is ignored.
                if (item.timestamp > existingItem.timestamp) {
                    itemsById.remove(item.articleGuid)
                    itemsById[item.articleGuid] = item
                }
            } else {
                itemsById[item.articleGuid] = item
            }
        }

        // Reassigns items to a new list, newest first, so references to the old items list no
        // longer see updates.
        items = itemsById.values.sortedWith(ItemRecencyComparator()).toMutableList()
    }

    fun removeItem(articleGuid: String) {
        val existingItem = itemsById[articleGuid]
        if (existingItem != null) {
            itemsById.remove(articleGuid)
            items.remove(existingItem)
        }
    }

    fun reset() {
        isLoading = false
        isEndReached = true
        nextKey = null
        isRefreshing = false
        itemsById.clear()
        items.clear()
    }

    fun removeItems(articleGuidArray: List<String>) {
        articleGuidArray.forEach { articleGuid ->
            val existingItem = itemsById[articleGuid]
            if (existingItem != null) {
                itemsById.remove(articleGuid)
                items.remove(existingItem)
            }
        }
    }

    fun setEndReached(value: Boolean) {
        isEndReached = value
    }

    fun setRefreshing(value: Boolean) {
        isRefreshing = value
    }

    fun setLoading(value: Boolean) {
        isLoading = value
    }

    /**
     * Unlike reset, this does nothing while a load runs, leaves isLoading alone and swaps in a new
     * list instead of clearing the old one.
     */
    fun resetIfIdle() {
        if (isLoading) return
        isEndReached = true
        nextKey = null
        isRefreshing = false
        itemsById.clear()
        items = mutableListOf()
    }

    /**
     * Neither reset clears this flag; it changes only here or through setInvalidated, and a
     * running load blocks marking.
     */
    fun markInvalidated() {
        if (isLoading) return
        isInvalidated = true
    }

    fun setInvalidated(value: Boolean) {
        isInvalidated = value
    }

    private class ItemRecencyComparator : Comparator<ReadingHistory> {
        override fun compare(o1: ReadingHistory?, o2: ReadingHistory?): Int {
            return compareValues(o2?.timestamp, o1?.timestamp)
        }
    }
}
