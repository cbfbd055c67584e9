package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback3.MaintenanceListener
import app.callback3.ManagerLocator
import app.binding.adapters.ListItemHost
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import app.utils.ConsumableEvent
import com.dorvoza.readawrite.business.plus.AutoUpdateAppVerChecker
import com.dorvoza.readawrite.business.users.BaseUserManager
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.FrameProfileViewModel
import com.dorvoza.readawrite.ui.view.button.RawButton
import com.dorvoza.readawrite.ui.settings.security.applock.AppLockState
import com.dorvoza.readawrite.utils.AppPreferences
import com.dorvoza.readawrite.utils.Language
import com.dorvoza.readawrite.utils.applyLanguage
import com.dorvoza.readawrite.business.users.updateCurrentLanguage
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The profile screen's state: the signed-in user's name, trophy, coin balance and VIP flag, and the
 * menu taps, which it turns into [SettingAction]s for [ProfileFragment].
 */
class NewProfileViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel(), ListItemHost {

    private val userManager: UserManager = ManagerLocator.getUserManager()

    private val navigationEvents = MutableLiveData<ConsumableEvent<SettingAction>>()
    val navigationEventsLive: LiveData<ConsumableEvent<SettingAction>> get() = navigationEvents

    private val title = MutableStateFlow<LoadState>(LoadState.Loading)
    val uiState: StateFlow<LoadState> get() = title

    /** The trophy image path shown beside the name; null hides the icon. */
    val usernameLiveValue = MutableLiveData<String?>()
    val coinBalanceLive = MutableLiveData<String>()
    /** True while a call started here is running. */
    val pinCodeLive = MutableLiveData(false)
    val titleLiveData = MutableLiveData<String>()
    val usernameLive = MutableLiveData<String>()
    val vipLive = MutableLiveData(false)
    val isLoggedInLiveData = MutableLiveData(false)
    val languageLive = MutableLiveData(false)

    val isVipLiveData: LiveData<Boolean> get() = vipLive
    val loadingLiveData: LiveData<Boolean> get() = pinCodeLive
    val progressLive: LiveData<Boolean> get() = pinCodeLive

    val versionText: String get() = AppPreferences.getAppVersionName()

    /** The signed-in user's profile frame around the avatar. */
    val frameProfileViewModel = FrameProfileViewModel()

    /** Set by [ProfileFragment.newInstance] in the fragment's arguments. */
    val isTitleBarShown: Boolean get() = savedStateHandle["show_title_bar"] ?: false

    val buttonStyle = RawButton.ButtonType.SECONDARY_WARNING

    init {
        viewModelScope.launch { frameProfileViewModel.observe(userManager, frameProfileViewModel) }
        // A log-in or log-out made elsewhere (the log-in sheet, an expired session) shows here at once.
        viewModelScope.launch { userManager.userFlow.collect { refreshData() } }
    }

    fun isLoggedIn(): Boolean = userManager.isLoggedInLegacy()

    // The header row of the user's name (the profile binding's settingsViewModel): the trophy beside the name, the
    // name's text colour, its default text size (no ratio); a tap on the name copies it, as a tap on the user id does.
    override fun getConfig() = ImageItem(CoverImages(usernameLiveValue.value?.let { ImageSource.NetworkImageSource(it) }))
    override fun getLayoutRes() = UiHelper.getColor(R.color.theme_colorTextPrimary)
    override fun bindView(binding: android.view.View) = onUserIdClicked()
    override fun getRatio(): Float? = null

    fun refreshData() {
        isLoggedInLiveData.value = isLoggedIn()
        val user = userManager.getUser()
        if (user == null || user.isAnonymousUser) {
            // Nobody is signed in: the last user's name, trophy, VIP flag and coin balance go.
            title.value = LoadState.Success("")
            titleLiveData.value = ""
            usernameLive.value = ""
            usernameLiveValue.value = null
            vipLive.value = false
            coinBalanceLive.value = ""
            return
        }
        applyUser(user)
        onCoinRefreshClicked()
    }

    fun reloadPage() = refreshData()

    fun applyUser(user: User) {
        val name = user.displayName2 ?: user.username2.orEmpty()
        title.value = LoadState.Success(name)
        titleLiveData.value = name
        usernameLive.value = user.username2
        usernameLiveValue.value = user.userTrophyThumbnailPath2?.takeIf { it.isNotEmpty() }
        vipLive.value = userManager.isPremiumUser()
    }

    fun onCoinRefreshClicked() {
        if (!isLoggedIn()) return
        userManager.fetchCoinBalance(object : MaintenanceListener<String> {
            override fun onSuccess(data: String?) {
                if (data != null) setMessage(data)
            }

            override fun onFailure(errorCode: Int, errorMessage: String?, throwable: Throwable?) {
                if (!errorMessage.isNullOrEmpty()) send(SettingAction.ShowToast(errorMessage))
            }

            override fun onServerMaintenance(message: String) {
                send(SettingAction.ShowSystemMaintenanceDialog(message))
            }
        })
    }

    /** The coin balance, as the coin screen reports it after a change. */
    fun setMessage(coin: String) {
        coinBalanceLive.postValue(coin)
    }

    fun onResume(firstResume: Boolean) {
        // The first resume follows refreshData in onViewCreated; later ones pick up changes made on
        // the screens opened from here.
        if (!firstResume) refreshData()
    }

    /** Whether the settings page is shown over the profile (its child back stack is not empty). */
    fun selectedSettings(isEmpty: Boolean) {
        savedStateHandle[KEY_SETTINGS_OPEN] = !isEmpty
    }

    fun onSettingTypeClicked(settingType: SettingType) {
        if (!isLoggedIn() && settingType != SettingType.CONTACT_US) {
            send(SettingAction.ShowLoginDialog)
            return
        }
        savedStateHandle[KEY_SETTINGS_OPEN] = true
        send(SettingAction.GoToSetting(settingType))
    }

    fun onPlusClicked() {
        send(if (isLoggedIn()) SettingAction.OpenMyCoin else SettingAction.ShowLoginDialog)
    }

    fun onPinCodeClicked() {
        val hasPassCode = !userManager.getUser()?.passCode2.isNullOrEmpty()
        send(SettingAction.Passcode(if (hasPassCode) AppLockState.REMOVE_PASS_CODE else AppLockState.SET_PASS_CODE))
    }

    fun onLanguageClicked() {
        send(SettingAction.ShowLanguagesSetting(userManager.getCurrentLanguage()))
    }

    fun onSelectedLanguage(language: Language) {
        // As the log-in sheet's language choice does: the store type goes to the web service for a
        // signed-in user, and the interface takes the language when it changed.
        viewModelScope.launch {
            val original = userManager.getCurrentLanguage()
            pinCodeLive.value = true
            val result = userManager.updateCurrentLanguage(language)
            pinCodeLive.value = false
            if (result.isFailure) {
                send(SettingAction.ShowToast(UiHelper.getString(R.string.network_offline)))
                return@launch
            }
            languageLive.value = true
            if (original.languageCode != language.languageCode) applyLanguage(language)
            refreshData()
        }
    }

    fun onUpdateNowOptionClicked(showDialog: Boolean) {
        viewModelScope.launch {
            pinCodeLive.value = true
            val result = ManagerLocator.getUpdateManager().checkAppVer(true)
            pinCodeLive.value = false
            val info = result.successOrNull()
            if (info == null) {
                // An up-to-date app gets no message; a failed check is reported.
                if (result.failureOrNull() != AutoUpdateAppVerChecker.CheckResult.UpToDate) send(SettingAction.ShowToast(UiHelper.getString(R.string.network_offline)))
                return@launch
            }
            send(SettingAction.ShowUpdateAppDialog(showDialog, info))
        }
    }

    fun onUserIdClicked() {
        copyUsernameIfLoggedIn()
    }

    fun copyUsernameIfLoggedIn(): Boolean {
        val username = userManager.getUser()?.username2
        if (!isLoggedIn() || username.isNullOrEmpty()) return false
        send(SettingAction.CopyToClipBoard("username", username))
        return true
    }

    fun onLogoutClicked() {
        // The locator's user manager is the BaseUserManager that holds the session.
        (userManager as? BaseUserManager)?.logout()
        title.value = LoadState.Loading
        isLoggedInLiveData.value = false
        usernameLiveValue.value = null
        vipLive.value = false
        send(SettingAction.BackPressed)
    }

    fun onDeleteAccountClicked() {
        send(SettingAction.ShowDeleteLocalDBDialog)
    }

    fun onDestroyView() {
        // A dialog shown for this view goes with it.
        pinCodeLive.value = false
    }

    private fun send(action: SettingAction) {
        navigationEvents.postValue(ConsumableEvent(action))
    }

    private companion object {
        const val KEY_SETTINGS_OPEN = "settings_open"
    }
}
