package com.dorvoza.readawrite.ui.reader.chapter

import app.reader.detail.ReaderMode
import androidx.fragment.app.activityViewModels
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScrollListBinding2
import app.binding.adapters.ItemRecyclerAdapter
import app.braberio.reader.SelectableBrabeRioItem
import app.braberio.reader.toItems
import app.reader.chapter.ArticleHeaderViewModel
import app.reader.chapter.ChapterReaderView
import app.reader.chapter.ChatMessageItem
import app.reader.chapter.DonationPresenter
import app.reader.chapter.ItemListViewModel
import app.reader.chapter.ReaderItemBinder
import app.ui.util.dispatchBackPress
import app.ui.util.getDisplaySize
import app.ui.util.getFragmentManagerOrNull
import app.ui.util.handlePermissionGrantResults
import app.utils.ImageSaver
import app.utils.InitialPadding
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.setInsetsListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.common.PreCachingLayoutManager
import app.model3.ListItem2
import com.dorvoza.readawrite.utils.AppPreferences
import app.braberio.create.ChapterActionListener
import android.annotation.SuppressLint
import android.app.Dialog
import android.media.SoundPool
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.reader.tts.TextToSpeechBaseFragment
import app.binding.ReaderPageBinding
import app.reader.chapter.ChapterItemAdapter
import app.reader.chapter.ChapterReaderContract
import app.reader.chapter.PulseItemViewHolder
import chapterui.toReaderSetting
import com.bumptech.glide.Glide
import com.dorvoza.readawrite.ui.ActionCallback
import com.dorvoza.readawrite.ui.comment.NewCommentView
import com.dorvoza.readawrite.utils.ShareHelper
import app.comment.ui2.CommentListView
import app.ui.util.ContextUtils
import app.ui.util.FragmentHelper
import helpers.UrlHelper
import app.ui.util.getContextOrAppContext
import helpers.setDebouncedOnClickListener
import app.ui.util.show
import app.model3.TapToRetryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import app.binding.adapters.ActiveProvider
import reader.chapter.ChapterReaderMenuViewModel
import reader.chapter.ChapterReaderViewModel
import app.reader.detail.isMangaMode
import span.SpanHandleCallback
import app.cyritec.ui.ReaderSettingListener
import app.cyritec.ui.ReloadListener
import app.article.view.TOCHost
import app.utils.ButtonConfig
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.createChildScope
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentTransaction
import app.reader.chapter.RotateAnimatorHelper
import app.braberio.reader.BrabeRioArticleItem
import app.braberio.reader.BrabeRioReaderItemBase
import com.dorvoza.readawrite.ui.OverlayGuideFragment
import com.dorvoza.readawrite.ui.OverlayGuideType
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialMessageModel
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import app.ui.util.centerInParentWithTransition
import app.ui.util.setFadeAnimations
import app.items.ArticleHeaderItem
import kotlin.math.max
import kotlin.math.min
import reader.chapter.presenter.ChapterReaderPresenter
import app.braberio.social2.SocialCommentFragment
import utils.StringUtils
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.withResumed
import app.callback3.ManagerLocator
import app.donate.DonatorReaderArticle
import app.donate2.DonateView
import app.reader.chapter.AutoScrollController
import app.reader.comment.CommentDialogListener
import app.reader.tts.TextToSpeechAudioFragment
import app.ui.util.getChildFragmentManagerOrNull
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.NoticeType
import app.utils.ParagraphDialogData
import app.utils.Urls
import app.utils.showButtonDialog
import app.utils.showDialog
import app.utils.showPurchaseOptionsDialog
import com.dorvoza.readawrite.services.InitialFailure
import com.dorvoza.readawrite.services.TextToSpeechService
import com.dorvoza.readawrite.ui.CachedMessage
import com.dorvoza.readawrite.utils.Language
import com.dorvoza.readawrite.utils.ShareAction
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class ChapterFragment :
    TextToSpeechBaseFragment(),
    ChapterReaderView,
    ChapterReaderContract,
    ActiveProvider,
    CommentListView,
    ReloadListener,
    TOCHost,
    ChapterActionListener,
    ReaderSettingListener,
    DonateView,
    ActionCallback {
    /**
     * The reader's view model of the hosting activity: this fragment opens over the reader in the
     * same activity and reads the same chapter.
     */
    private val chapterViewModel: NewChapterReaderViewModel by activityViewModels {
        ChapterViewModelFactory(requireActivity(), arguments)
    }

    private var itemBinder: ReaderItemBinder? = null
    private lateinit var presenter: ChapterReaderPresenter
    private var binding: ScrollListBinding2? = null
    // The reader page's views, which the reader paths below drive.
    private var readerBinding: ReaderPageBinding? = null
    private var viewModel: ItemListViewModel? = null
    private var messageState: ArticleHeaderViewModel? = null
    private var adapter: ItemRecyclerAdapter? = null

    // Only items at the edge of the current selection can be toggled
    override fun canPlayItem(viewModel: SelectableBrabeRioItem): Boolean {
        // Returns false until an adapter exists, so nothing can be toggled before the list is
        // built.
        val items = adapter?.getItems() ?: return false
        val selecteds = items.filterIsInstance<SelectableBrabeRioItem>().filter { it.getSelection().get() }
        val count = selecteds.size
        // With nothing selected, any item may start a selection.
        if (count == 0) {
            return true
        }
        // The only selected item may always be deselected, even though it has no selected
        // neighbour.
        if (count == 1 && viewModel.getSelection().get()) {
            return true
        }
        // SpanCount caps the selection at 8 items. An unselected item is refused with a toast; the
        // return value is false here because the item is unselected.
        if (count == ChapterFragment.SpanCount && !viewModel.getSelection().get()) {
            val text = UiHelper.getString(R.string.error_cannot_select_more_than_number_items)
            onUrlLoaded(text)
            return viewModel.getSelection().get()
        }
        // Exactly one selected neighbour means the item sits at an end of the selected run. An
        // item with both neighbours selected is inside the run and cannot be toggled. An item with
        // neither neighbour selected would start a second run.
        val cur = items.indexOf(viewModel)
        val hasNext = (cur + 1).let { it > 0 && it < items.size && (items[it] as? SelectableBrabeRioItem)?.getSelection()?.get() == true }
        val hasPrev = (cur - 1).let { it >= 0 && it < items.size && (items[it] as? SelectableBrabeRioItem)?.getSelection()?.get() == true }
        return hasNext xor hasPrev
    }

    /**
     * Renders adapter position 0 into a bitmap. It returns null when that view is not laid out,
     * for example after scrolling away from it. In selection mode position 0 is the single
     * combined showcase item.
     */
    private fun captureFirstItem(recyclerView: RecyclerView): Bitmap? {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemView = layoutManager.findViewByPosition(0) ?: return null
        val bitmap = Bitmap.createBitmap(firstVisibleItemView.width, firstVisibleItemView.height, Bitmap.Config.ARGB_8888)
        firstVisibleItemView.draw(Canvas(bitmap))
        return bitmap
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Hands the current items to the activity-scoped view model, which outlives this fragment.
        // The restore path in onCreateView reads them back from chapterItems.
        val pageIndices = messageState?.items?.toList() ?: emptyList()
        viewModel?.chapterItems = pageIndices

        val firstVisibleItemPosition = (binding?.scrollList?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        outState.putInt("position_scroll", firstVisibleItemPosition)

        // Defaults to true, the list mode, when no header state exists.
        val isSelecting = messageState?.backgroundDrawable?.get() ?: true
        outState.putBoolean("is_select_message_status", isSelecting)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result array is passed straight to the default handling.
        if (grantResults.isEmpty()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            val result = activity?.handlePermissionGrantResults(permissions, grantResults)
            if (result != null) {
                // Sharing only continues when every requested permission was granted and the
                // request came from getCoverUri.
                if (!result.isGranted) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                } else if (requestCode == 347) { // request code used by getCoverUri
                    val coverUri = getCoverUri()
                    setCoverUri(coverUri)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val handler = Handler()

    private fun applyTopPadding(view: View, insets: Insets, initialPadding: InitialPadding) {
        view.setPadding(0, insets.top, 0, 0)
    }

    private fun applyBottomPadding(view: View, insets: Insets, initialPadding: InitialPadding) {
        view.setPadding(0, 0, 0, insets.bottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val scrollList = DataBindingUtil.inflate<ScrollListBinding2>(inflater, R.layout.scroll_list_2, container, false)
        // Only the top inset is applied here and only the bottom inset below; other padding on
        // these views is replaced by zero.
        scrollList.rootFrame.setInsetsListener { view, insets, initialPadding ->
            applyTopPadding(view, insets, initialPadding)
        }
        scrollList.bottomBar.setInsetsListener { view, insets, initialPadding ->
            applyBottomPadding(view, insets, initialPadding)
        }
        binding = scrollList

        viewModel = activity?.run {
            ViewModelProvider(this).get(ItemListViewModel::class.java)
        }
        val items = viewModel?.donationItems
        // Without donation items there is nothing to show, so the fragment backs out immediately.
        if (items == null || items.isEmpty()) {
            dispatchBackPress()
        }

        itemBinder = DonationPresenter(view = this)
        // Missing arguments fall back to empty strings and false, so the header model always
        // receives non-null values.
        val articleGuid = arguments?.getString(KEY_ARTICLE_GUID) ?: ""
        val chapterGuid = arguments?.getString(KEY_CHAPTER_GUID) ?: ""
        val authorGuid = arguments?.getString(KEY_AUTHOR_NAME) ?: ""
        val isShowImageCover = arguments?.getBoolean(KEY_IS_SHOW_IMAGE_BACKGROUND) ?: false
        val chapterCoverUrl = arguments?.getString(KEY_CHAPTER_COVER_URL) ?: ""
        messageState = ArticleHeaderViewModel(articleGuid, chapterGuid, authorGuid, isShowImageCover, chapterCoverUrl)

        adapter = ItemRecyclerAdapter(itemBinder)
        binding?.filterViewModel = messageState
        binding?.sortViewModel = itemBinder

        binding?.scrollList?.apply {
            // The item animator is disabled, so swapping between the full list and the single
            // showcase item happens without animation.
            itemAnimator = null
            adapter = this@ChapterFragment.adapter
            layoutManager = PreCachingLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }
        // On recreation, the items come from the view model, and hideMenu re-applies the saved
        // mode. A first launch instead builds the items from the donation items and the chapter
        // items.
        if (savedInstanceState != null) {
            val pageIndex = savedInstanceState.getInt(KEY_POSITION_MESSAGE)
            val pageCount = savedInstanceState.getInt(KEY_POSITION_SCROLL)
            messageState?.pageIndex = pageIndex
            messageState?.pageCount = pageCount
            messageState?.backgroundDrawable?.set(savedInstanceState.getBoolean(KEY_IS_SELECT_MESSAGE))
            messageState?.items?.addAll(viewModel?.chapterItems ?: emptyList())
            hideMenu()
        } else {
            messageState?.pageIndex = arguments?.getInt(KEY_POSITION_MESSAGE) ?: 0
            messageState?.pageCount = arguments?.getInt(KEY_POSITION_SCROLL) ?: 0
            adapter?.submitItems(
                viewModel?.donationItems?.toItems(viewModel?.chapterItems ?: emptyList()) ?: emptyList()
            )
            messageState?.items?.addAll(adapter?.getItems() ?: emptyList())
        }
        // pageCount is used as the scroll position.
        binding?.scrollList?.scrollToPosition(messageState?.pageCount ?: 0)

        return binding?.emptyLayout
    }

    private fun runUpdate(item: ChatMessageItem) {
        item.refreshImageUrl()
    }

    override fun hideMenu() {
        // Drops any pending runUpdate from an earlier showcase before the mode changes.
        handler.removeCallbacksAndMessages(null)
        messageState?.let {
            it.refresh()
            // backgroundDrawable true means the full list with scroll bars and no padding, scrolled
            // back to pageIndex.
            if (it.backgroundDrawable.get()) {
                binding?.scrollList?.let { showcaseItem ->
                    showcaseItem.isVerticalScrollBarEnabled = true
                    showcaseItem.isHorizontalScrollBarEnabled = true
                    showcaseItem.setPadding(0, 0, 0, 0)
                }
                adapter?.submitItems(it.items)
                binding?.scrollList?.scrollToPosition(it.pageIndex)
            } else {
                // Show the selected messages together as a single item
                val showcaseItems = mutableListOf<ChatMessageItem>()
                val selectedItems = it.items.filter { item -> (item as? SelectableBrabeRioItem)?.getSelection()?.get() == true }.map {
                    (it as? SelectableBrabeRioItem)?.model as ListItem2
                }
                val item = ChatMessageItem(it, selectedItems)
                showcaseItems.add(item)
                // pageIndex ends up as the index of the last selected item, so returning to the
                // list scrolls near the selection.
                it.items.forEach { item -> if ((item as? SelectableBrabeRioItem)?.getSelection()?.get() == true) it.pageIndex = it.items.indexOf(item) }
                binding?.scrollList?.let { showcaseItem ->
                    showcaseItem.isVerticalScrollBarEnabled = false
                    showcaseItem.isHorizontalScrollBarEnabled = false
                    val d = UiHelper.getResourceDimension(R.dimen.spacing2x).toInt()
                    showcaseItem.setPadding(d, d, d, d)
                }
                adapter?.submitItems(showcaseItems)
                // Posted rather than called directly, so the image refresh runs after the adapter
                // has taken the new showcase list.
                handler.postDelayed({ runUpdate(item) }, 0)
            }
        }
    }

    override fun isMenuShowing(): Boolean {
        // Saves the captured first item as a PNG and returns true only when the image was written.
        val fileName = ImageSaver.createTimestampFileName()
        binding?.scrollList?.let {
            val bitmap = captureFirstItem(it) ?: return false
            val coverUri = with(ImageSaver) { bitmap.saveBitmap(fileName, "image/png", 90) }
            return coverUri != null
        }
        return false
    }

    override fun onUrlLoaded(message: String) {
        ToastHelper.showToast(message)
    }

    override fun onRetry() {
        val fragmentManager = getFragmentManagerOrNull()
        // Leaving while the fragment manager has saved its state is skipped, so no back navigation
        // runs after state saving.
        if (fragmentManager != null && fragmentManager.isStateSaved) {
            return
        }
        handler.removeCallbacksAndMessages(null)
        dispatchBackPress()
    }

    override fun getCoverUri(): Uri? {
        // When the permission still has to be requested, this returns null. The result then
        // arrives in onRequestPermissionsResult with code 347, which retries the capture and
        // shares the image.
        if (AppPreferences.requestWriteStoragePermission(
                this,
                347
            )
        ) {
            val fileName = ImageSaver.createTimestampFileName()
            binding?.scrollList?.let {
                val bitmap = captureFirstItem(it) ?: return null
                return with(ImageSaver) { bitmap.saveBitmap(fileName, "image/png", 90) }
            }
        }
        return null
    }

    override fun setCoverUri(coverUri: Uri?) {
        AppPreferences.shareImage(
            this,
            coverUri
        )
    }
    private var coroutineScope: CoroutineScope? = null
    private var isCommentLoading: Boolean = false
    private var adapter2: PulseItemViewHolder? = null
    private var contentAdapter: ChapterReaderViewModel? = null
    private var menuViewModel: ChapterReaderMenuViewModel? = null
    private var isInitialized: Boolean = false
    private var lastTouchY: Float = 0f
    private var scrollOffset: Int = 0
    private var soundPool: SoundPool? = null
    private var soundId: Int = 0
    private var isSoundLoaded: Boolean = false
    private var dialog: AlertDialog? = null
    private var dialog2: Dialog? = null

    private val commentItemViewModel = NewCommentView()

    private val shareHelper = ShareHelper()

    private var readerMode: ReaderModeType = ReaderModeType.ReaderChapter
    private val loadingState: TapToRetryItem = TapToRetryItem(false, null)
    private var isViewCreated: Boolean = false

    private fun currentRecyclerView(): RecyclerView? = readerBinding?.chapterRecycler

    private fun applyReaderSetting(index: Int) {
        presenter.applySetting(toReaderSetting(ReaderSettingOption.fromIndex(index)))
    }

    /**
     * Returns whichever adapter is active for the current chat flag. Either one may still be null
     * before setView has run.
     */
    private fun currentAdapter() = if (presenter.isBrabeRioWithFlag()) adapter2 else adapter

    @SuppressLint("ClickableViewAccessibility")
    private fun setView() {

        // setView needs an attached view and a context. Without either it returns before touching
        // the bindings.
        if (view == null) return

        readerBinding?.run {
            previewExpandedContainer?.visibility = View.GONE
            offlineExpandedContainer?.visibility = View.GONE
            writeCommentDialog?.text = UiHelper.getString(2131952118)
        }

        context ?: return

        // The style helper is detached first and reattached only for manga modes, so a previous
        // mode's attachment does not carry over.
        styleHelper.attachTo(null)
        val chapterModel = chapterViewModel.currentChapter

        if (chapterModel != null) {

            when (chapterViewModel.readerMode) {
                ReaderMode.LITE_MODE, ReaderMode.UNKNOW -> {}
                ReaderMode.WEB_VIEW_MODE -> createReaderViewWhenWarmUpReady()
                ReaderMode.MANGA_L_TO_R_MODE, ReaderMode.MANGA_R_TO_L_MODE -> {
                    styleHelper.attachTo(readerBinding?.chapterRecycler)
                }
                ReaderMode.CHAT_MODE -> {
                    // Chat auto play starts only when its flag is already set at setup time.
                    if (chapterViewModel.chatAutoPlay().get()) {
                        presenter.startChatAutoPlay()
                    }
                }
            }

            val tablet = UiHelper.isTabletUi(context)

            // Any mode that is not a manga mode uses the default layout type, including lite and
            // web view.
            val chatMode = !chapterViewModel.readerMode.isMangaMode()
            val fontModel = if (chatMode) ChapterReaderViewModel.defaultLayoutType() else ChapterReaderViewModel.mangaLayoutType()

            val isChat = presenter.isBrabeRioWithFlag()

            val id = this.readerMode
            val requesetManager = Glide.with(this@ChapterFragment)

            val deviceSize = activity?.getDisplaySize()

            contentAdapter = ChapterReaderViewModel(tablet,
                    presenter.view(),
                    fontModel,
                    isChat,
                    id,
                    requesetManager,
                    screenSize = deviceSize!!,
                    spanHandleCallback = object : SpanHandleCallback {
                        override fun onSeek(chapter: Int) {
                            val recyclerView = readerBinding?.chapterRecycler ?: return
                            // Clamps the requested position to the adapter's item count, so a seek
                            // past the end lands on the last reachable position instead of an
                            // arbitrary index. With 40 items, a seek to 55 scrolls to 40, and a
                            // seek to 12 scrolls to 12.
                            val itemCount = recyclerView.adapter?.itemCount ?: 0
                            if (chapter > itemCount) {
                                readerBinding?.chapterRecycler?.scrollToPosition(itemCount)
                            } else {
                                readerBinding?.chapterRecycler?.scrollToPosition(chapter)
                            }
                        }

                        override fun onLink(url: String?) {
                            if (url != null)
                                presenter.openLink(url)
                        }

                        override fun onAnchor(message: String) {
                            showMessage(message)
                        }

                        override fun onUrl(url: String?) {
                            url?.let { rawUrl ->
                                val isValid = UrlHelper.isValidSchemeLink(rawUrl, context)

                                if (!isValid) {
                                    context?.let { ContextUtils.openUrl(it, rawUrl) }
                                }
                            }
                        }
                    },
                    dataHolder = presenter.getViewModel(),
                    isReverseOrder = UiHelper.isLandscape(context))

            contentAdapter!!.setup()

            contentAdapter!!.loadItems()

            val screenWith = UiHelper.getScreenWidthPx(context).toInt()

            adapter = ChapterItemAdapter(contentAdapter!!.items,
                    presenter,
                    requireActivity(),
                    this,
                    screenWith,
                    viewLifecycleOwner).apply {
                // PREVENT stops the RecyclerView from restoring a saved scroll position until this
                // adapter allows it, so the content is not restored onto a partially loaded list.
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
        readerBinding?.run {
            setReaderFontModel(presenter.view())
            setReaderChapterModel(chapterViewModel.readerChapterInfo)
            // The menu view model is built only on the first pass. Later calls to setView rebind
            // the existing instance, so its observable state survives the rebuild.
            if (this@ChapterFragment.menuViewModel == null) {

                // Cancels any jobs still running in the previous scope before a new menu view
                // model is built, so old collectors do not keep updating state for a menu that is
                // being replaced.
                coroutineScope?.coroutineContext?.cancel()

                // The outer scope is created once from the view lifecycle and reused. Each menu
                // view model gets its own child scope, so cancelling the outer context also stops
                // every child.
                if (coroutineScope == null) {
                    coroutineScope = viewLifecycleOwner.lifecycleScope.createChildScope()
                }

                // The menu view model runs in a child of the fragment scope rather than in the
                // scope itself.
                val childScope = coroutineScope!!.createChildScope()

                this@ChapterFragment.menuViewModel = ChapterReaderMenuViewModel(
                    coroutineScope = childScope,
                    viewScrollable = presenter.getViewModel().viewScrollable,
                    viewMenuEnabled = presenter.getViewModel().viewMenuEnabled,
                    viewOverlay = presenter.getViewModel().viewOverlay,
                    viewSelectedItem = chapterViewModel.viewSelectedItem,
                    viewLoadNextChapter = presenter.getViewModel().viewLoadNextChapter,
                    viewHideOptions = readerMode is ReaderModeType.PreviewChapter,
                    viewHideRemoveAds = presenter.shouldHideRemoveAds(),
                    viewEditMode = presenter.getViewModel().viewEditMode,
                    viewConnected = getInternetConnectedFlow(),
                    viewSelectedList = chapterViewModel.viewSelectedList)
            }

            setReaderPageModel(this@ChapterFragment.menuViewModel)
        }

        val chapter = chapterViewModel.currentChapter

        // The chapter is read again after the adapters have been built. If it is null at this
        // point, the reader cannot continue, and either dialog button closes the activity.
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

        val isChat = presenter.isBrabeRioWithFlag()

        // In chat mode, the scroll to the current position is requested before adapter2 exists and
        // before it is attached to the list below.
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

        readerBinding!!.chapterRecycler.apply {

            visibility = View.VISIBLE
            layoutManager = ZoomLayoutManager(mContext, 1, false)
            // The adapter attached here must match currentAdapter(). Both choose by
            // isBrabeRioWithFlag(), with adapter2 for chat and adapter otherwise.
            adapter = if (isChat) adapter2 else this@ChapterFragment.adapter
            // Chat items animate as they are inserted. Other modes use no animator, so refreshes
            // redraw in place without fades.
            itemAnimator = if (isChat) DefaultItemAnimator() else null

            if (isChat) {
                setupTouchListener(this)
                val bottomPadding = UiHelper.dpToPx(30.0f, mContext).toInt()
                setPadding(0, topPadding.toInt(), 0, bottomPadding)
            } else {
                // NO Chat
                setTouchInterceptor(this)
                // In non-chat modes, a debounced tap on the list requests more comments.
                setDebouncedOnClickListener { loadMoreComments() }
            }

            // Removing the listener before adding it keeps one registration when setView runs more
            // than once, as long as getScrollListener returns the same instance each time.
            removeOnScrollListener(getScrollListener())
            addOnScrollListener(getScrollListener())
        }

        contentAdapter?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

                // Refresh the list when the content items change
                when (propertyId) {
                    -134 -> {
                        if (presenter.isBrabeRioWithFlag()) {
                            val listData = contentAdapter?.items
                            listData?.let {
                                adapter2?.submitItems(it)
                            }
                        } else {
                            adapter?.submitItems(contentAdapter!!.items)
                        }
                    }
                }
            }
        })

        chapterViewModel.isToolbarShown.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The sender is always the toolbar's ObservableBoolean registered on the line
                // above, so the cast matches the source of the callback.
                if ((sender as ObservableBoolean).get()) {
                    readerUiController?.show()
                } else {
                    readerUiController?.hide()
                }
            }
        })

        // Show or Hide Next Chapter View
        val nextChapterIdExist = chapterViewModel.currentChapter?.nextChapterGuid?.isNotEmpty() ?: false

        if (nextChapterIdExist) {
            contentAdapter?.nextChapter()
        } else {
            contentAdapter?.showEndChapter()
            binding?.nextChapterText?.text = UiHelper.getString(2131953709)
        }

        // The presenter is told the view is ready only after the adapters, list and listeners are
        // in place.
        presenter.onViewReady()

        binding?.touchOverlay?.setOnTouchListener { view, motionEvent -> onPullTouch(this, view, motionEvent) }
    }

    private fun showNoInternet(@StringRes labelId: Int) {
        showDialog(buttonLabelConfig = ButtonConfig(getString(2131952757), getString(labelId), getString(2131951685)))
    }

    private fun loadMoreComments() {
        presenter.loadComments()
    }

    private fun showContent() {
        menuViewModel?.contentReady()?.set(true)

        binding?.menuContainer?.show()
        binding?.toolbarContainer?.show()
        binding?.menuDivider?.show()

        updateBottomBarVisibility()

        binding?.bottomBar?.container?.requestLayout()

        // Preview chapters hide the bottom bar and show the preview banner instead.
        if (readerMode is ReaderModeType.PreviewChapter) {
            binding?.bottomBar?.visibility = View.GONE
            binding?.previewBanner?.visibility = View.VISIBLE
        }

        // If the menu is open when content becomes ready, it is toggled closed.
        if (menuViewModel?.menuOpened()?.get() == true) {
            toggleMenu()
        }

        setStatusBarVisible(true)
    }

    private fun animateHeight(height: Int, callback: () -> Unit) {
        readerBinding?.bottomMenuLayout?.let { layout ->
            if (layout.layoutParams.height == height) return
            layout.post { setLayoutHeight(layout, height, callback) }
        }
    }
  private var objectAnimator: ObjectAnimator? = null

  private var windowInsets: Insets? = null

  private var backgroundViewModel: ChapterReaderMenuViewModel? = null

  private var readerView: ReaderView? = null

  private var chapterGuid: String? = null

  private var offlineLayoutCount = 0

  private var isOfflineLayoutReady = false

  // Offset between the top view and the touch point when the pull gesture starts.
  private var dragOffsetY = 0f

  // Y position of the top view when the pull gesture starts.
  private var fontScale = 0f

  // Height of the pull container when the pull gesture starts.
  private var currentPageIndex = 0

  // Pull progress left after the gesture is released.
  private var currentIndex = 0

  // Set while a pull gesture is in progress.
  private var chapterLoaded = false

  private var isFirstLoad = true

  private val animatorController = RotateAnimatorHelper()

  private fun updateBottomBar(force: Boolean = false) {
    val binding = binding
    // The bar shows once the ad item is reached or on force, never in preview mode.
    val shouldShow = readerBinding?.chapterRecycler?.let {
      (hasReachedAdItem(it) || force) && readerMode !is ReaderModeType.PreviewChapter
    } == true
    if (shouldShow) {
      backgroundViewModel?.isMenuTocEnabled?.set(true)
      val isSettingVisible = backgroundViewModel?.isReaderSettingEnabled?.get() == true

      // The bar is centred only while reader settings are hidden, over 200 ms.
      binding?.bottomBar?.centerInParentWithTransition(!isSettingVisible, 200L)
    }
  }

  private fun updateContentPadding() {
    val binding = binding
    val spacer = binding?.spacerView
    val params = spacer?.layoutParams
    val spacerHeight = if (binding != null && spacer != null && params != null) {
      params.height
    } else {
      null
    }
    // A spacer with no binding gives null, which also differs from WRAP_CONTENT and takes this
    // branch.
    if (spacerHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
      if (presenter.isBrabeRioWithFlag()) {
        scrollToCurrentPosition()
      } else {
        animateToDefault()
      }
    } else {
      animateToDefault()
    }
    binding?.readerViewStub?.root?.let { stub ->
      val bottomInset = windowInsets?.bottom ?: 0
      val rightInset = windowInsets?.right ?: 0
      // The side and bottom insets pad the stub so content clears the system bars; the top is left
      // at zero.
      stub.setPadding(windowInsets?.left ?: 0, 0, rightInset, bottomInset)
      val toolbarOffset = getToolbarOffset()
      stub.layoutParams.height = toolbarOffset
      this.readerBinding?.footerLayout?.layoutParams?.height = toolbarOffset
      // A 120 dp base plus the bottom inset, so the pull container keeps its height above the
      // navigation bar.
      this.readerBinding?.contentLayout?.layoutParams?.height = UiHelper.dpToPx(120f).toInt() + bottomInset
    }
  }

  private fun isPreviousChapterVisible(): Boolean? {
    val binding = binding ?: return null
    val recyclerView = readerBinding?.chapterRecycler ?: return null
    val layoutManager = recyclerView.layoutManager ?: return null
    if (layoutManager is LinearLayoutManager) {
      val top = layoutManager.findLastVisibleItemPosition()
      // -1 means no item is visible, so the result is unknown.
      if (top == -1) return null

      if (contentAdapter != null) {
        val firstIndex: Int = contentAdapter?.findSectionIndex() ?: 0
        return firstIndex < top
      }
    }
    return null
  }

  private fun updateHeaderPadding() {
    val statusBarHeight = UiHelper.getStatusBarHeight(context)
    val paddingPx = UiHelper.getResourceDimension(R.dimen.space2x).toInt()
    val actionBarHeight = UiHelper.getActionBarHeight(context)

    val binding = binding
    // The status bar height is used as top padding so the action bar is drawn under it but its
    // content sits below it.
    readerBinding?.toolbarInclude?.actionBar?.setPadding(
      paddingPx + (windowInsets?.left ?: 0),
      statusBarHeight,
      paddingPx + (windowInsets?.right ?: 0),
      0
    )

    readerBinding?.toolbarInclude?.actionBar?.layoutParams?.height = statusBarHeight + actionBarHeight
    readerBinding?.chapterHeaderLayout?.layoutParams?.height = statusBarHeight + actionBarHeight
  }

  private fun isChapterLocked(): Boolean? = contentAdapter?.getMangaDisplay()?.isLastPage

  private fun isChapterPurchased(): Boolean? = contentAdapter?.getMangaDisplay()?.isLastPage

  private fun animateHeight(view: View, from: Int, to: Int, duration: Long = 400L, onUpdate: ((Int) -> Unit)? = null) {
    // Equal heights need no animation, so no update callback runs.
    if (from == to) return

    val animator = ValueAnimator.ofInt(from, to).setDuration(duration)
    animator.addUpdateListener {
      applyAnimatedHeight(view, onUpdate, it)
    }

    val set = AnimatorSet()
    set.interpolator = AccelerateDecelerateInterpolator()
    set.play(animator)
    set.start()
  }

  private fun setStatusBarVisible(visible: Boolean) {
    activity?.window?.let { window ->
      val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
      // Hidden bars can be shown again briefly by a swipe.
      windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      if (visible) windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
      else windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun setupWebViewTouch() {
    var isScrolled = false
    readerView?.setOnTouchWebView { view, motionEvent ->
      if (chapterViewModel.isAutoScrollMode.get()) {
        if (motionEvent.action == MotionEvent.ACTION_UP) startTts()
        return@setOnTouchWebView true
      }

      // Once a scroll is seen, the tap check is skipped until the finger lifts.
      if (motionEvent.action == MotionEvent.ACTION_SCROLL) isScrolled = true

      if (motionEvent.action == MotionEvent.ACTION_UP && !isScrolled) {
        if (view is WebView) {
          val hitResult = view.hitTestResult ?: return@setOnTouchWebView false
          val extra = hitResult.extra
          if (hitResult.type == WebView.HitTestResult.IMAGE_TYPE && extra != null) {
            // Images whose URL holds one of these markers don't open the zoom screen.
            if (!extra.contains(REPLACE_STRING_HEADER)
              && !extra.contains(REPLACE_STRING_EMOJI)
              && !extra.contains(PATH_SECRET_RESOURCE)
            ) {
              // Copying is allowed when the chapter is unknown.
              val canCopyContent = chapterViewModel.currentChapter?.isAllowCopyContent ?: true
              val articleAction = chapterViewModel.articleAction
              val isCensored = chapterViewModel.currentChapter?.isContentImageCensored == true
              showZoomScreen(
                ZoomActivityInitialData(
                  StringUtils.toImageUrl(extra),
                  canCopyContent,
                  isCensored,
                  articleAction?.parentId
                )
              )
            }
          }
        } else {
          startTts()
        }
      }

      // Reset after the tap check so the next gesture starts clean.
      if (motionEvent.action == MotionEvent.ACTION_UP) isScrolled = false

      // Touches on the WebView or the donation view are passed on so they can scroll and take
      // clicks; other views consume them.
      !(view is WebView || view?.id == R.id.donationView)
    }
  }

  private fun hasNonPreviewItems(view: RecyclerView): Boolean {
    if (adapter2?.getItems().isNullOrEmpty()) return false

    val layout = view.layoutManager as LinearLayoutManager

    val item = adapter2?.getItems()?.let { it.lastOrNull() }
    return item !is BrabeRioReaderItemBase || item is BrabeRioArticleItem
  }

  private fun shouldShowGuide(view: RecyclerView): Boolean {
    // The guide is wanted until reader params are loaded.
    if (!chapterViewModel.readerParams.isLoaded()) return true

    if (presenter.isBrabeRioWithFlag()) {
      if (adapter2?.getItems().isNullOrEmpty()) return true

      val layout = view.layoutManager as LinearLayoutManager
      val firstVisible = layout.findLastVisibleItemPosition()

      val itemIndex = adapter2?.getItems()?.indexOfFirst { it is BrabeRioArticleItem } ?: -1
      // In chat mode the guide shows while the first visible row is above the first article item.
      return itemIndex != -1 && firstVisible < itemIndex

    } else {
      if (this.adapter?.getItems().isNullOrEmpty()) return false

      val layout = view.layoutManager as LinearLayoutManager
      val firstVisible = layout.findLastVisibleItemPosition()

      val itemIndex = adapter?.getItems()?.indexOfFirst { it is ArticleHeaderItem } ?: -1
      if (itemIndex != -1 && firstVisible < itemIndex) return true

      return false
    }
  }

  private fun showGuideIfNeeded() {
    val fragmentManager = childFragmentManager

    // The tag check keeps a second guide from stacking on one already shown.
    if (fragmentManager.findFragmentByTag("overlayGuide") == null) {
      // Ordinary text chapters show the paragraph comment guide; chat novels show the sound guide;
      // cartoons show none.
      if (!presenter.isBrabeRioWithFlag() && !presenter.isCartoon()) {
        val manager = getChildFragmentManagerOrNull(this) ?: return
        OverlayGuideFragment.show(manager, OverlayGuideType.COMMENT_IN_PARAGRAPH)
        return
      }

      if (presenter.isBrabeRioWithFlag()) {
        val manager = getChildFragmentManagerOrNull(this) ?: return
        OverlayGuideFragment.show(manager, OverlayGuideType.CHAT_SOUND)
      }
    }
  }

    override fun onInitialFail(failType: InitialFailure) {
        lifecycleScope.launch {
            // Dialogs and fragment lookups wait until the fragment is resumed; if it is destroyed
            // first, the block never runs.
            withResumed {
                when (failType) {
                    InitialFailure.Stop -> {
                        // Looks up the audio fragment by the same "textToSpeechAudio" tag used in
                        // showTextToSpeechAudio; if it is not attached, only the back button is
                        // shown.
                        getChildFragmentManagerOrNull()?.findFragmentByTag("textToSpeechAudio")?.let { (it as? TextToSpeechAudioFragment)?.onTtsStopRequested() }
                        showBackButton()
                    }
                    is InitialFailure.LanguageError -> {
                        val message = getString(
                            R.string.audio_tts_alert_language_not_supported, failType
                                .languageCode
                                .getTitle()
                        )
                        showButtonDialog(
                            cancelable = false,
                            buttonConfig = ButtonConfig(
                                message = message,
                                positiveText = getString(R.string.general_ok)
                            ),
                            listener = TtsDialogActionListener(this@ChapterFragment)
                        )
                    }
                }
            }
        }
        // Runs right away, not after the launched block, so auto-scroll resumes before the failure
        // handling waits for the resumed state.
        resumeAutoScroll()
    }

    /**
     * A null state takes the else branch, so it is treated like any state other than playing.
     */
    override fun onPlaybackStateUpdated(state: PlaybackStateCompat?) {
        if (state?.state == PlaybackStateCompat.STATE_PLAYING) {
            setPaginationEnabled(true)
            animator?.let {
                animatorController.startAnimator(it)
            }
            chapterViewModel.getLoadingObservable().set(true)
            val currentChapterInfo = chapterViewModel.currentChapter

            // Saves chapter state only while the fragment is not resumed and a chapter with an
            // article guid is loaded; when resumed, the loading dialog is shown instead.
            if (currentChapterInfo?.articleGuid != null && !isResumed) {
                ensureChapterSaved()
            }
            if (isResumed) {
                loadingDialogHelper?.show()
            }
        } else {
            setPaginationEnabled(false)
            animator?.let { animatorController.pauseAnimator(it) }
            chapterViewModel.getLoadingObservable().set(false)
            val currentChapterInfo = chapterViewModel.currentChapter
            // Mirrors the playing branch: the saved chapter state is updated only while in the
            // background, and the dialog is hidden only while resumed.
            if (currentChapterInfo?.articleGuid != null && !isResumed) {
                updateUserChapterState()
            }
            if (isResumed) {
                loadingDialogHelper?.hide()
            }
        }
    }

    override fun showPurchaseOptions(
        data: ParagraphDialogData,
        userCoins: Int,
        chapterCoins: Int,
        listener: CommentDialogListener
    ) {
        showPurchaseOptionsDialog(
            context,
            data,
            userCoins,
            chapterCoins,
            isAlign = true,
            isMtl = chapterViewModel.currentChapter?.isMtl ?: false,
            listener,
            { it.dismiss() })
    }

    private val commentState = NewCommentView()
    private var loadingDialogHelper: CachedMessage? = null
    private var isFullscreen: Boolean = false
    private var chapterJob: Job? = null
    private var chapterListener: DonatorReaderArticle? = null
    private var articleGuid: String? = null
    private var isMenuShown: Boolean = false
    private val userManager = ManagerLocator.getUserManager()
    private var animator: ObjectAnimator? = null
    private var sampleGuid: String? = null
    private val bottomSheetVisible = MutableStateFlow(false)
    private val bookmarkState = AutoScrollController()

    fun buildShareText(shareData: ShareAction.Builder.ShareData): String =
        shareHelper.buildShareText(shareData)

    fun applyShareChoice(choice: ShareAction.Builder.ShareType) {
        shareHelper.handleChoice(choice)
    }

    override fun showTextToSpeechAudio() {
        lifecycleScope.launch {
            withResumed {
                // Below the API 28 check, playback in the background is not offered; the user sees
                // a dialog that cannot be dismissed by tapping outside it.
                if (!Urls.isApi28OrAbove) {
                    showButtonDialog(
                        cancelable = false,
                        buttonConfig = ButtonConfig(
                            message = getString(R.string.audio_tts_alert_not_support_background),
                            positiveText = getString(R.string.general_ok)
                        )
                    )
                } else {
                    getChildFragmentManagerOrNull()?.run {
                        beginTransaction().run {
                            setCustomAnimations(
                                R.anim.slide_in_up,
                                R.anim.slide_out_down,
                                R.anim.slide_in_down,
                                R.anim.slide_out_up
                            )
                            // Falls back to View.NO_ID when the binding is gone, so the add call
                            // does not target a real container.
                            val container = binding?.fragmentContainer?.id ?: View.NO_ID
                            add(container, TextToSpeechAudioFragment.newInstance(this@ChapterFragment), "textToSpeechAudio")
                            // The back stack entry lets back navigation remove the audio sheet
                            // with the reverse animations given above.
                            addToBackStack("textToSpeechAudio")
                            // Marked visible before commit because commit only schedules the
                            // transaction.
                            bottomSheetVisible.value = true
                            commit()
                        }
                    }
                    // Starts reading aloud in the chapter language, or the default when the chapter
                    // info has none, only when the auto-scroll flag is off.
                    if (!chapterViewModel.isAutoScrollMode.get()) {
                        val language = chapterViewModel.chapterInfoFlow.value?.language ?: Language.getDefault()

                        startTts(language)
                    }
                }
            }
        }
    }

    override fun enterFullscreen() {
        // Clears the first-load flag before the menu is hidden and the reader state is cleared for
        // fullscreen.
        isFirstLoad = false
        hideMenuOnFullscreen()
        showLoadingOnFullscreen(true)
        clearReaderState()
    }

    override fun onServiceConnected(service: TextToSpeechService) {
        launchArticleLoader()
        lifecycleScope.launch {
            withResumed {
                // Runs when auto-scroll is off or comments are open; otherwise binding is already
                // handled and finishServiceBinding is skipped.
                val shouldHandleResume = !chapterViewModel.isAutoScrollMode.get() || chapterViewModel.isCommentsOpen
                if (!shouldHandleResume) {
                    return@withResumed
                }
                chapterViewModel.isCommentsOpen = false
                chapterViewModel.isAutoScrollMode.set(true)
                // Creates the rotate animator lazily, and only once the binding has a pull image.
                if (animator == null) {
                    binding?.pullImage?.let {
                        animator = animatorController.createRotateAnimator(it)
                    }
                }
                // The loading flag set by onPlaybackStateChanged decides whether the animator
                // starts or stays paused.
                if (chapterViewModel.getLoadingObservable().get()) {
                    animator?.let { animatorController.startAnimator(it) }
                } else {
                    animator?.let {
                        animatorController.pauseAnimator(it)
                    }
                }

                readerView?.unbindClickAndSetShowSpoil2()
                readerBinding?.chapterRecycler?.let { recycler ->
                    onRecyclerScrolled(recycler, getCurrentParagraphIndex() ?: 1, postOnIdleState = true)
                }

                service.setChapterReading(
                    readerMode !is ReaderModeType.ReaderChapter
                )
                finishServiceBinding()
            }
        }
    }

    fun releasePlaybackHelper() {
        contentAdapter?.retryItems()
    }

    fun refreshScrollListener() {
        readerView?.run {
            val listener = getScrollListenerToCancelTimerCommentInParagraph()
            if (listener != null) {
                // Removing before adding keeps the same listener from being registered twice.
                this@ChapterFragment.readerBinding?.chapterRecycler?.removeOnScrollListener(listener)
                this@ChapterFragment.readerBinding?.chapterRecycler?.addOnScrollListener(listener)
            }
        }
    }

    override fun showAlertDialog(articleName: String, callback: DialogChoiceListener?) {
        showDialog(
            buttonData = ButtonData(
                title = getString(R.string.donate_gift_coin_title),
                message = getString(R.string.donate_gift_coin_message, articleName),
                positiveText = getString(R.string.donate_gift_coin_yes_text),
                negativeText = getString(R.string.general_no),
                noticeType = NoticeType.NORMAL_IMPORTANT,
            ),
            listener = callback,
        )
    }

    private class TtsDialogActionListener(host: ChapterFragment) : DialogChoiceListener {

        private val hostRef = WeakReference(host)

        // The left (dismiss) choice does nothing; the right (confirm) choice shows the back button.
        override fun onChoice(dialogName: String, choice: DialogChoice) {
            if (choice == DialogChoice.ConfirmedChoice) {
                hostRef.get()?.showBackButton()
            }
        }
    }


    companion object {
        private const val SpanCount = 8
        fun newInstance(intent: Intent?) = ChapterFragment().apply {
            arguments = Bundle().apply {
                // The !! throws when no intent is passed; after it, intent is smart-cast to
                // non-null for the lines below.
                putInt(KEY_POSITION_MESSAGE, intent?.getIntExtra("positionMessage", 0)!!)
                putInt(KEY_POSITION_SCROLL, intent.getIntExtra("positionScroll", 0))
                putString(KEY_ARTICLE_GUID, intent.getStringExtra("chapterGuid"))
                putString(KEY_CHAPTER_GUID, intent.getStringExtra("chapterName"))
                putString(KEY_AUTHOR_NAME, intent.getStringExtra("authorName"))
                putString(KEY_CHAPTER_COVER_URL, intent.getStringExtra("backgroundUrl"))
                putBoolean(KEY_IS_SHOW_IMAGE_BACKGROUND, intent.getBooleanExtra("isShowImageBackground", false))
            }
        }

        private const val KEY_POSITION_MESSAGE = "position_message"
        private const val KEY_POSITION_SCROLL = "position_scroll"
        private const val KEY_ARTICLE_GUID = "article_name"
        private const val KEY_CHAPTER_GUID = "chapter_name"
        private const val KEY_AUTHOR_NAME = "author_name"
        private const val KEY_CHAPTER_COVER_URL = "background_url"
        private const val KEY_IS_SELECT_MESSAGE = "is_select_message_status"
        private const val KEY_IS_SHOW_IMAGE_BACKGROUND = "is_Show_Image_Background"
    private const val REPLACE_STRING_HEADER = "file:///android_asset/web/comment_paragraph"

    private const val REPLACE_STRING_EMOJI = "emoji_icon.png"

    private const val PATH_SECRET_RESOURCE = "assets/chat/letter/cover"

    private fun onPageLoadRequest(fragment: ChapterFragment, view: View) {
      fragment.dismissDialog()
    }

    private fun onPullTouch(fragment: ChapterFragment, view: View, event: MotionEvent): Boolean {
      // While auto-scrolling is on, pull touches are declined.
      if (fragment.chapterViewModel.isAutoScrollMode.get()) return false

      when (event.action and MotionEvent.ACTION_MASK) {
        MotionEvent.ACTION_DOWN -> {
          // A pull is ignored while progress from the last release is still above zero, so a new
          // gesture cannot start mid-retreat.
          if (fragment.currentIndex > 0) return false

          val topY = fragment.binding?.topView?.y ?: 0f
          fragment.dragOffsetY = topY - event.rawY
          // fontScale holds the Y of the top view when the pull starts; a move's pull distance is
          // measured from it.
          fragment.fontScale = topY
          // currentPageIndex holds the pulled view's starting height; the pull animates down to it
          // and progress is measured above it.
          fragment.currentPageIndex = view.height
          fragment.chapterLoaded = true
        }

        MotionEvent.ACTION_MOVE -> {
          val params = (fragment.readerBinding?.contentLayout?.layoutParams) as ConstraintLayout.LayoutParams
          // Pixels pulled upward from the start point, never negative. Example: start Y 800, drag
          // offset -50, rawY 700 gives 800 - 650 = 150.
          val pulled = max(0f, fragment.fontScale - (event.rawY + fragment.dragOffsetY)).toInt()
          // The pull maxes out at 35% of the screen height, e.g. 672 px on a 1920 px screen.
          val maxPull = UiHelper.getScreenHeightPx(fragment.getContextOrAppContext()).toDouble() * 0.35
          // Progress is the container's growth over its start height as a share of maxPull, capped
          // at 100. Example: 336 px growth over 672 px gives 50.
          val percent = min(1.0, (params.height.toDouble() - fragment.currentPageIndex) / maxPull) * 100
          fragment.binding?.progressBar?.progress = percent.toInt()

          if (percent >= 100.0) {
            val startHeight = fragment.currentPageIndex
            // Once full progress is reached, moves that pull past maxPull are taken but the
            // container stops growing.
            if (startHeight + pulled > startHeight + maxPull) return true
          }
          fragment.readerBinding?.contentLayout?.let { container ->
            fragment.animateHeight(
              container,
              params.height,
              max(fragment.currentPageIndex, fragment.currentPageIndex + pulled),
              0L
            )
          }
        }

        MotionEvent.ACTION_UP -> {
          val container = fragment.readerBinding?.contentLayout
          val layoutParams = container?.layoutParams as ConstraintLayout.LayoutParams
          // The height at release is the starting point for scaling progress down as the container
          // shrinks back.
          val containerHeight = layoutParams.height
          val progress = fragment.binding?.progressBar?.progress ?: 0
          fragment.readerBinding?.contentLayout?.let { target ->
            fragment.animateHeight(
              target,
              layoutParams.height,
              fragment.currentPageIndex,
              onUpdate = { currentHeightPx ->
                if (progress < 100) {
                  val startHeight = fragment.currentPageIndex
                  // Progress falls linearly with the height. Example: start 200, released at 536
                  // with progress 50; at height 368 this gives (168 / 336) * 50 = 25.
                  fragment.currentIndex = (((currentHeightPx.toDouble() - startHeight) / ((containerHeight - startHeight).toDouble()) * 100.0) / 100.0 * progress).toInt()
                  // Truncation can dip just below zero at the end, so the value is clamped.
                  if (fragment.currentIndex < 0) fragment.currentIndex = 0
                  fragment.binding?.progressBar?.progress = fragment.currentIndex
                }
                if (fragment.currentIndex == 0) {
                  // Progress back at zero ends the gesture and allows the next pull.
                  fragment.chapterLoaded = false
                }
              }
            )
          }
          // A release at full progress moves to the next chapter or the end and resets the pull
          // state at once, without waiting for the shrink animation.
          if (progress >= 100) {
            fragment.presenter.goToNextOrEnd()
            fragment.resetPinchState()
            fragment.binding?.progressBar?.progress = 0
            fragment.chapterLoaded = false
          }
        }
      }

      return true
    }

    private fun setLayoutHeight(view: ConstraintLayout, height: Int, onApplied: (() -> Unit)?) {
      // Reassigning layoutParams makes the view lay out again; onApplied runs after the height is
      // set but before that assignment.
      view.layoutParams = view.layoutParams?.also {
        it.height = height
        onApplied?.invoke()
      }
    }

    private fun replaceChatFragment(fragment: ChapterFragment, model: BrabeRioSocialMessageModel, isChatView: Boolean, transaction: FragmentTransaction) {
      (fragment.activity as? NewChapterReaderActivity)?.binding?.frameView?.let {
        // Added to the back stack, so back closes the social comments.
        transaction.setFadeAnimations().addToBackStack(null).replace(it.id, SocialCommentFragment.newInstance(model = model.model, useChildFM = false, forceCensor = isChatView))
      }
    }
    }
}
