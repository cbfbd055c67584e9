/*
 * Declares back, refresh and progress-step selection events for a listener.
 */
package app.donate5

import app.details.ProgressStep

interface DonateCallback {

    fun onBack()

    fun onItemSelected(progressStepViewModel: ProgressStep)

    fun onRefresh()
}
