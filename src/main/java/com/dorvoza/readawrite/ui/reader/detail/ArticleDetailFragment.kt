/*
 * Shows one page of the article detail pager: a list with the article's header, rating, your-name
 * rows and chapters. onViewCreated wires row taps, registers on the EventBus and loads the article
 * in the view's lifecycle scope. loadArticle records a Loaded detail state in the activity-scoped
 * view model, then builds the page view model whose adapter backs the list. Taps, bus events and
 * header commands all go through pageViewModel, so they do nothing until the load has finished. A
 * reflective proxy answers the ReaderDetailView commands the page does not override with default
 * values.
 */
package com.dorvoza.readawrite.ui.reader.detail

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.list2.ArticleDetailViewModel as ArticleDetailPageViewModel
import app.article.list2.ChapterItemViewModel
import app.article.list2.toChapterItems
import app.articles.usecase.ArticleDetailUseCase
import app.articles.search.getArticleByGuid
import app.binding.ChapterListBinding
import app.binding.RecyclerSectionBinding3
import app.binding.adapters.ItemRecyclerAdapter
import app.article.list2.OnDataChangeListener
import app.reader.detail.NameEditItem
import com.dorvoza.readawrite.business.users.yourName
import app.callback3.ManagerLocator
import app.comments.ResultCallbackInt
import app.ui.util.EventBus
import com.dorvoza.readawrite.business.comments.model.OnCurrentUserCommentSuccessEvent
import org.greenrobot.eventbus.Subscribe
import app.coin.ui.ReaderDetailView
import app.utils.CountFormatter
import app.utils.SortOrder
import app.utils.ToastHelper
import app.utils.UiHelper
import com.bumptech.glide.Glide
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ArticleChapterComparator
import com.dorvoza.readawrite.ui.author.AuthorPageActivity
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType
import com.dorvoza.readawrite.ui.seeallcomment.SeeAllCommentDialog
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import span.SpanHandleCallback

/**
 * One page of the article detail pager: the article of [InitialData.articleGuid], opened from
 * [InitialData.extraInitialData]. Its page is built by each list item's createFragmentAt through
 * [FACTORY].
 */
class ArticleDetailFragment : Fragment(), ReaderDetailView by unhandledCommands(), OnDataChangeListener {

    /**
     * Null when the fragment was created without the arguments that FACTORY sets.
     */
    val initialData: InitialData?
        get() = arguments?.getParcelable(ARG_INITIAL_DATA)

    /**
     * Cleared in onDestroyView; later work checks it for null and stops.
     */
    private var binding: ChapterListBinding? = null

    /** The page's list and header, built once the article is loaded. */
    private var pageViewModel: ArticleDetailPageViewModel? = null

    /** The detail states of the articles of this activity, kept across its pages. */
    private val detailViewModel by activityViewModels<ArticleDetailViewModel>()

    /**
     * Starts false and is shared with the page view model, which reads and updates it.
     */
    private val isShowBlockedArticleClicked = MutableStateFlow(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_detail, container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        // The fragment itself is bound as the layout's pagerState variable.
        binding?.pagerState = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an inflated binding there is no list to set up and nothing is loaded.
        val list = binding?.pinchList ?: return
        list.layoutManager = LinearLayoutManager(requireContext())
        // A tapped chapter row opens that chapter.
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(child: View) {
                // The your-name section hands its rows' taps to this page (onDataChanged).
                (DataBindingUtil.getBinding<ViewDataBinding>(child) as? RecyclerSectionBinding3)?.let { section ->
                    val names = child.findViewById<RecyclerView>(R.id.row1)
                    // The adapter is replaced only when it is not an ItemRecyclerAdapter with a
                    // payload. A section that already carries its rows keeps them, and any other
                    // section gets this fragment as its item model.
                    if ((names.adapter as? ItemRecyclerAdapter)?.payload == null) {
                        names.adapter = null
                        section.setItemModel(this@ArticleDetailFragment)
                    }
                }
                // Set on each attach and removed on detach, so a recycled row never keeps the
                // listener of its earlier item.
                child.setOnClickListener {
                    // The position is looked up at tap time, not attach time, so it follows items
                    // that have moved.
                    val position = list.getChildAdapterPosition(child)
                    // getOrNull turns a NO_POSITION of -1, or a tap before loading, into null, and
                    // nothing opens.
                    val item = pageViewModel?.getAdapter()?.items?.getOrNull(position)
                    // Only chapter rows with a non-empty guid open the reader.
                    if (item is ChapterItemViewModel && item.chapterGuid.isNotEmpty()) {
                        openChapter(item.chapter)
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(child: View) {
                child.setOnClickListener(null)
            }
        })
        // Without a guid nothing is loaded and the page does not register on the bus.
        val articleGuid = initialData?.articleGuid ?: return
        EventBus.register(this)
        // Runs in the view's lifecycle scope, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { loadArticle(articleGuid) }
    }

    override fun onDestroyView() {
        // Unregistered before the view goes, so bus events no longer reach a page without a view.
        EventBus.unregister(this)
        super.onDestroyView()
        binding = null
    }

    /** The article's information and chapters, then its content, recommendations and donators. */
    private suspend fun loadArticle(articleGuid: String) {
        val result = ManagerLocator.getSearchArticleManager().getArticleByGuid(articleGuid)
        val article = result.success
        if (article == null) {
            // The failure is shown as a toast and the page stays empty.
            showErrorMessage(CountFormatter.formatApiError(result.failure))
            return
        }
        // The loaded article's own guid is preferred; the requested guid is used only when that is
        // null.
        val guid = article.articleGuid ?: articleGuid
        val detail = ArticleDetailUseCase().execute(article, false, null)
        // Recorded before the binding check, so the activity-level state is kept even when this
        // page's view is already gone.
        detailViewModel.updateArticleDetailLoadState(guid, ArticleDetailState.Loaded(detail))
        val currentBinding = binding ?: return
        // Screen size in pixels from the display metrics, for example 1080 by 2400.
        val size = Point(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        // isAuthor compares the signed-in user's id with the article's publisher id.
        val viewModel = ArticleDetailPageViewModel(
            context = requireContext(),
            article = article,
            isAuthor = ManagerLocator.getUserManager().currentUser?.userId == article.userIdPublisher,
            isTablet = UiHelper.isTabletUi(requireContext()),
            isLandscapeFlag = UiHelper.isLandscape(requireContext()),
            glideRequest = Glide.with(this),
            screenSize = size,
            readerLoaded = false,
            spanHandleCallback = spanHandler,
            isShowBlockedArticleClicked2 = false,
            isShowBlockedArticleClicked = isShowBlockedArticleClicked,
            dataHolderViewModel = detailViewModel,
            coroutineScope = viewLifecycleOwner.lifecycleScope,
        )
        // The adapter is attached before any data is set, so each later set call reaches the list.
        pageViewModel = viewModel
        currentBinding.pinchList.adapter = viewModel.getAdapter()
        currentBinding.chapterState = viewModel
        viewModel.setArticle(article)
        // No chat characters reach the page here: it lists no character row (else a blank as tall as two lines before "#1").
        viewModel.setImageContent(emptyList())
        // The reader's own rating of the article marks the page's rating as theirs.
        ManagerLocator.getCommentRepository().getUserRating(guid, true, object : ResultCallbackInt {
            // Any rating above 0 marks the article as rated by the reader; 0 leaves it unmarked.
            override fun onResult(result: Int) = viewModel.getHeaderViewModel().setRated(result > 0)

            override fun onServerMaintenance(message: String) = showErrorMessage(message)
        })
        // Your-name rows are built only for articles that enable them, from the names kept for
        // this guid.
        if (article.isEnableYourName) viewModel.setYourName(ManagerLocator.getUserManager().yourName(guid, article.yournameContents))
        // The chapter list replaces the page's chapters.
        viewModel.updateChapters(chapterItems(article), true)
        val hostIntent = activity?.intent
        // Opens comments once per host intent. On the first load with openComment set and no
        // marker, the extra reads false, so the sheet opens and the marker is set to true; a later
        // load reads true and skips. With no host intent the check yields null and nothing opens.
        if (ArticleDetailActivity.isOpenComment(hostIntent) && hostIntent?.getBooleanExtra(EXTRA_COMMENTS_OPENED, false) == false) {
            hostIntent.putExtra(EXTRA_COMMENTS_OPENED, true)
            openComments()
        }
    }

    /** A review with a rating, sent from the comment box of this article: the page counts the reader's rating. */
    @Subscribe
    fun onCommentWritten(event: OnCurrentUserCommentSuccessEvent) {
        val viewModel = pageViewModel ?: return
        // Only ratings above 0 for the article shown on this page count.
        if (event.rating > 0 && event.articleGuid == viewModel.getArticle().articleGuid) viewModel.getHeaderViewModel().toggleRated(true)
    }

    /** The article's comments, in the comment sheet over the page. */
    override fun openComments() {
        val article = pageViewModel?.getArticle() ?: return
        // A sheet already shown under the tag is not opened a second time.
        if (childFragmentManager.findFragmentByTag(SEE_ALL_COMMENT_TAG) != null) return
        val initialData = SeeAllCommentDialog.InitialData(
            article.articleGuid.orEmpty(),
            null,
            article.userIdPublisher.orEmpty(),
            article.isAllowComment,
            article.allowAnonymousComment,
            article.isAllowStickerComment,
            article.isHideRating,
            0,
            0,
        )
        // Shown in the child fragment manager, so the sheet belongs to this page.
        SeeAllCommentDialog.newInstance(initialData, null).show(childFragmentManager, SEE_ALL_COMMENT_TAG)
    }

    /** The article's chapters in the reader's chosen order, numbered from the first. */
    private suspend fun chapterItems(article: Article): List<ChapterItemViewModel> {
        // Ascending when no user is signed in.
        val sortOrder = ManagerLocator.getUserManager().currentUser?.sortChapterOrder ?: SortOrder.ASCENDING
        // Sorts a copy, so the article's own chapter list keeps its order; a null list gives an
        // empty one.
        val chapters = article.chapters?.toMutableList() ?: mutableListOf()
        chapters.sortWith(ArticleChapterComparator(sortOrder))
        // The guid of the last chapter read, or an empty string when there is no history or no
        // article guid.
        val lastRead = article.articleGuid
            ?.let { ManagerLocator.getMyHistoryManager().readingHistoryRepository.resolveChapterGuid(it) } ?: ""
        return chapters.toChapterItems(
            lastRead,
            article.isChatNovel(),
            article.userIdPublisher.orEmpty(),
            ManagerLocator.getSettingManager().isShowAllCoverEnabled(),
            1,
            chapters.size,
            sortOrder,
            article.isCartoon(),
        )
    }

    /**
     * Passed to the page view model for the links and anchors in its text.
     */
    private val spanHandler = object : SpanHandleCallback {
        override fun onSeek(chapter: Int) {
            // Scrolls the list to the position equal to the chapter number given.
            binding?.pinchList?.scrollToPosition(chapter)
        }

        // Links and urls are ignored on this page.
        override fun onLink(url: String?) {}

        override fun onAnchor(message: String) = ToastHelper.show(message)

        override fun onUrl(url: String?) {}
    }

    /** A your-name row's tap: the dialog where the reader puts a name in place of the character's. */
    override fun onDataChanged(item: NameEditItem) {
        val viewModel = pageViewModel ?: return
        // The first chat character with the same name as the row, or null if none matches.
        val character = viewModel.getChatNovelCharacters().firstOrNull { it.name == item.content.name }
        YourNameDialogFragment.newInstance(viewModel.getArticle().articleGuid, item, character).show(childFragmentManager, YOUR_NAME_TAG)
    }

    override fun openChapter(chapter: ArticleChapter) {
        // Taps before the article is loaded are ignored.
        val article = pageViewModel?.getArticle() ?: return
        NewChapterReaderActivity.startReaderForArticle(
            requireContext(),
            chapter.chapterGuid,
            article.articleGuid.orEmpty(),
            isCollaboration = article.isCollaboration(),
        )
    }

    override fun onBack() {
        // Closes the whole detail screen, not only this page.
        activity?.finish()
    }

    /** The writer's name on the page's header: the pen name's page (AUTHOR), or the writer's page (PUBLISHER). */
    override fun showAuthorInfo(type: AuthorInfoType) {
        val article = pageViewModel?.getArticle() ?: return
        when (type) {
            // Does nothing when the article has no pen-name guid.
            AuthorInfoType.AUTHOR -> article.authorGuid?.let {
                startActivity(Intent(requireContext(), AuthorPageActivity::class.java).putExtra("author_id", it))
            }
            // Only ids that parse as an Int open the writer's page: "123" opens page 123, while
            // "abc" or null does nothing.
            AuthorInfoType.PUBLISHER -> article.userIdPublisher?.toIntOrNull()?.let { PublisherPageActivity.start(requireContext(), it) }
        }
    }

    override fun showErrorMessage(message: String) = ToastHelper.show(message)

    @Parcelize
    data class InitialData(
        val articleGuid: String,
        val extraInitialData: ArticleDetailActivity.InitialData
    ) : Parcelable

    /** Builds a page from its initial data. */
    object FACTORY {
        /**
         * The initial data travels in the arguments bundle, where initialData reads it back.
         */
        fun create(initialData: InitialData): ArticleDetailFragment =
            ArticleDetailFragment().apply { arguments = bundleOf(ARG_INITIAL_DATA to initialData) }
    }

    companion object {
        private const val ARG_INITIAL_DATA = "initialData"
        private const val SEE_ALL_COMMENT_TAG = "seeAllCommentDialog"
        private const val YOUR_NAME_TAG = "yourNameDialog"
        /**
         * Key of the marker put on the host activity's intent once comments have opened.
         */
        private const val EXTRA_COMMENTS_OPENED = "articleDetailCommentsOpened"

        /**
         * The page's commands that it does not carry out (comments, donations, id cards, paragraph
         * menus, ...): each call does nothing and answers no value (false, 0 or null).
         */
        private fun unhandledCommands(): ReaderDetailView =
            Proxy.newProxyInstance(ReaderDetailView::class.java.classLoader, arrayOf(ReaderDetailView::class.java)) { _, method, _ ->
                when (method.returnType) {
                    // Methods with a primitive result need a boxed value from the handler, because
                    // a null would fail when the proxy unboxes it. So booleans answer false, ints
                    // 0, longs 0L and floats 0f, while object and void methods get null.
                    java.lang.Boolean.TYPE -> false
                    Integer.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    java.lang.Float.TYPE -> 0f
                    else -> null
                }
            } as ReaderDetailView

        /**
         * These three names all build the page the same way, through FACTORY.create.
         */
        fun newInstance(initialData: InitialData): ArticleDetailFragment = FACTORY.create(initialData)

        fun fromInitialData(initialData: InitialData): ArticleDetailFragment = FACTORY.create(initialData)

        fun createItem(initialData: InitialData): ArticleDetailFragment = FACTORY.create(initialData)
    }
}
