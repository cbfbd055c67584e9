/*
 * Joins the publish dialog view with activity launching, dismiss and chat-novel callbacks and an
 * active-state provider, then adds the calls a publish screen needs to show chapter data, titles,
 * dates, prices and messages, toggle loading, and enable or disable its buttons.
 */
package app.briderix

import app.binding.adapters.ActiveProvider
import app.chatnovel.create.ChatNovelCallback
import app.chatnovel.create.DismissListener
import app.utils.DialogChoiceListener
import app.webview.ActivityLauncher
import com.dorvoza.readawrite.ui.createnovel.CreateNovelChapterInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData

interface PublishChapterView : ActiveProvider, ActivityLauncher,
    PublishNovelDialogView, DismissListener, ChatNovelCallback {
    fun showMessageWithFlag(message: String, flag: Boolean)

    fun showInitialData(data: CreateNovelActivityInitialData.CreateNovelWebViewInitialData, flag: Boolean)

    fun setChapterCount(count: Int, flag: Boolean)

    fun setButtonsEnabled(enabled1: Boolean, enabled2: Boolean)

    fun showChapterData(data: CreateNovelChapterInitialData)

    fun showPublishing()

    fun setPublishTypeId(typeId: Int?)

    fun showTitle(title: String)

    fun closeChapterEditor()

    fun showDateTime(listener: DialogChoiceListener)

    fun setScheduleEnabled(enabled: Boolean)

    fun setLoading(loading: Boolean)

    fun showDateText(text: String)

    fun setPriceCoin(coin: Int)

    /**
     * Re-declared from PublishNovelDialogView, through which the presenter reports failed publish
     * and schedule requests.
     */
    override fun showErrorDialog(message: String)

    fun showInfo(message: String)

    fun showWarning(message: String, flag: Boolean)

    fun showSuccess(message: String)

    fun showPrompt(message: String)

    fun setSubmitEnabled(enabled: Boolean)

    fun showStatus(code: Int, message: String)

    override fun finishWithResult(success: Boolean)
}
