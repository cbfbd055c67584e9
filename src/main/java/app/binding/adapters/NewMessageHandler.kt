package app.binding.adapters

/**
 * A screen that can start a new message; until the user has signed in, that opens the log-in sheet.
 */
interface NewMessageHandler {
    fun openNewMessage()
}
