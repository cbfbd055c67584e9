/*
 * Stops the pull-to-refresh spinner on every refresh-complete emission, whatever value is emitted.
 */
package app.notification.ui

import androidx.lifecycle.Observer
import app.binding.ListRefreshBinding

class RefreshObserver(private val binding: ListRefreshBinding) : Observer<Boolean> {

    override fun onChanged(hasOutsideChanged: Boolean) {
        binding.refreshLayout.isRefreshing = false
    }
}
