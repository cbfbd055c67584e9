package app.briderix

import app.article.PostDraftCallback
import app.chatnovel.create.RefreshListener
import com.dorvoza.readawrite.ui.createnovel.CreateNovelWebViewSaveState

interface CreateNovelEditorView : PublishChapterPresenter, PostDraftCallback, RefreshListener, ScheduleDialogListener {
    fun showLoading()
    fun hideLoading()
    fun setDraftSaved(isPostEnabled: Boolean)
    fun showDiscardDialog()
    fun hideDiscardDialog()
    fun showTitleError(errorMessage: String)
    fun showCoverPicker()
    fun resetEditor()
    fun hideKeyboard()
    fun saveState(): CreateNovelWebViewSaveState?
    fun dismissDialog()
    fun showProgress()
    fun bindSaveState(view: PublishChapterView?)
    fun setUserAccessChapter(editOrCreateText: Boolean, editedContent: () -> Unit = {}, hasUnsavedChanges: (String) -> Unit = {})
    fun showPublishDialog()

    /** Nothing implements it: the editor has no author panel to show, so the tap does nothing. */
    fun showAuthor() {}
    override fun detachView()

    /**
     * Returns false while loading in every case.
     */
    fun isSubmitEnabled(currentTextInEditor: String, editedContent: Boolean?, hasUnsavedChanges: Boolean, isLoading: Boolean): Boolean {
        val isTextBlank = currentTextInEditor.isBlank()
        // Edited content can be submitted even when the editor text is blank
        if (editedContent != null && editedContent) {
            return !isLoading
        }
        // Example: unsaved changes, not loading, text "  " gives false because the text is blank.
        return hasUnsavedChanges && !isLoading && !isTextBlank
    }
}
