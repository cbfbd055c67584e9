/*
 * Turns chapter-item gestures and presenter requests into popup menus, confirmation dialogs, date
 * selectors and share sheets, and passes the user's answers back to a ChapterItemActionCallback.
 * attach must run first: it stores the fragment, the fragment's context and the presenter, and
 * gives the fragment's activity to the ShareHelper. Every later method reads these nullable fields
 * and does nothing when they are missing. Dialog callbacks are anonymous listeners that capture
 * the chapter item and call the presenter only after the user answers. Sharing goes from
 * shareChapter, which builds a ShareAction.Builder for the ShareHelper, to onChoiceSelected, which
 * sends the picked share type back to that same helper.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.chatnovel.create.ArticleChapterItem
import app.chatnovel.create.ChapterActionListener
import app.chatnovel.create.ChapterItemActionCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.ManageChapterPriceDialog
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorFragment
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorInitialData
import com.dorvoza.readawrite.utils.ShareAction
import com.dorvoza.readawrite.utils.ShareHelper
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogResult
import app.utils.DialogResult2
import app.utils.DialogResultListener
import app.utils.DialogResultListener2
import app.utils.NoticeType
import app.utils.NotificationDelayItem
import app.utils.OptionButtonData
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.showDialogForFragmentWithCallback
import app.utils.showTertiaryDialog
import app.utils.showDialogForFragment
import app.utils.showSecondaryDialog
import app.utils.showSimpleDialog
import app.donate.DonateMenuAction
import app.ui.util.ContextUtils
import app.ui.util.enableForceShowIcons
import app.ui.util.childFragmentManagerOrNull
import app.ui.util.fragmentManagerOrNull
import app.ui.util.setMenuItemVisible
import app.ui.util.tintMenuIcons
import app.mynovel.showCopyUpgradeToPublisherUrlDialog
import app.dialog.popup.ListPopupDialog
import listeners.ChapterActionListener as ShareTypeListener
import app.wordedit.ResultListener
import app.wordedit.WordEditDialog
import java.util.Calendar

/**
 * Serves as the chapter action listener and as the share-type listener, so the share dialog's
 * choice comes back through onChoiceSelected on this same instance.
 */
class ChapterActionController : ChapterActionListener, ShareTypeListener<Parcelable> {

    /**
     * Lives as long as the controller. It gets its activity through attachActivity, which attach
     * calls only when the fragment already has one.
     */
    private val shareHelper = ShareHelper()

    /**
     * All three fields stay null until attach runs. context is read once at attach time, so a
     * fragment that is not yet attached leaves it null, and the popup-menu methods then return
     * early.
     */
    private var context: Context? = null
    private var fragment: Fragment? = null
    private var presenter: ChapterItemActionCallback? = null

    /**
     * Must be called before any listener method. Calling it again replaces all three references,
     * and the shared ShareHelper gets the new activity.
     */
    fun attach(
        fragment: Fragment,
        presenter: ChapterItemActionCallback
    ) {
        this.fragment = fragment
        this.context = fragment.context
        this.presenter = presenter
        // If the fragment has no activity yet, the ShareHelper gets none here. attachActivity can
        // still be called directly later.
        fragment.activity?.let { attachActivity(it) }
    }

    /**
     * Asks the user to confirm publishing. Confirming opens the release date selector with
     * ChapterRestrictedSchedule for this chapter's guid. Dismissing calls presenter.onMove, and
     * closing does nothing.
     */
    private fun showPublishDialog(item: ArticleChapterItem) {
        val publishDialog = OptionButtonData(
            title = UiHelper.getString(R.string.dialog_title_publish_chapter),
            subtitle = UiHelper.getString(R.string.confirm_publish_chapter_title_message),
            link = UiHelper.getString(R.string.confirm_publish_chapter_message),
            footer = UiHelper.getString(R.string.general_cancel),
            optionButtonText = UiHelper.getString(R.string.confirm_publish_chapter_button),
            icon = UiHelper.getDrawable(R.drawable.ic_club_publish)
        )
        fragment?.showTertiaryDialog(
            viewModel = publishDialog,
            callBack = object : DialogResultListener2 {
                override fun onDialogResult(
                    dialogName: String,
                    actionType: DialogResult2
                ) {
                    when (actionType) {
                        DialogResult2.Confirmed -> {
                            // Without a child fragment manager, the confirmation ends silently and
                            // no selector is shown.
                            fragment?.childFragmentManagerOrNull?.let { fragmentManager ->
                                ReleaseChapterDateSelectorFragment.newInstance(
                                    ReleaseChapterDateSelectorInitialData(
                                        callerIdentifier = ReleaseChapterDateSelectorInitialData.CallerIdentifier.SummaryInfo(
                                            ReleaseChapterDateSelectorInitialData.SummaryInfoType.Chapter(
                                                item.getChapterGuid2()
                                            )
                                        ),
                                        option1 = false,
                                        scheduleType = ScheduleType.ChapterRestrictedSchedule
                                    )
                                ).show(fragmentManager, "")
                            }
                        }
                        // Dismissed and Closed are separate results. Only Dismissed reaches the
                        // presenter, through the same onMove call that handleChapterMenuClick
                        // makes for unpublished chapters.
                        DialogResult2.Dismissed -> {
                            presenter?.onMove(item)
                        }
                        DialogResult2.Closed -> {}
                    }
                }
            }
        )
    }

    /**
     * Has the same shape as showPublishDialog, but confirming schedules ChapterUnPublishSchedule
     * and dismissing calls presenter.onFavorite.
     */
    private fun showUnpublishDialog(item: ArticleChapterItem) {
        val publishDialog = OptionButtonData(
            title = UiHelper.getString(R.string.dialog_title_unpublish_chapter),
            subtitle = UiHelper.getString(R.string.confirm_restrict_chapter_title_message),
            link = UiHelper.getString(R.string.confirm_restrict_chapter_message),
            footer = UiHelper.getString(R.string.general_cancel),
            optionButtonText = UiHelper.getString(R.string.confirm_restrict_chapter_button),
            icon = UiHelper.getDrawable(R.drawable.ic_club_publish)
        )
        fragment?.showTertiaryDialog(
            viewModel = publishDialog,
            callBack = object : DialogResultListener2 {
                override fun onDialogResult(
                    dialogName: String,
                    actionType: DialogResult2
                ) {
                    when (actionType) {
                        DialogResult2.Confirmed -> {
                            // A missing child fragment manager makes the confirmation a no-op, as
                            // in the publish dialog.
                            fragment?.childFragmentManagerOrNull?.let { fragmentManager ->
                                ReleaseChapterDateSelectorFragment.newInstance(
                                    ReleaseChapterDateSelectorInitialData(
                                        callerIdentifier = ReleaseChapterDateSelectorInitialData.CallerIdentifier.SummaryInfo(
                                            ReleaseChapterDateSelectorInitialData.SummaryInfoType.Chapter(
                                                item.getChapterGuid2()
                                            )
                                        ),
                                        option1 = false,
                                        scheduleType = ScheduleType.ChapterUnPublishSchedule
                                    )
                                ).show(fragmentManager, "")
                            }
                        }
                        // Matches the direct path taken in handleChapterMenuClick for restricted
                        // chapters.
                        DialogResult2.Dismissed -> {
                            presenter?.onFavorite(item)
                        }
                        DialogResult2.Closed -> {}
                    }
                }
            }
        )
    }

    /**
     * Builds a new popup on every click and shows only the actions the item allows.
     */
    override fun onChapterItemClick(anchor: View, item: ArticleChapterItem) {
        // Returns silently before attach, or when the fragment had no context at attach time.
        val currentContext = context ?: return
        PopupMenu(currentContext, anchor).also { popupMenu ->
            popupMenu.enableForceShowIcons()
            popupMenu.inflate(R.menu.menu_chapter_item_actions)
            // Only the preview and rename icons are tinted, each with its own theme attribute. The
            // other icons keep their drawable colours.
            popupMenu.tintMenuIcons(currentContext, R.attr.colorOnSecondary, R.id.actionPreview)
            popupMenu.tintMenuIcons(currentContext, R.attr.textRead, R.id.actionRename)
            // Visibility is paired by menu id, not by name. For example, actionShare follows
            // canEditChapter(), while a click on it calls onShare, so check both the pair here and
            // the handler below when changing an entry.
            popupMenu.setMenuItemVisible(R.id.actionRestore, item.canPublish())
            popupMenu.setMenuItemVisible(R.id.actionDelete, item.canPublishWithOldDraft())
            popupMenu.setMenuItemVisible(R.id.actionListen, item.canListen())
            popupMenu.setMenuItemVisible(R.id.actionPublish, item.canReadFull())
            popupMenu.setMenuItemVisible(R.id.actionComment, item.canRead())
            popupMenu.setMenuItemVisible(R.id.actionEdit, item.canShare())
            popupMenu.setMenuItemVisible(R.id.actionTip, item.canTip())
            popupMenu.setMenuItemVisible(R.id.actionShare, item.canEditChapter())
            popupMenu.setMenuItemVisible(R.id.actionCopy, item.canBuy())
            popupMenu.setMenuItemVisible(R.id.actionRename, item.canComment())
            popupMenu.setMenuItemVisible(R.id.actionPreview, item.canDelete())
            // The handler always returns true, so every click counts as consumed.
            popupMenu.setOnMenuItemClickListener {
                handleChapterMenuClick(item, it)
            }
            popupMenu.show()
        }
    }

    /**
     * The long-press menu shows every item in the secondary menu resource, because nothing here
     * hides entries per chapter.
     */
    override fun onChapterItemLongClick(anchor: View, item: ArticleChapterItem) {
        val currentContext = context ?: return
        PopupMenu(currentContext, anchor).also { popupMenu ->
            popupMenu.enableForceShowIcons()
            popupMenu.inflate(R.menu.menu_chapter_item_actions_secondary)
            popupMenu.setOnMenuItemClickListener {
                handleSecondaryMenuClick(item, it)
            }
            popupMenu.show()
        }
    }

    /**
     * Sends a primary-menu click to the presenter. Two ids first branch on the chapter's status.
     */
    private fun handleChapterMenuClick(
        chapterItem: ArticleChapterItem,
        menuItem: MenuItem
    ): Boolean {
        when (menuItem.itemId) {
            R.id.actionRestore -> presenter?.onRestore(chapterItem)
            R.id.actionDelete -> presenter?.onRename(chapterItem)
            R.id.actionPublish -> {
                // A chapter that is already unpublished goes straight to onMove. Any other status
                // first shows the publish confirmation, whose dismissal makes the same call.
                if (chapterItem.chapter.isStatusUnpublished) {
                    presenter?.onMove(chapterItem)
                } else {
                    showPublishDialog(chapterItem)
                }
            }
            R.id.actionListen -> {
                // A restricted chapter calls onFavorite at once. Otherwise the unpublish
                // confirmation is shown first.
                if (chapterItem.chapter.isStatusRestricted) {
                    presenter?.onFavorite(chapterItem)
                } else {
                    showUnpublishDialog(chapterItem)
                }
            }
            R.id.actionComment -> presenter?.onComment(chapterItem)
            R.id.actionShare -> presenter?.onShare(chapterItem)
            R.id.actionEdit -> presenter?.onEdit(chapterItem)
            R.id.actionTip -> presenter?.onLike(chapterItem)
            R.id.actionCopy -> presenter?.onCopy(chapterItem)
            R.id.actionRename -> presenter?.onRead(chapterItem)
            R.id.actionPreview -> presenter?.onPreview(chapterItem)
        }
        // Returns true even for ids not listed above.
        return true
    }

    private fun handleSecondaryMenuClick(
        chapterItem: ArticleChapterItem,
        menuItem: MenuItem
    ): Boolean {
        // Only these two ids do anything. Any other id in the secondary menu is ignored but still
        // counted as handled.
        when (menuItem.itemId) {
            R.id.actionStats -> presenter?.onSchedule(chapterItem)
            R.id.actionUnpublish -> presenter?.onUnpublish(chapterItem)
        }
        return true
    }

    override fun onChapterTitleCopied(url: String) {
        // Passes the URL to ContextUtils.openUrl only while the fragment has an activity.
        // Otherwise the call is dropped.
        fragment?.activity?.also { ContextUtils.openUrl(it, url) }
    }

    override fun showChapterPriceDialog(
        initialData: ManageChapterPriceDialog.InitialData
    ) {
        // Shows the dialog on the fragment's own fragmentManagerOrNull rather than its child
        // manager, with a null tag. The dialog instance is built even when no manager is
        // available.
        ManageChapterPriceDialog
            .newInstance(initialData = initialData)
            .also { dialogFragment ->
                fragment?.fragmentManagerOrNull?.also {
                    dialogFragment.show(it, null)
                }
            }
    }

    override fun openCreateNovel(initialData: CreateNovelActivityInitialData) {
        // Starts CreateChatNovelActivity from the fragment. openEditNovel below makes the
        // identical call.
        fragment?.also { CreateChatNovelActivity.startFromFragment(initialData, it) }
    }

    override fun onChapterCopy(item: ArticleChapterItem) {
        // Shows an important warning, and only the confirm choice reaches presenter.onStatsClick.
        val publishConfig = ButtonData(
            title = UiHelper.getString(R.string.dialog_title_warning),
            subtitle = UiHelper.getString(R.string.not_enough_privilege_desc),
            message = UiHelper.getString(R.string.btn_create_club),
            footer = UiHelper.getString(R.string.general_cancel),
            type = NoticeType.WARNING_IMPORTANT
        )
        fragment?.showDialogForFragment(
            viewModel = publishConfig,
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> presenter?.onStatsClick(item)
                        DialogChoice.DismissedChoice -> { /* No-Op */ }
                    }
                }
            }
        )
    }

    override fun onDialogDismiss() {
        // Shows a fixed string from resources and ignores which dialog was dismissed.
        ToastHelper.show(UiHelper.getString(R.string.chat_novel_chapter_import_error))
    }

    override fun setChapterTimer(chapterGuid: String, selectTime: Calendar) {
        // Opens the release selector at the chosen moment. timeInMillis gives epoch milliseconds,
        // so a Calendar set one hour from now starts the selector at that instant. option1 is not
        // passed here, so the selector's default applies.
        val dateSelector = ReleaseChapterDateSelectorFragment.newInstance(
            ReleaseChapterDateSelectorInitialData(
                callerIdentifier = ReleaseChapterDateSelectorInitialData.CallerIdentifier.SummaryInfo(
                    ReleaseChapterDateSelectorInitialData.SummaryInfoType.Chapter(
                        chapterGuid
                    )
                ),
                startTimeMillis = selectTime.timeInMillis,
                scheduleType = ScheduleType.ChapterReleaseSchedule
            )
        )
        fragment?.childFragmentManagerOrNull?.also {
            // The tag "date" differs from the empty tag used by the confirmation dialogs.
            dateSelector.show(it, "date")
        }
    }

    /**
     * Public so the activity can be supplied after attach, when the fragment had none at that
     * time.
     */
    fun attachActivity(activity: Activity) {
        shareHelper.attachActivity(activity)
    }

    fun buildShareText(shareData: ShareAction.Builder.ShareData): String {
        return shareHelper.buildShareText(shareData)
    }

    override fun refreshChapterList() {
        // Shows the copy-upgrade-to-publisher URL dialog with the info string as its argument, and
        // does nothing before attach.
        fragment?.also { it.showCopyUpgradeToPublisherUrlDialog(UiHelper.getString(R.string.info)) }
    }

    fun showShareDialog(
        articleGuid: String,
        shareUrl: String,
        builder: ShareAction.Builder,
        childFragmentManager: FragmentManager
    ) {
        // Takes an explicit fragment manager, so callers can share without going through the
        // attached fragment.
        shareHelper.showShareDialog(articleGuid, shareUrl, builder, childFragmentManager)
    }

    override fun shareChapter(articleGuid: String, shareData: ShareAction.Builder.ShareData) {
        // Without the child fragment manager, nothing is built or shown.
        val fragmentManager = fragment?.childFragmentManagerOrNull ?: return
        // shareData.url is used twice: as the builder's URL and as the separate shareUrl argument
        // below. The text comes from the ShareHelper's formatting of the same data.
        val builder = ShareAction.Builder()
            .setTitle(UiHelper.getString(R.string.share_chapter))
            .setUrl(shareData.url)
            .setText(buildShareText(shareData))
        showShareDialog(articleGuid, shareData.url, builder, fragmentManager)
    }

    override fun onChoiceSelected(choice: Parcelable) {
        // This is an unchecked cast. A Parcelable that is not a ShareType throws
        // ClassCastException before the ShareHelper is reached.
        shareByType(choice as ShareAction.Builder.ShareType)
    }

    override fun showChapterMenu(
        item: ArticleChapterItem,
        view: View,
        menuList: List<ListPopupDialog.ListItem<DonateMenuAction>>
    ) {
        // Does nothing without a context. The popup is rebuilt from menuList on every call.
        context?.also { context ->
            ListPopupDialog.Builder<DonateMenuAction>(context).apply {
                addItems(menuList)
                // The zero width and height set on the builder are followed by
                // setFixedWidth(WRAP_CONTENT) on the built dialog, and that fixed width is applied
                // last.
                setWidth(0f)
                setHeight(0f)
                setItemLayoutRes(R.layout.item_article_action_menu)
            }.build()
                .apply {
                    setOnItemSelectedListener(object : ListPopupDialog.OnItemSelectedListener<DonateMenuAction> {
                        override fun onItemSelected(position: Int, selectedItem: DonateMenuAction) {
                            // Only SHARE triggers anything. Any other DonateMenuAction in menuList
                            // is shown but ignored when picked.
                            when (selectedItem) {
                                DonateMenuAction.SHARE -> {
                                    // The qualified this is needed because inside apply the
                                    // receiver is the popup dialog, which has no presenter.
                                    this@ChapterActionController.presenter?.onPublish(item)
                                }
                                else -> {}
                            }
                        }
                    })
                    setFixedWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Offsets the popup by the status bar height measured from the same context.
                    showDialogWithView(view, yOffset = UiHelper.getStatusBarHeight(context))
                }
        }
    }

    /**
     * Asks the user to confirm a lock toggle. The listener is built first and then passed to one
     * of two dialog styles, chosen by level.
     */
    override fun scheduleChapterNotification(
        item: ArticleChapterItem,
        enabled: Boolean,
        hideLink: Boolean,
        level: NotificationDelayLevel?
    ) {
        object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                when (actionType) {
                    DialogChoice.ConfirmedChoice -> {
                        // enabled is passed to onToggleLock unchanged. Dismissing leaves the lock
                        // state alone.
                        presenter?.onToggleLock(item, enabled)
                    }
                    DialogChoice.DismissedChoice -> {}
                }
            }
        }.also { dialogChoiceListener ->
            val title = UiHelper.getString(R.string.limit_chapter_notice)
            // The description matches the requested state: enabled = true shows the enable notice,
            // and false shows the disable notice.
            val description = UiHelper.getString(
                if (enabled) {
                    R.string.limit_chapter_enable_notice
                } else {
                    R.string.limit_chapter_disable_notice
                }
            )
            val confirmText = UiHelper.getString(R.string.change_status_notice)
            val cancelText = UiHelper.getString(R.string.general_cancel)
            // A non-null level uses the secondary dialog with NotificationDelayItem and ignores
            // hideLink.
            if (level != null) {
                NotificationDelayItem(
                    title,
                    description,
                    confirmText,
                    cancelText,
                    level
                ).also { config ->
                    fragment?.showSecondaryDialog(
                        callBack = dialogChoiceListener,
                        viewModel = config
                    )
                }
            } else {
                // With no level, the plain dialog gets a "continue" link only when hideLink is
                // false. When hideLink is true, link is null.
                ButtonData(
                    title = title,
                    subtitle = description,
                    message = confirmText,
                    footer = cancelText,
                    link = if (!hideLink) UiHelper.getString(R.string.continue_text) else null
                ).also { config ->
                    fragment?.showDialogForFragment(
                        callBack = dialogChoiceListener,
                        viewModel = config
                    )
                }
            }
        }
    }

    override fun openEditNovel(initialData: CreateNovelActivityInitialData) {
        fragment?.also { CreateChatNovelActivity.startFromFragment(initialData, it) }
    }

    override fun onChapterDelete(item: ArticleChapterItem) {
        // Shows an important warning. Only confirmation calls presenter.onHide, and the cancel
        // label comes from cancel_text rather than general_cancel.
        val publishConfig = ButtonData(
            title = UiHelper.getString(R.string.unpublish_work_title),
            subtitle = UiHelper.getString(R.string.unpublish_work_desc),
            message = UiHelper.getString(R.string.btn_create_club),
            footer = UiHelper.getString(R.string.cancel_text),
            type = NoticeType.WARNING_IMPORTANT
        )
        fragment?.showDialogForFragment(
            viewModel = publishConfig,
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> presenter?.onHide(item)
                        DialogChoice.DismissedChoice -> { /* No-Op */ }
                    }
                }
            }
        )
    }

    fun shareByType(choice: ShareAction.Builder.ShareType) {
        // Both onChoiceSelected and any external caller reach the ShareHelper through this method.
        shareHelper.handleChoice(choice)
    }

    override fun showErrorMessage(listener: ResultListener) {
        // Shows a WordEditDialog wired to the caller's ResultListener, tagged
        // "EditNovelDetailDialog", only when a child fragment manager exists.
        fragment?.childFragmentManagerOrNull?.also {
            val dialog = WordEditDialog.newInstance()
            dialog.setListener(listener)
            dialog.show(it, "EditNovelDetailDialog")
        }
    }

    override fun showToast(errorMessage: String) {
        // Shows errorMessage in a dialog that cannot be dismissed, not in a toast. Both possible
        // results are deliberately ignored, so the dialog is informational only.
        fragment?.also {
            val config = ButtonConfig(
                text = UiHelper.getString(R.string.dialog_title_delete_item),
                subtext = errorMessage,
                link = UiHelper.getString(R.string.btn_okay_got_it)
            )
            it.showDialogForFragmentWithCallback(
                isCanDismiss = false,
                viewModel = config,
                callback = object : DialogResultListener {
                    override fun onResult(dialogName: String, action: DialogResult) {
                        when (action) {
                            DialogResult.ConfirmedResult,
                            DialogResult.CancelledResult -> { /* no-op */
                            }
                        }
                    }
                }
            )
        }
    }

    override fun onNavigateBack() {
        // Shows the same non-dismissable dialog as showToast, but with a fixed delete-chapter
        // description. Neither result starts any navigation.
        fragment?.also {
            val config = ButtonConfig(
                text = UiHelper.getString(R.string.dialog_title_delete_item),
                subtext = UiHelper.getString(R.string.delete_chapter_desc),
                link = UiHelper.getString(R.string.btn_okay_got_it)
            )
            it.showDialogForFragmentWithCallback(
                isCanDismiss = false,
                viewModel = config,
                callback = object : DialogResultListener {
                    override fun onResult(dialogName: String, action: DialogResult) {
                        when (action) {
                            DialogResult.ConfirmedResult,
                            DialogResult.CancelledResult -> { /* no-op */
                            }
                        }
                    }
                }
            )
        }
    }
}
