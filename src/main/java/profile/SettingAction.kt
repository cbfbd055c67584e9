/*
 * Each case is one command that NewProfileViewModel posts to its fragment, wrapped in a
 * ConsumableEvent. Objects carry no data; data classes carry what the fragment needs to act.
 */
package profile

import com.dorvoza.readawrite.business.plus.AutoUpdateAppVerChecker
import com.dorvoza.readawrite.ui.settings.security.applock.AppLockState
import com.dorvoza.readawrite.utils.Language

/**
 * What the profile screen's view model asks its fragment to do.
 */
sealed class SettingAction {
    object BackPressed : SettingAction()
    object OnClickImageProfile : SettingAction()
    object OpenMyCoin : SettingAction()
    object ShowLoginDialog : SettingAction()
    object ShowDeleteLocalDBDialog : SettingAction()
    object OpenWinkProfile : SettingAction()
    data class GotoPublisherPage(val publisherId: Int) : SettingAction()
    data class ShowAlertDialog(val text: String) : SettingAction()
    data class ShowUpdateAppDialog(
        val shouldShowDialog: Boolean,
        val updateAppData: AutoUpdateAppVerChecker.UpdateInfo
    ) : SettingAction()
    /**
     * Sent only for a signed-in user or for CONTACT_US; any other tap while signed out gets
     * ShowLoginDialog instead.
     */
    data class GoToSetting(val settingType: SettingType) : SettingAction()
    /**
     * REMOVE_PASS_CODE when the user has a passcode, otherwise SET_PASS_CODE.
     */
    data class Passcode(val appLockState: AppLockState) : SettingAction()
    data class CopyToClipBoard(val label: String, val contentToBeCopied: String) : SettingAction()
    data class ShowSystemMaintenanceDialog(val message: String) : SettingAction()
    /**
     * Sent for a failed coin fetch that has a message, a failed language update, or a version
     * check that failed without being up to date.
     */
    data class ShowToast(val text: String) : SettingAction()
    data class ShowLanguagesSetting(val currentLanguage: Language) : SettingAction()
}
