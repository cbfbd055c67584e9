/*
 * Binds the offline-download settings panel to the current device state and quota detail.
 * bindDownloadState first hides all three sections, then reveals and fills only the one that
 * matches the state. Only NoDevice fills the quota table, through bindQuotaDetail, which fills one
 * row per tier via bindTierQuota. The caller's callbacks are attached as click listeners, and a
 * null state leaves the panel blank.
 */
package app.reader.offlinedevice

import android.view.View
import android.widget.TextView
import app.utils.DateFormatter
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserGetOfflineQuotaStatus.QuotaDetail
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserGetOfflineQuotaStatus.TierQuota
import com.dorvoza.readawrite.ui.view.button.RawButton
import java.util.Date

fun View.bindDownloadState(
    state: DeviceState?,
    detail: QuotaDetail?,
    isVipUser: Boolean,
    onUpgradeClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onSwitchClick: (oldDeviceId: String, cooldownUntil: Date?) -> Unit,
) {
    // The layout must contain all three sections, because a missing id makes the non-null View
    // assignment throw.
    val notRegisteredSection: View = findViewById(R.id.downloadNotRegisteredSection)
    val deviceMismatchSection: View = findViewById(R.id.downloadDeviceMismatchSection)
    val registeredSection: View = findViewById(R.id.downloadRegisteredSection)

    // Hide all sections before showing the one for the current state.
    notRegisteredSection.visibility = View.GONE
    deviceMismatchSection.visibility = View.GONE
    registeredSection.visibility = View.GONE

    // With no state, all sections stay hidden and no callback is attached.
    if (state == null) return

    when (state) {
        // Not registered: show the quota and the register button.
        DeviceState.NoDevice -> {
            notRegisteredSection.visibility = View.VISIBLE
            findViewById<View>(R.id.tvDownloadUpgradeToVip).apply {
                // The upgrade link is hidden for VIP users, but its listener is attached either
                // way.
                visibility = if (isVipUser) View.GONE else View.VISIBLE
                setOnClickListener { onUpgradeClick() }
            }
            // A null detail blanks every quota row and hides the cooldown line.
            bindQuotaDetail(detail)
            findViewById<RawButton>(R.id.btnDownloadRegister).apply {
                setRawButtonText(context.getString(R.string.offline_download_register_device_button))
                isEnabled = true
                setOnClickListener { onRegisterClick() }
            }
        }

        is DeviceState.ThisDevice -> {
            registeredSection.visibility = View.VISIBLE
            // A null or blank name falls back to the unknown-device text; for example, "  "
            // displays as unknown.
            val deviceName = state.deviceName
                ?.takeIf { !it.isNullOrBlank() }
                ?: context.getString(R.string.offline_download_unknown_device)
            findViewById<TextView>(R.id.tvDownloadThisDevice).text =
                context.getString(R.string.offline_download_this_device_format, deviceName)
        }

        is DeviceState.OtherDevice -> {
            deviceMismatchSection.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDownloadMismatchTitle)
                .setText(R.string.offline_download_mismatch_title)
            // The other device's name uses the same blank-or-null fallback.
            findViewById<TextView>(R.id.tvDownloadOtherDevice).text = state.deviceName
                ?.takeIf { !it.isNullOrBlank() }
                ?: context.getString(R.string.offline_download_unknown_device)

            val tvMismatchGuide = findViewById<TextView>(R.id.tvDownloadMismatchGuide)
            val tvMismatchCooldown = findViewById<TextView>(R.id.tvDownloadMismatchCooldown)
            // The end time is shown only when the state is in cooldown and a date is known. In
            // cooldown with a null date, the else branch runs, so the generic guide appears and
            // the button stays disabled.
            if (state.inCooldown && state.cooldownUntil != null) {
                tvMismatchGuide.setText(R.string.offline_download_mismatch_guide_cooldown)
                tvMismatchGuide.visibility = View.VISIBLE
                // Date and time are formatted separately and passed as two arguments to one format
                // string.
                val date = DateFormatter.formatFullDate(state.cooldownUntil)
                val time = DateFormatter.formatTime(state.cooldownUntil)
                tvMismatchCooldown.text = context.getString(
                    R.string.offline_download_mismatch_cooldown_until_datetime_format,
                    date,
                    time,
                )
                tvMismatchCooldown.visibility = View.VISIBLE
            } else {
                // For example, a cooldownDay of 7 fills the guide format with 7; with no detail or
                // no cooldownDay, the guide is hidden.
                val cooldownDay = detail?.cooldownDay
                if (cooldownDay != null) {
                    tvMismatchGuide.text =
                        context.getString(R.string.offline_download_mismatch_guide_format, cooldownDay)
                    tvMismatchGuide.visibility = View.VISIBLE
                } else {
                    tvMismatchGuide.visibility = View.GONE
                }
                // Both branches set the visibility of the guide and cooldown views, so a rebind
                // never leaves stale text visible.
                tvMismatchCooldown.visibility = View.GONE
            }

            findViewById<RawButton>(R.id.btnDownloadSwitchDevice).apply {
                setRawButtonText(
                    context.getString(
                        if (state.inCooldown) {
                            R.string.offline_download_switch_device_button_cooldown
                        } else {
                            R.string.offline_download_switch_device_button
                        }
                    )
                )
                // The button is disabled during cooldown. The listener still passes the old device
                // id and cooldownUntil, which may be null.
                isEnabled = !state.inCooldown
                setOnClickListener { onSwitchClick(state.oldDeviceId, state.cooldownUntil) }
            }
        }
    }
}

/**
 * Fills the non-VIP row and the VIP row, then the shared cooldown line.
 */
private fun View.bindQuotaDetail(detail: QuotaDetail?) {
    bindTierQuota(
        R.id.tvDownloadQuotaLifetimeNonVip,
        R.id.tvDownloadQuotaStorageNonVip,
        R.id.tvDownloadQuotaDevicesNonVip,
        detail?.nonVip,
    )
    bindTierQuota(
        R.id.tvDownloadQuotaLifetimeVip,
        R.id.tvDownloadQuotaStorageVip,
        R.id.tvDownloadQuotaDevicesVip,
        detail?.vip,
    )

    val tvCooldown = findViewById<TextView>(R.id.tvDownloadCooldownInfo)
    // run executes only when the detail or its cooldownDay is null, because the let block itself
    // returns Unit.
    detail?.cooldownDay?.let {
        tvCooldown.text = context.getString(R.string.offline_download_quota_cooldown_format, it)
        tvCooldown.visibility = View.VISIBLE
    } ?: run { tvCooldown.visibility = View.GONE }
}

private fun View.bindTierQuota(
    lifetimeViewId: Int,
    storageViewId: Int,
    devicesViewId: Int,
    tier: TierQuota?,
) {
    // When present, lifetimeDay is converted with toInt before formatting; otherwise the text is
    // empty.
    val lifetimeDays = tier?.lifetimeDay
    findViewById<TextView>(lifetimeViewId).text = lifetimeDays?.let {
        context.getString(R.string.offline_download_quota_lifetime_format, lifetimeDays.toInt())
    } ?: ""

    val storageArticles = tier?.articleLimit
    val storageChapters = tier?.chapterLimit
    // Storage text needs both the article limit and the chapter limit; if either is null, the view
    // shows an empty string.
    findViewById<TextView>(storageViewId).text = if (storageArticles != null && storageChapters != null) {
        context.getString(R.string.offline_download_quota_storage_format, storageArticles, storageChapters)
    } else {
        ""
    }

    // The device limit is also converted with toInt, and a missing tier or limit leaves the text
    // empty.
    findViewById<TextView>(devicesViewId).text = tier?.deviceLimit?.let {
        context.getString(R.string.offline_download_quota_devices_format, it.toInt())
    } ?: ""
}
