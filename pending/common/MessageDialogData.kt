package common

/** The texts of a one-button message dialog: an optional title, the message and the button. */
data class MessageDialogData(
    val title: String? = null,
    val message: String? = null,
    val buttonText: String? = null,
)
