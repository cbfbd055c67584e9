/*
 * Shows one store category as a scrolling list and hands all loading and paging to a
 * StoreCategoryCachePresenter, which calls back through the StoreCategoryView methods to fill the
 * adapter, show errors and open other screens. Constructor values travel through the arguments
 * bundle written by newInstance and are read lazily. State is shared in two places: the
 * activity-scoped StoreCategoryViewModel holds the loading flag, tags and subcategories, and the
 * parent NewStoreMainCategoryFragment's categoryViewModel supplies a span count used as top
 * padding. That same parent model also receives the toolbar-hide flag set while scrolling.
 * onCreateView must run setupListeners before setupRecyclerView, and onDestroyView unregisters the
 * observable callbacks that setupListeners added.
 */
package com.dorvoza.readawrite.ui.store.storecategory

import app.myreading.HeaderItem
import app.binding.adapters.HomeRecyclerViewHorizontalWithTitleAdapterItem
import app.binding.adapters.LiveDataItemAdapter
import app.binding.adapters.VisibilityEvent
import app.utils.DeviceId
import app.utils.InitialPadding
import app.utils.createChildScope
import app.utils.UiHelper.dpToPx
import app.utils.UiHelper
import app.utils.setInsetsListener
import app.ui.util.inflateFragmentBinding
import storecategory.StoreCategoryViewModel
import storecategory.StoreCategoryCachePresenter
import app.store.category.StoreCategoryView
import app.store.articlecard.TopChartCategoryItem
import app.store.articlecard.toInitialData
import app.model3.ListItem
import app.model3.TapToRetryType
import app.model3.TapToRetryItem
import app.campaign.CategoryItem
import app.callback3.ManagerLocator
import app.model3.ListItem2
import storecategory.StoreCategoryFragmentHelper
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.main.managefeature.ManageFeatureActivity
import com.dorvoza.readawrite.ui.main.managefeature.ManageFeatureType
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SubCategoryItemViewModel
import com.dorvoza.readawrite.ui.store.ArticlePageState
import com.dorvoza.readawrite.ui.store.TagSelectionState
import com.dorvoza.readawrite.ui.store.topchart.TopChartActivity
import app.binding.ListScreenBindingBase
import app.spacing.OffsetItemDecoration
import kotlin.math.roundToInt

class StoreCategoryFragment : Fragment(), StoreCategoryView {

    ////////////////////////////////////////////////////////////////////////////////
    // region // Data
    ////////////////////////////////////////////////////////////////////////////////

    companion object {

        /**
         * Writes every value under the exact keys the lazy properties below read back, so a
         * recreated fragment gets the same configuration from its saved arguments.
         */
        fun newInstance(
            categoryGroupId: Int,
            categoryId: Int,
            subCategoryId: Int,
            categoryName: String?,
            cacheType: NewCacheType,
            pageType: PageType,
            isShowRecycle: Boolean,
            categoryGroupType: CategoryGroupType
        ): StoreCategoryFragment {
            val bundle = Bundle().apply {
                putInt("category_group_id", categoryGroupId)
                putInt("category_id", categoryId)
                putInt("sub_category_id", subCategoryId)
                putString("category_name", categoryName)
                putParcelable("cache_type", cacheType)
                putParcelable("page_type", pageType)
                putBoolean("is_show_row_category", isShowRecycle)
                putParcelable("category_group_type", categoryGroupType)
            }
            return StoreCategoryFragment().apply { this.arguments = bundle }
        }
    }

    /**
     * The -1 fallback applies only when arguments is null; a present bundle without the key yields
     * 0 from getInt, and setupListeners treats both 0 and -1 as no id.
     */
    val categoryGroupId: Int by lazy { arguments?.getInt("category_group_id") ?: -1 }

    val categoryId: Int by lazy { arguments?.getInt("category_id") ?: -1 }

    val subCategoryId: Int by lazy { arguments?.getInt("sub_category_id") ?: -1 }

    /**
     * A null name passed to newInstance comes back as a non-null string here.
     */
    val categoryName: String by lazy { arguments?.getString("category_name") ?: "" }

    /**
     * This and the next two properties fall back to fixed defaults when the argument is missing.
     */
    val cacheType: NewCacheType by lazy { arguments?.getParcelable("cache_type") ?: NewCacheType.POPULAR_NEW }

    val pageType: PageType by lazy { arguments?.getParcelable<PageType>("page_type") ?: PageType.ORIGINAL }

    private val isShowRowCategory: Boolean by lazy { arguments?.getBoolean("is_show_row_category") ?: false }

    val categoryGroupType: CategoryGroupType by lazy {
        arguments?.getParcelable("category_group_type") ?: CategoryGroupType.CategoryCache
    }

    /**
     * Activity-scoped, so sibling fragments in the same activity see the same loading flag, tag
     * data and subcategories.
     */
    val viewModel: StoreCategoryViewModel by activityViewModels()

    var binding: ListScreenBindingBase? = null
        private set

    /**
     * Created in setupListeners only when a context is available; every lifecycle and view event
     * is forwarded through it with safe calls.
     */
    var viewModelRef: StoreCategoryCachePresenter? = null
        private set

    /**
     * Makes sure the refresh triggered by resuming happens once per fragment instance.
     */
    private var isFirstResumeDone = false

    /**
     * Built in setupListeners alongside the presenter and attached to the list in
     * setupRecyclerView.
     */
    override var adapter: LiveDataItemAdapter? = null
        private set

    // Computed at construction, so it falls back to the application context.
    val itemSpacing: Int = dpToPx(10f, context ?: DeviceId.getInstance().context).roundToInt()

    /**
     * Bound to the retry include; showError mutates its observable fields so the bound view
     * updates without rebinding.
     */
    private val tapToRetryItem = TapToRetryItem(true, null, TapToRetryType.FULL_ITEM)

    /**
     * Kept so updateContentPadding can reapply the bottom inset when only the span count changes.
     */
    private var bottomInset = 0

    /**
     * The observable and its callback are kept as a pair so onDestroyView removes exactly the
     * callback that was registered.
     */
    private var spanCountObservable: Observable? = null

    private var spanCountCallback: Observable.OnPropertyChangedCallback? = null

    private var loadingFlagCallback: Observable.OnPropertyChangedCallback? = null

    // endregion ///////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////////////////////
    // region // Functions
    ////////////////////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The insets listener sits on the recycler view, whose padding it adjusts through
        // applyWindowInsets.
        binding = inflateFragmentBinding(R.layout.fragment_feature_summary, container) as ListScreenBindingBase
        binding?.let {
            val view = it.recyclerView
            view.setInsetsListener(::applyWindowInsets)
        }

        // setupListeners creates the presenter and adapter, so setupRecyclerView must come after
        // it or the list would get a null adapter; onViewCreated likewise needs the presenter to
        // exist.
        setupListeners()
        setupRecyclerView()

        viewModelRef?.onViewCreated()
        return binding?.root
    }

    override fun onDestroyView() {
        // These observables belong to the parent and the activity, which outlive this view, so the
        // callbacks would keep firing into this fragment after its view is gone.
        spanCountCallback?.let { spanCountObservable?.removeOnPropertyChangedCallback(it) }
        spanCountCallback = null
        spanCountObservable = null
        loadingFlagCallback?.let { viewModel.isLoadingFlag.removeOnPropertyChangedCallback(it) }
        loadingFlagCallback = null
        viewModelRef?.onDestroyView()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the presenter reacts to visibility; hiding and showing are forwarded as events.
        val event = if (hidden) VisibilityEvent.hidden() else VisibilityEvent.shown()
        viewModelRef?.onVisibilityEvent(event)
    }

    override fun onPause() {
        viewModelRef?.onVisibilityEvent(VisibilityEvent.paused())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Passes whether the lifecycle is at least STARTED; dispatchResumeLoad refreshes only the
        // first time that holds.
        dispatchResumeLoad(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        viewModelRef?.onVisibilityEvent(VisibilityEvent.resumed())
    }

    /**
     * view and initialPadding are unused; only the bottom inset is stored and applied.
     */
    private fun applyWindowInsets(view: View, windowInsets: Insets, initialPadding: InitialPadding) {
        this.bottomInset = windowInsets.bottom // Used as the list's bottom padding.
        updateContentPadding()
    }

    private fun dispatchResumeLoad(isStarted: Boolean) {
        // If isStarted is false the flag stays false, so the next resume tries again; once set,
        // later resumes never refresh here.
        if (!isFirstResumeDone && isStarted) {
            viewModelRef?.requestRefresh()
            isFirstResumeDone = isStarted
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = binding?.recyclerView ?: return

        // Row categories use a plain vertical list, otherwise a grid of 2 columns on tablets and 1
        // on phones. GridLayoutManager extends LinearLayoutManager, so the casts in the scroll
        // listener and span callback hold for both.
        val layouManager = if (isShowRowCategory) {
            LinearLayoutManager(recyclerView.context)
        } else {
            val span = if (UiHelper.isTabletUi(recyclerView.context)) 2 else 1
            GridLayoutManager(recyclerView.context, span).apply {
                // Every position takes one column, so each item fills a single grid cell.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        adapter?.items?.getOrNull(position)
                        return 1
                    }
                }
            }
        }

        recyclerView.layoutManager = layouManager
        recyclerView.adapter = adapter
        // Asks getItemDecorationRect for each position, so offsets follow the item type at that
        // position.
        recyclerView.addItemDecoration(OffsetItemDecoration { position -> getItemDecorationRect(itemSpacing, position) })

        // Page onBottomReached
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                adapter?.itemCount?.also { totalCount ->
                    val last = adapter?.items?.lastOrNull()
                    // Requests the next page only near the end and only when the last item is a
                    // HeaderItem. For example, with 20 items the threshold is 17, so the last
                    // visible position must be 18 or 19.
                    if (totalCount - 3 < lastVisiblePosition && last is HeaderItem) {
                        viewModelRef?.loadNextPage(categoryGroupType)
                    }
                }
                // Runs on every scroll event, including those that do not trigger paging.
                handleVerticalScroll(dy, layoutManager.findFirstVisibleItemPosition())
            }
        })
    }

    private fun setRefreshIndicatorOffset(spanCount: Int) {
        val swipeRefresh = binding?.swipeRefresh ?: return
        // With scale on, the indicator starts at spanCount pixels and ends 100 pixels lower; for
        // example, 120 gives a range of 120 to 220.
        swipeRefresh.setProgressViewOffset(true, spanCount, spanCount + 100)
    }

    private fun updateContentPadding() {
        // The parent's span count is used as a pixel height for the top padding; without that
        // parent it is 0.
        val span = (parentFragment as? NewStoreMainCategoryFragment)?.categoryViewModel?.spanCount?.get() ?: 0
        val container = binding?.recyclerView ?: return
        container.setPadding(0, span, 0, bottomInset)
    }

    // Hides the parent's toolbar while scrolling down past the first rows.
    private fun handleVerticalScroll(dy: Int, firstVisiblePosition: Int) {
        // A zero delta carries no direction, so the toolbar state is left unchanged.
        if (dy == 0) {
            return
        }
        val isScrollingDown = dy > 0
        val parent = parentFragment as? NewStoreMainCategoryFragment ?: return
        val isToolbarHidden = parent.categoryViewModel.hideTagFilter.get()
        // On phones the first two positions count as the first rows, on tablets the first three;
        // for example, a phone with position 2 first visible is past them.
        val isPastFirstRows = if (UiHelper.isTabletUi(requireContext())) firstVisiblePosition > 2 else firstVisiblePosition > 1
        val shouldHideToolbar = isScrollingDown && isPastFirstRows
        // Any upward scroll gives shouldHideToolbar false and shows the toolbar again. Writing
        // only on a change also keeps the collapse steps below from running on every scroll event.
        if (isToolbarHidden != shouldHideToolbar) {
            parent.categoryViewModel.hideTagFilter.set(shouldHideToolbar)
            if (isScrollingDown) {
                parent.categoryViewModel.tagViewModel.expandedFlag.set(false)
                parent.categoryViewModel.expanded.set(false)
                // Collapsing the tag panel and refreshing the span count fires the span callback,
                // which re-pads the list and re-anchors the first visible row.
                parent.categoryViewModel.refreshSpanCount()
            }
        }
    }

    private fun getItemDecorationRect(spacing: Int, position: Int): Rect {
        // Only TopChartCategoryItem gets spacing, equal on all four sides; every other item, and
        // any position outside the list, gets none.
        return when (adapter?.items?.getOrNull(position)) {
            is TopChartCategoryItem -> {
                Rect(spacing, spacing, spacing, spacing)
            }
            else -> {
                Rect(0, 0, 0, 0)
            }
        }
    }

    private fun setupListeners() {
        (parentFragment as? NewStoreMainCategoryFragment)?.categoryViewModel?.let {
            // Sets the indicator once now; afterwards the callback below keeps it in step with
            // span count changes.
            setRefreshIndicatorOffset(spanCount = it.spanCount.get())
            val spanCallback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(observable: Observable?, i: Int) {
                    val spanObservable = observable as ObservableInt
                    updateContentPadding()
                    setRefreshIndicatorOffset(spanObservable.get())

                    binding?.recyclerView?.let { recyclerView ->
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val first = layoutManager.findFirstVisibleItemPosition()
                        val view = layoutManager.findViewByPosition(first)
                        // Keeps the first visible row in place after the padding changes. For
                        // example, a view top of 30, selectedIndex 5 and itemSpacing 20 on a grid
                        // give an offset of 5; row layouts skip the spacing term.
                        val top = (view?.top ?: 0) - it.selectedIndex - if (isShowRowCategory) 0 else itemSpacing
                        layoutManager.scrollToPositionWithOffset(first, top)
                    }
                }
            }
            it.spanCount.addOnPropertyChangedCallback(spanCallback)
            spanCountObservable = it.spanCount
            spanCountCallback = spanCallback
        }

        // The retry include and the frame container share tapToRetryItem and the filter click with
        // the presenter.
        binding?.let { it.includedTapRetry?.setItem(tapToRetryItem) }
        binding?.let { it.frameContainer?.setOnClickListener(::onFilterClick) }

        binding?.let { it.swipeRefresh?.setOnRefreshListener(::onRefresh) }

        // Ids of 0 or below go to the presenter as null, so both a missing key and the -1 fallback
        // mean no id. Its coroutine scope is a child of the view lifecycle scope.
        context?.also {
            viewModelRef = StoreCategoryCachePresenter(
                categoryGroupId.takeIf { id -> id > 0 },
                categoryId.takeIf { id -> id > 0 },
                subCategoryId.takeIf { id -> id > 0 },
                categoryName,
                cacheType, pageType,
                viewModel.getSelectedSpecies(),
                ManagerLocator.getArticleStoreManager(),
                ManagerLocator.getTopChartManager(), it, isShowRowCategory, categoryGroupType,
                viewModel.isLoadingFlag, this, viewLifecycleOwner.lifecycleScope.createChildScope(), viewLifecycleOwner
            )
            // The adapter takes the presenter as its item source, so it is only ever built
            // together with one.
            adapter = LiveDataItemAdapter(viewModelRef, viewLifecycleOwner)
        }
        // This callback is removed in onDestroyView. Every change to the shared
        // loading flag triggers a refresh.
        val loadingCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                observable as ObservableBoolean
                viewModelRef?.requestRefresh()
            }
        }
        // Registered on the activity-scoped flag, so a change made by any fragment sharing that
        // model refreshes this list.
        viewModel.isLoadingFlag.addOnPropertyChangedCallback(loadingCallback)
        loadingFlagCallback = loadingCallback

        // Tag and subcategory changes both just ask the presenter to reload; neither passes data
        // on.
        viewModel.getTagDataLiveData().observe(this) { onTagsChanged() }
        viewModel.subCategoriesResult.observe(this) { onItemsChanged() }
    }

    private fun onTagsChanged() {
        viewModelRef?.requestRefresh()
    }

    private fun onItemsChanged() {
        viewModelRef?.requestRefresh()
    }

    private fun onFilterClick(view: View) {
        viewModelRef?.onFilterClick()
    }

    private fun onRefresh() {
        viewModelRef?.refresh()
    }

    override fun stopRefreshing() {
        // Clears the spinner only when a pull-to-refresh is in progress.
        if (binding?.swipeRefresh?.isRefreshing == true) {
            binding?.swipeRefresh?.isRefreshing = false
        }
    }

    override fun showError(show: Boolean, message: String?) {
        // While the error frame shows, pull-to-refresh is disabled and the loading view is hidden.
        // showError and setLoading call each other only with arguments that end the chain, so they
        // never loop.
        binding?.frameContainer?.isVisible = show
        tapToRetryItem.message.set(message)
        tapToRetryItem.retryVisible.set(show)
        binding?.swipeRefresh?.isEnabled = !show
        if (show) {
            setLoading(false)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // Starting to load always clears any visible error first.
            showError(false, null)
        }
        val binding = binding ?: return
        binding.includedRetry?.contentLayout?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showMessage(message: String) {
        binding?.let { binding ->
            binding.includedLoading?.let {
                // The error frame takes precedence, and an empty message hides the loading text
                // instead of showing blank text.
                if (!message.isNullOrEmpty() && binding.frameContainer?.visibility != View.VISIBLE) {
                    binding.includedLoading?.setText(message)
                    binding.includedLoading?.root?.isVisible = true
                } else {
                    binding.includedLoading?.root?.isVisible = false
                }
            }
        }
    }

    /**
     * The empty state reuses the loading text view with a fixed label, so it obeys the same
     * error-frame rule.
     */
    override fun showEmptyView() = showMessage(UiHelper.getString(R.string.ui_label_category_not_found))

    override fun scrollToPosition(position: Int) {
        binding?.also {
            it.recyclerView?.smoothScrollToPosition(position)
        }
    }

    override fun updateCategories(itemList: List<ListItem>, isRefreshed: Boolean) {
        // Only ListItem2 entries reach the adapter and all other list items are dropped; a refresh
        // also jumps back to the top.
        adapter?.setItems(itemList.filterIsInstance<ListItem2>(), isRefreshed)
        if (isRefreshed) {
            binding?.recyclerView?.scrollToPosition(0)
        }
    }

    override fun findCategory(name: String): HomeRecyclerViewHorizontalWithTitleAdapterItem? {
        val items = adapter?.items
        // Returns the first adapter item whose type is a CategoryItemGroup with that exact name,
        // or null when none matches or there is no adapter.
        return items?.firstOrNull {
            val section = (it as? HomeRecyclerViewHorizontalWithTitleAdapterItem)?.type
            if (section is CategoryItem.CategoryItemGroup) section.categoryInfo?.name == name else false
        } as? HomeRecyclerViewHorizontalWithTitleAdapterItem
    }

    override fun selectCategory(position: Int) {
        // Opens the manage-feature screen for this fragment's page type at the given position.
        this.activity?.let { ManageFeatureActivity.start(it, ManageFeatureType.ManageFeatureGroup(pageType, position)) }
    }

    override fun getItemAdapter(): LiveDataItemAdapter? {
        return adapter
    }

    override fun onCategorySelected(topArticlesInCategoryGroupViewModel: TopChartCategoryItem) {
        context?.also {
            // The initial data says whether the page is fanfic and carries the species currently
            // selected in the shared view model.
            TopChartActivity.start(
                it,
                topArticlesInCategoryGroupViewModel.toInitialData(pageType is PageType.FANFIC, viewModel.getSelectedSpecies().get() as ArticleSpecies)
            )
        }
    }

    override fun setAdapterListener(data: ArticlePageState) {
        activity?.also {
            ArticleDetailActivity.start(it, data)
        }
    }

    override fun onCategoryClicked(
        categoryGroupId: Int?,
        categoryId: Int?,
        subCategoryId: Int?,
        categoryName: String,
        pageType: PageType,
        cacheType: NewCacheType,
        categoryStyle: CategoryTagStyle,
        categoryGroupType: CategoryGroupType,
        isShowRowCategory: Boolean,
        species: ArticleSpecies?,
        tags: List<TagData>?
    ) {
        activity?.also {
            // Takes a snapshot of the current tags, subcategories, loading flag and tag listener
            // for the next screen.
            val selectionState = TagSelectionState(
                getSelectedTags(), viewModel.subCategories, viewModel.isLoadingFlag.get(),
                StoreCategoryFragmentHelper.getCategoryTagListenerHost(this)?.getCategoryTagListener()
            )
            when (categoryGroupType) {
                // Cache and chat-original groups open a multi-tab screen with the clicked values.
                // Translate opens a single tab fixed to BEST_SELLER, whatever the clicked
                // cacheType was, without species or row-category settings.
                CategoryGroupType.CategoryCache, CategoryGroupType.ChatOriginal -> {
                    NewStoreCategoryActivity.startMultipleTab(
                        it, categoryGroupId, categoryId, subCategoryId, categoryName,
                        cacheType, pageType, categoryStyle, isShowRowCategory, categoryGroupType, selectionState, species
                    )
                }
                CategoryGroupType.Translate -> {
                    NewStoreCategoryActivity.startSingleTab(
                        it, categoryGroupId, categoryId, subCategoryId,
                        categoryName, NewCacheType.BEST_SELLER, pageType, categoryStyle,
                        categoryGroupType, selectionState
                    )
                }
            }
        }
    }

    override fun getSelectedTags(): List<TagData> {
        // Returns the values of the current tag map, or an empty list when no value has been
        // posted.
        return viewModel.getTagDataLiveData().value?.values?.toList() ?: emptyList()
    }

    /**
     * Builds new lists on each read: group tags contribute their group id, other tags their tag
     * id, and subcategories are appended to the normal ids.
     */
    override val categoryPair: Pair<MutableList<Int>, MutableList<Int>> get() {
        val normals = mutableListOf<Int>()
        val groupTags = mutableListOf<Int>()

        viewModel.getTagDataLiveData().value?.forEach { (_, tag) ->
            if (TagData.isGroupTag(tag.tag_group_id)) {
                groupTags.add(tag.tag_group_id)
            } else {
                normals.add(tag.tag_id)
            }
        }

        val tags: Iterable<TagViewModel> = viewModel.subCategories

        // Keeps every subcategory whose isSelected is not false, so entries that are not
        // SubCategoryItemViewModel are included too. For example, a selected item, an unselected
        // one and a plain TagViewModel add two ids.
        normals.addAll(tags.filter { (it as? SubCategoryItemViewModel)?.isSelected != false }.map { it.id })

        return Pair(normals, groupTags)
    }

    override fun showCategoryDialog(articleGuid: String, articleImageUrl: String, articleName: String, isCollect: Boolean) {
        activity?.also {
            // Only the guid and image url are used; the name and collect flag are not passed on.
            ArticleDetailActivity.Launcher.start(it, articleGuid, articleImageUrl)
        }
    }

// endregion ///////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////
}
