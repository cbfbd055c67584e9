/*
 * Builds the chapter reader screen: once the fragment has a view, setView turns the presenter's
 * current chapter into content items and shows them in a RecyclerView. The presenter's chat flag
 * picks the adapter: PulseItemViewHolder for chat, ChapterItemAdapter for everything else. Both
 * adapters draw from the items of one ChapterReaderViewModel. setView also creates the menu view
 * model in a child coroutine scope and registers property callbacks that refresh the list or show
 * and hide the reader UI when the toolbar toggles. If there is no content model or no current
 * chapter, it shows a dialog whose answer finishes the activity. showContent and animateHeight
 * adjust the surrounding chrome once content is ready.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.chatnovel.create.ChapterActionListener
import android.annotation.SuppressLint
import android.app.Dialog
import android.media.SoundPool
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.reader.tts.TextToSpeechBaseFragment
import app.binding.ReaderPageBinding
import app.reader.chapter.ChapterItemAdapter
import app.reader.chapter.ChapterReaderContract
import chapterui.ChapterReaderState
import app.reader.chapter.PulseItemViewHolder
import chapterui.toReaderSetting
import com.bumptech.glide.Glide
import com.dorvoza.readawrite.ui.ActionCallback
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.utils.ShareHelper
import app.comment.ui2.CommentListView
import donate.DonateView
import app.ui.util.ContextUtils
import app.ui.util.FragmentHelper
import helpers.UrlHelper
import helpers.getContextOrAppContext
import helpers.setDebouncedOnClickListener
import helpers.show
import app.model3.TapToRetryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import app.binding.adapters.ActiveProvider
import app.ui.list.ListDialog
import reader.chapter.ChapterReaderMenuViewModel
import reader.chapter.ChapterReaderViewModel
import readermode.ReaderViewMode
import app.reader.detail.isMangaMode
import reading.SeekListener
import app.coin.ui.ReaderSettingListener
import app.coin.ui.ReloadListener
import session.ReaderSession
import app.article.view.TOCHost
import app.utils.ButtonConfig
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.UiHelper
import app.utils.createChildScope
import utils.showDialog

class ChapterFragment : TextToSpeechBaseFragment(),
        ChapterReaderContract, ActiveProvider, CommentListView, ReloadListener, TOCHost,
        ChapterActionListener,
        ReaderSettingListener,
        DonateView,
        ActionCallback {
    /**
     * Parent scope for the menu view model's child scope; created lazily in setView from the view
     * lifecycle scope, so its lifetime follows the view, not the fragment.
     */
    private var coroutineScope: CoroutineScope? = null
    private var isCommentLoading: Boolean = false
    private var binding: ReaderPageBinding? = null
    /**
     * Must be assigned before setView, currentAdapter or applyReaderSetting run; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ChapterReaderPresenter
    /**
     * Used only when the presenter's chat flag is off; adapter2 below is used only when it is on,
     * and setView builds whichever applies.
     */
    private var adapter: ChapterItemAdapter? = null
    private var adapter2: PulseItemViewHolder? = null
    /**
     * Built in setView only when a current chapter exists; it stays null otherwise, and that null
     * is what triggers the failure dialog.
     */
    private var contentAdapter: ChapterReaderViewModel? = null
    private var readerState: ChapterReaderState? = null
    private var readerSession: ReaderSession? = null
    private var menuViewModel: ChapterReaderMenuViewModel? = null
    private var isInitialized: Boolean = false
    private var lastTouchY: Float = 0f
    private var scrollOffset: Int = 0
    private var soundPool: SoundPool? = null
    private var soundId: Int = 0
    private var isSoundLoaded: Boolean = false
    private var dialog: AlertDialog? = null
    private var progressDialog: ListDialog? = null
    private var dialog2: Dialog? = null
    /**
     * Kept so setView can unregister the previous callback before adding a new one; without that,
     * repeated setView calls would show or hide the reader UI once per stale registration.
     */
    private var toolbarVisibleCallback: Observable.OnPropertyChangedCallback? = null

    private val commentItemViewModel = NewCommentView()

    private val shareHelper = ShareHelper()

    private var readerMode: ReaderModeType = ReaderModeType.ReaderChapter
    private val loadingState: TapToRetryItem = TapToRetryItem(false, null)
    /**
     * createBridgeState runs only on first access of the lazy value, not at construction.
     */
    private val bridgeLazy = lazy { createBridgeState() }
    private var isViewCreated: Boolean = false

    private fun currentRecyclerView(): RecyclerView? = binding?.recyclerView

    /**
     * Maps a position index to a ReaderSettingOption, converts that to a reader setting and hands
     * it to the presenter to apply.
     */
    private fun applyReaderSetting(index: Int) {
        presenter.applySetting(toReaderSetting(ReaderSettingOption.fromIndex(index)))
    }

    /**
     * Evaluated on each call, so it follows the presenter's current flag; the result is null until
     * setView has built the matching adapter.
     */
    private fun currentAdapter() = if (presenter.isChatNovelWithFlag()) adapter2 else adapter

    @SuppressLint("ClickableViewAccessibility")
    private fun setView() {

        // Without a view there is no layout to populate, so nothing in setView runs.
        if (view == null) return

        binding?.run {
            previewExpandedContainer?.visibility = View.GONE
            offlineExpandedContainer?.visibility = View.GONE
            writeCommentDialog?.text = UiHelper.getString(2131952118)
        }

        // Later steps read context for the tablet check, landscape check, screen width and URL
        // handling.
        context ?: return

        // Detached first so that only the manga modes below reattach it to the recycler view;
        // every other mode leaves it detached.
        styleHelper.attachTo(null)
        val chapterModel = chapterViewModel.currentChapter()

        if (chapterModel != null) {

            // Per-mode setup: lite and unknown do nothing, web view builds its reader view, both
            // manga directions attach the style helper, and chat starts autoplay only when its
            // observable flag is true.
            when (chapterViewModel.viewMode()) {
                ReaderViewMode.LITE_MODE, ReaderViewMode.UNKNOW -> {}
                ReaderViewMode.WEB_VIEW_MODE -> createReaderViewWhenWarmUpReady()
                ReaderViewMode.MANGA_L_TO_R_MODE, ReaderViewMode.MANGA_R_TO_L_MODE -> {
                    styleHelper.attachTo(binding?.recyclerView)
                }
                ReaderViewMode.CHAT_MODE -> {
                    if (chapterViewModel.chatAutoPlay().get()) {
                        presenter.startChatAutoPlay()
                    }
                }
            }

            val tablet = UiHelper.isTabletUi(context)

            // True for every mode that isMangaMode rejects, not just chat, so web view and lite
            // also get the default layout type.
            val chatMode = !isMangaMode(chapterViewModel.viewMode())
            val fontModel = if (chatMode) ChapterReaderViewModel.defaultLayoutType() else ChapterReaderViewModel.mangaLayoutType()

            val isChat = presenter.isChatNovelWithFlag()

            val id = this.readerMode
            val requesetManager = Glide.with(this@ChapterFragment)

            val deviceSize = activity?.let { FragmentHelper.displaySize(it) }

            contentAdapter = ChapterReaderViewModel(tablet,
                    presenter,
                    fontModel,
                    isChat,
                    id,
                    requesetManager,
                    displaySize = deviceSize!!,
                    seekListener = object : SeekListener {
                        override fun onSeek(chapter: Int) {
                            val recyclerView = binding?.recyclerView ?: return
                            // Clamps the requested position to the adapter's item count, so a seek
                            // past the end lands on the last reachable position instead of an
                            // arbitrary index. With 40 items, a seek to 55 scrolls to 39, and a
                            // seek to 12 scrolls to 12.
                            val itemCount = recyclerView.adapter?.itemCount ?: 0
                            if (chapter >= itemCount) {
                                binding?.recyclerView?.scrollToPosition(maxOf(itemCount - 1, 0))
                            } else {
                                binding?.recyclerView?.scrollToPosition(chapter)
                            }
                        }

                        override fun onLink(url: String?) {
                            if (url != null)
                                presenter.openLink(url)
                        }

                        override fun onAnchor(message: String) {
                            showMessage(message)
                        }

                        // Opens the URL externally only when UrlHelper reports it is not a valid
                        // scheme link; a null URL is ignored.
                        override fun onUrl(url: String?) {
                            url?.let { rawUrl ->
                                val isValid = UrlHelper.isValidSchemeLink(rawUrl, context)

                                if (!isValid) {
                                    context?.let { ContextUtils.openUrl(it, rawUrl) }
                                }
                            }
                        }
                    },
                    articleModelAccessor = presenter.chapterViewModel,
                    landscape = UiHelper.isLandscape(context))

            // setup and loadItems run before the item adapter is built, so ChapterItemAdapter
            // receives items from a prepared view model.
            contentAdapter!!.setup()

            contentAdapter!!.loadItems()

            val screenWith = UiHelper.getScreenWidthPx(context).toInt()

            adapter = ChapterItemAdapter(contentAdapter!!.items,
                    presenter,
                    requireActivity(),
                    this,
                    screenWith,
                    viewLifecycleOwner).apply {
                // With PREVENT, RecyclerView holds any saved scroll state pending instead of
                // applying it to this adapter.
                stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
            }

        }

        // Show dialogs
        if (contentAdapter == null) {
            // Content adapter initialization fail
            val messageTxs = ButtonConfig(
                    UiHelper.getString(2131952757),
                    UiHelper.getString(2131952734),
                    UiHelper.getString(2131951685))

            // The dialog cannot be dismissed, and both confirm and cancel finish the activity, so
            // the screen never remains without a content model.
            showDialog(cancelable = false,
                    buttonLabelConfig = messageTxs,
                    dialogResultListener = object : DialogResultListener {
                        override fun onResult(dialogName: String, dialogResults: DialogResult) {
                            when (dialogResults) {
                                DialogResult.ConfirmedResult -> activity?.finish()
                                DialogResult.CancelledResult -> activity?.finish()
                            }
                        }
                    })
            return
        }

        // Update chapter information
        binding?.run {
            setReaderFontModel(presenter)
            setReaderChapterModel(chapterViewModel.chapterModel())
            // The menu view model is created only while the field is null; later setView calls
            // reuse the same instance and just rebind it.
            if (this@ChapterFragment.menuViewModel == null) {

                // Cancels any work still running in an earlier scope before the menu view model
                // gets a new child scope.
                coroutineScope?.coroutineContext?.cancel()

                if (coroutineScope == null) {
                    coroutineScope = viewLifecycleOwner.lifecycleScope.createChildScope()
                }

                // The menu view model receives its own child scope, so its coroutines are nested
                // under coroutineScope.
                val childScope = coroutineScope!!.createChildScope()

                this@ChapterFragment.menuViewModel = ChapterReaderMenuViewModel(
                    coroutineScope = childScope,
                    viewScrollable = presenter.chapterViewModel.viewScrollable,
                    viewMenuEnabled = presenter.chapterViewModel.viewMenuEnabled,
                    viewOverlay = presenter.chapterViewModel.viewOverlay,
                    viewSelectedItem = chapterViewModel.viewSelectedItem,
                    viewLoadNextChapter = presenter.chapterViewModel.viewLoadNextChapter,
                    viewHideOptions = readerMode is ReaderModeType.PreviewChapter,
                    viewHideRemoveAds = presenter.shouldHideRemoveAds(),
                    viewEditMode = presenter.chapterViewModel.viewEditMode,
                    viewConnected = getInternetConnectedFlow(),
                    viewSelectedList = chapterViewModel.viewSelectedList)
            }

            setMenuViewModel(this@ChapterFragment.menuViewModel)
        }

        val chapter = chapterViewModel.currentChapter()

        // Same finishing behaviour as the content failure case: either dialog result closes the
        // activity.
        if (chapter == null) {

            val messageTxs = UiHelper.getString(2131952725)

            showConfirmDialog(messageTxs, object : DialogResultListener {
                override fun onResult(dialogName: String, dialogResults: DialogResult) {
                    when (dialogResults) {
                        DialogResult.ConfirmedResult -> activity?.finish()
                        DialogResult.CancelledResult -> activity?.finish()
                    }
                }
            })

            return
        } else if (!chapter.isAllowCopyContent) {
            // No allow copy content
            activity?.apply { FragmentHelper.setFullScreen(this) }
        }

        val isChat = presenter.isChatNovelWithFlag()

        // Chat mode scrolls to the saved position and then builds its adapter, while every other
        // mode loads the chapter content instead.
        if (isChat) {
            // scroll to current position
            scrollToCurrentPosition()
            adapter2 = PulseItemViewHolder(presenter, this@ChapterFragment.viewLifecycleOwner)

        } else {
            loadChapterContent()
        }

        // create guide
        showGuideIfNeeded()

        val mContext = getContextOrAppContext()

        // Calculate top padding
        var topPadding = UiHelper.getResourceDimension(mContext, 2131165429) +
                UiHelper.getStatusBarHeight(mContext)

        // Uses a non-null assertion; by this point setView has already passed the view check and
        // read binding fields.
        binding!!.recyclerView.apply {

            visibility = View.VISIBLE
            layoutManager = ZoomLayoutManager(mContext, 1, false)
            adapter = if (isChat) adapter2 else this@ChapterFragment.adapter
            // Only chat gets an item animator; with null, the non-chat list refreshes without
            // change animations.
            itemAnimator = if (isChat) DefaultItemAnimator() else null

            // Chat mode adds a touch listener and padding: top is a resource dimension plus the
            // status bar height, bottom is 30dp. Other modes get a touch interceptor and a
            // debounced click that loads more comments.
            if (isChat) {
                setupTouchListener(this)
                val bottomPadding = UiHelper.dpToPx(30.0f, mContext).toInt()
                setPadding(0, topPadding.toInt(), 0, bottomPadding)
            } else {
                // NO Chat
                setTouchInterceptor(this)
                setDebouncedOnClickListener { loadMoreComments() }
            }

            // Removing before adding keeps the listener registered only once across repeated
            // setView calls, provided getScrollListener returns the same instance.
            removeOnScrollListener(getScrollListener())
            addOnScrollListener(getScrollListener())
        }

        // Only property id -134 triggers a refresh, and the chat flag is checked when the callback
        // fires. Chat refreshes adapter2; otherwise adapter is refreshed from
        // contentAdapter.items.
        contentAdapter?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

                // Refresh the list when the content items change
                when (propertyId) {
                    -134 -> {
                        if (presenter.isChatNovelWithFlag()) {
                            val listData = contentAdapter?.items
                            listData?.let {
                                adapter2?.refresh(it)
                            }
                        } else {
                            adapter?.refresh(contentAdapter!!.items)
                        }
                    }
                }
            }
        })

        // Unregisters the callback from any earlier setView call before replacing it.
        toolbarVisibleCallback?.let { chapterViewModel.toolbarState().visible().removeOnPropertyChangedCallback(it) }
        toolbarVisibleCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The sender is always the toolbar's ObservableBoolean registered on the line
                // below, so the cast matches the source of the callback.
                if ((sender as ObservableBoolean).get()) {
                    readerUiController?.show()
                } else {
                    readerUiController?.hide()
                }
            }
        }
        chapterViewModel.toolbarState().visible().addOnPropertyChangedCallback(toolbarVisibleCallback!!)

        // Show or Hide Next Chapter View
        val nextChapterIdExist = chapterViewModel.currentChapter()?.nextChapterGuid?.isNotEmpty() ?: false

        // A next-chapter guid that is null or empty counts as absent, which shows the
        // end-of-chapter view and sets the next-chapter label.
        if (nextChapterIdExist) {
            contentAdapter?.nextChapter()
        } else {
            contentAdapter?.showEndChapter()
            binding?.nextChapterText?.text = UiHelper.getString(2131953709)
        }

        // Called after the adapters, scroll listener and property callbacks are in place, so
        // anything the presenter triggers reaches a wired-up view.
        presenter.onViewReady()

        // Touches on the overlay go to onPullTouch, and its return value decides whether the event
        // is consumed.
        binding?.touchOverlay?.setOnTouchListener { view, motionEvent -> onPullTouch(view, motionEvent) }
    }

    /**
     * Shows a dialog whose button config puts the given string resource between two fixed strings.
     */
    private fun showNoInternet(@StringRes labelId: Int) {
        showDialog(buttonLabelConfig = ButtonConfig(getString(2131952757), getString(labelId), getString(2131951685)))
    }

    /**
     * Target of the debounced click on the non-chat list; it asks the presenter for comments.
     */
    private fun loadMoreComments() {
        presenter.loadComments()
    }

    /**
     * Marks the menu content as ready, then reveals the menu, toolbar and divider, and recomputes
     * bottom bar visibility.
     */
    private fun showContent() {
        menuViewModel?.contentReady()?.set(true)

        binding?.menuContainer?.show()
        binding?.toolbarContainer?.show()
        binding?.menuDivider?.show()

        updateBottomBarVisibility()

        binding?.bottomBar?.container?.requestLayout()

        // In preview mode the bottom bar is hidden after updateBottomBarVisibility has run, so
        // this choice wins, and the preview banner is shown instead.
        if (readerMode is ReaderModeType.PreviewChapter) {
            binding?.bottomBar?.root?.visibility = View.GONE
            binding?.previewBanner?.visibility = View.VISIBLE
        }

        // If the menu is still open when content arrives, it is closed through toggleMenu instead
        // of being set directly.
        if (menuViewModel?.menuOpened()?.get() == true) {
            toggleMenu()
        }

        // The status bar is made visible at the end, after the content chrome has been revealed.
        setStatusBarVisible(true)
    }

    /**
     * Returns from animateHeight when the layout already has the target height, because let is
     * inline; for example, a target of 0 on a layout already at 0 never runs the callback.
     * Otherwise setLayoutHeight is posted to the layout's queue and runs after the current frame's
     * work.
     */
    private fun animateHeight(height: Int, callback: () -> Unit) {
        binding?.bottomLayout?.let { layout ->
            if (layout.layoutParams.height == height) return
            layout.post { setLayoutHeight(layout, height, callback) }
        }
    }
}
