package app.model3

import androidx.databinding.ObservableField

/** Whether a list screen is loading its page; while it is, the list's pull-to-refresh is off. */
class LoadState {
    val loading = ObservableField(false)
}
