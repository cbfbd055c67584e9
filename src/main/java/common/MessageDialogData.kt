package common

import com.dorvoza.readawrite.ui.view.button.RawButton

/** The texts of a one-button message dialog: an optional title, the message and the button. */
data class MessageDialogData(
    val title: String? = null,
    val message: String? = null,
    val buttonText: String? = null,
    val textColor: Int? = null,
    val buttonStyle: RawButton.ButtonType? = null,
)
