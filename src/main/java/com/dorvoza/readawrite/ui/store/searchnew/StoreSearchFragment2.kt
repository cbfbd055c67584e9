/*
 * Shows article search results for a set of tags in a grid and acts as the SearchResultView for a
 * NewSearchArticleByTagPresenter built from the "initialTagData" argument. onCreateView inflates
 * the binding, applies window insets, creates a TagSearchViewModel and takes a FilterItemViewModel
 * snapshot of the activity-scoped SearchViewModel. onViewCreated relies on both existing: it
 * builds the presenter and adapters, observes text, tag and search-request changes, and sets up
 * grid spans, paging and item offsets. Page type, species and sort live in two places, the
 * activity-scoped filterViewModel and the local filterState. Each choice listener writes to both
 * and then calls applyFilter, which reloads page 1. Most view callbacks from the presenter only
 * forward to searchViewModel.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.LiveDataItemAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.articlecard.ArticleCoverItem
import app.binding.ImageListBinding
import com.dorvoza.readawrite.ui.view.listbottomsheet.ChapterActionListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import app.storefront.ContentType
import app.ui.util.dispatchBackPress
import app.ui.util.getContextOrAppContext
import app.ui.util.getFragmentManagerOrNull
import app.model3.ArticleDetailPageItem
import app.model3.ListItem2
import app.reader.detail.ActionListener
import app.reader.detail.ParagraphSelectListener
import app.search.FilterItemViewModel
import app.search.SearchFragmentView
import app.search.SearchResultView
import app.search.SearchViewModel
import app.search.TagSearchViewModel
import app.utils.InitialPadding
import app.utils.UiHelper
import app.utils.createChildScope
import app.utils.setInsetsListener
import app.spacing.MessageDialog
import app.spacing.OffsetItemDecoration
import kotlin.math.roundToInt

class StoreSearchFragment2 : Fragment(), SearchResultView {
    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that run later reach it
     * through ?. and do nothing once the view is gone.
     */
    private var binding: ImageListBinding? = null
    /**
     * Scoped to the activity, so its state outlives this fragment; onDetach resets its "searchTag"
     * tab.
     */
    private val tagViewModel by activityViewModels<SearchNewViewModel>()
    /**
     * Activity-scoped store of the chosen page type, species, sort and categories, plus the
     * searchRequest stream observed in onViewCreated.
     */
    private val filterViewModel by activityViewModels<SearchViewModel>()
    private var adapter: LiveDataItemAdapter? = null
    /**
     * Local copy of the filter selection, rebuilt on every searchRequest. clearResults also shows
     * it as the only list item.
     */
    private var filterState: FilterItemViewModel? = null
    /**
     * Made directly by NewInstanceFactory rather than through a ViewModelStore, so each new view
     * gets a fresh instance with no earlier input or tags.
     */
    private var searchViewModel: TagSearchViewModel? = null
    private var initialTagData: TagData? = null
    /**
     * Stays null when no tag data was passed, which is why every presenter call uses ?.
     */
    private var presenter: SearchFragmentView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_search_article_by_tag, container, false)
        // The top inset becomes a top margin on the root, so content starts below the status bar.
        // This only happens when the layout params support margins.
        binding?.root?.setInsetsListener { view: View, insets: Insets, initialPadding: InitialPadding ->
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, insets.top, 0, 0)
        }
        // The bottom inset is added to the padding recorded at setup rather than the current
        // padding, so repeated inset passes do not keep growing it and the last rows can scroll
        // clear of the navigation bar.
        binding?.resultList?.setInsetsListener { view, insets, initialPadding ->
            view.setPadding(
                initialPadding.left,
                initialPadding.top,
                initialPadding.right,
                initialPadding.bottom + insets.bottom
            )
        }
        searchViewModel = ViewModelProvider.NewInstanceFactory().create(TagSearchViewModel::class.java)
        // Null selections fall back to ALL, ALL, ARTICLE_NAME and ContentType.displayName, the
        // same defaults getFilterItem uses.
        filterState = FilterItemViewModel(
            filterViewModel.pageType.get() ?: PageType.ALL,
            filterViewModel.articleSpecies.get() ?: ArticleSpecies.ALL,
            filterViewModel.sortBy.get() ?: SortBy.ARTICLE_NAME,
            filterViewModel.categories.get()?.name ?: ContentType.displayName
        )
        return binding?.root
    }

    override fun onDestroyView() {
        // The presenter is told first, while the binding and adapter still exist.
        presenter?.onDestroyView()
        // Detaching the adapter before dropping the binding keeps it from holding on to the
        // destroyed RecyclerView.
        binding?.resultList?.adapter = null
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // Runs only when the fragment leaves the activity, not on every view rebuild, so the
        // shared tab state survives while it sits on the back stack.
        tagViewModel.resetTab("searchTag")
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives null, which sends the fragment off the back stack below.
        initialTagData = arguments?.getParcelable("initialTagData")
        binding?.apply {
            adapterState = this@StoreSearchFragment2.filterViewModel
            pageState = searchViewModel
            if (initialTagData != null) {
                val resultPresenter =
                    NewSearchArticleByTagPresenter(
                        initialTagData!!,
                        this@StoreSearchFragment2,
                        this@StoreSearchFragment2.tagViewModel,
                        viewLifecycleOwner.lifecycleScope.createChildScope()
                    )
                this@StoreSearchFragment2.presenter = resultPresenter
                // The presenter is passed to both adapters, so it supplies the items for the view
                // model's adapter and for the result list.
                searchViewModel?.setAdapter(ItemRecyclerAdapter(resultPresenter))
                adapter = LiveDataItemAdapter(resultPresenter, viewLifecycleOwner)
                // The first page is requested as soon as the presenter exists. This happens before
                // the result adapter is attached further down.
                applyFilter()
                setActionHandler(resultPresenter)
            } else {
                // With no tag data there is nothing to search, so the fragment removes itself. The
                // setup below still runs, with a null presenter and adapter.
                getFragmentManagerOrNull()?.popBackStack()
            }
            backButton?.setOnClickListener { dispatchBackPress() }
            // Clearing the input hides the clear control. Any other text is passed to the
            // presenter to show its tag message.
            searchViewModel?.inputText?.addOnPropertyChangedCallback(object :
                Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val text = (sender as ObservableField<String>).get()
                    if (text == "" || text == null) {
                        this@StoreSearchFragment2.setSearchHeaderVisible(false)
                    } else {
                        val resultPresenter = presenter
                        resultPresenter?.showTagMessage(text)
                    }
                }
            })
            // Only ACTION_UP is turned into a click, and its result is returned. Other actions
            // return false so the header list still gets its own touch handling.
            profileLayout?.header?.mRecyclerView?.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    v.performClick()
                } else {
                    false
                }
            }
            resultList?.adapter = adapter
            // The unchecked cast throws if the layout sets no GridLayoutManager or if resultList
            // is null; the span lookup below depends on it.
            val gridLayoutManager = resultList?.layoutManager as GridLayoutManager
            // Positions 0 and 1 take getSpanCount() spans when they hold an ArticleDetailPageItem
            // and 2 spans otherwise. Later positions always take getSpanCount(). For example, on a
            // tablet a non-detail item at position 0 spans 2, while the article at position 5
            // spans 1.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (position) {
                        0, 1 -> {
                            when (adapter?.getItems()?.getOrNull(position)) {
                                is ArticleDetailPageItem -> {
                                    getSpanCount()
                                }
                                else -> 2
                            }
                        }
                        else -> {
                            getSpanCount()
                        }
                    }
                }
            }
            // Paging trigger: when the last visible position equals itemCount − 1, the next page
            // is requested, but only if the presenter already has article items. For example, with
            // 20 items the request fires once position 19 comes into view.
            resultList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lastVisiblePosition =
                        ((binding?.resultList?.layoutManager) as LinearLayoutManager).findLastVisibleItemPosition()
                    val lastItemPosition = adapter?.itemCount?.minus(1)
                    if (lastItemPosition == lastVisiblePosition) {
                        presenter?.takeIf { it.hasArticleItems() }?.loadMore()
                    }
                }
            })
            // 10dp converted to pixels and rounded; at a density of 3 this gives 30px.
            val padding = UiHelper.dpToPx(10F, getContextOrAppContext()).roundToInt()
            // Only ArticleCoverItem entries get the padding on all four sides. Other items, and
            // positions outside the list, get a zero rect.
            resultList?.addItemDecoration(
                OffsetItemDecoration { position ->
                    adapter?.getItems()?.getOrNull(position)?.let { item ->
                        when (item) {
                            is ArticleCoverItem -> {
                                return@OffsetItemDecoration Rect(padding, padding, padding, padding)
                            }
                        }
                    }
                    Rect(0, 0, 0, 0)
                }
            )
            // When the tag list becomes null or empty, the search is reset and a prompt to enter a
            // tag name is shown. When tags are present, page 1 is reloaded and the error text is
            // cleared.
            searchViewModel?.tagItems?.addOnPropertyChangedCallback(object :
                Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val itemsPopup =
                        (sender as ObservableField<List<ListItem2>>).get()
                    if (itemsPopup == null || itemsPopup.isEmpty()) {
                        presenter?.resetSearch()
                        searchViewModel?.errorText?.set(UiHelper.getString(R.string.message_enter_tag_name))
                    } else {
                        this@StoreSearchFragment2.applyFilter()
                        searchViewModel?.errorText?.set("")
                    }
                }
            })
            // Each emission rebuilds filterState from the shared selection with the same defaults,
            // then reloads page 1. Because this is LiveData, a value it already holds is delivered
            // once the new view starts, which also triggers a load.
            this@StoreSearchFragment2.filterViewModel.searchRequest.observe(viewLifecycleOwner) {
                filterState = FilterItemViewModel(
                    this@StoreSearchFragment2.filterViewModel.pageType.get() ?: PageType.ALL,
                    this@StoreSearchFragment2.filterViewModel.articleSpecies.get() ?: ArticleSpecies.ALL,
                    this@StoreSearchFragment2.filterViewModel.sortBy.get() ?: SortBy.ARTICLE_NAME,
                    this@StoreSearchFragment2.filterViewModel.categories.get()?.name
                        ?: ContentType.displayName
                )
                applyFilter()
            }
            // Called last, after all observers and adapters are set up.
            presenter?.registerEventBus()
        }
    }

    /**
     * Passed to the detail screen so it can ask the presenter to retry loading.
     */
    private fun createPresenterCallback(): ActionListener = object : ActionListener {
        override fun onAction() {
            val searchView = presenter
            searchView?.retry()
        }
    }

    /**
     * Lets the detail screen scroll this list to the chosen position. It does nothing once the
     * view is gone.
     */
    private fun createScrollCallback(): ParagraphSelectListener = object :
        ParagraphSelectListener {
        override fun onParagraphSelected(index: Int) {
            binding?.resultList?.scrollToPosition(index)
        }
    }

    /**
     * Every filter change restarts paging from page 1.
     */
    fun applyFilter() {
        presenter?.loadPage(1)
    }

    override fun showLoadingMore() {
        searchViewModel?.setExpanded(true)
    }

    override fun hideProgress() {
        searchViewModel?.setExpanded(false)
    }

    override fun setEmptyVisible(enabled: Boolean) {
        searchViewModel?.setLoadingVisible(enabled)
    }

    /**
     * This getter and the next two return empty collections when the view model is not yet created
     * or has been dropped.
     */
    override fun getTagIds(): List<Int> {
        return searchViewModel?.tagIds ?: emptyList()
    }

    override fun getFilterIds(): List<Int> {
        return searchViewModel?.tagGroupIds ?: emptyList()
    }

    override fun getTagFilters(): LinkedHashMap<String, TagData> {
        return searchViewModel?.tagMap ?: LinkedHashMap()
    }

    override fun clearTagList() {
        searchViewModel?.hideMessage()
    }

    /**
     * The flag is passed straight on, so true enables submit.
     */
    override fun setLoading(isLoading: Boolean) {
        searchViewModel?.setSubmitEnabled(isLoading)
    }

    /**
     * The clear control can only show while the search state is "searching". In any other state it
     * stays hidden whatever isVisible says.
     */
    override fun setSearchHeaderVisible(isVisible: Boolean) {
        if (searchViewModel?.searchStateObservable?.get() != "searching") {
            searchViewModel?.setClearVisible(false)
        } else {
            searchViewModel?.setClearVisible(isVisible)
        }
    }

    override fun hideSuggestions() {
        setSearchHeaderVisible(false)
    }

    override fun refreshSuggestions() {
        searchViewModel?.inputText?.set("")
    }

    /**
     * Builds one Choice followed by a Line for each page-type option. An option is marked selected
     * when its runtime class matches that of the current page type, with ALL as the default.
     * Nothing happens if filterState is null.
     */
    override fun showPageTypeOptions(showPopup: () -> kotlin.Unit) {
        val filterItem = filterState ?: return
        filterViewModel.run {
            val options: MutableList<ListBottomSheetItemType> = filterItem.getPageTypeOptions().flatMap { category ->
                val selectedCategory = pageType.get() ?: PageType.ALL
                val isSelected = selectedCategory.javaClass == category.javaClass
                val listItem = ListBottomSheetItemType.Choice(category, null, category.description, selected = isSelected)
                val list = arrayListOf<ListBottomSheetItemType>()
                list.add(listItem)
                list.add(ListBottomSheetItemType.Line)
                return@flatMap list
            }.toMutableList()
            ListBottomSheetDialog.newInstance(items = options, listener = PageTypeChoiceListener(showPopup, this@StoreSearchFragment2, filterItem))
                .show(childFragmentManager, "searchPageType")
        }
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        searchViewModel?.setBusy(isRefreshing)
    }

    /**
     * The presenter combines the built params with the current selections. The default data is
     * returned when there is no presenter or it returns null.
     */
    override fun getSearchParams(): FilterSearchData {
        val searchView = presenter
        searchView?.let {
            val paramsBuilder = filterViewModel.buildSearchParams()
            val result = it.applyFilters(
                paramsBuilder,
                filterViewModel.pageType.get(),
                filterViewModel.articleSpecies.get(),
                filterViewModel.sortBy.get(),
                filterViewModel.category.get()
            )
            return result ?: FilterSearchData.createDefault()
        }
        return FilterSearchData.createDefault()
    }

    override fun clearResults() {
        // Replaces the list with the filter header as its only entry, then turns off submit and
        // sets the busy state.
        adapter?.setItems(listOf(filterState as ListItem2), true)
        setLoading(false)
        setRefreshing(true)
    }

    /**
     * Shown only while the fragment has a context; this and showNoTagFound differ only in the
     * message.
     */
    fun showLoadFailedToast() {
        context?.let {
            MessageDialog.create(
                it,
                UiHelper.getString(R.string.popup_message_article_list_load_failed),
                1000L
            ).show()
        }
    }

    override fun showNoTagFound() {
        context?.let {
            MessageDialog.create(
                it,
                UiHelper.getString(R.string.popup_message_article_list_load_empty),
                1000L
            ).show()
        }
    }

    /**
     * Same Choice and Line layout as the page-type sheet, but the selected option is found by
     * equality with the current sort.
     */
    override fun showSortOptions(showPopup: () -> kotlin.Unit) {
        val filterItem = filterState ?: return
        filterViewModel.run {
            val options: MutableList<ListBottomSheetItemType> = filterItem.getSortOptions().flatMap { category ->
                val listItem = ListBottomSheetItemType.Choice(category, null, category.title, selected = sortBy.get() == category)
                val list = arrayListOf<ListBottomSheetItemType>()
                list.add(listItem)
                list.add(ListBottomSheetItemType.Line)
                return@flatMap list
            }.toMutableList()
            ListBottomSheetDialog.newInstance(null, options, false, SortByChoiceListener(showPopup, this@StoreSearchFragment2, filterItem))
                .show(childFragmentManager, "searchSortBy")
        }
    }

    /**
     * Same Choice and Line layout again. Here the listener is inline and goes through
     * onSpeciesSelected instead of a named class.
     */
    override fun showSpeciesOptions(showPopup: () -> kotlin.Unit) {
        val filterItem = filterState ?: return
        filterViewModel.run {
            val options: MutableList<ListBottomSheetItemType> = filterItem.getSpeciesOptions().flatMap { category ->
                val listItem = ListBottomSheetItemType.Choice(category, null, category.getSearchFilterTitle(), selected = articleSpecies.get() == category)
                val list = arrayListOf<ListBottomSheetItemType>()
                list.add(listItem)
                list.add(ListBottomSheetItemType.Line)
                return@flatMap list
            }.toMutableList()
            ListBottomSheetDialog.newInstance(
                items = options,
                listener = object : ChapterActionListener<ArticleSpecies> {
                    override fun onChoiceSelected(item: ArticleSpecies) {
                        this@StoreSearchFragment2.onSpeciesSelected(item)
                    }
                }
            ).show(childFragmentManager, "searchFilterSpecies")
        }
    }

    /**
     * Writes to both filter stores before reloading, so the next request and the header agree.
     */
    override fun onSpeciesSelected(speciesValue: ArticleSpecies) {
        filterViewModel.setArticleSpecies(speciesValue)
        filterState?.setArticleSpecies(speciesValue)
        applyFilter()
    }

    override fun showResults(itemViewModels: List<ListItem2>) {
        adapter?.submitItems(itemViewModels)
    }

    override fun selectTagByName(tag: String) {
        searchViewModel?.removeTag(tag)
    }

    override fun showTagSuggestions(tags: List<TagData>) {
        searchViewModel?.setTagsFromData(tags)
        return setSearchHeaderVisible(true)
    }

    override fun showError(message: String) {
        searchViewModel?.showMessage(message)
    }

    override fun selectTag(tagData: TagData) {
        searchViewModel?.addTag(tagData)
    }

    /**
     * Creates the default filter once and stores it, so later calls and clearResults use the same
     * instance.
     */
    override fun getFilterItem(): FilterItemViewModel {
        return filterState ?: FilterItemViewModel(
            PageType.ALL,
            ArticleSpecies.ALL,
            SortBy.ARTICLE_NAME,
            ContentType.displayName
        ).also {
            filterState = it
        }
    }

    override fun isTagSelected(tagName: String): Boolean {
        return searchViewModel?.containsTag(tagName) ?: false
    }

    /**
     * Uses the fragment manager from getFragmentManagerOrNull and skips the dialog silently when
     * there is none.
     */
    fun showTagSearch() {
        val dialog = SearchFilterDialog.newInstance("searchTag")
        val ft: FragmentManager = getFragmentManagerOrNull() ?: return
        dialog.show(ft, "searchTag")
    }

    override fun resetSearch() {
        setSearchHeaderVisible(false)
        setEmptyVisible(false)
        return hideProgress()
    }

    override fun showResults() {
        searchViewModel?.setSearchState("searching")
    }

    override fun hideResults() {
        searchViewModel?.setSearchState("non-searching")
    }

    /**
     * Opens the detail screen only for cover items while an activity is attached. It hands over
     * adapter-built state plus the scroll and retry callbacks.
     */
    override fun onItemLongClicked(articleItemViewModel: ListItem2) {
        val activity = activity ?: return
        if (articleItemViewModel !is ArticleCoverItem) return
        adapter?.createSelectionTracker(articleItemViewModel, createScrollCallback(), createPresenterCallback())?.let { state ->
            ArticleDetailActivity.start(activity, state)
        }
    }

    /**
     * This is a span size per item, not the grid's span count: 1 on tablets, 2 otherwise.
     */
    private fun getSpanCount(): Int = if (UiHelper.isTabletUi(context)) 1 else 2

    /**
     * Picking CARTOON also forces species back to ALL in both stores unless it is already ALL. The
     * callback runs first and the reload runs last.
     */
    inner class PageTypeChoiceListener(
        private val callback: () -> Unit,
        private val owner: StoreSearchFragment2,
        private val filterState: FilterItemViewModel,
    ) : ChapterActionListener<PageType> {
        override fun onChoiceSelected(choice: PageType) {
            callback()
            owner.filterViewModel.setPageType(choice)

            if (choice == PageType.CARTOON &&
                owner.filterViewModel.articleSpecies.get() != ArticleSpecies.ALL
            ) {
                owner.filterViewModel.setArticleSpecies(ArticleSpecies.ALL)
                filterState.setArticleSpecies(ArticleSpecies.ALL)
            }

            filterState.setPageType(choice)
            owner.applyFilter()
        }
    }

    /**
     * Runs the callback, stores the sort in both places, then reloads page 1.
     */
    inner class SortByChoiceListener(
        private val callback: () -> Unit,
        private val owner: StoreSearchFragment2,
        private val filterState: FilterItemViewModel,
    ) : ChapterActionListener<SortBy> {
        override fun onChoiceSelected(choice: SortBy) {
            callback()
            owner.filterViewModel.setSortBy(choice)
            filterState.setSortBy(choice)
            owner.applyFilter()
        }
    }

    companion object {
        /**
         * With null data the bundle stays empty, and onViewCreated then pops the fragment.
         */
        fun newInstance(initData: TagData?): StoreSearchFragment2 = StoreSearchFragment2().apply {
            arguments = Bundle().apply {
                initData?.let { putParcelable("initialTagData", it) }
            }
        }
    }
}
