package app.listitem

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.model3.DetailPresenter

/**
 * The state of a list screen that its layout shows around the list: whether its views take
 * input, the inline error (message and visibility), and whether a page was ever shown; its own
 * flag (DetailPresenter) is the log-in-required view.
 */
class ListViewState : DetailPresenter() {

    /** The inline error row: its message and whether it shows. */
    class ErrorState {
        val message = ObservableField<String>()
        val visible = ObservableBoolean(false)
    }

    val errorState = ErrorState()
    val enabled = ObservableBoolean(true)
    private var loaded = false

    fun setEnabled(isEnabled: Boolean) {
        enabled.set(isEnabled)
    }

    /** Set once the list has shown its items. */
    fun setLoaded(isLoaded: Boolean) {
        loaded = isLoaded
    }

    fun isLoaded(): Boolean = loaded
}
