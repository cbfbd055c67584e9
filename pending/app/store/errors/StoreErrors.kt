/*
 * Reads a LoadState for the screen: three predicates test which variant it is, and errorMessage
 * turns an Error's failure into display text.
 */
package app.store.errors

import app.utils.toViewText
import com.dorvoza.readawrite.ui.store.mylist.all.LoadState

object StoreErrors {

    fun errorMessage(state: LoadState): String {
        // A state that is not an Error, or an Error with no failure text, falls back to "Unknown
        // Error".
        return (state as? LoadState.Error)?.failure?.toViewText() ?: "Unknown Error"
    }

    fun isLoading(state: LoadState): Boolean {
        return state is LoadState.Loading
    }

    fun isError(state: LoadState): Boolean {
        return state is LoadState.Error
    }

    fun isEmpty(state: LoadState): Boolean {
        return state is LoadState.Empty
    }
}
