/*
 * Checks, on each frame-profile click, whether the user manager's activity flag is currently set,
 * and reports the outcome as a success or fail event. The event is wrapped in ConsumableEvent and
 * exposed through read-only LiveData. postValue lets the result be delivered from inside the
 * launched coroutine.
 */
package app.imageprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback3.ManagerLocator
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.business.users.UserManager
import kotlinx.coroutines.launch

class EditImageProfileViewModel(
    private val userManager: UserManager = ManagerLocator.getUserManager()
) : ViewModel() {

    private val successData = MutableLiveData<ConsumableEvent<Unit>>()
    val successEvent: LiveData<ConsumableEvent<Unit>> = successData
    private val failData = MutableLiveData<ConsumableEvent<Unit>>()
    val failEvent: LiveData<ConsumableEvent<Unit>> = failData
    fun onClickFrameProfile() {
        viewModelScope.launch {
            // Reads the flag's current value once per click; later changes to the flag do not post
            // any event.
            if (userManager.activityActiveFlow.value) {
                successData.postValue(ConsumableEvent(Unit))
            } else {
                failData.postValue(ConsumableEvent(Unit))
            }
        }
    }

}
