/*
 * Holds the observable state the search layout binds to: the query text, clear-button visibility,
 * the hint, and the loading, error and empty flags. A callback registered in init shows the clear
 * button exactly while the query is non-empty. Any write to the query field, including clearing
 * it, updates that button.
 */
package app.gifsearch

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import chapterlist.ui.InputStatus
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class GifSearchViewModel : InputStatus {
    private var searchText = ObservableField("")
    private val clearVisible = ObservableBoolean(false)
    private val hint = UiHelper.getString(R.string.gif_search_hint)
    private var lastSearch: String = ""
    private var itemCount = ObservableInt()

    val loading = ObservableBoolean(false)
    val error = ObservableBoolean(false)
    val empty = ObservableBoolean(false)

    init {
        searchTextField().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val text = searchTextField().get()
                clearVisibleState().set(!text.isNullOrEmpty())
            }
        })
    }

    /**
     * A null field value reads as an empty string.
     */
    override val text: String
        get() = this.searchText.get() ?: ""

    override fun clearVisibleState(): ObservableBoolean {
        return clearVisible
    }

    override fun searchTextField(): ObservableField<String> {
        return searchText
    }

    override fun statusText(): String {
        return hint
    }
}
