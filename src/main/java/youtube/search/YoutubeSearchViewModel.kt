/*
 * Holds the observable state the search dialog binds to: the query text, clear-button visibility,
 * loading and empty flags, and a retry item that carries error messages. A callback on the text
 * field reports every change to the function given at construction, which the fragment wires to
 * the presenter's search. The show and reset methods are called from the fragment on the
 * presenter's behalf.
 */
package youtube.search

import android.os.Handler
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.model3.TapToRetryItem
import chapterlist.ui.InputStatus
import app.ui.util.setBooleanValue

class YoutubeSearchViewModel(onSearchChanged: (String) -> Unit) : InputStatus {
    private var searchText = ObservableField("")
    private val clearVisible = ObservableBoolean(false)

    /**
     * This state is used when waiting for the initial response from a query
     */
    val loadingState = ObservableBoolean(false)

    /**
     * This is the state that is used when a query was made and the results
     * come back empty
     */
    val emptyState = ObservableBoolean(false)
    val emptyVisible = ObservableBoolean(false)
    val searchModel = TapToRetryItem(false, null)

    /**
     * Reads the field each time, giving an empty string when it holds null.
     */
    override val text: String
        get() = searchTextField().get().orEmpty()

    override fun statusText(): String = super.statusText()

    override fun clearVisibleState(): ObservableBoolean = clearVisible

    override fun searchTextField() = searchText

    private var lastSearch = ""

    private var selectionIndex = ObservableInt()
    private val handler = Handler()

    init {
        // Keeps the clear button visibility in sync with the search text
        searchText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                sender as ObservableField<String>
                // Example: typing "a" makes the clear button visible and calls
                // onSearchChanged("a"); clearing the field hides it and passes an empty string.
                clearVisibleState().set(searchTextField().get()?.isNotEmpty() ?: false)
                onSearchChanged(searchTextField().get().orEmpty())
            }
        })
    }

    fun updateEmptyState(visible: Boolean) {
        loadingState.setBooleanValue(false)
        emptyVisible.setBooleanValue(visible)
    }

    fun showResults() {
        loadingState.setBooleanValue(false)
        searchModel.enabled.set(false)
        searchModel.message.set("")
    }

    /**
     * Called before each request: loading on, retry message cleared, empty state hidden.
     */
    fun reset() {
        loadingState.setBooleanValue(true)
        searchModel.enabled.set(false)
        searchModel.message.set("")
        emptyState.setBooleanValue(false)
    }

    fun showEmptyState() {
        loadingState.setBooleanValue(false)
        emptyState.setBooleanValue(true)
    }

    fun showQuery(query: String) {
        loadingState.setBooleanValue(false)
        // Enabling the retry item with the text is how a search error is shown.
        searchModel.enabled.set(true)
        searchModel.message.set(query)
    }
}
