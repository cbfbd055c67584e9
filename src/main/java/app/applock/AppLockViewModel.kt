/*
 * Drives a PIN lock screen in one of three modes fixed by state: create a pass code, remove it, or
 * verify it (any other state, including null). handlePassCode is the entry point. Each call
 * launches a coroutine on viewModelScope that reads the current user's stored code on the IO
 * dispatcher and decodes it with ContentCipher. It then compares the code and reports the outcome
 * through single-shot events and the title and subtitle LiveData that the screen observes.
 * Creating a code takes two calls: the first keeps the pin in pinCode, and the second must match
 * it before the code is encrypted and saved.
 */
package app.applock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.utils.ContentCipher
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.ui.settings.security.applock.AppLockState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppLockViewModel(val state: AppLockState?) : ViewModel() {
    val errorMessageEvent: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * Read once in init and shared by reads and writes; when it is null, reads yield "" and writes
     * and save do nothing.
     */
    private val user: User?

    private suspend fun getPassCode(): String {
        return withContext(Dispatchers.IO) {
            var result = ""

            try {
                if (user?.passCode2 != null) {
                    result = user?.passCode2 ?: ""
                }

                if (result.isNotEmpty()) {
                    result = ContentCipher.decodeData(result, user?.username2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            result
        }
    }

    /**
     * A non-empty code is stored encrypted with username2; "" clears the stored code, which is how
     * remove mode works. save() still runs if encryption throws, persisting whatever value
     * passCode2 held before.
     */
    private suspend fun saveUserPassCodeToDB(code: String) {
        withContext(Dispatchers.IO) {
            try {
                if (code.isNotEmpty()) {
                    user?.passCode2 = ContentCipher.encryptToHex(code, user?.username2)
                } else {
                    user?.passCode2 = ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            user?.save()
        }
    }

    val verifyEvent = SingleLiveEvent<Unit>()
    val lockDelayEvent = SingleLiveEvent<Long>()
    val closeEvent = SingleLiveEvent<Unit>()
    val pinCountEvent = SingleLiveEvent<Int>()
    val clearEvent = SingleLiveEvent<Unit>()
    val pinLength = ResourceUtils.getInteger(R.integer.pinLength)
    /**
     * Holds the first entry in create mode so the second entry can be compared with it; it stays
     * "" in the other modes.
     */
    var pinCode = ""

    private val passCodeEnabledData = MutableLiveData(false)
    val passCodeEnabled: LiveData<Boolean> = passCodeEnabledData

    /**
     * The initial text is chosen by state; emitTitle later replaces it, for example with the
     * repeat prompt in create mode.
     */
    private val titleData = MutableLiveData(
        when (state) {
            AppLockState.SET_PASS_CODE -> UiHelper.getString(R.string.applock_create_pass_code_message)
            AppLockState.REMOVE_PASS_CODE -> UiHelper.getString(R.string.applock_remove_pass_code_message)
            else -> UiHelper.getString(R.string.applock_verify_pass_code_message)
        }
    )
    val title: LiveData<String> = titleData

    private val subtitleData = MutableLiveData(
        when (state) {
            AppLockState.SET_PASS_CODE -> UiHelper.getString(R.string.pweditor_verify_password)
            AppLockState.REMOVE_PASS_CODE -> UiHelper.getString(R.string.applock_remove_pass_code_subtitle_message)
            else -> UiHelper.getString(R.string.applock_verify_pass_code_subtitle_message)
        }
    )
    val subtitle: LiveData<String> = subtitleData

    fun notifyVerified() {
        verifyEvent.value = Unit
    }

    fun notifyCleared() {
        clearEvent.value = Unit
    }

    fun notifyClose() {
        closeEvent.value = Unit
    }

    fun setPassCodeEnabled(enabled: Boolean) {
        passCodeEnabledData.value = enabled
    }

    fun emitPinCount(count: Int) {
        pinCountEvent.value = count
    }

    fun emitErrorMessage(message: String) {
        errorMessageEvent.value = message
    }

    fun emitTitle(text: String) {
        titleData.value = text
    }

    fun emitLockDelay(delay: Long) {
        lockDelayEvent.value = delay
    }

    /**
     * Example in create mode with nothing stored: handlePassCode("1234") keeps pinCode = "1234"
     * and shows the repeat prompt. A second "1234" saves the code, shows success and fires
     * verifyEvent. "1235" instead emits lock delay 250, close and the invalid message, and pinCode
     * stays "1234" so the repeat can be retried.
     */
    fun handlePassCode(pin: String) {
        when (state) {
            AppLockState.SET_PASS_CODE -> {
                viewModelScope.launch {
                    val savedPassword = readPassCodeOrEmpty()
                    // First entry keeps the pin and asks for it a second time
                    if (savedPassword == "" && pinCode == "") {
                        pinCode = pin
                        notifyClose()
                        emitTitle(UiHelper.getString(R.string.applock_repeat_pass_code_message))
                    } else {
                        if (pinCode == pin) {
                            saveUserPassCodeToDB(pin)
                            emitErrorMessage(UiHelper.getString(R.string.applock_save_success_msg))
                            notifyVerified()
                        } else {
                            emitLockDelay(250)
                            notifyClose()
                            emitErrorMessage(UiHelper.getString(R.string.applock_invalid_code_msg))
                        }
                    }
                }
            }
            AppLockState.REMOVE_PASS_CODE -> {
                viewModelScope.launch {
                    val savedPassword = readPassCodeOrEmpty()

                    // The plain pin is compared with the decoded stored code; on a match, saving
                    // "" clears the code.
                    if (pin == savedPassword) {
                        saveUserPassCodeToDB("")
                        emitErrorMessage(UiHelper.getString(R.string.applock_remove_success_msg))
                        notifyVerified()
                    } else {
                        emitLockDelay(250)
                        notifyClose()
                        emitErrorMessage(UiHelper.getString(R.string.applock_invalid_code_msg))
                    }
                }
            }
            else -> {
                // Verify mode; on success pinCount -1 is emitted before verifyEvent.
                viewModelScope.launch {
                    val savedPassword = readPassCodeOrEmpty()
                    if (pin == savedPassword) {
                        emitPinCount(-1)
                        notifyVerified()
                    } else {
                        emitLockDelay(250)
                        notifyClose()
                        emitErrorMessage(UiHelper.getString(R.string.applock_invalid_code_msg))
                    }
                }
            }
        }
    }

    private suspend fun readPassCodeOrEmpty(): String = getPassCode()

    /**
     * Runs after every property initializer above it, so user is set before any handlePassCode
     * call can reach the stored code.
     */
    init {
        user = ManagerLocator.getUserManager().user
    }
}
