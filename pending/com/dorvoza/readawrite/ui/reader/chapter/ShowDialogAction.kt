/*
 * Shows a non-cancelable button dialog with the chapter block title. A NoOpDialogActionListener
 * discards the user's answer.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.R
import app.utils.ButtonConfig
import app.utils.UiHelper
import utils.showButtonDialog

class ShowDialogAction(private val fragment: NewChapterReaderViewFragment) :
    () -> Unit {
    override fun invoke() {
        // The OK string fills the message field here, not a button label.
        fragment.also { target ->
            showButtonDialog(
                target, cancelable = false, config = ButtonConfig(
                    title = UiHelper.getString(R.string.chapter_block_title),
                    message = UiHelper.getString(R.string.ok)
                ),
                dialogChoiceListener = NoOpDialogActionListener()
            )
        }
    }
}
