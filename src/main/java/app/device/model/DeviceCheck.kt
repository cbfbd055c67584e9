package app.device.model

/** The device check after log-in (LoginFragment): this device may be used with the account, or not. */
object DeviceCheck {
    enum class Result { Accepted, Declined }
}
