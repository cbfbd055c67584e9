package app.binding.adapters

import android.view.View

/**
 * Receives the taps of a [LoadingItem] row: its reload text, the row itself and its image.
 */
interface LoadingPresenter {
    fun onReloadClick(item: LoadingItem?)

    fun onItemClick(item: LoadingItem?)

    fun onViewClick(view: View)
}
