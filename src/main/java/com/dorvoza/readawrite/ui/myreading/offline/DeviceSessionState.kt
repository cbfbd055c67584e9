/*
 * Models three outcomes for another device's session: none, a known device with optional name and
 * cooldown details, or Unavailable.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import java.util.Date

sealed class DeviceSessionState {
    object NoOtherDevice : DeviceSessionState()

    data class OtherDevice(
        val deviceId: String,
        val deviceName: String?,
        val cooldownUntil: Date?,
        val inCooldown: Boolean,
    ) : DeviceSessionState()

    object Unavailable : DeviceSessionState()
}
