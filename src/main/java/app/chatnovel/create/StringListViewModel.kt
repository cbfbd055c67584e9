/*
 * A view model that keeps a mutable string list inside and exposes it read-only.
 */
package app.chatnovel.create

import androidx.lifecycle.ViewModel

class StringListViewModel : ViewModel() {

    private val _items = mutableListOf<String>()

    val items: List<String>
        get() = _items
}
