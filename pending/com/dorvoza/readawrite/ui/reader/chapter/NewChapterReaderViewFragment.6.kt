package com.dorvoza.readawrite.ui.reader.chapter

import android.animation.ObjectAnimator
import android.media.SoundPool
import android.os.Parcelable
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.reader.tts.TextToSpeechBaseFragment
import callbacks.DismissCallback
import app.braberio.reader.ChapterBrabeRioState
import app.braberio.reader.BrabeRioArticleItem
import app.braberio.reader.BrabeRioStateEnd
import app.braberio.reader.BrabeRioStateError
import app.braberio.reader.BrabeRioStateLoading
import app.braberio.reader.BrabeRioStateNone
import app.braberio.reader.BrabeRioViewModelTag
import reader.chapter.presenter.ChapterReaderPresenter
import choice.ClickHandler
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.ChatLetter
import com.dorvoza.readawrite.ui.ActionCallback
import com.dorvoza.readawrite.ui.BaseActivity
import com.dorvoza.readawrite.ui.CachedMessage
import com.dorvoza.readawrite.ui.ChatLetterDialogFragment
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import com.dorvoza.readawrite.utils.ShareAction
import com.dorvoza.readawrite.utils.ShareHelper
import app.binding.adapters.ActiveProvider
import app.comment.ui2.CommentListView
import app.binding.ReaderPageBinding
import app.ui.listdialog.ConfigurableDialogFragment
import app.donate.DonatorReaderArticle
import app.donate.DonatorReaderView
import app.donate.DonatorReaderViewImpl
import donateview.DonateView
import reader.endofchapter.EndOfLastChapterBottomSheetDialogFragment
import app.ui.util.childFragmentManagerOrNull
import app.utils.ArticleListHelper
import app.utils.UiHelper
import kotlinx.coroutines.launch
import app.model3.ListItem
import app.callback3.ManagerLocator
import app.reader.chapter.AutoPlaySpeedModel
import app.reader.chapter.AutoScrollController
import app.reader.chapter.ChapterItemAdapter
import app.reader.chapter.ChapterReaderContract
import app.binding.adapters.ItemRecyclerAdapter
import app.reader.chapter.ParagraphPositionData
import app.reader.chapter.ReaderPageItem
import readerchapter.toAutoPlaySpeed
import readercontent.ChapterContentAdapter
import readercontent.ReaderBackgroundViewModel
import app.items.ArticleHeaderItem
import app.items.SpacerItem
import app.cyritec.ui.ReaderSettingListener
import app.cyritec.ui.ReloadListener
import app.reader.detail.ReaderMode
import app.article.view.TOCHost
import kotlin.math.abs

class NewChapterReaderViewFragment : TextToSpeechBaseFragment(), ChapterReaderContract, ActiveProvider,
    CommentListView,
    ReloadListener, TOCHost,
    ClickHandler<Parcelable>,
    ReaderSettingListener,
    DonateView,
    ActionCallback {

    private var binding: ReaderPageBinding? = null
    private var animator : ObjectAnimator? = null

    private lateinit var presenter: ChapterReaderPresenter

    private lateinit var chapterListener: DonatorReaderArticle
    private lateinit var soundPool : SoundPool

    private var loadingDialogHelper: CachedMessage? = null
    private var dialog : AlertDialog? = null
    private var bottomSheetDialog: ConfigurableDialogFragment? = null
    private var articleGuid : String? = null

    private var autoPlayEnabled = false
    private var paragraduesFirst = false
    private var readerPrepared = false
    private var scrollRatio : Float? = null

    private val commentState = NewCommentView()
    private val shareHelper = ShareHelper()
    private val bookmarkState = AutoScrollController()

    private val userManager = ManagerLocator.getUserManager()

    private val bridgeLazy = lazy { createBridgeState() }
    private val chapterContentHolder: DonatorReaderView = DonatorReaderViewImpl()
    val chapterViewModel: NewChapterReaderViewModel by viewModels()

    private var adapter: ChapterItemAdapter? = null
    private var adapter2 : ItemRecyclerAdapter? = null
    private var contentAdapter : ChapterContentAdapter? = null
    private var backgroundViewModel: ReaderBackgroundViewModel? = null
    private var readerView: ReaderView? = null

    private val scrollListener = ChapterScrollListener()


    override fun onSettingChanged(readerSettingType: ReaderSettingType) {
        when (readerSettingType) {
            is ReaderSettingType.Font ->{
                val readerMode = chapterViewModel.readerMode
                when (readerMode){
                    ReaderMode.WEB_VIEW_MODE->{
                        refreshWebViewFont()
                    }
                    ReaderMode.CHAT_MODE -> {
                        presenter.applyFontSettings()
                    }
                    else->{
                        refreshAdapter()
                    }
                }

            }
            is ReaderSettingType.Background -> {
                presenter.applySettingBackground(readerSettingType.popup)
            }
            is ReaderSettingType.Sound->{
                val readNumber = readerSettingType.popup.getSoundRes()
                // A sound setting with no resource resets the sound id; otherwise the value is
                // passed to scrollToIndex.
                if(readNumber==null){
                    resetSoundId()
                }else{
                    scrollToIndex(readNumber)
                }

            }
            is ReaderSettingType.CartoonType -> {
                presenter.setupForm()
                // The reader menu is shown only once the fragment is resumed, so it is deferred if
                // the change arrives while paused.
                lifecycleScope.launch {
                    withResumed {
                        showReaderMenu()
                    }
                }
            }
            // FontSize is compared as an object, unlike the other setting types, which are matched
            // by type.
            ReaderSettingType.FontSize->{
                val readerMode = chapterViewModel.readerMode
                when (readerMode){
                    ReaderMode.WEB_VIEW_MODE->{
                        refreshWebViewFontSize()
                    }
                    ReaderMode.CHAT_MODE -> {
                        presenter.applyFontSettings()
                    }
                    else->{
                        releasePlaybackHelper()
                        scrollToOfflineReadingPill()
                    }
                }

            }

            is ReaderSettingType.Theme->{
                presenter.markChapterLoaded()
            }
            is ReaderSettingType.CommentInParagraph->{
                presenter.setupForm()
                presenter.loadReadingPosition()
                presenter.showCommentSetting(readerSettingType.type)
            }
            is ReaderSettingType.HideStickerInComment->{
                presenter.forwardBottomToDelegate()

                // The replies are rebuilt from the current content items, or from an empty list
                // when there is no adapter, before the reader params are reapplied.
                setReplies(contentAdapter?.getItems()?: emptyList())
                contentAdapter?.setReaderParams()
            }

            else->{
                ArticleListHelper.getInstance().refresh()
            }
        }
    }


    override fun onPageScrollEnd() {
        chapterViewModel.setContentPrepared(true)
        // The progress indicator is hidden here only while auto scrolling is on. Otherwise only
        // the content-prepared flag changes.
        if (chapterViewModel.autoScrollingState.get()) {
            setReadingProgressVisible(false)
            hideProgress()
        }
    }

    override fun selectSticker(selectedSticker: Sticker) {
        commentState.selectSticker(selectedSticker)
    }


    override fun resetScroll() {
        unlockChapter(activity)
    }

    override fun getChapterPager() = contentAdapter

    override fun showChatLetter(
        chatLetter: ChatLetter,
        senderName: YourNameWithVersion?
    ) {
        // Without a child fragment manager the letter dialog is skipped silently.
        ChatLetterDialogFragment.newInstance(chatLetter, senderName)
            .show(
                childFragmentManagerOrNull ?: return,
                "letterDialog"
            )
    }

    override fun onItemSelected(data: Parcelable) {
        // This cast throws if the selected item is not a ShareType.
        applyShareChoice(data as ShareAction.Builder.ShareType)
    }


    override fun scrollToTop() {
        val recyclerView = binding?.recyclerView?:return
        val layout = recyclerView.layoutManager?:return
        val item0 = layout.findViewByPosition(0)
        val item1 = layout.findViewByPosition(1)
        val y0 = item0?.y
        val y1 = item1?.y
        val playerY = readerView?.y
        logScrollDebug(
            "Y view0:$y0 view1:$y1 reader:$playerY"
        )
    }


    override fun onPauseCleanup() {
        chapterViewModel.autoScrollFlag.set(false)
        chapterViewModel.loadingObservable.set(false)
        // The loading dialog is stopped only while the fragment is resumed, but both flags are
        // cleared in every case.
        if(isResumed){
            loadingDialogHelper?.stop()
        }


        readerView?.rebindClickShowSpoilers()
        // The recycler view is attached again after the spoiler clicks are rebound, and only while
        // the binding exists.
        binding?.recyclerView?.let { attachRecyclerView(it) }
    }

    fun getVisibleScrollRatio(): Float? {
        val rv = binding?.recyclerView ?: return null
        val layout = rv.layoutManager ?: return null
        val idx = getCurrentParagraphIndex() ?: return null
        val itemView = layout.findViewByPosition(idx) ?: return null
        val y = itemView.y
        // Only a paragraph whose top is above the list's top edge gives a ratio; at or below the
        // edge this returns null, never zero.
        if (!(y < 0f)) return null
        val offset = abs(y)
        val height = itemView.height
        // The ratio is the hidden fraction of the paragraph. For example, a 400px paragraph at y =
        // -100 gives 0.25. A zero-height view would divide by zero.
        return offset / height
    }

    fun recordParagraphPosition(paragraphPositionData: ParagraphPositionData) {
        bookmarkState.onParagraphLaidOut(paragraphPositionData)
    }

    override fun getPageItems(): List<ListItem> {
        return contentAdapter?.buildFooterItems() ?: emptyList()
    }

    override fun loadChapter(articleChapter: ArticleChapter?) {
        val chapter = articleChapter ?: return
        // The end-of-story sheet applies only to the last chapter. Earlier chapters return before
        // any fragment lookup.
        if(!chapterViewModel.readerParams.isLastChapter()){
            return
        }


        val childFragmentManager = childFragmentManagerOrNull
        val dialog = childFragmentManager?.findFragmentByTag("endOfLastChapterDialog") as? EndOfLastChapterBottomSheetDialogFragment

        // A sheet already known to the manager under this tag but not attached is shown again.
        // Control then continues and may also show a new one.
        if (dialog != null && !dialog.isAdded) {
            dialog.Yg(
                childFragmentManagerOrNull ?: return,
                "endOfLastChapterDialog"
            )
        }

        // A missing or non-numeric publisher id stops here, so no new end-of-story sheet is built.
        val publisherId = chapter.getUserIdPublisher()?.toIntOrNull() ?: return
        EndOfLastChapterBottomSheetDialogFragment.newInstance(
            sourceChapterTitle = chapter.getArticleName().orEmpty(),
            sourceArticleGuid = chapter.getArticleGuid().orEmpty(),
            sourceCoverImagePath = chapter.getUsingImageUrl().orEmpty(),
            sourceUnpromotedCoverImage = chapter.getUnpromotedCoverImage().getType(),
            sourcePublisherName = chapter.getPublisherName().orEmpty(),
            sourcePublisherId = publisherId,
            sourcePublisherImagePath = chapter.getPublisherThumbnailPath().orEmpty()
        ).Yg(
            childFragmentManagerOrNull ?: return,
            "endOfLastChapterDialog"
        )
    }

    override fun reloadArticle() {
        // Each entry is kept only when its availability LiveData is exactly true. A null view
        // model or a null value drops the entry.
        val autoScrollChoice = ListBottomSheetItemType.Choice(FeatureWinkReader.AUTO_SCROLL, null, FeatureWinkReader.AUTO_SCROLL.getTitle(), isSelected = chapterViewModel.isAutoScrollEnabled()).takeIf {
            backgroundViewModel?.autoScrollAvailable()?.value == true
        }
        val ttsChoice = ListBottomSheetItemType.Choice(FeatureWinkReader.TEXT_TO_SPEECH, null, FeatureWinkReader.TEXT_TO_SPEECH.getTitle()).takeIf {
            backgroundViewModel?.ttsAvailable()?.value == true
        }

        val listBottomSheetItemTypes = listOfNotNull(autoScrollChoice, ttsChoice)

        ListBottomSheetDialog.newInstance(
            UiHelper.getString(R.string.menu_chapter),
            listBottomSheetItemTypes,
            listener = object : ClickHandler<FeatureWinkReader> {
                override fun onItemSelected(choice: FeatureWinkReader) {
                    when(choice){
                        FeatureWinkReader.AUTO_SCROLL -> {
                            // If the reader reports a script error, auto scroll is not started.
                            // The chapter-changed path runs instead.
                            if(readerView?.hasScriptError() ==true){
                                onChapterChanged()
                                return
                            }

                            presenter.onDialogChoice()
                        }
                        FeatureWinkReader.TEXT_TO_SPEECH -> {
                            presenter.startTextToSpeech()
                        }
                    }
                }
            },
        ).show(childFragmentManager,"")
    }

    override fun reloadArticleNoop() {
    }

    override fun showItemTag(type: BrabeRioViewModelTag) {
        when (type) {
            BrabeRioStateLoading -> showContentLayout(this)
            is ChapterBrabeRioState -> showOfflineNotice(this, type)
            BrabeRioStateNone -> hideOfflineNotice(this)
            BrabeRioStateError -> showEmptyLayout(this)
            BrabeRioStateEnd -> showLoadingLayout(this)
        }
    }

    override fun applyMenuOption(data: ChapterLoadState) {
        val hostActivity = activity as? BaseActivity ?: return
        if(hostActivity.isDestroying()) return
        // The index of the first header, spacer or chat item is taken from adapter2 when idle, and
        // from the content adapter in every other state.
        var listBottomSheetTypes = if (data == ChapterLoadState.Idle) {
            adapter2?.getDisplayedItems()?.indexOfFirst { it is BrabeRioArticleItem || it is ArticleHeaderItem || it is SpacerItem }
        } else {

            contentAdapter?.getItems()?.indexOfFirst { it is BrabeRioArticleItem || it is ArticleHeaderItem  || it is SpacerItem}
        }
        // Both "not found" and a missing adapter end up as null. Nothing scrolls or hides in that
        // case.
        if (listBottomSheetTypes == -1) listBottomSheetTypes = null

        if(listBottomSheetTypes !=null){
            // On an HTTP failure, the header page item found by findChapterHeaderIndex receives
            // the status code before the scroll.
            if (data is ChapterLoadState.HttpFailure) {
                val index = findChapterHeaderIndex()
                if (index > -1) {
                    val item = adapter?.getItems()?.getOrNull(index)
                    val headerItem = item as? ReaderPageItem
                    headerItem?.onPageChanged(data.statusCode)
                }
            }


            // The scroll goes to the found item, shifted by -300, with no delay, and then the menu
            // bar is hidden.
            scrollAfterDelay(listBottomSheetTypes, -300, 0L)
            hideMenuBar()
        }

    }

    override fun onRetry() {
        presenter.updateUserAndModel(showToast = false)
    }

    override fun hideProgress() {
        // Nothing happens until the reader view exists, so the density and scroll settings are
        // only computed once it does.
        if (readerView != null) {
            dismissLoadingDialog()
            binding?.recyclerView?.let { view ->
                val index = getCurrentParagraphIndex()
                // When no paragraph index is known, index 1 stands in for the scroll update.
                onRecyclerScrolled(view, index ?: 1, false)
                // The listener is removed before it is added. Repeated calls to hideProgress then
                // leave exactly one scroll listener attached.
                view.removeOnScrollListener(scrollListener)
                view.addOnScrollListener(scrollListener)
            }
            // The host activity and context are checked after the listener is re-attached. A
            // detached fragment still gets the listener, but no density or scroll distance.
            val hostActivity = activity ?: return
            // This converts the density to a scale against the 160 dpi baseline. For example, 480
            // dpi gives 3.0, so a 2400px screen is 800dp.
            val density = UiHelper.getDensityDpi(hostActivity) / 160.0f
            val currentContext = context ?: return
            val screenHeightDp = UiHelper.getScreenHeight(currentContext) / density
            chapterViewModel.setDensity(density)
            // three quarters of the screen height, in dp
            chapterViewModel.setScrollDistanceDp(screenHeightDp * 3 / 4)
            chapterViewModel.setDisplayValue(UiHelper.getDisplayMode(context))
            loadingDialogHelper?.start()
        }
    }

    override fun setTocItems(
        choices: List<AutoPlaySpeedModel>,
        selectedModel: AutoPlaySpeedModel
    ) {
        // The dialog starts at the selected model's ratio. Moving the slider applies the speed at
        // once as an integer, which truncates any fraction.
        val builder = SpeedSettingsModel(choices, selectedModel.getRatio()){
            setPlaySpeed(it.toInt())
        }
        val dialog = ConfigurableDialogFragment.Builder()
            .setContent(builder, R.layout.dialog_speed_rate)
            .setGravity(Gravity.BOTTOM)
            .setSize(-1, -2)
            .setDismissCallback(object : DismissCallback {
                override fun onDismiss() {
                    // The final speed is saved to the presenter only when the dialog is dismissed,
                    // and the reference is cleared then too.
                    presenter.setAutoPlaySpeed(toAutoPlaySpeed(SpeedSettingsModel.fromProgress(builder.speedProgress.get())))
                    bottomSheetDialog = null
                }
            })
            .applyDefaults()
            .build()
        // The reference is kept so the dismiss callback can clear it. A null build result shows
        // nothing.
        bottomSheetDialog = dialog
        dialog?.show(childFragmentManager,"")


    }

}
