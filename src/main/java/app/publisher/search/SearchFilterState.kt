/*
 * Holds a query string and nine boolean flags for data binding of a search filter; everything
 * starts false except visible, which starts true, and query, which starts empty.
 */
package app.publisher.search

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class SearchFilterState {

    /**
     * Starts as an empty string instead of no value, so bindings read text from the first pass.
     */
    val query: ObservableField<String> = ObservableField("")
    val enabled: ObservableBoolean = ObservableBoolean(false)
    val checked: ObservableBoolean = ObservableBoolean(false)
    val visible: ObservableBoolean = ObservableBoolean(true)
    val locked: ObservableBoolean = ObservableBoolean(false)
    val expanded: ObservableBoolean = ObservableBoolean(false)
    val loading: ObservableBoolean = ObservableBoolean(false)
    val dirty: ObservableBoolean = ObservableBoolean(false)
    val focused: ObservableBoolean = ObservableBoolean(false)
    val active: ObservableBoolean = ObservableBoolean(false)
}
