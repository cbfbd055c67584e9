/*
 * Callback for when a search tag is chosen, given its intent data.
 */
package com.dorvoza.readawrite.ui.store

import com.dorvoza.readawrite.ui.store.searchnew.intent.SearchTagIntentData

interface SearchTagListener {
    fun onSearchTagSelected(intentData: SearchTagIntentData)
}
