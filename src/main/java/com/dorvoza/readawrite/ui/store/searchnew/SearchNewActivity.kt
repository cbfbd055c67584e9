/*
 * Runs a tabbed search screen: a pager of five result pages named by searchTabs, a header search
 * field and a suggestion list. A SearchNewPresenter drives it, with this activity as its
 * SearchNewView. Typed text in viewModel.searchText is debounced and passed to the presenter,
 * which calls back into showItems, showSearchResult and the visibility setters. showSearchResult
 * records the query and forwards it to the current page fragment. The tab name in
 * viewModel.selectedTab is set from the launch intent before the pager and presenter are built,
 * and changes on every page switch; launch tag data pushes a tag result fragment, after which back
 * closes the screen.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.activity.viewModels
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.store.searchnew.intent.SearchTagIntentData
import com.dorvoza.readawrite.ui.store.searchnew.intent.SingleInputIntentData
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import app.binding.SearchResultBinding4
import app.binding.adapters.ItemRecyclerAdapter
import app.search.ActionListener
import app.search.SearchNewView
import app.search.SearchNewPresenter
import app.search.SearchResultListener
import app.search.SearchViewModel
import app.search.SuggestListener
import app.articles.search.SearchPageState
import app.listitem.TagSelectItem
import app.ui.util.bindActivityWithInsets
import app.ui.util.putParcelableExtra
import app.utils.UiHelper
import app.utils.Urls
import app.model3.ListItem2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchNewActivity : RawActivity(), SearchNewView {
    private val viewModel: SearchNewViewModel by viewModels()
    private val pageViewModel: SearchViewModel by viewModels()

    /**
     * Page that receives queries: the first attached SearchResultListener until a page change
     * picks one by index.
     */
    private var resultFragment: SearchResultListener? = null
    /**
     * Every attached SearchResultListener in attach order; onPageSelected reads it by pager
     * position, so list index is taken to equal page position.
     */
    private val fragments: ArrayList<SearchResultListener> = ArrayList()
    /**
     * Last query given to showSearchResult, replayed when the page changes or a scroll event
     * arrives.
     */
    private var currentText: String = ""
    private var binding: SearchResultBinding4? = null
    private var articleAdapter: ItemRecyclerAdapter? = null
    /**
     * True once a tag result page was opened from the launch intent; the back handler then
     * finishes the activity instead of normal back handling.
     */
    private var launchedFromTag: Boolean = false
    private var searchEditText: EditText? = null
    /**
     * Tag-search flag from the last showSearchResult call, sent along with currentText.
     */
    private var matchFlag: Boolean = false

    private var bottomSheet: SearchFilterDialog? = null
    private var searchJob: Job? = null
    private var searchFilter: SuggestListener? = null

    /**
     * Yields the selected tab name, not the typed text, so every check against "searchTag" is a
     * tab check.
     */
    private val searchText: String
        get() = viewModel.selectedTab

    /**
     * Returns -1 when the stored tab name is not one of searchTabs.
     */
    override fun getSelectedIndex(): Int {
        val tab = viewModel.selectedTab
        return searchTabs.indexOf(tab)
    }

    private fun setupRecyclerView() {
        // Built after the presenter is assigned in onCreate so the adapter gets a non-null
        // searchFilter.
        articleAdapter = ItemRecyclerAdapter(searchFilter)
        binding?.resultList?.apply {
            adapter = articleAdapter
            layoutManager = LinearLayoutManager(this@SearchNewActivity, LinearLayoutManager.VERTICAL, false)
            itemAnimator = null
        }
    }

    private fun setupBackButton() {
        binding?.backIcon?.setOnClickListener {
            disableBackCallbacks()
        }
    }

    private fun setupViewPager() {
        val fm = supportFragmentManager
        val data = getSingleInputData(intent)
        val tagData = getSearchTagData(intent)
        val adapter = SearchPagerAdapter(fm, data, tagData)
        binding?.viewPager?.apply {
            // PAGE_LIMIT equals the five tabs, so every page stays alive once created.
            offscreenPageLimit = PAGE_LIMIT
            this.adapter = adapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    val text = getTabName(position)
                    // Storing the tab name first makes searchText and isSearchTextEmpty reflect
                    // the new page for the binding and later callbacks.
                    setSearchText2(text)
                    binding?.setKeyword(searchText)
                    if (fragments.isNotEmpty()) {
                        resultFragment = fragments[position]
                    }
                    // Replays the last query so the newly shown page matches what the user typed.
                    resultFragment?.onSearchText(currentText, matchFlag, viewModel.favoriteOnly.get())
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
    }

    private fun observeSearchText() {
        viewModel.searchText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val textField = sender as ObservableField<String>
                // Only queries the presenter while showKeyboard2 has set results as updated;
                // hideSuggestions2 clears it, but the visibility switch below still runs.
                if (viewModel.isResultsUpdated()) {
                    // Debounce typing; a two-character tag query waits a little longer
                    val delayTime = if (isSearchTextEmpty() && textField.get()?.length == 2) 600L else 400L
                    // Cancelling the pending job means only the last change within the delay
                    // reaches onQueryChanged; on the "searchTag" tab, typing "ab" waits 600 ms,
                    // "abc" 400 ms.
                    searchJob?.cancel()
                    searchJob = lifecycleScope.launch {
                        delay(delayTime)
                        searchFilter?.onQueryChanged(textField.get() ?: "")
                    }
                }
                // An empty field shows the empty and history views; any text shows the result list
                // instead.
                if (textField.get() == "") handleEmptyText() else handleNonEmptyText()
            }
        })
    }

    private fun observeSearchResults() {
        pageViewModel.searchRequest.observe(this, Observer {
            // Each new search request re-sends the stored query and flag to the current page.
            refreshResults()
        })
    }

    private fun refreshResults() {
        showSearchResult(currentText, matchFlag)
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // Fresh start: everything below is read from the intent, and an unknown start tab
            // stops before page type, sort and tag data are applied.
            val intent2 = intent ?: return
            val intentStartTab = getStartTab(intent2)
            if (intentStartTab.isEmpty()) return
            val pageTypeIndex = searchTabs.indexOf(intentStartTab)
            if (pageTypeIndex == -1) return
            binding?.viewPager?.setCurrentItem(pageTypeIndex)

            val type = getPageType(intent)
            type?.let { pageViewModel.pageType.set(it) }

            val sortType = getSortBy(intent)
            sortType?.let { pageViewModel.sortBy.set(it) }

            val tagData = getSearchTagData(intent)
            if (tagData != null) {
                val tagData2: TagData? = tagData.tagData
                if (tagData2 != null) {
                    val tagSelectItem = TagSelectItem(tagData2)
                    // Pushes the tag page over the container so a tag launch lands directly on its
                    // results.
                    openFanficPage(tagSelectItem)
                    launchedFromTag = true
                }
            }

            return
        }

        // Recreation: page type is restored even when no tab position was saved.
        val lastTabPosition = savedInstanceState.getInt(SAVED_LAST_TAB, -1)
        savedInstanceState.getParcelable<PageType>(SAVED_PAGE_TYPE)?.let { pageType ->
            pageViewModel.pageType.set(pageType)
        }
        if (lastTabPosition == -1) return
        binding?.viewPager?.setCurrentItem(lastTabPosition)

        getSearchTagData(intent)?.let { data ->
            data.tagData?.let { tag ->
                if (supportFragmentManager.findFragmentByTag("SearchArticleByTag") == null) {
                    openFanficPage(TagSelectItem(tag))
                }
                launchedFromTag = true
            }
        }
    }

    private fun getSearchTagData(intent: Intent): SearchTagIntentData? {
        return intent.getParcelableExtra(INTENT_SEARCH_TAG_DATA)
    }

    private fun getSingleInputData(intent: Intent): SingleInputIntentData? {
        return intent.getParcelableExtra(INTENT_SINGLE_INPUT_DATA)
    }

    private fun getPageType(intent2: Intent): PageType? {
        return intent2.getParcelableExtra(INTENT_PAGE_TYPE)
    }

    private fun getSortBy(intent2: Intent): SortBy? {
        return intent2.getParcelableExtra(INTENT_SORT_BY)
    }

    private fun getStartTab(intent: Intent): String {
        // Defaults to "all", the first tab, when the intent carries no start tab.
        return intent.getStringExtra(INTENT_START_TAB) ?: "all"
    }

    private fun getTabName(position: Int): String {
        // Same order as searchTabs; any position above 3 maps to the last tab.
        return when (position) {
            0 -> "all"
            1 -> "searchTag"
            2 -> "articleName"
            3 -> "authorName"
            else -> "summaryStory"
        }
    }

    private fun handleEmptyText() {
        // On the "searchTag" tab an empty query is still sent to the current page.
        if (isSearchTextEmpty()) {
            applySearchText("")
        }
        setEmptyVisible(true)
        setHistoryVisible(true)
        setSearchResultVisible(false)
    }

    private fun handleNonEmptyText() {
        setEmptyVisible(false)
        setHistoryVisible(false)
        setSearchResultVisible(true)
    }

    override fun setLoading(loading: Boolean) {
        viewModel.setLoading(loading)
    }

    override fun showItems(itemViewModels: List<ListItem2>) {
        // New results always start at the top of the list.
        articleAdapter?.submitItems(itemViewModels)
        binding?.resultList?.scrollToPosition(0)
    }

    fun setSearchResultVisible(visible: Boolean) {
        viewModel.setSearchResultVisible(visible)
    }

    override fun showEmpty() {
        // A new dialog is built for the current tab on every call.
        bottomSheet = SearchFilterDialog.newInstance(searchText)
        bottomSheet?.show(supportFragmentManager, "")
    }

    override fun showTagItems(fanTagList: List<CategoryArticleTagAdapterItem>) {
        viewModel.tags.set(fanTagList)
    }

    override fun setSearchText(currentText: String) {
        viewModel.setSearchText(currentText)
    }

    private fun setSearchText2(startTab: String) {
        viewModel.selectedTab = startTab
    }

    override fun setHistoryVisible(visible: Boolean) {
        viewModel.setHistoryVisible(visible)
    }

    override fun setSuggestionsVisible(visible: Boolean) {
        // The progress indicator can only be shown while results are marked updated; otherwise it
        // is forced off.
        if (!viewModel.isResultsUpdated()) {
            viewModel.setProgress(false)
        } else {
            viewModel.setProgress(visible)
        }
    }

    override fun showSearchResult(currentText: String, isTagSearch: Boolean) {
        // Stored so onPageSelected, refreshResults and scroll events can replay this query.
        matchFlag = isTagSearch
        this.currentText = currentText
        resultFragment?.onSearchText(currentText, matchFlag, viewModel.favoriteOnly.get())
    }

    fun applySearchText(s: String) {
        resultFragment?.onSearchText(s, matchFlag, viewModel.favoriteOnly.get())
    }

    override fun hideKeyboard2() {
        // Clears suggestion progress, history and loading before hiding the keyboard and dropping
        // focus.
        setSuggestionsVisible(false)
        setHistoryVisible(false)
        setLoading(false)
        hideKeyboard()
    }

    override fun hideSuggestions2() {
        viewModel.setResultsUpdated(false)
    }

    fun hideKeyboard() {
        UiHelper.hideKeyboard(this, searchEditText)
        searchEditText?.clearFocus()
    }

    override fun showKeyboard2() {
        viewModel.setResultsUpdated(true)
    }

    override fun isSearchTextEmpty(): Boolean {
        return searchText == "searchTag"
    }

    override fun showClearHistory() {
        binding?.headerView?.searchInput?.let {
            UiHelper.showKeyboardDelayed(this, it)
        }
    }

    override fun setPageType(pageType: PageType) {
        pageViewModel.pageType.set(pageType)
    }

    override fun openFanficPage(itemViewModel: TagSelectItem, type: PageType.FANFIC) {
        UiHelper.hideKeyboard(this, searchEditText)
        // Page type is stored before the tag fragment is created.
        type?.let { pageViewModel.pageType.set(it) }

        // The "SearchArticleByTag" tag is what restoreState and scroll events look up; back pops
        // this fragment off the back stack.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, StoreSearchFragment2.newInstance(itemViewModel.tagData), "SearchArticleByTag")
            .addToBackStack("SearchArticleByTag")
            .commit()
    }

    override fun setEmptyVisible(visible: Boolean) {
        viewModel.setEmpty(visible)

        // While the empty view shows, the list gets bottom padding equal to the search icon's
        // layout height, otherwise none.
        val height = if (visible) {
            binding?.searchIcon?.layoutParams?.height ?: 0
        } else {
            0
        }
        binding?.resultList?.setPadding(0, 0, 0, height)
    }

    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is SearchResultListener) {
            // The first attached page becomes the query target until a page change.
            if (resultFragment == null) resultFragment = fragment
            fragments.add(fragment)
            // Pages attached before onCreate assigns searchFilter are recorded but get no
            // onPresenterReady call here.
            searchFilter?.let {
                fragment.onPresenterReady(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiHelper.lockOrientationForDevice(this)
        binding = bindActivityWithInsets(
            savedInstanceState = savedInstanceState,
            layoutId = R.layout.activity_search_new,
            lastItemBottomPadding = false,
            onApplyInsets = { view, insets, initialPadding ->
                binding?.appBar?.setPadding(0, insets.top, 0, 0)
            }
        )

        // Must precede setupViewPager and the presenter, whose SearchPageState uses
        // getSelectedIndex from this tab.
        intent?.let { setSearchText2(getStartTab(it)) }
        setupViewPager()
        val presenter =
            SearchNewPresenter(this, SearchPageState(getSelectedIndex()), viewModel)
        searchFilter = presenter
        binding?.apply {
            filter = presenter
            searchModel = viewModel
            sortModel = pageViewModel
            setKeyword(searchText)
            tagModel = clickListener
        }

        searchEditText = binding?.headerView?.searchInput
        // Adds the no-suggestions flag on devices where Urls.isSpecialDevice is set and clears it
        // on all others, keeping the other input bits.
        searchEditText?.inputType = if (Urls.isSpecialDevice) {
            searchEditText!!.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        } else {
            searchEditText!!.inputType and InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS.inv()
        }

        setupRecyclerView()
        observeSearchText()
        observeSearchResults()
        setupBackButton()
        // Runs last so the pager, binding and presenter exist when the start tab and tag page are
        // applied.
        restoreState(savedInstanceState)

        addBackHandler { callback ->
            if (launchedFromTag) {
                finish()
            } else {
                // Run the regular back handling without re-entering this callback
                callback.isEnabled = false
                disableBackCallbacks()
                callback.isEnabled = true
            }
        }

        viewModel.scrollEvent.observe(this) {
            // On the tag tab a scroll event resets the pushed tag page; on other tabs it re-sends
            // the current query.
            if ("searchTag" == searchText) {
                val mainActivityFragment = supportFragmentManager.findFragmentByTag("SearchArticleByTag")
                if (mainActivityFragment is StoreSearchFragment2) {
                    mainActivityFragment.resetSearch()
                }
            } else {
                resultFragment?.onSearchText(currentText, matchFlag, viewModel.favoriteOnly.get())
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Falls back to page 0 when there is no binding; restoreState reads this back.
        outState.putInt(SAVED_LAST_TAB, binding?.viewPager?.currentItem ?: 0)
        val vm = pageViewModel.pageType
        outState.putParcelable(SAVED_PAGE_TYPE, vm.get())
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val SAVED_LAST_TAB = "savedLastTab"
        private const val SAVED_PAGE_TYPE = "savedPageType"
        private const val INTENT_START_TAB = "intentStartTab"
        private const val INTENT_SEARCH_TAG_DATA = "intentSearchTagData"
        private const val INTENT_SINGLE_INPUT_DATA = "intentSingleInputData"
        private const val INTENT_PAGE_TYPE = "intentPageType"
        private const val INTENT_SORT_BY = "intentSortBy"

        @JvmStatic
        fun startTag(
            from: Context,
            tagData: SearchTagIntentData,
            pageType: PageType = PageType.ALL,
            sortType: SortBy? = null,
        ) {
            // The tag intent always starts on "searchTag"; page type defaults to ALL and sort may
            // be absent.
            val intent = buildTagIntent(from, tagData, pageType, sortType)
            from.startActivity(intent)
        }

        fun startSingleInput(from: Context, data: SingleInputIntentData) {
            val intent = buildSingleInputIntent(from, data)
            from.startActivity(intent)
        }

        private fun buildTagIntent(
            context: Context,
            tagData: SearchTagIntentData,
            type: PageType,
            sortBy: SortBy?,
        ): Intent {
            val intent = Intent(context, SearchNewActivity::class.java)
            intent.putExtra(INTENT_START_TAB, "searchTag")
            intent.putExtra(INTENT_SEARCH_TAG_DATA, tagData)
            intent.putParcelableExtra(INTENT_PAGE_TYPE, type)
            intent.putParcelableExtra(INTENT_SORT_BY, sortBy)
            return intent
        }

        private fun buildSingleInputIntent(context: Context, data: SingleInputIntentData): Intent {
            val intent = Intent(context, SearchNewActivity::class.java)
            // The start tab comes from the input data; a name outside searchTabs leaves the pager
            // on its first page.
            intent.putExtra(INTENT_START_TAB, data.firstInput)
            intent.putExtra(INTENT_SINGLE_INPUT_DATA, data)
            return intent
        }

        val searchTabs = listOf(
            "all",
            "searchTag",
            "articleName",
            "authorName",
            "summaryStory"
        )
        private const val PAGE_LIMIT = 5
    }

    private val clickListener = object : ActionListener {
        override fun onShow() {
            // Resets the tab state in the view model when the tab selector is shown.
            viewModel.resetTabs()
        }

        override fun onHide() {
            lifecycleScope.launch {
                // Waits until the activity is resumed so the dialog is not shown after its state
                // has been saved.
                withResumed {
                    ArticleTabDialog.newInstance(searchText)
                        .show(supportFragmentManager, "searchMtlBottomSheet")
                }
            }
        }
    }
}
