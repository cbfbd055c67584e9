/*
 * Describes the two states of the delete button: a warning-styled delete label carrying the number
 * of selected items, or a link-styled cancel label.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.button.RawButton
import app.utils.UiHelper

sealed class DeleteButtonState {
    abstract val label: String
    abstract val buttonStyle: RawButton.ButtonType

    data class DeleteItemState(val selectItemCount: Int) : DeleteButtonState() {
        /**
         * Resolved on every read, so the label follows the current count and resources.
         */
        override val label: String
            get() = UiHelper.getString(R.string.delete_chat_novel_button_label, selectItemCount)
        override val buttonStyle: RawButton.ButtonType
            get() = RawButton.ButtonType.PRIMARY_WARNING
    }

    object CancelButtonState : DeleteButtonState() {
        override val label: String
            get() = UiHelper.getString(R.string.common_cancel)
        override val buttonStyle: RawButton.ButtonType
            get() = RawButton.ButtonType.PRIMARY_LINK
    }
}
