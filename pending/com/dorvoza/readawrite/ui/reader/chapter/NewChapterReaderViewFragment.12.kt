package com.dorvoza.readawrite.ui.reader.chapter

import app.binding.adapters.ActiveProvider
import android.app.Dialog
import android.content.Intent
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.article.view.TOCHost
import app.binding.ReaderPageBinding
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.braberio.create.ChapterActionListener
import app.braberio.reader.BrabeRioReaderItemBase
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.services.ChangeChapterMode
import com.dorvoza.readawrite.ui.ActionCallback
import com.dorvoza.readawrite.ui.LoadingDialogHelper
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.ui.donate.DonateInitData
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import com.dorvoza.readawrite.utils.ShareHelper
import app.comment.ui2.CommentListView
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.donate.DonatorReaderArticle
import app.donate3.awaitDonateItem
import app.donate4.DonateItemRowGroup
import donateview.DonateView
import kotlinx.coroutines.launch
import app.article.list2.CommentItemViewModel
import app.ui.list.ListDialog
import app.cyritec.ui.ReaderSettingListener
import app.cyritec.ui.ReloadListener
import reader.chapter.presenter.ChapterReaderPresenter
import app.reader.tts.TextToSpeechBaseFragment
import app.reader.chapter.AutoScrollController
import app.reader.chapter.ChapterItemAdapter
import app.reader.chapter.ChapterReaderContract
import app.reader.chapter.ItemListViewModel
import app.reader.chapter.ReaderPageItem
import reader.chapter.ChapterReaderViewModel
import uiutil.getContextOrAppContext
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.ToastHelper
import app.utils.UiHelper
import utils.showChoiceDialog
import app.jallavan.JallaVanBottomSheet

class NewChapterReaderViewFragment : TextToSpeechBaseFragment(),
    ChapterReaderContract,
    ActiveProvider,
    CommentListView,
    ReloadListener,
    TOCHost,
    ChapterActionListener,
    ReaderSettingListener,
    DonateView,
    ActionCallback <String>{





    private var binding: ReaderPageBinding? = null
    private var adapter: ChapterItemAdapter? = null
    private var scrollOffset = 0

    private val commentState = NewCommentView()

    private val bridgeLazy = lazy { createBridgeState() }

    private val bookmarkState = AutoScrollController()
    private val userManager = ManagerLocator.getUserManager()
    private var loadingDialogHelper: LoadingDialogHelper? = null

    private lateinit var presenter: ChapterReaderPresenter

    private var contentAdapter: ChapterReaderViewModel? = null
    private var chapterState: ItemListViewModel? = null
    private val loadingState = TapToRetryItem(false)
    private var soundPool: SoundPool? = null
    private var dialog: AlertDialog? = null
    private var progressDialog: ListDialog? = null
    private var dialog2: Dialog? = null

    private val shareHelper = ShareHelper()

    private var articleGuid: String? = null

    private var chapterListener: DonatorReaderArticle? = null
    private var readerView: ReaderView? = null

    private var readerFlag = false

    override fun showWinkDialog() {
        lifecycleScope.launch {
            // withResumed defers showing the bottom sheet until the fragment is resumed, which
            // keeps the fragment transaction out of the saved-state window.
            withResumed {
                JallaVanBottomSheet().show(childFragmentManager, "wink")
            }
        }
    }

    override fun showSpecialDonateDialog(item: DonateItemRowGroup) {
        // launchWhenStarted suspends while the fragment is below STARTED, so the donate dialog is
        // never shown into a stopped fragment manager.
        lifecycleScope.launchWhenStarted {
            val user = ManagerLocator.getUserManager().getCurrentUser() ?: return@launchWhenStarted
            getHostActivity() ?: return@launchWhenStarted

            val chapterInfo = chapterViewModel.currentChapter ?: return@launchWhenStarted

            val artId = chapterInfo.articleGuid ?: return@launchWhenStarted

            val initData = DonateInitData(
                articleGuid = artId,
                articleName = chapterInfo.articleName ?: "",
                chapterId = chapterInfo.chapterGuid,
                chapterName = chapterInfo.chapterTitle,
                publisherId = chapterInfo.userIdPublisher.toIntOrNull() ?: return@launchWhenStarted
            )

            val result = awaitDonateItem(
                initData,
                item.donateItem,
                user,
                childFragmentManager
            )

            if (result.isFailure) {
                val (_, msg) = result.failure!!
                // Failures whose message mentions "cancel" or "forceDismiss" come from the user
                // closing the donate flow, so they end silently; any other failure is shown as a
                // toast.
                if (!msg.contains("cancel") && !msg.contains("forceDismiss")) {
                    ToastHelper.show(msg)
                }
            } else {
                presenter.onDonateItemSelected(result.success!!)
            }
        }
    }

    override fun navigateBack() {
        loadingDialogHelper?.dismiss()
    }

    override fun saveReadingPosition() {
        val chapterInfo = chapterViewModel.currentChapter ?: return
        chapterInfo.userIdPublisher.toIntOrNull()?.let { pubId ->
            context?.let { PublisherPageActivity.start(it, pubId) }
        }
    }
    override fun addComment(item: CommentItemViewModel) {
        // While the see-all-comments dialog is attached, the new comment goes there and the inline
        // list is not scrolled.
        if (childFragmentManager.findFragmentByTag("seeAllCommentDialog") != null) {
            getSeeAllCommentDialog()?.addComment(item)
            return
        }
        // A comment is matched by parent key, thread key and source text together; with no match
        // the index is -1 and nothing scrolls.
        val index = contentAdapter?.getItems()?.indexOfFirst {
            it is CommentItemViewModel &&
                    it.parentKey == item.parentKey &&
                    it.threadKey == item.threadKey &&
                    it.sourceText == item.sourceText
        } ?: -1
        if (index == -1) return
        val tv = TypedValue()
        val activity = getHostActivity()
        val theme = activity?.theme
        // The scroll offset is the theme's action bar height, so the comment lands below the bar;
        // without an activity or the attribute, 50dp is used, e.g. 150px at density 3.0.
        val actionBarHeight = if (activity != null && theme != null && theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else {
            UiHelper.dpToPx(50f, getContextOrAppContext(this))
        }
        // The offset is negative, so the item stops actionBarHeight pixels below the top edge.
        scrollToPosition(index, -actionBarHeight.toInt())
    }
    override fun updateSettingItems(messageList: List<BrabeRioReaderItemBase>, messageAutoSelectedList: List<ListItem2>) {
        // The ItemListViewModel is scoped to the host activity, so other fragments in the same
        // activity share these items; without an activity chapterState becomes null and the update
        // is skipped.
        chapterState = getHostActivity()?.let { ViewModelProvider(it).get(ItemListViewModel::class.java) }
        chapterState?.setDonationItems(messageList)
        chapterState?.chapterItems = messageAutoSelectedList
    }

    fun unlockChapter(activity: FragmentActivity) {
        if (userManager.getLoginState() != LoginState.LOGGED_IN) {
            UiHelper.showLoginSheet(activity, "MEB_COIN", object : ResultCallback<String> {
                override fun onSuccess(value: String) {
                    // After a successful login the same unlock flow runs again, which now takes
                    // the logged-in branch.
                    unlockChapter(activity)
                }
                override fun onFailure(code: Int, message: String, error: Throwable) {
                }
            })
        } else {
            val currentChapter = chapterViewModel.currentChapter
            // Flexible-pricing chapters with a positive baht price open the buy dialog instead of
            // loading directly.
            if (currentChapter?.isFlexiblePricingEnable == true && currentChapter.bahtPrice > 0.0) {
                showBuyChapterDialog(currentChapter)
            } else {
                // This path assumes a current chapter exists; if it is null here, the non-null
                // assertion throws.
                presenter.startChapterLoad(activity, chapterViewModel.currentChapter!!)
            }
        }
    }
    override fun showConfirm(show: Boolean, message: String) {
        loadingState.message.set(message)
        loadingState.isEnabled.set(show)
        binding?.confirmView?.apply { visibility = if (show) View.VISIBLE else View.GONE }
        // Loading is switched off whenever the confirm view changes, whether it is being shown or
        // hidden.
        onLoadingChanged(false)
    }
    override fun scrollToPosition(
        position: Int,
        paddingTop: Int,
        delay: Long,
        hideMenuBar: Boolean
    ) {
        // Scroll requests are dropped while the host RawActivity is paused; a host of any other
        // type never scrolls, because the safe cast yields null.
        if ((getHostActivity() as? RawActivity)?.isPausedState() == false) {
            logScrollDebug("scrollToPosition:$position offset:$paddingTop delay:$delay hideMenuBar:$hideMenuBar")
            // The padding is kept in scrollOffset so later position handling can reuse the same
            // offset.
            scrollOffset = paddingTop
            var target = position
            // Scroll to the chapter header item and let it show the requested position
            if (canScrollToTarget()) {
                // When the chapter header is the scroll target, the real position is passed to
                // that header page through onPageChanged rather than scrolled to directly.
                target = findChapterHeaderIndex()
                (adapter?.getItems2()?.getOrNull(target) as? ReaderPageItem)?.onPageChanged(position)
            }
            scrollAfterDelay(target, paddingTop, delay)
            if (hideMenuBar) {
                hideMenuBar()
            }
        }
    }
    override fun hideProgress2() {
        progressDialog?.dismiss()
        // The dialog reference is cleared so a later call does not dismiss a stale instance.
        progressDialog = null
    }

    fun scrollToIndex(index: Int) {
        applyReadingPosition(index, true)
    }

    override fun finishView() {
        showChoiceDialog(this, ButtonData(
            title = UiHelper.getString3(R.string.exit_reader),
            subtitle = UiHelper.getString3(R.string.chapter_reader_back_description),
            message = UiHelper.getString3(R.string.dialog_label_ok),
            footer = UiHelper.getString3(R.string.dialog_label_cancel)
        ), object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                when (actionType) {
                    DialogChoice.ConfirmedChoice -> {
                        // On confirmation the presenter is told the reader is hidden before the
                        // position is saved and the empty view covers the content.
                        presenter.onReaderHidden()
                        callScrollToCurrentPosition(this@NewChapterReaderViewFragment)
                        binding?.emptyView?.visibility = View.VISIBLE
                    }
                    DialogChoice.DismissedChoice -> Unit
                }
            }
        })
    }
    override fun showUserList(frameUsers: List<ShortcutSetting>) {
        contentAdapter?.setFrameUsers(frameUsers)
    }
}
