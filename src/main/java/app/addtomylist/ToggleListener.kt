package app.addtomylist

import androidx.databinding.ObservableBoolean

/**
 * Listener notified when the flag of an item changes.
 */
interface ToggleListener {
    /**
     * The flag is passed as an observable, so listeners can watch later changes.
     */
    fun onFlagChanged(itemId: String, flag: ObservableBoolean)
}
