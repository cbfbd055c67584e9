package app.reader.offlinedevice

import java.util.Date

/** The viewer's download-device state. */
sealed class DeviceState {

    /** No device registered for downloads yet. */
    object NoDevice : DeviceState()

    /** Registered on another device, which can be switched out. */
    data class OtherDevice(
        val oldDeviceId: String,
        val deviceName: String?,
        val inCooldown: Boolean,
        /** End of the device switch cooldown, if known. */
        val cooldownUntil: Date?,
    ) : DeviceState()

    /** Registered on this device. */
    data class ThisDevice(val deviceName: String?) : DeviceState()
}
