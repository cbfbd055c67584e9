/*
 * Shows a bottom sheet with one switch for whether private messages are allowed, backed by
 * UserManager. Binding wires the clicks and calls load, which shows a loading frame, fetches the
 * setting, then shows either the switch group or an error frame whose click reloads. A toggle
 * disables the switch while updateAllowPm runs, then sets it from the result, reverting and
 * showing a toast on failure. fetchAllowPm and setAllowPm turn the manager's callbacks into
 * suspend calls.
 */
package app.privatemessage.list

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.settings.SettingsActivity
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.ResultCallback
import app.callback3.failure
import app.callback3.success
import app.binding.SettingsSwitchBinding2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import app.block.PrivacySettingData
import app.ui.util.setVisible
import app.utils.ToastHelper

class ChatListSettingsBottomSheetDialog :
    BaseBindingBottomSheet<SettingsSwitchBinding2>() {

    override val layoutResId: Int =
        com.dorvoza.readawrite.R.layout.fragment_chat_list_setting_bottom_sheet

    private val userManager: UserManager =
        ManagerLocator.getUserManager()

    override fun bindView(binding: SettingsSwitchBinding2, savedInstanceState: Bundle?) {
        binding.switchButton.setOnClickListener {
            handleAllowPmClick(binding, isOn = true)
        }
        binding.rootLayout.setOnClickListener {
            // The row is ignored while the switch is disabled, that is during a load or a pending
            // update, so a row tap cannot start a second request.
            if (binding.switchButton.isEnabled) {
                handleAllowPmClick(binding, isOn = false)
            }
        }
        binding.labelText.setOnClickListener {
            openBlockList()
        }

        binding.endFrame.setOnClickListener {
            load(binding)
        }

        load(binding)
    }

    override val dimAmount: Float = 0.3f

    // A click on the switch itself has already toggled it; a click on the row has not.
    private fun handleAllowPmClick(binding: SettingsSwitchBinding2, isOn: Boolean) {
        val switchButton = binding.switchButton
        // Stays disabled until the coroutine finishes, which also blocks row taps through the
        // check in bindView.
        switchButton.isEnabled = false

        val isChecked = switchButton.isChecked
        // Both paths ask for the opposite of the old state. If the switch was off and the switch
        // itself is tapped, isChecked is already true, so pickedValue is true. If the row is
        // tapped instead, isChecked is still false and is negated to true.
        val pickedValue = if (isOn) isChecked else !isChecked
        lifecycleScope.launch {
            val result = setAllowPm(pickedValue)
            if (result.isSuccess) {
                switchButton.setCheckedImmediately(pickedValue)
            } else {
                result.failure?.also {
                    showToast(it)
                }
                // On failure the switch goes back to its state before the click; only the toast is
                // skipped when there is no failure message.
                switchButton.setCheckedImmediately(!pickedValue)
            }
            switchButton.isEnabled = true
        }
    }

    private fun load(binding: SettingsSwitchBinding2) {
        val startFrame = binding.startFrame
        val groupView = binding.groupView
        val endFrame = binding.endFrame

        // Every load, including a retry from the error frame, starts from the loading state with
        // only startFrame visible.
        startFrame.setVisible(true)
        groupView.setVisible(false)
        endFrame.setVisible(false)

        lifecycleScope.launch {
            val switchButton = binding.switchButton
            switchButton.isEnabled = false

            val result = fetchAllowPm(userManager)
            if (result.isSuccess) {
                switchButton.isEnabled = true
                switchButton.setCheckedImmediately(result.success!!)
                groupView.setVisible(true)
                startFrame.setVisible(false)
            } else {
                startFrame.setVisible(false)
                endFrame.setVisible(true)
            }
        }
    }

    private fun openBlockList() {
        dismiss()

        // The sheet is dismissed first; if there is no context, no screen is opened.
        val context = context ?: return
        startActivity(
            SettingsActivity.createIntent(
                context,
                SettingsActivity.SettingType.BLOCK_LIST_PM
            )
        )
    }

    private fun showToast(message: String) {
        ToastHelper.show(message)
    }

    private suspend fun fetchAllowPm(userManager: UserManager): Result<String, Boolean> {
        // Suspends until the manager calls back. Both outcomes resume normally with a Result
        // instead of throwing, so callers branch on isSuccess.
        return suspendCoroutine { continuation ->
            userManager.getPrivacySettings(object : ResultCallback<PrivacySettingData> {
                override fun onSuccess(value: PrivacySettingData?) {
                    // A null settings object or a null flag counts as not allowed.
                    val allowed = value?.isAllowedPm == true
                    continuation.resume(success(allowed))
                }

                override fun onFailure(errorResId: Int, message: String?, exception: Throwable?) {
                    // Only the message is kept, with null turned into an empty string; errorResId
                    // and exception are dropped.
                    continuation.resume(failure(message.orEmpty()))
                }
            })
        }
    }

    private suspend fun setAllowPm(allowed: Boolean): Result<String, Unit> {
        return suspendCoroutine { continuation ->
            userManager.updateAllowPm(allowed, object : ResultCallback<Void> {
                override fun onSuccess(value: Void?) {
                    continuation.resume(success(Unit))
                }

                override fun onFailure(errorResId: Int, message: String?, exception: Throwable?) {
                    continuation.resume(failure(message.orEmpty()))
                }
            })
        }
    }
}
