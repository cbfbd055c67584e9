/*
 * Shows the article performance warning in a dialog whose answer goes to
 * PerformanceSettingsListener. Confirming therefore opens the performance settings screen.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.R
import app.utils.ButtonData
import utils.showDataDialog

class ShowPerformanceDialogAction(private val fragment: NewChapterReaderViewFragment) :
    () -> Unit {
    override fun invoke() {
        showDataDialog(
            fragment,
            buttonData = ButtonData(
                message = fragment.getString(R.string.article_performance_warning),
                confirmText = fragment.getString(R.string.article_performance_warning_second),
                cancelText = fragment.getString(R.string.no)
            ),
            dialogChoiceListener = PerformanceSettingsListener(fragment)
        )
    }
}
