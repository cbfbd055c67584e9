package com.dorvoza.readawrite.ui.reader.chapter

import app.braberio.create.ChapterActionListener
import app.binding.adapters.ActiveProvider
import android.app.Activity
import android.content.Context
import android.media.SoundPool
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReaderPageBinding
import app.braberio.reader.BrabeRioArticleItem
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonatorRecentData
import com.dorvoza.readawrite.ui.ActionCallback
import com.dorvoza.readawrite.ui.LoadingDialogHelper
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialMessageModel
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.ui.donate.DonateInitData
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterDialog
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterStateType
import com.dorvoza.readawrite.ui.reader.detail.view.toc.TOCDialogInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel
import com.dorvoza.readawrite.ui.seeallcomment.SeeAllCommentDialog
import com.dorvoza.readawrite.ui.user.edit.EditUseTalvoLioActivity
import com.dorvoza.readawrite.utils.ShareHelper
import app.comment.ui2.CommentListView
import app.comment.ui2.CommentView
import app.article.list2.CommentItemViewModel
import app.model3.ListItem2
import app.donate.DonatorReaderArticle
import app.donate.DonatorReaderView
import app.donate.DonatorReaderViewImpl
import app.donate3.DonateDialog
import donation.DonateView
import app.ui.util.FragmentHelper
import fragments.getChildFragmentManagerOrNull
import fragments.safeTransaction
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.list.ListDialog
import app.callback3.ManagerLocator
import app.cyritec.ui.DonateDialogCallback
import app.cyritec.ui.ReaderSettingListener
import app.cyritec.ui.ReloadListener
import app.ui.mockvoice.showTtsErrorDialog
import app.dialog.popup.ListPopupDialog
import reader.chapter.presenter.ChapterReaderPresenter
import readeritem.ScrollTargetItem
import app.reader.chapter.AutoScrollController
import app.reader.chapter.ChapterItemAdapter
import app.reader.chapter.ChapterReaderContract
import app.reader.chapter.PreventRecordingTtsDialogHelper
import app.article.view.TOCDialog
import app.article.view.TOCHost
import app.reader.tts.TextToSpeechBaseFragment
import app.utils.ButtonConfig
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.Logger2
import app.utils.SortOrder
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.awaitInitStatus
import app.utils.showSimpleDialog
import utils.showTimedMessage
import reader.chapter.ChapterReaderMenuViewModel
import reader.chapter.ChapterReaderViewModel

class NewChapterReaderViewFragment : TextToSpeechBaseFragment(), ChapterReaderContract, ActiveProvider,
    CommentListView, ReloadListener, TOCHost, ChapterActionListener, ReaderSettingListener,
    DonateView, ActionCallback {
    private var chapterListener: DonatorReaderArticle? = null

    private var backgroundViewModel: ChapterReaderMenuViewModel? = null
    private var binding: ReaderPageBinding? = null
    private var contentAdapter: ChapterReaderViewModel? = null
    private var fontScale: Float = 0F
    private var dragOffsetY: Float = 0F
    private var soundPool: SoundPool? = null
    private var soundId: Int = 0
    private var adapter: ChapterItemAdapter? = null
    private val chapterContentHolder: DonatorReaderView? = DonatorReaderViewImpl()

    private val scrollListener = ScrollListener()
    private var textToSpeech: TextToSpeech? = null
    private val commentState: NewCommentView = NewCommentView()
    private val autoScrollController: AutoScrollController = AutoScrollController()
    private var loadingDialogHelper: LoadingDialogHelper? = null
    private var progressDialog: ListDialog? = null
    private var chapterGuid: String? = null
    private var isInitialized: Boolean = false
    private var isSoundEnabled: Boolean = false
    private var dialog: AlertDialog? = null
    private var chapterIndexState: CompletableDeferred<Int>? = null
    val seeAllCommentDialog: SeeAllCommentDialog
        get() = commentState.currentSeeAllDialog()

    private val shareHelper: ShareHelper = ShareHelper()

    private lateinit var presenter: ChapterReaderPresenter

    override fun setBookmarkVisible(bookmarkVisible: Boolean) {
        // The screen is kept on while the bookmark is visible and released once it is hidden.
        if (bookmarkVisible) {
            activity?.let { FragmentHelper.keepScreenOn(it) }
        } else {
            activity?.let { FragmentHelper.releaseScreenOn(it) }
        }
    }

    override fun setBookmarkVisible2(visible: Boolean) {
        // Chat novels with the flag set skip the refresh and the comment logging below.
        if (presenter.isBrabeRioWithFlag()) return
        contentAdapter?.refreshIfIdle()

        val items = contentAdapter?.getItems()

        val comments = items?.filterIsInstance<CommentItemViewModel>()
        Logger2.logDebug("comment", "${comments?.map { it.sourceText }}")
    }

    override fun getChapterItems(): List<ListItem2> {
        // Returns an empty list rather than null when there is no content adapter.
        return contentAdapter?.previewItems ?: ArrayList()
    }

    override fun finishActivity() {
        activity?.finish()
    }

    private val userManager = ManagerLocator.getUserManager()

    override fun isReadingMode(): Boolean {
        return chapterViewModel.autoScrollFlag.get()
    }

    override fun showError(message: String) {
        ToastHelper.showToast(message)
    }

    override fun showErrorMessage(errorDescription: String) {
        // The notice text is set before showNotice so the notice shows the new description, and
        // the loading view is hidden afterwards.
        contentAdapter?.noticeItem?.description?.set(errorDescription)
        contentAdapter?.showNotice()
        onLoadingChanged(false)
    }

    fun initCommentDelegate(
        context: Context?,
        view: CommentView?,
        fragment: Fragment?
    ) {
        commentState.attachView(context, view, fragment)
    }

    override fun showMessage(message: String) {
        commentState.showMessage(message)
    }

    override fun setSoundMenuPopup(soundType: SoundMenuListPopup) {
        soundType.rawResId?.let(::applySoundSelection)
    }

    /**
     * Reuses an engine that is already being created or is ready: when a deferred from an earlier
     * call exists, this only waits for its init status and returns the shared instance, or null if
     * that init did not succeed.
     */
    override suspend fun awaitTextToSpeech(): TextToSpeech? {
        chapterIndexState?.let { deferred ->
            return if (deferred.awaitInitStatus() == TextToSpeech.SUCCESS) {
                textToSpeech
            } else {
                null
            }
        }

        // With no attached context no engine can be built, so the call returns null before any
        // deferred is stored.
        val ctx = context ?: return null
        val deferred = CompletableDeferred<Int>()
        // The deferred is stored before the engine is created, so a call that overlaps this one
        // waits on the same status instead of building a second engine.
        chapterIndexState = deferred

        // The init listener reports the engine status through the deferred
        val initializedTts = withContext(Dispatchers.Main) {
            TextToSpeech(ctx) { status -> deferred.complete(status) }
        }

        // The presenter and the field get the engine before its status is known, so
        // shutdownTextToSpeech can release it if init fails.
        presenter.setTextToSpeech(initializedTts)
        textToSpeech = initializedTts

        val initStatus = deferred.awaitInitStatus()
        // Any status other than SUCCESS shuts the engine down and returns null.
        if (initStatus != TextToSpeech.SUCCESS) {
            shutdownTextToSpeech()
            return null
        }

        return initializedTts
    }

    /**
     * Returns the TTS playback index when the service reports one, else the selected position, and
     * -1 when neither exists.
     */
    override fun getScreenWidth(): Int {
        val item = getTtsService()?.getPlaybackIndex()
        if (item != null) {
            return item
        }

        return chapterViewModel.getSelectedPosition() ?: return -1
    }

    override fun startTts() {
        // While auto-scroll is running, this call toggles playback and returns without touching
        // the menu or preview.
        if (chapterViewModel.autoScrollingState.get()) {
            chapterViewModel.togglePlayback()
            return
        }
        // Only an explicit false finishes the preview; a null view model or flag hides the menu
        // bar instead.
        if (backgroundViewModel?.isReaderSettingEnabled?.get() == false) {
            finishPreview()
        } else {
            hideMenuBar()
        }
    }

    override fun openUrlInBrowser(url: String, balanceAmount: String) {
        getChildFragmentManagerOrNull(this)?.apply {
            BuyChapterDialog.newInstance(
                BuyChapterStateType.NotEnoughCoin(
                    url,
                    balanceAmount
                )
            )
                .show(this, "NotEnoughCoinDialog")
        }
    }

    override fun showDonateDialog(donateInitData: DonateInitData) {
        UiHelper.showDonateDialog2(
            childFragmentManager,
            donateInitData,
            object : DonateDialogCallback {
                override fun onConfirm(
                    item: DonateItem,
                    pin: String?,
                    isAnonymous: Boolean,
                    message: String?,
                    donateDialog: DonateDialog?
                ) {
                    presenter.processDonation(item, pin, message, isAnonymous, donateDialog)
                }

                override fun onItemSelected(item: DonateItem) {
                    this@NewChapterReaderViewFragment.showDonateItem2(item)
                }

                override fun onFailure(code: Int, message: String?, error: Throwable?) {
                    // A null message, or one containing "cancel" or "forceDismiss", is dropped
                    // silently so that closing the dialog shows no toast.
                    if (message == null || message.contains("cancel") || message.contains("forceDismiss")) {
                        return
                    }
                    ToastHelper.showToast(message)
                }
            }
        )
    }

    override fun showMenu(
        anchor: View,
        menuList: List<ListPopupDialog.ListItem<SortOrder>>
    ) {
        commentState.showMenu(anchor, menuList)
    }

    override fun pauseAutoScroll() {
        getMediaController()?.transportControls?.a()
    }

    fun resetRecyclerState() {
        autoScrollController.scrollToTop()
    }

    override fun openPublisherPage(refNumber: Int) {
        commentState.openPublisherPage(refNumber)
    }

    override fun showToast2(url: String) {
        this.openWebUrl(url)
    }

    override fun showReportSuccessMessage() {
        commentState.showReportSuccessMessage()
    }

    override fun resumeAutoScroll() {
        resumePlayback()
    }

    override fun getFontSize(): Int {
        // Returns 0 when there is no binding or the layout manager is not a LinearLayoutManager.
        return (binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.h2() ?: 0
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        binding?.loadingView?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun setParagraphIds(parIdList: List<String>, chapterGuid: String) {
        chapterViewModel.updateDisplayList(parIdList, chapterGuid)
    }

    override fun navigateToChapter(chapterGuid: String?) {
        chapterViewModel.goToChapter(chapterGuid)
    }

    /**
     * Shows one of two string resources depending on the new auto-scroll state.
     */
    override fun setAutoScroll(isAutoScroll: Boolean) {
        val toastMessage = UiHelper.getString(
            if (isAutoScroll) 2131951733
            else 2131953650
        )
        this.showTimedMessage(toastMessage)
    }

    fun onRecyclerScrolled(recyclerView: RecyclerView, dy: Int, isScrolledDown: Boolean) {

        autoScrollController.setRecyclerView(recyclerView, dy, isScrolledDown)

    }

    fun attachActivity(activity: Activity) {
        shareHelper.attach(activity)
    }

    override fun stopTts() {
        // Plays the loaded sound once at full volume on both channels, with no loop and normal
        // rate, and only when sound is enabled.
        if(isSoundEnabled) soundPool?.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    override fun showErrorTSSDialog() {
        lifecycleScope.c {
            showTtsErrorDialog(this@NewChapterReaderViewFragment, context)
        }
    }

    override fun showDialog() {
        PreventRecordingTtsDialogHelper.showPreventTtsDialog(this)
    }

    override fun hideDialog() {
        context?.let {
            EditUseTalvoLioActivity.launch(it, isIdCardInfo = true)
        }
    }

    /**
     * The loading dialog stays visible while the view model, the reader controller or the
     * presenter reports work in progress, and hides only when all three are idle.
     */
    override fun onAction() {
        if (chapterViewModel.isLoading.get() || chapterViewModel.getReaderController().loadingState.get() || presenter.isRefreshing()) {
            loadingDialogHelper?.show()
        } else {
            loadingDialogHelper?.hide()
        }
    }

    override fun showBrabeRioMessage(model: BrabeRioSocialMessageModel, isMessageSelected: Boolean) {
        safeTransaction {
            replaceChatFragment(this@NewChapterReaderViewFragment, model, isMessageSelected, this)
        }
    }

    fun showConfirmDialog(message: String, callback: DialogResultListener) {
        showSimpleDialog(
            isCancelable = false,
            config = ButtonConfig(
                title = UiHelper.getString(2131952757),
                message = message,
                positiveButton = UiHelper.getString(2131951685),
            ),
            listener = callback
        )
    }

    override fun showDonators(donatorDataList: List<DonatorRecentData>, type: String?) {
        chapterContentHolder?.showRecentDonators(donatorDataList, type)
    }

    override fun showShareLinkFail(message: String) {
        commentState.showShareLinkFail(message)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        binding?.refreshView?.visibility = if (isRefreshing) View.VISIBLE else View.GONE
        // The refreshing state is passed unchanged to the auto-scroll enabled state as well as to
        // the refresh view.
        chapterViewModel.setAutoScrollEnabledState(isRefreshing)
    }

    override fun onError(failureDescription: String) {
        // Hides the loading view after the error is shown, the same as showErrorMessage does.
        contentAdapter?.showError(failureDescription)
        onLoadingChanged(false)
    }

    /**
     * Both confirm and cancel lead to the same presenter call, so the presenter continues the same
     * way whichever button is pressed.
     */
    override fun showDialogPossibleThroughOk(message: String?) {
        showSimpleDialog(
            isCancelable = false,
            config = createDialogModel(message),
            listener = object : DialogResultListener {
                override fun onResult(dialogName: String, action: DialogResult) {
                    when (action) {
                        DialogResult.ConfirmedResult -> {
                            presenter.onDialogResult()
                        }
                        DialogResult.CancelledResult -> {
                            presenter.onDialogResult()
                        }
                    }
                }
            }
        )
    }

    override fun onRetryClicked() {
        showProgress()
        binding?.recyclerView?.m1(scrollListener)
        loadingDialogHelper?.hide()
    }

    override fun showTocDialog(data: TOCDialogInitialData) {
        val tocDialog = TOCDialog.newInstance(data)
        // Nothing is shown when the child fragment manager is unavailable.
        val manager = getChildFragmentManagerOrNull(this) ?: return
        tocDialog.show(manager, "")
    }

    override fun getScrollTargetPosition(): Int? {
        // Gives the index of the first ScrollTargetItem, or null when the adapter is missing or
        // holds no such item, because -1 is mapped to null.
        return adapter?.getItemList()?.indexOfFirst { it is ScrollTargetItem }?.takeIf { it >= 0 }
    }

    override fun scrollToScrollTarget(offset: Int) {
        val position = getScrollTargetPosition()
        if (position != null) {
            // The offset is given in dp and converted to pixels here; the scroll uses a 100 ms
            // value.
            scrollToPosition(position, UiHelper.convertDpToPixel(offset, context).toInt(), 100L, false)
        }
    }

    override fun onChapterReset() {
        // The presenter is reset before the local chapter state is cleared, and the empty-state
        // view is hidden afterwards.
        presenter.resetChapter()
        clearChapterState()
        binding?.emptyStateView?.visibility = View.GONE
    }

    override fun showWriteCommentDialog(
        commentDialogType: CommentDialogType,
        type: WriteCommentBoxViewModel.ImageOrStickerType?
    ) {
        commentState.showWriteCommentDialog(commentDialogType, type)
    }

    override fun updateShortcutSetting(setting: ShortcutSetting?) {
        (getChapterItems().firstOrNull { it is BrabeRioArticleItem } as? BrabeRioArticleItem)
            ?.updateShortcutSetting(setting)
        contentAdapter?.updateShortcutSetting(setting)
    }
}
