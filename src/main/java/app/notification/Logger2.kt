package app.notification

/**
 * The log the notification code writes its steps to; NotificationModule hands one in.
 */
interface Logger2 {
    fun log(message: String)

    /** The same log under the short name the use cases call. */
    fun d(message: String) = log(message)
}

/**
 * The same log under the name NotificationManagerImpl takes it by.
 */
typealias Logger = Logger2
