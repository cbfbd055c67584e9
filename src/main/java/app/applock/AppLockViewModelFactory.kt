/*
 * Creates AppLockViewModel with the given lock state for ViewModelProvider; a request for any
 * class that AppLockViewModel is not assignable to throws IllegalArgumentException.
 */
package app.applock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorvoza.readawrite.ui.settings.security.applock.AppLockState

class AppLockViewModelFactory(private val state: AppLockState?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AppLockViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AppLockViewModel(state) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
