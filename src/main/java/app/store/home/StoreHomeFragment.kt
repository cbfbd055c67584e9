/*
 * Shows a store home page as a swipe-to-refresh list whose rows come from a HomeViewModel built
 * for the page type stored in the arguments. Scrolling reports the visible range to the view
 * model, and lifecycle callbacks forward visibility events to it. Page data from a
 * StorePageViewModel obtained through storeViewModelsFrom is turned into a page config and fed to
 * the same view model. The view model emits many one-shot events that observeViewModel maps to
 * private helpers, most of which start another screen only when a context or activity is present.
 * The adapter and binding are created in onCreateView, so observers and the list collector are
 * started in onViewCreated after both exist, and the binding is dropped in onDestroyView.
 */
package app.store.home

import app.binding.adapters.VisibilityEvent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.list.ArticleCardItem
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.main.managefeature.ManageFeatureActivity
import com.dorvoza.readawrite.ui.main.managefeature.ManageFeatureType
import com.dorvoza.readawrite.ui.myhistorynew.MyHistoryActivity
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.store.ArticlePageState
import com.dorvoza.readawrite.ui.store.TagSelectionState
import com.dorvoza.readawrite.ui.store.articleinpromote.CampaignArticleInPromoteActivity
import com.dorvoza.readawrite.ui.store.continuereading.ContinueReadingActivity
import com.dorvoza.readawrite.ui.store.mylist.all.MyListAllActivity
import com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailActivity
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewActivity
import com.dorvoza.readawrite.ui.store.searchnew.SortBy
import com.dorvoza.readawrite.ui.store.searchnew.TagCampaignActivity
import com.dorvoza.readawrite.ui.store.searchnew.intent.SearchTagIntentData
import com.dorvoza.readawrite.ui.store.storecategory.NewStoreCategoryActivity
import com.dorvoza.readawrite.ui.store.topchart.TopChartActivity
import com.dorvoza.readawrite.ui.store.topchart.toTopChart
import com.dorvoza.readawrite.ui.store.youmayalsolike.all.YouMayAlsoLikeAllActivity
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import app.binding.SwipeRefreshBinding
import kotlinx.coroutines.launch
import app.ui.util.openArticleOrChapterUrl
import app.ui.util.ContextUtils
import app.dialog.popup.ListPopupDialog
import app.model3.ListItem2
import ui.main.store.SessionCallback
import ui.main.store.StorePageViewModel
import ui.main.store.storeViewModelsFrom
import ui.main.store.toPageConfig
import com.dorvoza.readawrite.BaseApplication
import app.binding.adapters.ResourceUtils
import app.utils.orEmptyString

/**
 * Implements SessionCallback so a caller can ask it to jump back to the top through
 * onSessionRestored.
 */
class StoreHomeFragment : Fragment(), SessionCallback {

    /** falls back to the original page type when no argument was given */
    private val pageType: PageType by lazy {
        // Evaluated once, on first access, which happens in the view model factory or in a helper
        // that forwards the page type. Missing arguments or a missing "argPageType" entry both
        // yield ORIGINAL.
        arguments?.let {
            // From API 33 the typed getParcelable overload is used; older releases only have the
            // untyped one, hence the deprecation suppression.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("argPageType", PageType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<PageType>("argPageType")
            }
        } ?: PageType.ORIGINAL
    }

    /**
     * The factory runs only when the view model is first created. The application instance stands
     * in as context if the fragment is not attached at that moment, and pageType is passed so the
     * model is built for this page.
     */
    private val viewModel: HomeViewModel by viewModels {
        PageViewModelFactory(
            context ?: BaseApplication.instance,
            ResourceUtils.isTablet(),
            pageType
        )
    }

    /**
     * Its currentPageData is observed in onViewCreated and converted for this fragment's own view
     * model.
     */
    private val storeViewModel: StorePageViewModel by storeViewModelsFrom()

    /**
     * Assigned in onCreateView; any event handler that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: StoreListAdapter
    /**
     * Non-null only between onCreateView and onDestroyView; all view access goes through safe
     * calls, so events arriving after the view is gone change nothing.
     */
    private var binding: SwipeRefreshBinding? = null

    /** reports the visible item range to the view model on scroll */
    private class ScrollListener(
        private val manager: LinearLayoutManager,
        private val owner: StoreHomeFragment
    ) : RecyclerView.OnScrollListener() {

        /**
         * Positions come from the layout manager set in onCreateView; for example rows 3 to 7 on
         * screen send (3, 7), and an empty list gives RecyclerView.NO_POSITION for both.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val firstVisible = manager.findFirstVisibleItemPosition()
            val lastVisible = manager.findLastVisibleItemPosition()
            // A nested class may read the fragment's private viewModel, which is why the fragment
            // itself is passed in.
            owner.viewModel.onVisibleRangeChanged(firstVisible, lastVisible)
        }
    }

    companion object {
        /**
         * Uses the same "argPageType" key that pageType reads back.
         */
        fun newInstance(pageType: PageType): StoreHomeFragment = StoreHomeFragment().apply {
            arguments = Bundle().apply {
                putParcelable("argPageType", pageType)
            }
        }
    }

    private fun openArticleDetail(article: Article) {
        activity?.let {
            ArticleDetailActivity.startWithArticle(it, article)
        }
    }

    private fun openContinueReading() {
        activity?.let {
            ContinueReadingActivity.start(it, pageType)
        }
    }

    private fun openChatFragment(chatName: String) {
        // Only the name equal to CHAT's nameArticle opens the main activity on the
        // "FanficStoreFragment" tab; any other name is ignored.
        if (ArticleSpecies.CHAT.nameArticle == chatName) {
            context?.run {
                NewMainActivity.startWithTab(this, "FanficStoreFragment")
            }
        }
    }

    private fun openChapterReader(startContentId: String?, isFreeWordCount: Boolean) {
        activity?.run {
            // A null content id starts nothing.
            startContentId?.let {
                NewChapterReaderActivity.start(this, it, isFreeWordCount)
            }
        }
    }

    private fun openListAll() {
        activity?.run {
            MyListAllActivity.start(this)
        }
    }

    private fun openListDetail(listId: String?) {
        context?.run {
            // A null or empty id falls back to the screen of all lists instead of a single list.
            if (!listId.isNullOrEmpty()) {
                ListDetailActivity.start(this, listId)
            } else {
                MyListAllActivity.start(this)
            }
        }
    }

    /**
     * appends the received item to the adapter's list
     */
    private fun applyAdapterUpdate(it: ListItem2) {
        // Builds a new list with the item appended at the end; for example 5 current items become
        // 6.
        adapter.setItems(adapter.items + it)
    }

    /**
     * open my history activity
     */
    private fun openHistory() {
        activity?.run {
            MyHistoryActivity.start(this)
        }
    }

    private fun openPublisherPage(publisherPageData: PublisherPageActivity.InitialData) {
        context?.run {
            PublisherPageActivity.startWithData(this, publisherPageData)
        }
    }

    private fun openYouMayAlsoLikeAll() {
        activity?.run {
            YouMayAlsoLikeAllActivity.start(this, pageType)
        }
    }

    private fun openUrl(url: String) {
        context?.run {
            ContextUtils.openUrl(this, url)
        }
    }

    private fun openTagCampaign(data: TagCampaignActivity.InitialData) {
        context?.run {
            TagCampaignActivity.start(this, data)
        }
    }

    private fun openTopChart(article: ArticleCardItem) {
        context?.run {
            TopChartActivity.start(this, article.toTopChart())
        }
    }

    private fun openStoreCategory(
        categoryId: Int?,
        level2Id: Int?,
        level3Id: Int?,
        categoryName: String?,
        pageType: PageType,
        cacheType: NewCacheType,
        attributes: CategoryTagStyle,
        categoryGroupType: CategoryGroupType,
        isShowAllEnable: Boolean,
        languageId: ArticleSpecies?,
        selectedTags: List<TagData>?
    ) {
        // Null tags give null tag data; otherwise the tags become the first list of a
        // TagSelectionState with an empty second list and false.
        val tagData = selectedTags?.let { TagSelectionState(it, emptyList(), false) }

        activity?.let {
            // The trailing .let { } makes this when an expression, so the compiler demands a
            // branch for every CategoryGroupType. CategoryCache and ChatOriginal start the
            // multi-tab screen with identical arguments, while Translate starts a single tab fixed
            // to BEST_SELLER and passes neither isShowAllEnable nor languageId.
            when (categoryGroupType) {
                CategoryGroupType.CategoryCache -> NewStoreCategoryActivity.startMultipleTab(
                    it,
                    categoryId,
                    level2Id,
                    level3Id,
                    categoryName,
                    cacheType,
                    pageType,
                    attributes,
                    isShowAllEnable,
                    categoryGroupType,
                    tagData,
                    languageId
                )
                CategoryGroupType.Translate -> NewStoreCategoryActivity.startSingleTab(
                    it,
                    categoryId,
                    level2Id,
                    level3Id,
                    categoryName,
                    NewCacheType.BEST_SELLER,
                    pageType,
                    attributes,
                    categoryGroupType,
                    tagData
                )
                CategoryGroupType.ChatOriginal -> NewStoreCategoryActivity.startMultipleTab(
                    it,
                    categoryId,
                    level2Id,
                    level3Id,
                    categoryName,
                    cacheType,
                    pageType,
                    attributes,
                    isShowAllEnable,
                    categoryGroupType,
                    tagData,
                    languageId
                )
            }.let { }
        }
    }

    /**
     * categoryList is the value parsed as the numeric id, and categoryId is stored as the category
     * name.
     */
    private fun openCategoryActivity(categoryList: String, categoryId: String?) {
        context?.run {
            val intent = Intent(this, NewStoreCategoryActivity::class.java)
            // A numeric string such as "12" starts the activity with id 12; a non-numeric one
            // starts nothing.
            categoryList.toIntOrNull()?.let {
                intent.putExtra("category_id", it)
                intent.putExtra("category_name", categoryId)
                intent.putExtra("cache_type", "")
                startActivity(intent)
            }
        }
    }

    private fun openManageCategories() {
        activity?.run {
            ManageFeatureActivity.start(
                this,
                ManageFeatureType.ManageHomeFeatureCategory(pageType, null)
            )
        }
    }

    private fun openTagSearch(v: TagData, sortBy: SortBy?) {
        context?.run {
            // Passes the tag's group id, name and id separately along with the whole TagData;
            // sortBy may be null.
            SearchNewActivity.startTag(
                this, SearchTagIntentData(
                    tagGroupId = v.tag_group_id,
                    tagName = v.tag_name.orEmptyString(),
                    tagId = v.tag_id,
                    tagData = v
                ), sortType = sortBy)
        }
    }

    private fun openArticleDetailFromStore(articlePageState: ArticlePageState) {
        activity?.let {
            ArticleDetailActivity.startWithPageState(it, articlePageState)
        }
    }

    /**
     * A null article id is ignored; the mature flag is forwarded as is.
     */
    private fun openArticleById(articleId: String?, isMatureContent: Boolean) {
        context?.run {
            articleId?.let {
                ArticleDetailActivity.startWithArticleId(this, it, isMatureContent = isMatureContent)
            }
        }
    }

    private fun openLink(url: String) {
        // Falls back to the in-app web view only when openArticleOrChapterUrl reports it did not
        // handle the url; the activity is preferred as context when attached.
        if (!openArticleOrChapterUrl(url, activity ?: context)) {
            // If the activity is detached at this point, no web view is opened.
            activity?.let {
                WebViewActivity.openInApp(it, url, true)
            }
        }
    }

    private fun openCampaign(link: String) {
        activity?.run {
            CampaignArticleInPromoteActivity.start(this, link)
        }
    }

    private fun openPublisherById(id: String) {
        // The id must parse as an Int; for example "42" opens publisher 42, and anything
        // non-numeric is ignored.
        context?.let {ctx ->
            id.toIntOrNull()?.let {
                PublisherPageActivity.startWithId(ctx, it)
            }
        }
    }

    private fun showItemMenu(view: View, list: List<ListPopupDialog.ListItem<Unit>>) {
        // Returns from the method without a popup when there is no context; otherwise the popup is
        // anchored to the given view.
        ListPopupDialog.Builder<Unit>(context ?: return).apply { addItems(list) }.build().showAtView(view)
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        // The progress bar is hidden with GONE rather than INVISIBLE, so it takes no space while
        // not loading.
        binding?.loadingProgress?.progressBar?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and registered again on the next onViewCreated.
     */
    private fun observeViewModel() {
        viewModel.run {
            refreshListEvent.observe(viewLifecycleOwner, {
                // Replaces the adapter content with the current value of listItems, passing true
                // as the second argument.
                adapter.setItems(listItems().value, true)
            })
            isRefreshingEvent.observe(viewLifecycleOwner, {
                setLoadingVisible(it!!)
            })
            topPageLoadedEvent.observe(viewLifecycleOwner, {
                // Ends the pull-to-refresh spinner started by the swipe gesture once the top page
                // has loaded.
                binding?.swipeRefresh?.isRefreshing = false
            })
            openArticleEvent.observe(viewLifecycleOwner, {
                openArticleDetail(it!!)
            })
            openArticleByGuidEvent.observe(viewLifecycleOwner, {
                // The pair holds the article id and the mature-content flag.
                openArticleById(it.first, it.second)
            })
            openArticlePageEvent().observe(viewLifecycleOwner, {ac ->
                openArticleDetailFromStore(ac!!)
            })
            // The pair holds the starting content id and the free-word-count flag.
            openChapterEvent.observe(viewLifecycleOwner, { ac_ ->
                openChapterReader(ac_.first, ac_.second)
            })
            openContinueReadingEvent.observe(viewLifecycleOwner, {
                openContinueReading()
            })
            openRecentlyEvent.observe(viewLifecycleOwner, {
                openHistory()
            })
            openYouMayAlsoLikeEvent.observe(viewLifecycleOwner, {
                openYouMayAlsoLikeAll()
            })
            openListPageEvent.observe(viewLifecycleOwner, {
                openListAll()
            })
            openUrlEvent.observe(viewLifecycleOwner, {
                openUrl(it!!)
            })
            openWebPageEvent.observe(viewLifecycleOwner, {
                openLink(it!!)
            })
            openTagEvent.observe(viewLifecycleOwner, {
                // The pair holds the tag and an optional sort order.
                openTagSearch(it.first, it.second)
            })
            openTagCampaignEvent.observe(viewLifecycleOwner, {
                openTagCampaign(it!!)
            })
            openUserProfileEvent.observe(viewLifecycleOwner, {
                openPublisherById(it!!)
            })
            openPublisherPageEvent.observe(viewLifecycleOwner, {
                openPublisherPage(it!!)
            })
            openListDetailEvent().observe(viewLifecycleOwner, {
                openListDetail(it)
            })
            openChatEvent().observe(viewLifecycleOwner, {
                openChatFragment(it!!)
            })
            eventNewAddition.observe(viewLifecycleOwner, {
                // The pair holds the anchor view and the popup entries.
                showItemMenu(it.first, it.second)
            })
            openCategoryEvent.observe(viewLifecycleOwner, {
                openCategoryActivity(it.first, it.second)
            })
            // Field names on the event do not match parameter names; for example subCategoryId
            // fills level2Id and categoryGroupId fills level3Id.
            openCategoryPageEvent.observe(viewLifecycleOwner, {map ->
                openStoreCategory(
                    categoryId = map.categoryId,
                    level2Id = map.subCategoryId,
                    level3Id = map.categoryGroupId,
                    categoryName = map.categoryName,
                    pageType = map.pageType,
                    cacheType = map.cacheType,
                    attributes = map.categoryStyle,
                    categoryGroupType = map.categoryGroupType,
                    isShowAllEnable = map.showAllTags,
                    languageId = map.articleSpecies,
                    selectedTags = map.tags
                )
            })
            openTopArticlesInCategoryEvent.observe(viewLifecycleOwner, {
                openTopChart(it!!)
            })
            openManageCategoryEvent().observe(viewLifecycleOwner, {
                openManageCategories()
            })
            appendItemEvent().observe(viewLifecycleOwner, {
                applyAdapterUpdate(it)
            })
            openPromoteCampaignEvent.observe(viewLifecycleOwner, {
                openCampaign(it!!)
            })
        }
    }

    /** scrolls the list back to the top when both view model flags are set */
    override fun onSessionRestored() {
        // Both flags must be true; if the content has not loaded or this page is not selected, the
        // list keeps its position.
        if (viewModel.isContentLoaded().value && viewModel.isSelected().value) {
            binding?.recyclerView?.scrollToPosition(0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created before the binding so the recycler view can take it right after inflation.
        adapter = StoreListAdapter(viewModel, viewLifecycleOwner)

        binding = SwipeRefreshBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setModel(viewModel)
            setHandler(viewModel)
            recyclerView.apply {
                adapter = this@StoreHomeFragment.adapter
                // With no item animator, setting or changing items shows no animation.
                itemAnimator = null
            }
            val layoutManager = LinearLayoutManager(context)

            recyclerView.layoutManager = layoutManager

            // The listener reads positions from the same layout manager installed on the line
            // above.
            recyclerView.addOnScrollListener(ScrollListener(layoutManager, this@StoreHomeFragment))

            swipeRefresh.let {
                // Converts 200 dp to pixels; for example at density 2.75 the pull must reach 550
                // px.
                it.setDistanceToTriggerSync((200 * resources.displayMetrics.density).toInt()) //set distance to trigger
                it.setOnRefreshListener {
                    // The spinner stays visible until topPageLoadedEvent clears it.
                    viewModel.refresh()
                }
            }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        // The view model is told first, while the binding still exists; the binding is then
        // cleared so the destroyed view is not held.
        viewModel.onDestroyView()
        binding = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Fires when the fragment is hidden or shown through a fragment transaction, which does
        // not pause or resume it.
        viewModel.handleEvent(if (hidden) VisibilityEvent.hidden() else VisibilityEvent.shown())
    }

    override fun onPause() {
        // The paused event is sent before super.onPause, while resumed is sent after
        // super.onResume, so the view model only sees a fully resumed fragment.
        viewModel.handleEvent(VisibilityEvent.paused())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleEvent(VisibilityEvent.resumed())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the view model the view's lifecycle, not the fragment's, so it follows view
        // recreation.
        viewModel.bindLifecycle(viewLifecycleOwner)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarted from the current items on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.listItems().collect {
                    adapter.submitItems(it)
                }
            }
        }

        /** when homeType switched -> update view model */
        storeViewModel.currentPageData.observe(viewLifecycleOwner, {
            // Each page data change is converted with this fragment's pageType; a null value
            // throws here.
            viewModel.handleEvent(it!!.toPageConfig(pageType))
        })

        // Registered last, after the lifecycle is bound and the collector is launched.
        observeViewModel()
    }
}
