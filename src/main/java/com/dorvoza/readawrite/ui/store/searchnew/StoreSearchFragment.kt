/*
 * Runs store searches and shows the results in a grid RecyclerView, turning the user's page type,
 * species and sort choices into calls on a SearchContract presenter. The filter values live in the
 * activity-scoped SearchViewModel. The fragment copies them into a FilterItemViewModel
 * (filterState) and keeps the last request and query, so onSearchText can skip repeated searches.
 * onCreateView must run first: it reads the SingleInputIntentData argument and builds filterState.
 * onViewCreated creates the presenter, adapter, item decoration and scroll paging only when that
 * argument exists, and the presenter then reports back through the SearchFilterContract callbacks.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import app.binding.adapters.LiveDataItemAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storefront.ContentType
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.store.searchnew.intent.SingleInputIntentData
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import app.store.articlecard.ArticleCoverItem
import app.binding.RecyclerListBinding
import app.spacing.OffsetItemDecoration
import app.model3.CoverSettingItem
import app.model3.ListItem2
import kotlin.math.roundToInt
import app.reader.detail.ActionListener
import app.reader.detail.ParagraphSelectListener
import app.search.FilterItemViewModel
import app.search.SearchContract
import app.search.SearchFilterContract
import app.search.SearchPresenterDelegate
import app.search.SearchResultListener
import app.search.SearchViewModel
import app.search.SuggestListener
import app.search.TagHeaderViewModel
import com.dorvoza.readawrite.ui.view.listbottomsheet.ChapterActionListener
import app.utils.DeviceId
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.createChildScope
import app.utils.setInsetsListener

class StoreSearchFragment : Fragment(), SearchFilterContract, SearchResultListener {

    /**
     * Created in onViewCreated and cleared in onDestroyView, so it is null outside the view
     * lifecycle; every use goes through a safe call.
     */
    private var adapter: LiveDataItemAdapter? = null
    private var binding: RecyclerListBinding? = null
    /**
     * Holds the withResult value of the last search that onSearchText let through. It is null
     * before the first one, so the first comparison with a Boolean is false.
     */
    private var lastSearchFlag: Boolean? = null
    /**
     * Activity-scoped, so the selected page type, species, sort and category are shared with the
     * host activity and its other fragments.
     */
    private val searchViewModel: SearchViewModel by activityViewModels()
    private val hostViewModel: SearchNewViewModel by activityViewModels()

    /**
     * Fragment-scoped header state (empty, loading, error, message flags). It is bound as the
     * layout's itemHandler and is handed to the presenter.
     */
    private val headerViewModel: TagHeaderViewModel by viewModels()

    private var presenter: SearchContract? = null
    private var scrollListener: SuggestListener? = null
    private var singleInputData: SingleInputIntentData? = null

    /**
     * Filter parameters of the last issued search; onSearchText compares new parameters against it
     * to detect a filter change.
     */
    private var lastRequest = FilterSearchData.createDefault()
    /**
     * The filter dialogs and end-of-list paging reuse this text, so they rerun the same query with
     * new options.
     */
    private var currentSearchText = ""
    /**
     * Rebuilt in onCreateView and on each accepted search. The option dialogs return early while
     * it is null, and clearResults puts it in the list as the only item.
     */
    private var filterState: FilterItemViewModel? = null

    /**
     * Retry action handed to the detail screen through the selection tracker; it reruns the
     * presenter's current search.
     */
    private fun createPageActionCallback() = object : ActionListener {
        override fun onAction() {
            presenter?.retry()
        }

    }

    /**
     * Lets the detail screen move this list to a given adapter position.
     */
    private fun createScrollListener() = object : ParagraphSelectListener {
        override fun onParagraphSelected(position: Int) {
            binding?.recyclerView?.scrollToPosition(position)
        }

    }

    /**
     * Builds a default filter state on first use (all page types, all species, sort by name, the
     * default category) and caches it in filterState, so later calls return that same instance.
     */
    override fun getSuggestState(): FilterItemViewModel {
        return filterState ?: FilterItemViewModel(
            PageType.ALL,
            ArticleSpecies.ALL,
            SortBy.ARTICLE_NAME,
            ContentType.displayName
        ).apply { filterState = this }
    }

    /**
     * Searches only for non-empty text, and only when the header is enabled, the text changed, the
     * parameters differ from lastRequest, or withResult differs from the previous call. For
     * example, a second call with "cat", unchanged parameters, withResult true both times and the
     * header disabled does nothing. On the first call lastSearchFlag is null, so the search always
     * runs.
     */
    override fun onSearchText(currentText: String, sameText: Boolean, withResult: Boolean) {
        val params = searchViewModel.buildSearchParams()
        // True only when withResult equals the stored flag; a null stored flag makes it false.
        val searchChanged = withResult == lastSearchFlag
        // if search text is empty will not trigger
        if (currentText != "") {
            if (headerViewModel.headerItem.enabled.get() == true || currentText != currentSearchText || lastRequest != params || !searchChanged
            ) {
                currentSearchText = currentText
                lastSearchFlag = withResult
                lastRequest = params
                // These fallbacks match getSuggestState's defaults, so filterState is never built
                // from null selections.
                val pageType = searchViewModel.pageType.get() ?: PageType.ALL
                val species = searchViewModel.articleSpecies.get() ?: ArticleSpecies.ALL
                val sortBy = searchViewModel.sortBy.get() ?: SortBy.ARTICLE_NAME
                val category = searchViewModel.categories.get()?.name ?: ContentType.displayName
                filterState = FilterItemViewModel(pageType, species, sortBy, category)
                // The presenter's enabled flag is set from sameText before the search starts.
                presenter?.setSearchEnabled(sameText)
                presenter?.searchWithFilter(currentText, getSearchOptions())
            }
        }
    }

    /**
     * Lists each page type option with a separator line after it. The selected mark compares
     * runtime classes rather than values.
     */
    override fun showPageTypeOptions(callback: () -> Unit) {
        // Nothing to show without a filter state
        val existingFilterState = filterState ?: return
        val list = ArrayList<ListBottomSheetItemType>()
        existingFilterState.getPageTypeOptions().forEach {
            val selectedType = searchViewModel.pageType.get() ?: PageType.ALL
            list.add(ListBottomSheetItemType.Choice(it, null, it.title, selected = selectedType.javaClass == it.javaClass))
            list.add(ListBottomSheetItemType.Line)
        }
        ListBottomSheetDialog.newInstance(
            items = list,
            listener = object : ChapterActionListener<PageType> {
                override fun onChoiceSelected(choice: PageType) {
                    // The caller's callback runs before the view model changes.
                    callback()
                    searchViewModel.setPageType(choice)
                    // Cartoons only come with all species
                    if (choice == PageType.CARTOON) {
                        val species = ArticleSpecies.ALL
                        // The species is reset only when it is not already the ALL instance (an
                        // identity check), so no redundant update is made.
                        if (searchViewModel.articleSpecies.get() !== species) {
                            searchViewModel.setArticleSpecies(species)
                            existingFilterState.setArticleSpecies(species)
                        }
                    }
                    // Storing the options as lastRequest means a later onSearchText with the same
                    // text and filters will not search again.
                    lastRequest = getSearchOptions()
                    existingFilterState.setPageType(choice)
                    presenter?.searchWithFilter(currentSearchText, getSearchOptions())
                }
            }
        ).show(childFragmentManager, "searchPageType")
    }

    /**
     * Same pattern as the page type dialog. Here the selected sort is found by identity with the
     * view model's value.
     */
    override fun showSortOptions(callback: () -> Unit) {
        // Nothing to show without a filter state
        val existingFilterState = filterState ?: return
        val list = ArrayList<ListBottomSheetItemType>()
        existingFilterState.getSortOptions().forEach {
            list.add(ListBottomSheetItemType.Choice(it, null, it.title, selected = searchViewModel.sortBy.get() === it))
            list.add(ListBottomSheetItemType.Line)
        }
        ListBottomSheetDialog.newInstance(
            null,
            list,
            false,
            object : ChapterActionListener<SortBy> {
                override fun onChoiceSelected(choice: SortBy) {
                    callback()
                    searchViewModel.setSortBy(choice)
                    lastRequest = getSearchOptions()
                    existingFilterState.setSortBy(choice)
                    presenter?.searchWithFilter(currentSearchText, getSearchOptions())
                }
            }
        ).show(childFragmentManager, "searchSortBy")
    }

    /**
     * The selected species goes through onSpeciesSelected, so the dialog and direct callers share
     * one update path.
     */
    override fun showSpeciesOptions(callback: () -> Unit) {
        // Nothing to show without a filter state
        val existingFilterState = filterState ?: return
        val list = ArrayList<ListBottomSheetItemType>()
        existingFilterState.getSpeciesOptions().forEach {
            list.add(ListBottomSheetItemType.Choice(it, null, it.getSearchFilterTitle(), selected = searchViewModel.articleSpecies.get() === it))
            list.add(ListBottomSheetItemType.Line)
        }
        ListBottomSheetDialog.newInstance(
            items = list,
            listener = object : ChapterActionListener<ArticleSpecies> {
                override fun onChoiceSelected(choice: ArticleSpecies) {
                    callback()
                    onSpeciesSelected(choice)
                }
            }
        ).show(childFragmentManager, "searchFilterSpecies")
    }

    /**
     * Acts only on ArticleCoverItem items while the fragment is attached. The adapter builds a
     * selection tracker with the scroll and retry callbacks, and the detail activity opens only if
     * that tracker is non-null.
     */
    override fun onItemLongClicked(articleItemViewModel: ListItem2) {
        activity?.let {
            (articleItemViewModel as? ArticleCoverItem)?.let { articleParam ->
                adapter?.createSelectionTracker(articleParam, createScrollListener(), createPageActionCallback())?.also { tracker ->
                    ArticleDetailActivity.start(it, tracker)
                }
            }
        }
    }

    /**
     * Updates the view model, records the params it builds as lastRequest, mirrors the species
     * into filterState and reruns the current query.
     */
    override fun onSpeciesSelected(articleSpecies: ArticleSpecies) {
        searchViewModel.setArticleSpecies(articleSpecies)
        lastRequest = searchViewModel.buildSearchParams()
        filterState?.setArticleSpecies(articleSpecies)
        presenter?.searchWithFilter(currentSearchText, getSearchOptions())
    }

    /**
     * Null entries are dropped before the items reach the adapter.
     */
    override fun setSuggestions(itemData: List<ListItem2?>) {
        adapter?.submitItems(itemData.filterNotNull())
    }

    override fun setLoadingState(intermediate: Boolean) {
        headerViewModel.setEmpty(intermediate)
    }

    override fun showProgress(show: Boolean) {
        headerViewModel.setLoading(show)
    }

    override fun showError(message: String) {
        headerViewModel.setHeaderFlag(true)
        headerViewModel.showHeaderMessage(message)
    }

    override fun getQuery(): String {
        return currentSearchText
    }

    override fun setResultsVisible(visible: Boolean) {
        headerViewModel.setError(visible)
    }

    /**
     * The presenter merges lastRequest with the current view model selections. Before a presenter
     * exists, the default filter data is returned.
     */
    override fun getSearchOptions(): FilterSearchData {
        return presenter?.applySearchFilter(lastRequest, searchViewModel.pageType.get(), searchViewModel.articleSpecies.get(), searchViewModel.sortBy.get(), searchViewModel.category.get()) ?: FilterSearchData.createDefault()
    }

    /**
     * Replaces the list with just the filter item, then sets the header: not empty, results
     * hidden, suggestions hidden, progress shown.
     */
    override fun clearResults() {
        adapter?.setItems(listOf(filterState as ListItem2), true)
        setLoadingState(false)
        setResultsVisible(false)
        hideSuggestions()
        showProgress(true)
    }

    /**
     * The stored listener is called on every downward scroll in onViewCreated's scroll listener.
     */
    override fun onPresenterReady(callback: SuggestListener) {
        scrollListener = callback
    }

    override fun hideKeyboard() {
        ToastHelper.show(UiHelper.getString(2131953748))
    }

    override fun showKeyboard() {
        ToastHelper.show(UiHelper.getString(2131953749))
    }

    override fun hasResults(): Boolean {
        return true
    }

    override fun hideSuggestions() {
        headerViewModel.setHeaderFlag(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_base_search, container, false)
        // Bottom padding is the view's initial padding plus the bottom inset, so the last rows can
        // scroll clear of the system bar.
        binding?.recyclerView?.setInsetsListener { view, insets, initialPadding ->
            view.setPadding(0, 0, 0, initialPadding.bottom + insets.bottom)
        }
        // Same key that newInstance writes; without this argument, onViewCreated wires up nothing.
        singleInputData = arguments?.getParcelable("argSingleInputData")
        val pageType = searchViewModel.pageType.get() ?: PageType.ALL
        val species = searchViewModel.articleSpecies.get() ?: ArticleSpecies.ALL
        val sortBy = searchViewModel.sortBy.get() ?: SortBy.ARTICLE_NAME
        val category = searchViewModel.categories.get()?.name ?: ContentType.displayName
        filterState = FilterItemViewModel(pageType, species, sortBy, category)
        binding?.itemHandler = headerViewModel
        return binding?.root
    }

    /**
     * The presenter is told first, then the adapter is detached and binding and adapter are
     * released, before the base class tears down the view.
     */
    override fun onDestroyView() {
        presenter?.onDestroyView()
        binding?.recyclerView?.adapter = null
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter, adapter and listeners exist only when an intent argument was supplied.
        singleInputData?.let { data ->
            val searchPresenter = SearchPresenterDelegate(
                data = data,
                baseSearchViewModel = headerViewModel,
                activityViewModel = hostViewModel,
                view = this,
                scope = viewLifecycleOwner.lifecycleScope.createChildScope()
            )
            presenter = searchPresenter
            binding?.sectionHandler = searchPresenter
            adapter = LiveDataItemAdapter(presenter, viewLifecycleOwner)
            binding?.recyclerView?.adapter = adapter

            // 10dp converted to pixels and rounded; at density 3 that is 30px. It falls back to
            // the DeviceId context when the fragment has none.
            val paddingSize = UiHelper.dpToPx(10.0f, context ?: DeviceId.getInstance().context).roundToInt()
            binding?.recyclerView?.addItemDecoration(OffsetItemDecoration { position -> computeItemDecorationRect(paddingSize, position) })
            // The first two positions take the full row unless they hold an article
            (binding?.recyclerView?.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position != 0 && position != 1) {
                        computeSpanCount()
                    } else if (adapter?.getItems()?.getOrNull(position) is ArticleCoverItem) {
                        computeSpanCount()
                    } else {
                        2
                    }
                }
            }
            binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Signals the suggestion listener on each downward scroll event; upward and
                    // horizontal scrolls are ignored.
                    if (dy > 0 && scrollListener != null) // only detect scroll down
                    {
                        scrollListener?.onRefresh()
                    }

                    // The cast succeeds because GridLayoutManager is a subclass of
                    // LinearLayoutManager.
                    val layoutManager = binding?.recyclerView?.layoutManager as LinearLayoutManager
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    val lastPosition = adapter?.let { it.itemCount - 1 }
                    val lastItem = adapter?.getItems()?.lastOrNull()
                    // When the last visible position is the adapter's final item and that item is
                    // a CoverSettingItem, the presenter is asked to continue the current query.
                    // This check repeats on every scroll callback while it holds.
                    if (lastPosition != null && lastPosition == lastVisiblePosition && lastItem != null && lastItem is CoverSettingItem) {
                        presenter?.onTextSubmitted(currentSearchText, getSearchOptions())
                    }
                }
            })
            // Starts the first load once the adapter and listeners are in place.
            presenter?.refreshSearch()
        }
    }

    private fun computeSpanCount(): Int {
        return if (UiHelper.isLargeScreen(context)) 1 else 2
    }

    /**
     * Article covers get equal padding on all four sides; every other item gets none. With 30px
     * padding, a cover gets Rect(30, 30, 30, 30).
     */
    private fun computeItemDecorationRect(paddingSize: Int, position: Int): Rect {
        return (adapter?.getItems()?.getOrNull(position) as? ArticleCoverItem)?.let {
            Rect(paddingSize, paddingSize, paddingSize, paddingSize)
        } ?: Rect(0, 0, 0, 0)
    }

    companion object {
        private const val INITIAL_SEARCH_ARG = "argInitialSearch"

        @JvmStatic
        fun newInstance(intentData: SingleInputIntentData) = StoreSearchFragment().apply {
            arguments = Bundle().apply {
                putParcelable("argSingleInputData", intentData)
            }
        }
    }
}
