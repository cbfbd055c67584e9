/*
 * Holds a mutable list of strings that outlives configuration changes.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import androidx.lifecycle.ViewModel

class StringListViewModel : ViewModel() {

    val items = mutableListOf<String>()

}
