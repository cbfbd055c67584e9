/*
 * Callbacks a chapter list hands to its host: clicks and long clicks on a chapter, its popup menu,
 * copy and delete, opening the novel editor, sharing, refreshing, notification scheduling, timers,
 * the price dialog and navigation.
 */
package app.chatnovel.create

import android.view.View
import app.dialog.popup.ListPopupDialog
import app.donate.DonateMenuAction
import app.wordedit.ResultListener
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.ManageChapterPriceDialog
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData
import com.dorvoza.readawrite.utils.ShareAction.Builder.ShareData
import java.util.Calendar

interface ChapterActionListener {
    fun onChapterItemClick(view: View, chapter: ArticleChapterItem)
    fun onChapterItemLongClick(view: View, chapter: ArticleChapterItem)
    /**
     * Entries are built by the caller and passed in with the view to anchor them to.
     */
    fun showChapterMenu(
        chapter: ArticleChapterItem,
        anchor: View,
        items: List<ListPopupDialog.ListItem<DonateMenuAction>>
    )
    fun onChapterTitleCopied(title: String)
    fun showErrorMessage(listener: ResultListener)
    fun showToast(message: String)
    fun onChapterCopy(chapter: ArticleChapterItem)
    fun onChapterDelete(chapter: ArticleChapterItem)
    fun openEditNovel(initialData: CreateNovelActivityInitialData)
    fun openCreateNovel(initialData: CreateNovelActivityInitialData)
    fun shareChapter(link: String, shareData: ShareData)
    fun refreshChapterList()
    /**
     * delayLevel may be null, alongside the scheduled and skip-alert flags for the chapter.
     */
    fun scheduleChapterNotification(
        chapter: ArticleChapterItem,
        isScheduled: Boolean,
        isSkipAlert: Boolean,
        delayLevel: NotificationDelayLevel?
    )
    /**
     * Keyed by the article's guid rather than by a chapter item.
     */
    fun setChapterTimer(articleGuid: String, calendar: Calendar)
    fun showChapterPriceDialog(data: ManageChapterPriceDialog.InitialData)
    fun onNavigateBack()
    fun onDialogDismiss()
}
