/*
 * Contract between the publishing presenter and the screen that shows its dialogs and finishes the
 * activity. The defaults on showDialogSaveDraftResult let callers report a result without a draft
 * flag or delay level. DialogType values select the confirmation wording and travel back to the
 * presenter along with the user's choice.
 */
package app.briderix

import app.utils.DialogResultListener
import app.wordedit.ResultListener
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel
import java.util.Date

interface PublishNovelDialogView {
    fun showReleaseDateSelector(chapterGuid: String)
    fun showSaveDraftConfirm(type: DialogType)
    fun showConfirmDialog(callback: DialogResultListener)
    fun showPickerDialog(listener: ResultListener)
    fun dismissDialog()
    fun showDialogSaveDraftResult(isSuccess: Boolean, isPublished: Boolean, isDraft: Boolean = false, delayLevel: NotificationDelayLevel? = null)
    fun showUserLockedDialog(userLockedName: String, date: Date?)
    fun showErrorDialog(message: String)
    fun setProgressVisible(visible: Boolean)
    fun finishWithResult(success: Boolean)

    /**
     * Picks the wording of the save, publish or leave confirmation; the failed type can also carry a
     * warning line.
     */
    sealed class DialogType {
        object PublishedType : DialogType()
        object UnpublishedType : DialogType()
        // Only this type can add the warning line to the confirmation.
        class FailedType(val hasWarning: Boolean = false) : DialogType()
        object DraftType : DialogType()
        // isCollaborated is carried with the type, but the confirmation wording does not depend on
        // it.
        class ExitType(val isCollaborated: Boolean) : DialogType()
        object DiscardType : DialogType()
    }
}
