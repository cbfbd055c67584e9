/*
 * Shows a dialog where the user searches articles and marks them for saving to a list, with a
 * two-tab pager above a results list and a tag list. onCreateView inflates the binding, registers
 * with EventBus, then builds the presenter, the pager and the search wiring in that order. Typed
 * queries are debounced through a coroutine job and passed to the presenter, which calls back into
 * the contract methods here to fill the adapters and flip observable flags on SearchFilterState.
 * Picked article ids collect in the activity-scoped SearchViewModel's pendingItems, and destroying
 * the view posts a fragment result saying whether any were picked.
 */
package app.addtomylist

import app.storefront.ContentType
import androidx.core.os.bundleOf
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.store.searchnew.FilterSearchData
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewActivity
import com.dorvoza.readawrite.ui.store.searchnew.SortBy
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import app.utils.ButtonConfig
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.InitialPadding
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.setInsetsListener
import app.utils.showDialogForFragmentWithCallback
import app.utils.createChildScope
import app.ui.util.EventBus
import app.ui.util.FragmentHelper
import app.callback3.ManagerLocator
import app.binding.TabPagerBinding3
import app.model3.ListItem2
import app.binding.adapters.ItemRecyclerAdapter
import app.articlelist.StoreSearchPresenter
import app.articlelist.StoreSearchPresenterContract
import app.mylist.listcover.ListTabItem
import app.search.FilterItemViewModel
import app.publisher.search.SearchViewModel
import app.publisher.search.SearchFilterState
import app.listitem.TagSelectItem
import app.model3.Item
import app.model3.ItemPagerAdapter
import collaboration.ItemViewModel
import app.model3.CoverSettingItem
import androidx.core.graphics.Insets
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddToMyListDialogFragment : DialogFragment(), ArticleListContract {
    /**
     * Null until onCreateView assigns it; every use goes through safe calls, so earlier calls do
     * nothing.
     */
    private var binding: TabPagerBinding3? = null
    var presenter: StoreSearchPresenterContract? = null
        private set
    var articleAdapter: ItemRecyclerAdapter? = null
        private set
    private var tagAdapter: ItemRecyclerAdapter? = null
    private var pagerAdapter: ItemPagerAdapter? = null
    /**
     * Created fresh with each view; its observable fields are the flags the layout binds to, and
     * most contract overrides below only set one of them.
     */
    var searchViewModel: SearchFilterState? = null
        private set
    /**
     * Obtained from the host activity's ViewModelProvider, so its pendingItems, selectedTags and
     * totalCount are shared beyond this dialog; it stays null when there is no activity.
     */
    private var listViewModel: SearchViewModel? = null
    /**
     * Holds the pending debounced query; each query change cancels it and replaces it.
     */
    private var searchJob: Job? = null

    private val tabItems = mutableListOf<Item>()

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        // attachToParent is false because the dialog attaches the returned root itself.
        val inflatedBinding = DataBindingUtil.inflate<TabPagerBinding3>(inflater, R.layout.tab_pager, group, false)
        val root = inflatedBinding.root

        setInsetsListener(root) { view, barsInsets, initialPadding ->
            applyWindowInsets(view, barsInsets, initialPadding)
        }

        // Must be set before the init calls below, since they all reach views through binding.
        binding = inflatedBinding

        // Paired with the unregister in onDestroyView, so checkArticleInMyShelf receives events
        // only while the view exists.
        EventBus.register(this)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.windowAnimations = R.style.DialogAnimation
        }

        // The presenter must exist before initViewSearch hands it to both adapters, and
        // refreshSearch runs last, once the query callback is registered.
        initPresenter()
        initViewPager()
        initViewSearch()
        presenter?.refreshSearch()

        return binding?.root
    }

    private fun initPresenter() {
        listViewModel =
            activity?.let { ViewModelProvider(it)[SearchViewModel::class.java] }
        searchViewModel = SearchFilterState()
        // The scope is a child of the view lifecycle scope, so presenter work is tied to the
        // view's lifetime.
        presenter = StoreSearchPresenter(
            view = this,
            userManager = ManagerLocator.getUserManager(),
            scope = viewLifecycleOwner.lifecycleScope.createChildScope(),
        )

        // This cast cannot fail here because the presenter was just built as a
        // StoreSearchPresenter.
        binding?.listAdapter = presenter as StoreSearchPresenter
        binding?.pagerAdapter = searchViewModel
    }

    private fun initViewPager() {
        pagerAdapter = ItemPagerAdapter(this, lifecycle)
        // Tab order matters: index 0 is my shelf and index 1 is reading history, which
        // checkArticleInMyShelf selects by index.
        tabItems.add(ListTabItem(ArticleListSource.ARTICLE_FROM_MY_SHELF))
        tabItems.add(ListTabItem(ArticleListSource.ARTICLE_FROM_READING_HISTORY))

        pagerAdapter?.setItems(tabItems)

        binding?.viewPager?.run {
            adapter = pagerAdapter
            offscreenPageLimit = 1

            // The shift per page is one cover width plus one spacing step.
            val pageOffset = resources.getDimension(R.dimen.cover_width) +
                    resources.getDimension(R.dimen.spacing_md_plus2)

            setPageTransformer { page: View, position: Float ->
                applyPageTranslation(pageOffset, page, position)
            }

            context?.let { ctx ->
                addItemDecoration(SpacingDecoration(ctx, R.dimen.spacing_md_plus2))
            }
        }
    }

    private fun applyPageTranslation(
        pageOffset: Float,
        page: View,
        position: Float,
    ) {
        // Moves each page left in proportion to its offset from the current page; with a 100px
        // offset, a page at position 0.5 shifts by -50px and one at position 1 by -100px.
        page.translationX = -pageOffset * position
    }

    private fun initViewSearch() {
        // Both adapters receive the same presenter.
        articleAdapter = ItemRecyclerAdapter(presenter)
        tagAdapter = ItemRecyclerAdapter(presenter)

        searchViewModel?.query?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val property = sender as ObservableField<String>
                val text = property.get()
                val isEmpty = text.isNullOrEmpty()

                // A search is only queued while the input has focus; programmatic text changes
                // without focus just reset the loading flag.
                if (isQueryFocused()) {
                    setSearchEnabled(isEmpty && !isSearchLoading())

                    // isSearchTextEmpty always returns false here, so the delay is always 400 ms.
                    val delayMillis = if (isSearchTextEmpty() && text?.length == 2) 600L else 400L
                    // Cancelling first means only the last change within the delay reaches the
                    // presenter.
                    searchJob?.cancel()
                    searchJob = lifecycleScope.launch {
                        delay(delayMillis)
                        // The text is read again when the delay ends, so the latest query is sent
                        // rather than the one seen when the job started.
                        presenter?.onQueryChanged(
                            property.get().orEmpty()
                        )
                    }
                    setLoading(true)
                } else {
                    setSearchEnabled(isEmpty)
                    setLoading(false)
                }

                // The send button follows the text alone, whether or not the input has focus.
                setSendButtonEnabled(!isEmpty)
            }
        })

        binding?.firstList?.adapter = articleAdapter

        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // With 20 items this gives 17, so a load fires once index 18 or 19 is visible and
                // the last item is a CoverSettingItem.
                val loadMoreCount = articleAdapter?.itemCount?.minus(3)
                if (loadMoreCount != null && loadMoreCount < lastVisibleItem &&
                    articleAdapter?.getItems()?.lastOrNull() is CoverSettingItem
                ) {
                    // This can fire on every scroll callback while the condition holds, each time
                    // with the current query and default filters.
                    presenter?.onTextSubmitted(
                        searchViewModel?.query?.get().orEmpty(),
                        FilterSearchData.Companion.createDefault()
                    )
                }
            }
        }
        binding?.firstList?.addOnScrollListener(listener)
        binding?.secondList?.adapter = tagAdapter
    }

    private fun applyWindowInsets(
        view: View,
        windowInsets: Insets,
        initialPadding: InitialPadding,
    ) {
        // Padding is built from the initial padding plus the bar insets, so repeated inset
        // dispatches do not stack; left and right insets are ignored.
        view.setPadding(
            initialPadding.left,
            initialPadding.top + windowInsets.top,
            initialPadding.right,
            initialPadding.bottom + windowInsets.bottom,
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding?.run {
            // The mediator is attached here because the binding only exists after onCreateView.
            TabLayoutMediator(tabLayout, viewPager, ::configureTab).attach()
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {}

    private fun showLimitReachedDialog() {
        // The 900 in the message matches the limit checked in isArticleSaved.
        val buttonConfig = ButtonConfig(
            text = UiHelper.getString(R.string.list_limit_reached_title),
            subtext = UiHelper.getFormattedString(
                R.string.list_limit_reached_message,
                900
            ),
            link = UiHelper.getString(R.string.btn_dont_save)
        )
        // The dialog cannot be dismissed without a button, and its result is discarded.
        showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = buttonConfig,
            callback = EmptyDialogActionListener()
        )
    }

    private class EmptyDialogActionListener : DialogResultListener {
        override fun onResult(dialogName: String, action: DialogResult) {}
    }

    /**
     * The contract's reload closes the dialog.
     */
    override fun reload() {
        dismiss()
    }

    override fun getQuery(): String {
        return searchViewModel?.query?.get() ?: ""
    }

    /**
     * Gives -1 if "all" is not one of the tabs.
     */
    override fun getSelectedIndex(): Int =
        SearchNewActivity.Companion.searchTabs.indexOf("all")

    /**
     * Despite its name, this only shows the keyboard on the search input.
     */
    override fun showClearHistory() {
        val fragmentActivity = activity ?: return
        binding?.searchInput?.let { UiHelper.showKeyboardDelayed(fragmentActivity, it) }
    }

    override fun hideSuggestions2() {}

    override fun getSuggestState(): FilterItemViewModel {
        return FilterItemViewModel(
            PageType.ALL,
            ArticleSpecies.ALL,
            SortBy.ARTICLE_NAME,
            ContentType.displayName
        )
    }

    override fun onItemLongClicked(item: ListItem2) {}

    override fun showKeyboard() {}

    override fun setPageType(pageType: PageType) {}

    /**
     * Tag results go to the second list; article results go to the first list through
     * setSuggestions.
     */
    override fun showItems(itemViewModels: List<ListItem2>) {
        tagAdapter?.setItems(itemViewModels)
    }

    override fun setLoading(loading: Boolean) {
        searchViewModel?.expanded?.set(loading)
    }

    override fun isSearchTextEmpty(): Boolean = false

    override fun getSearchOptions(): FilterSearchData =
        FilterSearchData.Companion.createDefault()

    /**
     * Drops nulls and items whose guid is already in selectedTags, then marks items whose guid is
     * pending as selected, so results that are shown again keep their checked state.
     */
    override fun setSuggestions(itemData: List<ListItem2?>) {
        val filteredItems = itemData.filterNotNull().filterNot { item ->
            listViewModel?.selectedTags?.contains((item as? ArticleItem)?.articleGuid) == true
        }

        filteredItems.forEach { item ->
            val isPending =
                listViewModel?.pendingItems?.contains((item as? ArticleItem)?.articleGuid) == true
            if (isPending) {
                (item as? ArticleItem)?.selectedState?.set(true)
            }

        }
        articleAdapter?.setItems(filteredItems)
    }

    override fun showTagItems(fanTagList: List<CategoryArticleTagAdapterItem>) {}

    override fun showProgress(show: Boolean) {
        searchViewModel?.focused?.set(show)
    }

    /**
     * The presenter is stopped first, and the result is sent while listViewModel still holds the
     * pending items.
     */
    override fun onDestroyView() {
        presenter?.onDestroyView()
        sendUpdateResult()
        EventBus.unregister(this)
        super.onDestroyView()
    }

    /**
     * Switches the pager to the second tab when the event asks for it.
     * */
    @org.greenrobot.eventbus.Subscribe
    fun checkArticleInMyShelf(event: ToggleState) {
        if (event.enabled) {
            binding?.viewPager?.setCurrentItem(1, true)
        }
    }

    /**
     * Returns true only when the id is newly added to pendingItems. A null view model counts as
     * already existing and gives false. With totalCount at 900 or more the limit dialog is shown
     * instead; at 899 the id is added. totalCount itself is not changed here.
     */
    override fun isArticleSaved(articleGuid: String): Boolean {
        var isSuccess = false
        val isExisted =
            listViewModel?.pendingItems?.contains(articleGuid) ?: true
        if (!isExisted) {
            val totalArticles = listViewModel?.totalCount ?: 0
            if (totalArticles >= 900) { // just allow save max 900 items
                showLimitReachedDialog()
            } else {
                listViewModel?.pendingItems?.add(articleGuid)
                isSuccess = true
            }
        }
        return isSuccess

    }

    override fun setResultsVisible(visible: Boolean) {
        searchViewModel?.loading?.set(visible)
    }

    override fun setSuggestionsVisible(visible: Boolean) {
        searchViewModel?.locked?.set(visible)
    }

    override fun hideSuggestions() {
        searchViewModel?.dirty?.set(false)
    }

    override fun setSearchText(currentText: String) {
        searchViewModel?.query?.set(currentText)
    }

    /**
     * Setting the query also fires the query callback; the presenter is then told to search with
     * the default options.
     */
    override fun showSearchResult(currentText: String, isVisibledHistory: Boolean) {
        // change search text
        searchViewModel?.query?.set(currentText)
        presenter?.setSearchEnabled(isVisibledHistory)
        // display search result
        presenter?.searchWithFilter(currentText, getSearchOptions())
    }

    override fun setEmptyVisible(visible: Boolean) {
        searchViewModel?.checked?.set(visible)
    }

    override fun setHistoryVisible(visible: Boolean) {}

    /**
     * Empties the results and shows only the empty state.
     */
    override fun clearResults() {
        articleAdapter?.setItems(emptyList())
        setResultsVisible(false)
        setSuggestionsVisible(false)
        setEmptyVisible(true)
    }

    override fun hasResults(): Boolean {
        return false
    }

    override fun setLoadingState(active: Boolean) {
        searchViewModel?.active?.set(active)
    }

    override fun showEmpty() {}

    /**
     * The message is ignored; only the dirty flag is raised, and hideSuggestions clears it again.
     */
    override fun showError(message: String) {
        searchViewModel?.dirty?.set(true)
    }

    /**
     * This and showKeyboard2 only show a toast and do not touch the keyboard.
     */
    override fun hideKeyboard2() {
        ToastHelper.show(UiHelper.getString(R.string.msg_hide_keyboard))
    }

    override fun showKeyboard2() {
        ToastHelper.show(UiHelper.getString(R.string.msg_show_keyboard))
    }

    override fun openFanficPage(itemViewModel: TagSelectItem, pageType: PageType.FANFIC) {}

    /**
     * False when there is no binding.
     */
    fun isQueryFocused(): Boolean = binding?.searchInput?.hasFocus() ?: false

    override fun hideKeyboard() {
        UiHelper.hideKeyboard(activity, binding?.searchInput)
        binding?.searchInput?.clearFocus()
    }

    /**
     * Clears both progress flags, shows the search control again and drops focus and the keyboard.
     */
    fun closeSearch() {
        showProgress(false)
        setLoading(false)
        searchViewModel?.visible?.set(true)
        hideKeyboard()
    }

    /**
     * Reads the same focused flag that showProgress writes.
     */
    fun isSearchLoading(): Boolean = searchViewModel?.focused?.get() ?: false

    fun sendUpdateResult() {
        // False when there is no view model.
        val isArticleListUpdated = listViewModel?.pendingItems?.isNotEmpty() ?: false
        // The result listener must use these exact request and bundle keys.
        setFragmentResult(
            "isArticleListUpdateRequestKey",
            bundleOf("isArticleListUpdateBundleKey" to isArticleListUpdated)
        )
    }

    fun setSearchEnabled(enabled: Boolean) {
        searchViewModel?.visible?.set(enabled)
    }

    fun setSendButtonEnabled(enabled: Boolean) {
        searchViewModel?.enabled?.set(enabled)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the back stack only when the dialog is removed for good, not when it is recreated
        // during a configuration change.
        if (isRemoving && activity?.isChangingConfigurations == false) {
            activity?.let {
                FragmentHelper.clearBackStack(it)
            }
        }
    }

    companion object
}
