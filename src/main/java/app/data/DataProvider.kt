package app.data

import android.content.Context
import app.device.model.DeviceCheck

/** The services the log-in screen reaches directly. */
object DataProvider {
    fun deviceService(): DeviceService = DeviceService

    /** The answer of a device check: [data] when it ran, else the [error] that stopped it. */
    class DeviceCheckResult(val data: DeviceCheck.Result?, val error: String?) {
        val isSuccess: Boolean get() = error == null
    }

    object DeviceService {
        /**
         * Neither the app nor its web service has a device check to ask, so the check answers that
         * it could not run; it never accepts a device on its own.
         */
        suspend fun checkDevice(context: Context?): DeviceCheckResult =
            DeviceCheckResult(null, "device check unavailable")
    }
}
