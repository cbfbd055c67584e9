/*
 * Backs a frame-picker dialog. On creation it loads the user's available profile frames, moves the
 * currently worn frame to the front and marks it selected. The list, selection, loading flags and
 * error state are exposed as read-only flows. A load failure becomes a UIState with loadFail set
 * and a message; reload clears that state and loads again. Choosing a frame goes through
 * updateFrameProfile, which raises the select-dialog loading flag around the submit call, records
 * the new selection on success and emits a toast on failure.
 */
package app.imageprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback3.ManagerLocator
import app.notification.ui.describeItem
import app.velrino.FrameProfile
import app.velrino.ProfileFrameListResult
import app.velrino.SelectProfileFrameResult
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.profileImageUrl
import com.dorvoza.readawrite.business.users.loadUserChatList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FrameProfileDialogViewModel(
    private val userManager: UserManager = ManagerLocator.getUserManager()
) : ViewModel() {

    private val frameItems = MutableStateFlow(
        emptyList<FrameProfile>()
    )
    val frameItemsLiveData: StateFlow<List<FrameProfile>> = frameItems.asStateFlow()

    private val selectedFrameId = MutableStateFlow<Int?>(null)
    val selectedFrameIdLiveData: StateFlow<Int?> = selectedFrameId.asStateFlow()

    private val toastMessageChannel = MutableSharedFlow<String>()
    val toastMessageFlow: SharedFlow<String> = toastMessageChannel.asSharedFlow()

    private val loading = MutableStateFlow(false)
    val loadingLiveData: StateFlow<Boolean> = loading
    private val loadingSelectDialog = MutableStateFlow(false)
    val loadingSelectDialogLiveData: StateFlow<Boolean> = loadingSelectDialog

    private val uiState = MutableStateFlow(UIState())
    val uiStateLiveData: StateFlow<UIState>
        get() = uiState

    private val updating = MutableStateFlow(false)
    val updatingLiveData: StateFlow<Boolean> = updating

    /**
     * Loading begins as soon as the view model is created, so observers may see the loading flag
     * before any list arrives.
     */
    init {
        loadItems()
    }

    private fun loadItems() {
        viewModelScope.launch {
            setLoading(true)
            val result = userManager.loadUserChatList()
            // On failure the list flow keeps whatever it held before; only the loading flag and
            // UIState change.
            if (result.isFailure) {
                val error = result.failure!!
                val textError = when (error) {
                    is ProfileFrameListResult.Fail -> error.failure.describeItem()
                    ProfileFrameListResult.InvalidToken -> UiHelper.getString(R.string.web_error_invalid_token)
                }
                setLoading(false)
                setUiState(UIState(loadFail = true, textError = textError))
                return@launch
            }
            setLoading(false)
            setUiState(UIState())
            if (result.isFailure) {
                frameItems.value = result.success ?: emptyList()
                return@launch
            }
            // The pageCount of the current frame setting is used as the frame id to select and to
            // move to the front.
            val shortcutSetting = userManager.getCurrentUser().getProfileFrameFlow().value
            if (shortcutSetting == null) {
                frameItems.value = result.success ?: emptyList()
                return@launch
            }
            // The user's current frame is selected and shown first
            selectFrameId(shortcutSetting.pageCount)
            frameItems.value = (result.success ?: emptyList()).moveSelectedToTop(shortcutSetting.pageCount)
        }
    }

    /**
     * A null id clears the selection, as happens when updateFrameProfile is given no frame.
     */
    private fun selectFrameId(frameId: Int?) {
        viewModelScope.launch {
            selectedFrameId.value = frameId
        }
    }

    // Moves the item with the given frame id to the front of the list
    private fun List<FrameProfile>.moveSelectedToTop(frameId: Int): List<FrameProfile> {
        // Example: frames with ids [1, 2, 3] and frameId 3 give [3, 1, 2]. An absent id returns
        // the list unchanged, and only the first match is moved.
        if (isEmpty()) return emptyList()
        val selectedIndex = this.indexOfFirst { it.frameId == frameId }
        return if (selectedIndex != -1) {
            val newList = toMutableList()
            val selectedItem = newList.removeAt(selectedIndex)
            newList.add(0, selectedItem)
            return newList
        } else {
            this
        }
    }

    private fun setUiState(uiState: UIState) {
        this.uiState.value = uiState
    }

    /**
     * Clearing UIState first hides any previous load error while the new load runs.
     */
    fun reload() {
        setUiState(UIState())
        loadItems()
    }

    /**
     * Returns an empty string when the user manager yields no URL.
     */
    fun getProfileImageUrl(): String = userManager.profileImageUrl(160).orEmpty()

    fun setLoading(loading: Boolean) {
        viewModelScope.launch {
            this@FrameProfileDialogViewModel.loading.value = loading
        }
    }

    fun setLoadingSelectDialog(loading: Boolean) {
        viewModelScope.launch {
            loadingSelectDialog.value = loading
        }
    }

    /**
     * Unlike the two loading setters, this writes directly. In the code shown, updateFrameProfile
     * resets it to false only after a successful submit.
     */
    fun setUpdating(updating: Boolean) {
        this.updating.value = updating
    }

    /**
     * The shared flow has no replay or buffer, so a message emitted while nothing is collecting is
     * dropped, and emit waits for active collectors to take it.
     */
    suspend fun showToast(message: String) {
        toastMessageChannel.emit(message)
    }

    /**
     * Submits the chosen frame, or null, as the user's setting. The select-dialog loading flag is
     * raised before the call and lowered after it, whatever the outcome.
     */
    suspend fun updateFrameProfile(frameProfile: FrameProfile?) {
        setLoadingSelectDialog(true)

        val result = userManager.submitUserSettings(frameProfile)
        setLoadingSelectDialog(false)
        if (!result.isFailure) {
            selectFrameId(frameProfile?.frameId)
            setUpdating(false)
            return
        }
        // A Fail shows its described failure text and an invalid token shows the shared
        // invalid-token string. The selection and the updating flag keep their current values.
        when (val error = result.failure!!) {
            is SelectProfileFrameResult.Fail -> showToast(error.failure.describeItem())
            SelectProfileFrameResult.InvalidToken -> showToast(UiHelper.getString(R.string.web_error_invalid_token))
        }
    }
}
