package app.model3

import androidx.databinding.ObservableBoolean
import app.binding.adapters.EmptyStateViewModel

/**
 * The flag a list or pager layout shows its log-in-required view by (get() true: shown).
 */
open class DetailPresenter(value: Boolean = false) : ObservableBoolean(value) {
    /** The empty view over the list; hidden until the screen shows it. */
    val emptyState: EmptyStateViewModel by lazy { EmptyStateViewModel() }

    val loadState = LoadState()

    fun isLoginRequired(): Boolean = get()
}
