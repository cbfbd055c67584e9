/*
 * Loads consent data from UserManager as soon as it is created and exposes the outcome as
 * ConsentState LiveData, starting at LoadingState. API failures become ErrorState or a retryable
 * RetryState. An empty result also becomes RetryState, and retry reloads only from that state.
 */
package app.block

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback3.ApiError
import app.utils.CountFormatter
import com.dorvoza.readawrite.business.users.UserManager
import app.model3.TapToRetryItem
import kotlinx.coroutines.launch

class ConsentSettingsViewModel(private val userManager: UserManager) : ViewModel() {
    private val mutableState = MutableLiveData<ConsentState>(ConsentState.LoadingState)
    val state: LiveData<ConsentState> = mutableState

    init {
        loadPage()
    }

    private fun loadPage() {
        viewModelScope.launch {
            // Set before each request so that a retry replaces the retry view with the progress
            // bar.
            mutableState.value = ConsentState.LoadingState

            val result = userManager.getConsentData()
            val failure = result.error
            if (failure != null) {
                val newState = when (failure) {
                    is ApiError.ApiFail -> {
                        // Error code 6 shows the message without a retry option
                        if (failure.code == 6) {
                            ConsentState.ErrorState(failure.message)
                        } else {
                            ConsentState.RetryState(TapToRetryItem(true, failure.message))
                        }
                    }
                    else -> ConsentState.RetryState(TapToRetryItem(true, CountFormatter.toErrorMessage(failure)))
                }
                mutableState.value = newState
                return@launch
            }
            val data = result.value!!
            val consentList = data.consentList
            // A null or empty list is handled like a failure with no message, so the user gets a
            // retry prompt instead of an empty screen.
            if (!consentList.isNullOrEmpty()) {
                mutableState.value = ConsentState.LoadedState(consentList)
            } else {
                mutableState.value = ConsentState.RetryState(TapToRetryItem(true, null))
            }
        }
    }

    /**
     * Does nothing while loading, after loading succeeds, or in ErrorState, which has no retry
     * path.
     */
    fun retry() {
        if (mutableState.value is ConsentState.RetryState) {
            loadPage()
        }
    }
}
