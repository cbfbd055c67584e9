/*
 * Handles the answer to the performance warning dialog. Confirming opens the settings screen on
 * its performance section, and dismissing does nothing.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.ui.settings.SettingsActivity
import app.utils.DialogChoice
import app.utils.DialogChoiceListener

class PerformanceSettingsListener(private val fragment: NewChapterReaderViewFragment) :
    DialogChoiceListener {
    override fun onChoice(dialogName: String, actionType: DialogChoice) {
        when (actionType) {
            DialogChoice.ConfirmedChoice -> {
                // If getFragmentActivity() returns null, no settings screen is started.
                fragment.getFragmentActivity()?.also { activity ->
                    activity.startActivity(
                        SettingsActivity.newIntent(activity, SettingsActivity.SettingType.PERFORMANCE)
                    )
                }
            }
            DialogChoice.DismissedChoice -> Unit
        }
    }
}
