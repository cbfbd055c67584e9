/*
 * Declares the screen-side operations CreateChapterPresenter drives: errors, tips, preview and
 * end-credit screens, opening a URL and flagging submission, all called through its nullable view
 * reference.
 */
package app.briderix

import app.binding.adapters.ActiveProvider
import app.chatnovel.create.ChatNovelCallback
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData

interface CreateChapterView : FileRemoveListener, ChatNovelCallback, ActiveProvider {
    fun showPreviewScreen()

    fun showErrorMessage(message: String)

    fun showEditTips()

    fun showEndCreditScreen(initialData: CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreateEndCreditInitialData)

    fun openPreviewUrl(url: String)

    fun setSubmitting(isSubmitting: Boolean)
}
