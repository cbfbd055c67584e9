/*
 * Drives the offline-device dialogs shown from a fragment: registering this device, switching the
 * offline slot to it, and telling the user when a cooldown blocks the switch. The two
 * custom-layout dialogs, showCooldownDialog and showConfirmDialog, are built here and returned so
 * callers can hold them. Notices and the tab confirm prompts go through the shared dialog helpers
 * by dialog name. The start functions launch in the fragment's view lifecycle scope, fetch or
 * receive the cooldown date, and stop at the cooldown dialog when isInCooldown reports true;
 * otherwise the user confirms, a loading dialog wraps the device-manager call, and the result
 * becomes a toast or the success notice.
 */
package app.reader.offlinedevice

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.articles.usecase.log
import app.ui.util.DialogUtils
import app.ui.util.isFragmentReady
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DateFormatter
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.ToastHelper
import app.utils.ToggleModel
import app.utils.UiHelper
import app.utils.hideLoadingDialog
import app.utils.showDialogForFragment
import app.utils.showDialogForFragmentWithCallback
import app.utils.showLoadingDialog
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.offline.OfflineDeviceManager
import com.dorvoza.readawrite.business.articles.offline.OfflineQuotaManager
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserGetOfflineQuotaStatus
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Core switch flow: call the switch API with the device sr_id → on success, show toast + call [onSwitchComplete].
 */
private fun performSwitch(
    fragment: Fragment,
    deviceManager: OfflineDeviceManager,
    currentSrDeviceId: String,
    onSwitchComplete: () -> Unit,
) {
    // Runs in the view lifecycle scope, so the fragment's view must exist when this is called, and
    // the request coroutine ends when that view is destroyed.
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        fragment.showLoadingDialog(ToggleModel(UiHelper.getString(R.string.offline_device_switching)))
        val result = deviceManager.switchToCurrentDevice(currentSrDeviceId)
        // Hidden before the result is checked, so the loading dialog is gone after both success
        // and failure.
        fragment.hideLoadingDialog()

        when (result) {
            is OfflineDeviceManager.OperationResult.Success -> {
                ToastHelper.showToast(UiHelper.getString(R.string.offline_device_switch_success))
                // Reached only on success; a failed switch shows the returned message and leaves
                // the caller's callback uncalled.
                onSwitchComplete()
            }

            is OfflineDeviceManager.OperationResult.Failed -> {
                ToastHelper.showToast(result.message)
            }
        }
    }
}


/**
 * Show cooldown blocking dialog with device name and formatted cooldown end date.
 *
 * @param cooldownUntil the date when cooldown ends
 * @param deviceName the old device name (from fetchDeviceInfo)
 * @param thisDeviceName name of this device
 */
fun showCooldownDialog(
    fragment: Fragment,
    cooldownUntil: Date,
    deviceName: String?,
    thisDeviceName: String,
): AlertDialog? {
    // Returns null without showing anything when the fragment is not ready or has no context, so
    // callers must allow a null dialog.
    if (!fragment.isFragmentReady) return null
    val context = fragment.context ?: return null

    // A null, empty or whitespace-only name falls back to the generic device heading; for example
    // "  " shows the heading string, while "Living room tablet" is shown as is.
    val resolvedDeviceName = deviceName.takeIf { !it.isNullOrBlank() }
        ?: UiHelper.getString(R.string.offline_device_register_heading_device)

    val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_offline_cooldown, null)
    dialogView.findViewById<TextView>(R.id.txt_device_heading).text = resolvedDeviceName
    dialogView.findViewById<TextView>(R.id.txt_device_model).text = thisDeviceName
    // Day and clock time of cooldownUntil are formatted separately and both passed into one format
    // string.
    dialogView.findViewById<TextView>(R.id.txt_cooldown_time).text = context.getString(
        R.string.offline_device_cooldown_until_format,
        DateFormatter.formatFullDate(cooldownUntil),
        DateFormatter.formatTime(cooldownUntil),
    )

    val dialog = AlertDialog.Builder(context)
        .setView(dialogView)
        .create()
    DialogUtils.applyStyle(dialog)
    dialog.show()

    // The listener closes over the created dialog, so it is wired after create; OK only dismisses
    // and starts nothing else.
    dialogView.findViewById<View>(R.id.btn_cooldown_ok).setOnClickListener { dialog.dismiss() }

    return dialog
}

/**
 * Show a register-success notice.
 */
fun showRegisterSuccess(fragment: Fragment) {
    // The notice is keyed by the dialog name given here; it is also reused after a successful tab
    // switch, not only after registering.
    fragment.showDialogForFragmentWithCallback(
        dialogName = "offline_device_register_success",
        viewModel = ButtonConfig(
            text = UiHelper.getString(R.string.offline_device_register_success_title),
            subtext = UiHelper.getString(R.string.offline_device_register_success_description),
            link = UiHelper.getString(R.string.offline_device_register_success_link),
        ),
    )
}

/**
 * Show a dedicated revoked notice (distinct from register-success content).
 */
fun showRevokedNotice(fragment: Fragment) {
    // Uses the same helper and ButtonConfig shape as showRegisterSuccess, with its own dialog name
    // and revoked strings.
    fragment.showDialogForFragmentWithCallback(
        dialogName = "offline_device_revoked",
        viewModel = ButtonConfig(
            text = UiHelper.getString(R.string.offline_device_revoked_title),
            subtext = UiHelper.getString(R.string.offline_device_revoked_description),
            link = UiHelper.getString(R.string.offline_device_revoked_link),
        ),
    )
}

/**
 * Show switch/register confirmation dialog.
 * - Register flow: pass cooldownDays = null → warning row hidden.
 * - Switch flow: pass cooldownDays = quotaDetail.cooldownDay → warning row shown.
 */
fun showConfirmDialog(
    fragment: Fragment,
    deviceName: String?,
    thisDeviceName: String,
    cooldownDays: Int?,
    onConfirm: () -> Unit,
): AlertDialog? {
    if (!fragment.isFragmentReady) return null
    val context = fragment.context ?: return null

    val resolvedDeviceName = deviceName.takeIf { !it.isNullOrBlank() }
        ?: UiHelper.getString(R.string.offline_device_register_heading_device)

    val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_offline_switch_confirm, null)
    dialogView.findViewById<TextView>(R.id.txt_device_heading).text = resolvedDeviceName
    dialogView.findViewById<TextView>(R.id.txt_device_model).text = thisDeviceName

    val warningTxt = dialogView.findViewById<TextView>(R.id.txt_confirm_warning)
    // With cooldownDays = 7 the warning is filled with 7 and shown; null sets GONE, so the row
    // takes no space at all.
    if (cooldownDays != null) {
        warningTxt.text = context.getString(R.string.offline_device_switch_cooldown_warning_with_days, cooldownDays)
        warningTxt.visibility = View.VISIBLE
    } else {
        warningTxt.visibility = View.GONE
    }

    val dialog = AlertDialog.Builder(context)
        .setView(dialogView)
        .create()
    DialogUtils.applyStyle(dialog)
    dialog.show()

    // Cancel only dismisses; onConfirm is not called.
    dialogView.findViewById<View>(R.id.btn_confirm_cancel).setOnClickListener { dialog.dismiss() }
    dialogView.findViewById<View>(R.id.btn_confirm_ok).setOnClickListener {
        // Dismissed before onConfirm runs, so this dialog is already closed when performSwitch
        // puts up its loading dialog.
        dialog.dismiss()
        onConfirm()
    }

    return dialog
}

/**
 * Fetch device info and show the cooldown dialog; shows [fallbackMessage] as a toast when no cooldown date is known.
 */
fun startOfflineDeviceCooldownFlow(
    fragment: Fragment,
    fallbackMessage: String,
    deviceManager: OfflineDeviceManager = OfflineDeviceManager.getInstance(),
) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        val serverInfo = deviceManager.fetchDeviceInfo()
        val cooldownUntil = serverInfo?.cooldownUntil
        // Both the info and its date must be present; a failed fetch and a missing cooldown date
        // both end in the fallback toast instead of a dialog.
        if (cooldownUntil != null && serverInfo != null) {
            showCooldownDialog(
                fragment = fragment,
                cooldownUntil = cooldownUntil,
                deviceName = serverInfo.deviceName,
                thisDeviceName = deviceManager.getDeviceModel(),
            )
        } else {
            ToastHelper.showToast(fallbackMessage)
        }
    }
}

/**
 * Full switch flow: fetch device info → pre-check cooldown → confirm → loading → API → success toast → callback.
 * Shows an error toast if fetchDeviceInfo fails or returns no ID.
 */
fun startOfflineDeviceSwitchFlow(
    fragment: Fragment,
    deviceManager: OfflineDeviceManager = OfflineDeviceManager.getInstance(),
    onSwitched: () -> Unit = {},
) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        val serverInfo = deviceManager.fetchDeviceInfo()
        val currentSrId = serverInfo?.deviceId
        // A null result, or a null or empty deviceId, aborts with a generic failure toast, because
        // the switch call needs that id.
        if (serverInfo == null || currentSrId.isNullOrEmpty()) {
            log("device switch flow: fetchDeviceInfo failed/empty → abort")
            ToastHelper.showToast(UiHelper.getString(R.string.offline_switch_failed))
            return@launch
        }

        // Cooldown pre-check
        val cooldownUntil = serverInfo.cooldownUntil
        // When in cooldown but the date is null, let skips the dialog and the flow still returns,
        // so the user sees nothing.
        if (deviceManager.isInCooldown(cooldownUntil)) {
            cooldownUntil?.let {
                showCooldownDialog(
                    fragment = fragment,
                    cooldownUntil = it,
                    deviceName = serverInfo.deviceName,
                    thisDeviceName = deviceManager.getDeviceModel(),
                )
            }
            return@launch
        }

        // Read from the quota state held at this moment, without fetching; if quota has not loaded
        // yet the value is null and the confirm dialog hides its cooldown warning.
        val cooldownDays = OfflineQuotaManager.getInstance()
            .quotaFlow.value
            ?.quotaDetail?.cooldownDay

        showConfirmDialog(
            fragment = fragment,
            deviceName = serverInfo.deviceName,
            thisDeviceName = deviceManager.getDeviceModel(),
            cooldownDays = cooldownDays,
        ) {
            // currentSrId is known non-empty here because of the earlier check, and is captured
            // for the confirm callback.
            performSwitch(
                fragment = fragment,
                deviceManager = deviceManager,
                currentSrDeviceId = currentSrId,
                onSwitchComplete = onSwitched,
            )
        }
    }
}

/**
 * Register the current device.
 * Shows the "offline_register_confirm" dialog; on confirm registers the current device, then calls [onDone].
 */
fun startOfflineTabRegisterFlow(
    fragment: Fragment,
    deviceManager: OfflineDeviceManager = OfflineDeviceManager.getInstance(),
    onDone: () -> Unit = {},
) {
    fragment.showDialogForFragment(
        dialogName = "offline_register_confirm",
        viewModel = ButtonData(
            title = UiHelper.getString(R.string.offline_device_register_confirm_title),
            subtitle = UiHelper.getString(R.string.offline_device_register_confirm_subtitle),
            message = UiHelper.getString(R.string.offline_device_register_confirm_title),
            footer = UiHelper.getString(R.string.common_cancel),
        ),
        callBack = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                // Any choice other than ConfirmedChoice returns at once, so cancelling neither
                // registers nor calls onDone.
                if (actionType !is DialogChoice.ConfirmedChoice) return

                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.showLoadingDialog(ToggleModel(UiHelper.getString(R.string.offline_device_registering)))
                    val result = deviceManager.registerCurrentDevice()
                    fragment.hideLoadingDialog()

                    when (result) {
                        is OfflineDeviceManager.OperationResult.Success -> showRegisterSuccess(fragment)
                        is OfflineDeviceManager.OperationResult.Failed -> ToastHelper.showToast(result.message)
                    }
                    // Called after either outcome, so callers are notified even when registration
                    // failed.
                    onDone()
                }
            }
        },
    )
}

/**
 * Switch device from "device mismatch" mode — pre-check cooldown, then show the
 * "offline_switch_confirm" dialog. On confirm → switch to the current device, show the
 * register-success notice and call [onDone].
 */
fun startOfflineTabSwitchFlow(
    fragment: Fragment,
    oldDeviceId: String,
    cooldownUntil: Date?,
    deviceManager: OfflineDeviceManager = OfflineDeviceManager.getInstance(),
    onDone: () -> Unit = {},
) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        // Uses the cooldownUntil the caller passes in rather than fetching device info, and the
        // dialog below gets a null device name, which falls back to the generic heading.
        if (deviceManager.isInCooldown(cooldownUntil)) {
            cooldownUntil?.let {
                showCooldownDialog(
                    fragment = fragment,
                    cooldownUntil = it,
                    deviceName = null,
                    thisDeviceName = deviceManager.getDeviceModel(),
                )
            }
            return@launch
        }

        // Shown only when not in cooldown; this is the shared named dialog, not showConfirmDialog,
        // so no cooldown-days warning appears.
        fragment.showDialogForFragment(
            dialogName = "offline_switch_confirm",
            viewModel = ButtonData(
                title = UiHelper.getString(R.string.offline_device_switch_confirm_title),
                subtitle = UiHelper.getString(R.string.offline_device_switch_confirm_subtitle),
                message = UiHelper.getString(R.string.offline_device_switch_confirm_body),
                footer = UiHelper.getString(R.string.common_cancel),
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    if (actionType !is DialogChoice.ConfirmedChoice) return

                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.showLoadingDialog(ToggleModel(UiHelper.getString(R.string.offline_device_switching)))
                        // Passes oldDeviceId to the switch call, where
                        // startOfflineDeviceSwitchFlow passes the id fetched from the server.
                        val result = deviceManager.switchToCurrentDevice(oldDeviceId)
                        fragment.hideLoadingDialog()

                        // On success the register-success notice is reused instead of the
                        // switch-success toast that performSwitch shows.
                        when (result) {
                            is OfflineDeviceManager.OperationResult.Success -> showRegisterSuccess(fragment)
                            is OfflineDeviceManager.OperationResult.Failed -> ToastHelper.showToast(result.message)
                        }
                        // Runs after success and failure alike, unlike
                        // startOfflineDeviceSwitchFlow, whose callback fires only on success.
                        onDone()
                    }
                }
            },
        )
    }
}
