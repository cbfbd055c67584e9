package app.briderix

import app.binding.adapters.ActiveProvider
import app.braberio.create.BrabeRioCallback
import com.dorvoza.readawrite.ui.melridor.braberio.MelriDorActivityInitialData

/**
 * Screen contract the presenter drives; calls go through a nullable reference, so none arrive
 * after onDestroyView.
 */
interface CreateChapterView : FileRemoveListener, BrabeRioCallback, ActiveProvider {
    fun showPreviewScreen()

    fun showErrorMessage(message: String)

    fun showEditTips()

    fun showEndCreditScreen(initialData: MelriDorActivityInitialData.MelriDorWebViewInitialData.CreateEndCreditInitialData)

    fun openPreviewUrl(url: String)

    /**
     * Called with true after a save succeeds.
     */
    fun setSubmitting(isSubmitting: Boolean)
}
