/*
 * Shows a non-cancelable button dialog reporting an unrecoverable transaction error.
 * IgnoreDialogResultListenerTwo discards its result.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.R
import app.utils.ButtonConfig
import app.utils.UiHelper
import utils.showButtonDialog

class ShowConfirmDialogAction(private val fragment: NewChapterReaderViewFragment) :
    () -> Unit {
    override fun invoke() {
        // The error text goes in the title, while the message slot holds the OK string.
        fragment.also { target ->
            showButtonDialog(
                target, cancelable = false, config = ButtonConfig(
                    title = UiHelper.getString(R.string.article_unrecoverable_transaction_error),
                    message = UiHelper.getString(R.string.ok)
                ),
                dialogChoiceListener = IgnoreDialogResultListenerTwo
            )
        }
    }
}
