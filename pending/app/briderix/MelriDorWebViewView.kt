package app.briderix

import app.utils.DialogChoiceListener
import app.utils.DialogResultListener
import app.wordedit.ResultListener
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel
import com.dorvoza.readawrite.ui.melridor.braberio.MelriDorActivityInitialData
import java.util.Date

/**
 * The chapter editor screen that MelriDorWebViewPresenter drives: the editor page in its web view,
 * the save and publish dialogs and the word counts.
 */
interface MelriDorWebViewView : PublishChapterView {
    fun loadUrl(url: String)

    /** Asks the editor page for its content; the code tells what the content is wanted for. */
    fun requestContent(requestCode: Int)

    fun showLoadTimeout()

    fun showErrorPage(visible: Boolean)

    fun showLoading(isLoading: Boolean)

    fun showErrorDialog(message: String, cancelable: Boolean)

    fun showChapterTitle(title: String)

    fun setHistoryEnabled(enabled: Boolean)

    fun setSingleChapterMode(isSingleChapter: Boolean)

    fun showCollaborationGuide(listener: DialogChoiceListener)

    fun showChapterLockedDialog(lockerName: String, lastLockDatetime: Date?)

    fun showDialogSaveDraftConfirm(type: PublishNovelDialogView.DialogType)

    fun showSaveResult(isSuccess: Boolean, isPublished: Boolean)

    fun showPublishSettings(initialData: MelriDorActivityInitialData.MelriDorWebViewInitialData, isSingleOrNoChapter: Boolean)

    fun showPublishDialog(isSuccess: Boolean, isPublished: Boolean, canNotify: Boolean, delayLevel: NotificationDelayLevel?)

    fun showUpdateTypeDialog(listener: ResultListener)

    fun setWordCount(count: Int)

    fun setWordCountUpdated(isUpdated: Boolean)

    fun showServerWordCount(count: Int, updatedAt: String)

    fun showWordCountWarning(listener: DialogResultListener)

    fun close(isSavedToNetwork: Boolean)
}
