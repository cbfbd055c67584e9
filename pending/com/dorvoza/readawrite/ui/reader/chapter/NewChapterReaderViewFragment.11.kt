package com.dorvoza.readawrite.ui.reader.chapter

import android.animation.ObjectAnimator
import android.app.Dialog
import android.media.SoundPool
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import app.callback.ActionCallbacks
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import com.dorvoza.readawrite.utils.AppPreferences
import com.dorvoza.readawrite.utils.ShareAction
import com.dorvoza.readawrite.utils.ShareHelper
import app.binding.ReaderPageBinding
import app.braberio.reader.BrabeRioArticleItem
import app.braberio.reader.BrabeRioReaderItemBase
import app.collaboration.CollaborationMemberHelper
import app.collaboration.CollaborationMemberItem
import app.donate.DonatorReaderArticle
import app.donate2.DonateView
import app.event.MenuToggleEvent
import app.braberio.create.ChapterActionListener
import app.reader.chapter.ChapterReaderContract
import app.reader.chapter.AutoScrollController
import app.reader.chapter.ChapterTitleModel
import app.reader.chapter.ParagraphPositionData
import reader.chapter.ChapterReaderViewModel
import reader.chapter.presenter.ChapterReaderPresenter
import app.reader.content.isTextContent
import app.reader.content.loadsAtOnce
import app.model3.ListItem2
import app.binding.adapters.ActiveProvider
import app.comment.ui2.CommentListView
import app.prisarex.EmojiCountParagraph
import app.cyritec.ui.ReaderSettingListener
import app.cyritec.ui.ReloadListener
import app.article.view.TOCHost
import app.articles.usecase.GetContent
import app.ui.util.getFragment
import app.utils.UiHelper
import app.callback3.ManagerLocator
import app.ui.listdialog.BottomSheetDialog
import app.reader.tts.TextToSpeechBaseFragment
import app.reader.tts.TtsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.atomic.AtomicBoolean

class NewChapterReaderViewFragment : TextToSpeechBaseFragment(), ChapterReaderContract, ActiveProvider,
    CommentListView, ReloadListener, TOCHost, ChapterActionListener, ReaderSettingListener,
    DonateView, ActionCallbacks {

    private lateinit var presenter: ChapterReaderPresenter
    private var readerView: ReaderView? = null
    private var contentAdapter: ChapterReaderViewModel? = null
    private var binding: ReaderPageBinding? = null
    private var articleGuid: String? = null
    private var isFirstLoad: Boolean = true
    private var autoPlayEnabled: Boolean = false
    private var animator: ObjectAnimator? = null

    private var soundPool: SoundPool? = null
    private var isPrepared: Boolean = false
    private var dialog: AlertDialog? = null
    private var chapterGuid: String? = null

    private val commentState: NewCommentView = NewCommentView()

    private var readerMode: ReaderModeType = ReaderModeType.ReaderChapter

    private val bookmarkState: AutoScrollController = AutoScrollController()

    private val shareHelper = ShareHelper()

    private var chapterListener: DonatorReaderArticle? = null

    private var isPaused: Boolean = false

    private var dialog2: Dialog? = null

    private var brabeRioController: Job? = null

    override fun onTtsScriptReady() {
        // The reader view is told only if TTS is playing, and only once the fragment is resumed,
        // so a script that arrives while paused is delivered on the next resume; the controls are
        // refreshed either way.
        if (chapterViewModel.ttsState.isPlaying) {
            lifecycleScope.launch {
                withResumed {
                    readerView?.onTtsScriptReady()
                }
            }
        }
        updateTtsControls()
    }

    override fun updateContent(key: GetContent.DecryptionKeyData) {
        val chapterVm = chapterViewModel
        val journey = chapterVm.readerModeValue
        val mtlEnabled = presenter.isMtlEnabled()
        if (journey.isTextContent()) {
            // While the job is still running the content is kept for later instead of being shown
            if (mtlEnabled && readerMode is ReaderModeType.ReaderChapter) {
                // A missing chapter text becomes an empty string, so translation and setContent
                // never receive null.
                val chapterText = presenter.translateContent(chapterViewModel.getCurrentChapterText() ?: "")
                val chapterBottomBarBinding = brabeRioController
                // When brabeRioController is still active, the text is parked in chapterGuid and
                // not shown; this field holds chapter text here, not a guid.
                if (chapterBottomBarBinding != null && chapterBottomBarBinding.isActive) chapterGuid =
                    chapterText else contentAdapter?.setContent(
                    readerView,
                    chapterText,
                    chapterViewModel.autoPlayManager
                )
            } else {
                val chapterText = chapterViewModel.getCurrentChapterText() ?: ""
                val chapterBottomBarBinding = brabeRioController
                if (chapterBottomBarBinding != null && chapterBottomBarBinding.isActive) chapterGuid =
                    chapterText else contentAdapter?.setContent(
                    readerView,
                    chapterText,
                    chapterViewModel.autoPlayManager
                )
            }
        } else {
            // Runs on the main dispatcher because the adapter and reader view are touched from the
            // callbacks; the key is passed through to loadChatContent unchanged.
            lifecycleScope.launch(Dispatchers.Main) {
                val loaded = AtomicBoolean(false)
                contentAdapter?.loadChatContent(
                    presenter.getChapterNumber(),
                    key,
                    chapterViewModel.chapterOptionMap,
                    {
                        onLoadingChanged(false)
                        // Incremental loaders can run this callback more than once; the
                        // compareAndSet lets presenter.onContentLoaded run only on the first call
                        // for this load, while onLoadingChanged(false) runs every time.
                        if (!journey.loadsAtOnce() && loaded.compareAndSet(false, true)) {
                            presenter.onContentLoaded()
                        }
                    },
                    { })

                // Content that loads at once skips the callback path above and reports completion
                // here, after loadChatContent returns, so each load reaches
                // presenter.onContentLoaded by exactly one of the two paths.
                if (journey.loadsAtOnce()) {
                    onFirstLoadOrNull()
                    presenter.onContentLoaded()
                }
            }
        }
    }

    /**
     * This adds FLAG_KEEP_SCREEN_ON, so the screen stays awake while the reader is shown.
     */
    override fun dismissDialog3() {
        activity?.apply {
            window?.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }

    }

    /**
     * This clears the keep-screen-on flag that dismissDialog3 sets.
     */
    override fun showProgress() {
        activity?.apply {
            window?.clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }
    }

    override fun refresh() {
        commentState.refresh()
    }

    fun setScrollPosition(scrollY: Int, maxScroll: Int) {
        bookmarkState.updateScroll(scrollY, maxScroll)
    }

    fun setPaginationEnabled(enabled: Boolean) {
        bookmarkState.setActive(enabled)
    }

    /**
     * True only while the adapter's scroll mode is the auto scroll mode; without an adapter it is
     * false.
     */
    override fun isAutoScrolling(): Boolean =
        contentAdapter?.scrollMode == ChapterReaderViewModel.autoScrollMode

    override fun isSoundMenuOpen(): Boolean {
        // Returns false when the adapter is missing or it has no chat items, before the longer
        // check below runs.
        val lastFromList = (contentAdapter?.chatItems ?: return false).lastOrNull() ?: return false
        // True only when the last loaded chat item is among the chapter items and the final
        // chapter item is either not a chat novel reader item or is a chat novel article item.
        return if (getChapterItems().isNotEmpty() && !contentAdapter?.chatItems.isNullOrEmpty() &&
            lastFromList in getChapterItems() &&
            getChapterItems().last().let { it !is BrabeRioReaderItemBase || it is BrabeRioArticleItem }
        ) {
            true
        } else {
            false
        }
    }

    override fun openUrl2(url: String) {
        val context = context ?: return
        WebViewActivity.openInApp(context, url, true)
    }

    override fun setReadingProgressVisible(visible: Boolean) {
        // Showing the reading progress ends the preview; hiding it hides the menu bar.
        if (visible) {
            finishPreview()
        } else {
            hideMenuBar()
        }
    }

    override fun resetReader() {
        // The loading state is turned on before the adapter is cleared, so no empty content shows
        // without a loading indicator.
        onLoadingChanged(true)
        contentAdapter?.reset()
    }

    override fun onReaderEvent(event: TtsEvent) {
        when (event) {
            TtsEvent.Previous -> presenter.onTtsPrevious()
            TtsEvent.Next -> presenter.onTtsNext()
            TtsEvent.Stop -> readerView?.stopTts()
        }
    }

    @Subscribe
    fun toggleMenuBar(event: MenuToggleEvent) {
        toggleMenu()
    }

    override fun onEmojisUpdated(chapterIndex: Int, emojiList: List<EmojiCount>) {
        // A chapter with no entry starts as Pair(null, null), so the emoji counts below are
        // created fresh.
        val emojiCountParagraph = chapterViewModel
            .chapterOptionMap?.get(chapterIndex).run {
                this ?: Pair(null, null)
            }

        val pair = emojiCountParagraph.run {
            // An existing paragraph entry keeps its other fields and only has its emoji list
            // replaced; otherwise a new EmojiCountParagraph is built for this chapter index.
            copy(second = second?.copy(emojiList = emojiList)
                ?: EmojiCountParagraph(chapterIndex, emojiList))
        }

        chapterViewModel
            .chapterOptionMap?.let {
                // The map is copied and the copy is assigned back, never changed in place. If
                // chapterOptionMap is null, let yields null and null is written back, so the
                // update is dropped.
                it.toMutableMap().apply {
                    put(chapterIndex, pair)
                }
            }.apply {
                chapterViewModel.chapterOptionMap = this

            }
    }

    override fun showChapterInfo(chapterInfo: ArticleChapter) {
        contentAdapter?.let { adapter ->
            val publisherGroup = CollaborationMemberHelper.buildMemberList(
                chapterInfo.userIdPublisher.orEmpty(),
                chapterInfo.publisherThumbnailEdition,
                chapterInfo.authorName.orEmpty(),
                adapter.getFrameUsers(),
                chapterInfo.collaboratorList ?: emptyList(),
                chapterViewModel.getUserList()
            )

            // Only CollaborationMemberItem entries are counted, so the plural title counts members
            // and not any other rows in the list.
            val itemSize = publisherGroup.filterIsInstance<CollaborationMemberItem>().size

            BottomSheetDialog.Builder().setItems(
                publisherGroup, R.layout.view_group_member_item,
                presenter,
            )
                .setSize(UiHelper.dpToPx(330f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setTitle("${UiHelper.getString(R.string.share_group_title)} ${UiHelper.getQuantityString(
                    R.string.article_share_group_list_title, itemSize
                )}")
                .setDismissible().build()
                .show(this.getFragment() ?: return, "groupMemberDialog")
        }
    }

    override fun goToArticleDetail() {
        // With autoplay on, the detail screen is not opened; onChapterShown runs once the fragment
        // is resumed.
        if (autoPlayEnabled) {
            lifecycleScope.launch {
                lifecycle.withResumed {
                    onChapterShown()
                }
            }
        } else {
            // Any exception while building or starting the detail screen is swallowed, so this
            // activity is then not finished.
            runCatching {
                val act = activity ?: return
                val chapterArticleGuid =
                    chapterViewModel.currentChapter?.articleGuid ?: articleGuid ?: ""
                val chapterCoverPublicUrl =
                    chapterViewModel.currentChapter?.getCoverImageUrlSmall(
                        ManagerLocator.isShowAllCoverEnabled()
                    ) ?: ""

                ArticleDetailActivity.start(
                    activity = act,
                    articleGuid = chapterArticleGuid,
                    coverImagePath = chapterCoverPublicUrl
                )
                // The reader activity is closed after the detail screen is started, so back
                // navigation does not return to this reader.
                activity?.finish()
            }
        }
    }

    override fun openChapterReader(
        articleGuid: String,
        chapterGuid: String,
        shareChapter: Boolean,
        isAutoplay: Boolean
    ) {
        commentState.openChapterReader(articleGuid, chapterGuid, shareChapter, isAutoplay)
    }

    override fun updateTitle(model: ChapterTitleModel) {
        binding?.titleText?.text = model.title
    }

    override fun onSelectionChanged(
        startIndex: Int,
        endIndex: Int,
        itemIndex: Int,
        article: Int?
    ) {
        val detailPosition = ParagraphPositionData(startIndex, endIndex, itemIndex)
        // A null article records the position for the current chapter; otherwise it is recorded
        // against the given article.
        if (article == null) {
            recordParagraphPosition(detailPosition)
        } else {
            recordParagraphPosition(article, detailPosition)
        }

        finishPreview()
    }

    fun showShareDialog(builder: ShareAction.Builder, childFragmentManager: FragmentManager) {
        shareHelper.show(builder, childFragmentManager)
    }

    override fun isFirstLoadPending(): Boolean = isFirstLoad

    override fun isFullscreen(): Boolean = AppPreferences.isFullscreenEnabled()

    override fun animateToPage(from: ListItem2?, to: ListItem2, smooth: Boolean) {
        contentAdapter?.animatePage(from, to, smooth)
    }

}
