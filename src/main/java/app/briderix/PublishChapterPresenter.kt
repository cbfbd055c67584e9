/*
 * Declares the calls a chapter publish-dialog presenter takes, with attachView and detachView
 * around the action handlers; onStart3 has an empty default body.
 */
package app.briderix

interface PublishChapterPresenter {
    fun publishNow()

    fun onStart3() {}

    fun attachView(view: PublishNovelDialogView)

    fun onDialogStateChanged(state: PublishNovelDialogView.DialogType?)

    fun onDialogDismissed(state: PublishNovelDialogView.DialogType?)

    fun onCloseDialog()

    fun onScheduledPublish()

    fun isScheduled(): Boolean

    fun onLaterPublish()

    fun detachView()
}
