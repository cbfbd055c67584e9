package app.publisher.search

import androidx.databinding.ObservableBoolean

/**
 * State of the list's loading row: the progress shows while loading, the title while enabled.
 */
class ActionHandler {
    @JvmField
    val enabled = ObservableBoolean(false)

    @JvmField
    val loading = ObservableBoolean(false)
}
