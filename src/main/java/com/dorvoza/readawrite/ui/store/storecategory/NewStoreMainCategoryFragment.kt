/*
 * Runs a store category screen that shows either one embedded StoreCategoryFragment or a ViewPager
 * of tabs keyed by cache type, plus a tag filter whose selected tags live in
 * categoryViewModel.tagViewModel and are mirrored into the activity-scoped mainViewModel.
 * NewStoreMainCategoryPresenter is built with this fragment as its CategoryFilterView, and it
 * pushes results back through the overrides, which update view models or open
 * StoreCategorySettingTagDialog. onViewCreated registers on the event bus, runs setupView to
 * restore any cached TagSelectionState and start the presenter, then picks single or tabbed mode
 * and hooks the app bar offset. onDestroyView removes those hooks and drops the cache entry when
 * the fragment is being removed.
 */
package com.dorvoza.readawrite.ui.store.storecategory

import android.graphics.drawable.Drawable
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.donateapi.RecentDonatedArticleItemData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.RelateTags
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SubCategoryItemViewModel
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.TagSelectionState
import com.dorvoza.readawrite.ui.store.storeCache
import com.dorvoza.readawrite.ui.store.storecategory.dialog.InitialPayload
import com.dorvoza.readawrite.ui.store.storecategory.dialog.SettingTagType
import com.dorvoza.readawrite.ui.store.storecategory.dialog.StoreCategorySettingTagType
import app.callback3.Either
import app.callback3.ManagerLocator
import app.store.category.CategoryFilterView
import app.listitem.TagSelectItem
import com.dorvoza.readawrite.ui.store.searchnew.intent.SearchTagIntentData
import app.model3.ListItem
import app.model3.ListItem2
import contract.ScrollToTopTarget
import app.binding.StoreCategoryBindingBase
import app.donate.DonatorReaderView
import app.donate.DonatorReaderViewImpl
import app.ui.util.EventBus as EventBusHelper
import app.ui.util.FragmentHelper
import populartag.PopularTagUpdateEvent
import app.topfantag.StoreCategorySettingTagDialog
import storecategory.StoreCategoryViewModel
import storecategory.CategoryTagListener
import storecategory.StoreCategoryViewModelFactory
import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge
import app.utils.ArticleListHelper
import app.publisher.articlelist.SpacingItemDecoration
import app.utils.ToastHelper
import app.utils.UiHelper

/**
 * Most CategoryFilterView overrides delegate to categoryViewModel or mainViewModel, so the
 * presenter never touches views directly.
 */
class NewStoreMainCategoryFragment :
    Fragment(),
    CategoryFilterView {
    /**
     * Assigned in onCreateView; every use goes through a safe call, so calls made while no view
     * exists do nothing.
     */
    private var binding: StoreCategoryBindingBase? = null
    /**
     * Built only in setupViewPager, so it stays null in single-page mode; getFragmentAt then
     * returns null and scrollToTop does nothing.
     */
    private var adapter: CategoryPagerAdapter? = null
    /**
     * Set by showMultipleTabs just before setupViewPager reads it for the adapter.
     */
    private var isFanTagMode = false
    /**
     * Index into adapter.cacheTypes of the page on screen; onPageSelected updates it and
     * scrollToTop reads it.
     */
    private var currentTabIndex = 0
    /**
     * These listener fields hold the exact instances that were added, so onDestroyView can remove
     * the same objects.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var tabLayout: TabLayoutWithBadge? = null
    private var appBarOffsetListener: AppBarLayout.OnOffsetChangedListener? = null
    private var appBarLayout: AppBarLayout? = null
    /**
     * Last offset reported by the app bar, replayed when the donator list changes without a new
     * offset event.
     */
    private var appBarVerticalOffset = 0
    /**
     * Kept so onDestroyView can detach it from the activity-scoped flag, which outlives this view.
     */
    private var visibleFlagCallback: Observable.OnPropertyChangedCallback? = null

    private val userManager = ManagerLocator.getUserManager()

    /**
     * When arguments exist but a key was never put, Bundle.getInt returns 0, not -1; the getters
     * below treat any value of 0 or less as no id.
     */
    private val categoryGroupId: Int by lazy { arguments?.getInt("category_group_id") ?: -1 }
    private val categoryIdValue: Int by lazy { arguments?.getInt("category_id") ?: -1 }
    private val subCategoryId: Int by lazy { arguments?.getInt("subCategory_id") ?: -1 }
    /**
     * getString with a default returns "" when the key is missing or maps to null.
     */
    private val categoryName: String by lazy { arguments?.getString("category_name", "") ?: "" }
    override val pageType: PageType by lazy {
        arguments?.getParcelable<PageType>("page_type") ?: PageType.ORIGINAL
    }
    private val categoryTagStyle: CategoryTagStyle by lazy {
        arguments?.getParcelable<CategoryTagStyle>("category_style") ?: CategoryTagStyle.TagOriginal
    }
    private val isShowRowCategory: Boolean by lazy { arguments?.getBoolean("is_show_row_category") ?: false }
    private val categoryGroupType: CategoryGroupType by lazy {
        arguments?.getParcelable<CategoryGroupType>("category_group_type") ?: CategoryGroupType.CategoryCache
    }
    private val cacheType: NewCacheType by lazy {
        arguments?.getParcelable<NewCacheType>("cache_type") ?: NewCacheType.POPULAR_NEW
    }
    private val isSinglePage: Boolean by lazy { arguments?.getBoolean("is_single_page") ?: false }
    /**
     * Bundle.getLong returns 0L for a missing key, so this is null only when arguments are null.
     */
    private val storeCategoryKey: Long? by lazy { arguments?.getLong("key_store_category") }
    /**
     * Read lazily, once, from the shared store cache; when no entry exists, every restore and
     * forwarding step guarded by ?. is skipped.
     */
    private val storeCategoryState: TagSelectionState? by lazy {
        storeCache().entries[storeCategoryKey]
    }

    /**
     * Created with the fragment, before any view exists; its coroutines run in lifecycleScope and
     * are cancelled when the fragment lifecycle is destroyed.
     */
    val presenter: NewStoreMainCategoryPresenter = NewStoreMainCategoryPresenter(lifecycleScope, this)

    /**
     * Activity-scoped, so it is shared with the host activity; it holds the filter flag, the
     * selected species and the published tag map.
     */
    val mainViewModel: StoreCategoryViewModel by activityViewModels()

    /**
     * Created on first access through createViewModelFactory; the factory casts the selected
     * species to ArticleSpecies, so that cast throws if the species is null or of another type.
     */
    val categoryViewModel: StoreCategorySpeciesViewModel by viewModels { createViewModelFactory() }

    private val donatorView: DonatorReaderView? = DonatorReaderViewImpl()

    /**
     * One instance is added to both header lists in onViewCreated; 10dp is converted to pixels
     * once, at construction.
     */
    private val itemDecoration = SpacingItemDecoration(UiHelper.dpToPx(10f).toInt())

    /**
     * Returned by getCategoryTagListener; each callback routes into this fragment's own methods,
     * turning a null list into an empty one and a null tag name into "".
     */
    private val tagListener =
        object : CategoryTagListener {
            override fun onSubCategories(subCategories: List<TagViewModel>?) {
                presenter.onFilterSubCategorySelected(subCategories.orEmpty())
            }

            override fun onKeyword(tagName: String?) {
                removeTag(tagName.orEmpty())
            }

            override fun onTagSelected(tagData: TagData) {
                addTag(tagData)
            }

            override fun onFilterToggled(z: Boolean) {
                setVisibleFlag(z)
            }
        }

    /**
     * The app bar is looked up in the activity's layout; if it is absent, no listener is added and
     * appBarVerticalOffset stays 0.
     */
    private fun setupAppBarOffsetListener() {
        appBarLayout = activity?.findViewById<AppBarLayout>(R.id.app_bar_layout_store)
        appBarLayout?.let {
            appBarOffsetListener =
                AppBarLayout
                    .OnOffsetChangedListener { layout, verticalOffset ->
                        onAppBarOffsetChanged(layout, verticalOffset)
                    }
                    .also { offset ->
                        appBarLayout?.addOnOffsetChangedListener(offset)
                    }
        }
    }

    /**
     * Stores the offset before translating, so later updateDonatorTranslation calls without an
     * event reuse it.
     */
    private fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        // 增加監聽AppBarLayout高度，方便移動donatorView位置
        appBarVerticalOffset = verticalOffset
        updateDonatorTranslation(verticalOffset)
    }

    /**
     * Returns before anything is installed when no fragment manager is available; the adapter is
     * built with the species selected at this moment.
     */
    private fun setupViewPager() {
        val fragmentManager = FragmentHelper.getFragmentManagerOrNull(this) ?: return
        val tempAdapter =
            CategoryPagerAdapter(
                fragmentManager,
                isFanTagMode,
                pageType,
                isShowRowCategory,
                categoryGroupId,
                categoryIdValue,
                subCategoryId,
                categoryName,
                categoryGroupType,
                mainViewModel.getSelectedSpecies().get() as ArticleSpecies,
            )
        adapter = tempAdapter

        binding?.viewPager?.let { viewPager ->
            viewPager.adapter = tempAdapter
            // A limit equal to the page count keeps every page alive, so getFragmentAt can reach
            // any tab and switching tabs does not recreate pages.
            viewPager.offscreenPageLimit = tempAdapter.count
            // Example: if cacheTypes were [A, TOP_CHART, END_LATEST] and cacheType is END_LATEST,
            // the index is 2, so the pager opens page 2 with the tag filter shown and the sort bar
            // hidden.
            val requestedIndex = tempAdapter.cacheTypes.indexOf(cacheType)
            currentTabIndex = if (requestedIndex != -1) requestedIndex else viewPager.currentItem
            // When the requested type is not among the pages, the pager keeps its current item and
            // both visibilities are left unchanged.
            if (requestedIndex != -1) {
                viewPager.currentItem = currentTabIndex
                setTagFilterVisible(
                    tempAdapter.cacheTypes[currentTabIndex] != NewCacheType.TOP_CHART &&
                        tempAdapter.cacheTypes[currentTabIndex] != NewCacheType.TOP_FAN_TAG,
                )
                setSortBarVisible(tempAdapter.cacheTypes[currentTabIndex] != NewCacheType.END_LATEST)
            }
        }

        // The null check reuses an existing instance, but onDestroyView nulls this field, so each
        // new view gets a fresh listener.
        if (pageChangeListener == null) {
            pageChangeListener =
                object : ViewPager.OnPageChangeListener {
                    // Applies the same rules as the initial selection: the tag filter is hidden on
                    // TOP_CHART and TOP_FAN_TAG, and the sort bar is hidden on END_LATEST.
                    override fun onPageSelected(position: Int) {
                        currentTabIndex = position
                        adapter?.let {
                            setTagFilterVisible(
                                it.cacheTypes[currentTabIndex] != NewCacheType.TOP_CHART &&
                                    it.cacheTypes[currentTabIndex] != NewCacheType.TOP_FAN_TAG,
                            )
                            setSortBarVisible(it.cacheTypes[currentTabIndex] != NewCacheType.END_LATEST)
                        }
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        // not use
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        // not use
                    }
                }
        }

        pageChangeListener?.let {
            binding?.viewPager?.addOnPageChangeListener(it)
        }

        // 雙擊回top
        if (tabSelectedListener == null) {
            tabSelectedListener =
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // not use
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        // not use
                    }

                    // Reselecting the tab already shown scrolls that page back to its top.
                    override fun onTabReselected(tab: TabLayout.Tab) {
                        scrollToTop()
                    }
                }
        }

        tabLayout = binding?.firstTabLayout
        tabSelectedListener?.let {
            tabLayout?.addOnTabSelectedListener(it)
        }

        // setupWithViewPager rebuilds the tabs from the pager's adapter and keeps tab and page
        // selection in step.
        tabLayout?.setupWithViewPager(binding?.viewPager)

        // Only ACTION_UP triggers performClick and returns its result; every other action returns
        // false, so it is not consumed here.
        binding?.includedHeader?.headerBinding?.container?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            } else {
                false
            }
        }
    }

    /**
     * Hides the tab strip and pager and shows tabFrame; the child is added only if no fragment
     * with that tag exists, so a restored child is not added twice.
     */
    private fun showSingleFragment() {
        binding?.let {
            it.tabContainer?.visibility = View.GONE
            it.tabFrame.visibility = View.VISIBLE
            it.viewPager.visibility = View.GONE
        }

        if (FragmentHelper.getFragmentManagerOrNull(this)?.findFragmentByTag("tag_single_fragment") == null) {
            binding?.let { binding ->
                FragmentHelper
                    .getFragmentManagerOrNull(this)
                    ?.beginTransaction()
                    ?.add(
                        binding.tabFrame.id,
                        StoreCategoryFragment.newInstance(
                            categoryGroupId,
                            categoryIdValue,
                            subCategoryId,
                            categoryName,
                            cacheType,
                            pageType,
                            false,
                            categoryGroupType,
                        ),
                        "tag_single_fragment",
                    )
                    ?.commit()
            }
        }
    }

    /**
     * Shows the tab strip and pager and hides tabFrame, then builds the pager.
     */
    private fun showMultipleTabs() {
        binding?.let {
            it.tabContainer?.visibility = View.VISIBLE
            it.tabFrame.visibility = View.GONE
            it.viewPager.visibility = View.VISIBLE
        }

        // True for every style except TagFanFic.
        isFanTagMode = categoryTagStyle != CategoryTagStyle.TagFanFic
        setupViewPager()
    }

    private fun setSortBarVisible(isVisible: Boolean) {
        binding?.rightPanel?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * An empty tag list gives a payload of null; otherwise the selected ids keep their
     * LinkedHashSet insertion order and go to the dialog with all tags.
     */
    private fun createSubCategorySettingTagDialog(
        pair: Pair<List<SubCategoryItemViewModel>, LinkedHashSet<Int>>,
    ): StoreCategorySettingTagDialog {
        val (subCategories, selectedIds) = pair
        val tags = subCategories.map { it.tagData }
        val selected = selectedIds.toList()
        val settingTagType =
            if (tags.isEmpty()) {
                SettingTagType.TypeSubCategory(null)
            } else {
                SettingTagType.TypeSubCategory(InitialPayload.SubCategory(selected, tags))
            }
        return StoreCategorySettingTagDialog.newInstance(
            StoreCategorySettingTagType(flag, categoryGroupId, categoryIdValue, settingTagType),
        )
    }

    /**
     * isEnabled (true only for TagFanFic) picks TypeFanTag over TypeNormal; in both branches the
     * payload exists only when mainViewModel already holds selected tags, so with none selected
     * even a full item list yields null.
     */
    private fun createTagSettingTagDialog(
        triple: Triple<List<ListItem>, List<RelateTags>, Map<Int, List<RelateTags>>>,
    ): StoreCategorySettingTagDialog {
        val (itemViewModels, relateTags, relateTagMap) = triple
        return if (isEnabled) {
            val selectedTags = mainViewModel.getTagDataLiveData().value?.values?.toList() ?: emptyList()
            val settingTagType =
                if (selectedTags.isEmpty()) {
                    SettingTagType.TypeFanTag(null)
                } else {
                    // Only TagViewModel entries contribute tags; other list items are dropped.
                    val tags = itemViewModels.filterIsInstance<TagViewModel>().map { it.tagData }
                    SettingTagType.TypeFanTag(InitialPayload.NormalOrFanTag(tags, selectedTags, relateTags, relateTagMap))
                }
            StoreCategorySettingTagDialog.newInstance(
                StoreCategorySettingTagType(flag, categoryGroupId, categoryIdValue, settingTagType),
            )
        } else {
            val selectedTags = mainViewModel.getTagDataLiveData().value?.values?.toList() ?: emptyList()
            val settingTagType =
                if (selectedTags.isEmpty()) {
                    SettingTagType.TypeNormal(null)
                } else {
                    val tags = itemViewModels.filterIsInstance<TagViewModel>().map { it.tagData }
                    SettingTagType.TypeNormal(InitialPayload.NormalOrFanTag(tags, selectedTags, relateTags, relateTagMap))
                }
            StoreCategorySettingTagDialog.newInstance(
                StoreCategorySettingTagType(flag, categoryGroupId, categoryIdValue, settingTagType),
            )
        }
    }

    /**
     * Acts only when hosted by NewStoreCategoryActivity; with no arguments it passes a null
     * drawable, "" and no listener.
     */
    private fun setToolbarAction(
        drawable: Drawable? = null,
        s: String = "",
        listener: View.OnClickListener? = null,
    ) {
        val activity = activity as? NewStoreCategoryActivity
        activity?.setRightButton(drawable, s, listener)
    }

    private fun isFanficPage(): Boolean = pageType is PageType.FANFIC

    /**
     * Invoked by viewModels() on first access to categoryViewModel, so isEnabled, page type,
     * species and presenter are captured at that moment.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory =
        StoreCategoryViewModelFactory(
            isEnabled,
            isFanficPage(),
            mainViewModel.getSelectedSpecies().get() as ArticleSpecies,
            presenter,
        )

    // Moves the donator list up with the app bar, including the bottom system inset.
    private fun updateDonatorTranslation(verticalOffset: Int) {
        // Example: offset -120, dimension 24 and bottom inset 48 give -(-120 + 24) - 48 = 48. When
        // root insets are not available the inset counts as 0.
        binding?.tabList?.let { view ->
            val bottomInset =
                ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom?.toFloat() ?: 0f
            view.translationY = -(verticalOffset.toFloat() + UiHelper.getResourceDimension(2131165429).toFloat()) - bottomInset
        }
    }

    /**
     * Null in single-page mode because no adapter exists there.
     */
    private fun getFragmentAt(pagerIndex: Int): Fragment? = adapter?.getFragmentAt(pagerIndex)

    /**
     * Order matters: the flag is set before its callback is added, restored tags and subcategories
     * are applied before presenter.start, and the donator view is set up last.
     */
    fun setupView() {
        val sharedViewModel = mainViewModel
        // Setting the value before the callback is attached means restoring it does not trigger a
        // popular-tag reload.
        sharedViewModel.isVisibleFlag.set(storeCategoryState?.isEnabled ?: false)
        // Any change of the filter flag resets the presenter and reloads from scratch. The
        // callback is added on every setupView call and is removed in onDestroyView.
        sharedViewModel.isVisibleFlag.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    sender as ObservableBoolean
                    // The same hide-then-reload pair runs in popularTagUpdate for event types
                    // other than 3.
                    presenter.hideTags()
                    presenter.getPopularTag()
                }
            }.also { visibleFlagCallback = it },
        )

        // Each restored tag goes through addTag, so duplicate names are skipped and each one
        // requests related tags and is forwarded back to the cache filter.
        storeCategoryState?.tagList?.forEach { addTag(it) }

        val subCategories = storeCategoryState?.selectedSubCategoryId ?: emptyList()
        // Only a non-empty restored subcategory list is sent to the presenter.
        if (subCategories.isNotEmpty()) {
            presenter.onFilterSubCategorySelected(subCategories)
        }

        setToolbarAction()

        // The listener runs on every layout pass; a height of 0, such as before the first measure,
        // is skipped.
        if (globalLayoutListener == null) {
            globalLayoutListener =
                ViewTreeObserver.OnGlobalLayoutListener {
                    val height = binding?.contentLayout?.height ?: 0
                    if (height > 0) {
                        categoryViewModel.selectTab(height)
                    }
                }
        }
        binding?.contentLayout?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)

        presenter.start()

        // Without a context the donator view is never initialized; its callback reapplies the last
        // app bar offset.
        context?.let { context ->
            donatorView?.initDonatorReaderView(
                context,
                viewLifecycleOwner,
                binding?.tabList,
                null,
                null,
            ) {
                updateDonatorTranslation(appBarVerticalOffset)
            }
        }
    }

    /**
     * Does nothing without a view, and only pages that implement ScrollToTopTarget are scrolled.
     */
    fun scrollToTop() {
        if (view == null) {
            return
        }

        val fragment = getFragmentAt(currentTabIndex)
        val scrollable = fragment as? ScrollToTopTarget
        scrollable?.scrollToTop()
    }

    override fun getSearchText(): String = ""

    override fun setLoading(loading: Boolean) {
        categoryViewModel.tagViewModel.setLoadingVisible(loading)
    }

    /**
     * Maps both -1 and 0 to null, so callers never see an unset id as a real one.
     */
    fun subCategoryIdOrNull(): Int? = if (subCategoryId <= 0) null else subCategoryId

    /**
     * Clears search results only; the selected tag map is left untouched.
     */
    override fun clearTags() {
        categoryViewModel.tagViewModel.searchResults.set(emptyList())
        setSearchResultVisible(false)
        setSearchMode(true)
    }

    override val totalCount: Int? get() = if (categoryGroupId <= 0) null else categoryGroupId

    /**
     * Uses the categoryId getter, so values of 0 or less come back as null.
     */
    override val currentCount: Int? get() = categoryId

    fun showTagWarningToast() {
        // The toast is shown only while a context is attached; the error toast below uses the same
        // guard.
        context?.let {
            ToastHelper.showToast(UiHelper.getString(2131953762))
        }
    }

    /**
     * The left side of the Either builds the subcategory dialog and the right side builds the tag
     * dialog; the dialog is shown from lifecycleScope and is not shown when no fragment manager is
     * available.
     */
    override fun setCategoryData(
        data: Either<Pair<List<SubCategoryItemViewModel>, LinkedHashSet<Int>>, Triple<List<ListItem>, List<RelateTags>, MutableMap<Int, List<RelateTags>>>>,
    ) {
        val dialog =
            data.fold(
                { createSubCategorySettingTagDialog(it) },
                { createTagSettingTagDialog(it) },
            ) as StoreCategorySettingTagDialog

        lifecycleScope.launch {
            FragmentHelper.getFragmentManagerOrNull(this@NewStoreMainCategoryFragment)?.let {
                dialog.show(it, "settingTagCategoryDialog")
            }
        }
    }

    fun setSearchResultVisible(z: Boolean) {
        // not use
    }

    override val groupType: CategoryGroupType get() = categoryGroupType

    override val categoryId: Int? get() = if (categoryIdValue <= 0) null else categoryIdValue

    /**
     * Prepends one FlexCategoryItem built with false and a fixed dimension, so the stored list is
     * one longer than the input.
     */
    fun setSearchTagResult(itemViewModels: List<ListItem2>) {
        val tempList =
            listOf(StoreCategoryItem.FlexCategoryItem(false, UiHelper.getResourceDimension(2131165443).toDouble())) + itemViewModels

        categoryViewModel.tagViewModel.searchResults.set(tempList)
    }

    /**
     * A non-empty list requests the search action; an empty one leaves it as it was, while the
     * tags are bound in both cases.
     */
    override fun showSearchTags(tags: List<TagData>) {
        val subViewController = categoryViewModel
        ArticleListHelper.runIf(tags.isNotEmpty()) { setSearchActionVisible(true) }
        subViewController.bindTags(tags)
    }

    override val species: ArticleSpecies get() = mainViewModel.getSelectedSpecies().get() as ArticleSpecies

    override val tagStyle: CategoryTagStyle get() = categoryTagStyle

    fun setTagExpanded(z: Boolean) {
        categoryViewModel.expanded.set(z)
    }

    /**
     * Reads the activity-scoped flag, so it matches what setVisibleFlag last set.
     */
    override val isSelected: Boolean get() = mainViewModel.isVisibleFlag.get()

    fun resetSearch() {
        setSearchActionVisible(false)
        setLoading(false)
        hideSearchPanel()
    }

    fun hideSearchPanel() {
        setSearchPanelVisible(false)
    }

    /**
     * Sets the view-model flag to the inverse and also toggles tabFrame, the same frame that hosts
     * the single-page fragment.
     */
    fun setTagFilterVisible(visible: Boolean) {
        categoryViewModel.hideTagFilter.set(!visible)
        binding?.tabFrame?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun startSearching() {
        categoryViewModel.tagViewModel.setSearchState("searching")
    }

    override fun getCategoryTagListener(): CategoryTagListener? = tagListener

    /**
     * The when is exhaustive with no else, so a new CategoryTagStyle value needs its own branch
     * here.
     */
    override val isEnabled: Boolean get() =
        when (categoryTagStyle) {
            CategoryTagStyle.TagMix, CategoryTagStyle.TagOriginal -> false
            CategoryTagStyle.TagFanFic -> true
        }

    fun showTagErrorToast() {
        context?.let {
            ToastHelper.showToast(UiHelper.getString(2131953761))
        }
    }

    fun setSearchMode(z: Boolean) {
    }

    /**
     * The header item is prepended only when showHeader is true; otherwise the tags are passed on
     * unchanged.
     */
    override fun showSuggestedTags(tagItem: List<TagViewModel>) {
        val tempList =
            if (categoryViewModel.showHeader) {
                listOf(
                    StoreCategoryItem.FlexCategoryItem(true, UiHelper.getResourceDimension(2131166972).toDouble(), UiHelper.getResourceDimension(2131166971).toDouble()),
                ) + tagItem
            } else {
                tagItem
            }

        categoryViewModel.updateTags(tempList)
    }

    fun showRowCategory(): Boolean = isShowRowCategory

    override fun showTitle(title: String) {
        ToastHelper.show(title)
    }

    fun stopSearching() {
        categoryViewModel.tagViewModel.setSearchState("non-searching")
    }

    /**
     * Example: removing one of 3 tags sets the counter to 2 and publishes the map; LiveData
     * setValue notifies observers even when it is the same map object.
     */
    fun removeTag(tagName: String) {
        categoryViewModel.tagViewModel.removeTag(tagName)
        val map = categoryViewModel.tagViewModel.tagMap
        categoryViewModel.counter.setCount(map.size)
        mainViewModel.getTagDataLiveData().value = map

        presenter.onTagRemoved(tagName)
        // Keeps the cached selection state in step so it reflects the removal.
        storeCategoryState?.filter?.onKeyword(tagName)
    }

    override fun refreshTags() {
        categoryViewModel.refreshSpanCount()
    }

    /**
     * The clear button can be shown only while the search state is "searching"; in any other state
     * it is forced hidden whatever the argument.
     */
    fun setSearchActionVisible(z: Boolean) {
        if (categoryViewModel.tagViewModel.searchStateObservable.get() != "searching") {
            categoryViewModel.tagViewModel.setClearVisible(false)
        } else {
            categoryViewModel.tagViewModel.setClearVisible(z)
        }
    }

    /**
     * hasPopularTags follows the input before the header item is added, so an empty input still
     * yields a one-item list with the flag false.
     */
    override fun showTags(tagList: List<ListItem2>) {
        val subViewController = categoryViewModel

        categoryViewModel.hasPopularTags.set(tagList.isNotEmpty())

        subViewController.setPopularTags(
            listOf(StoreCategoryItem.FlexCategoryItem(false, UiHelper.getResourceDimension(2131166983).toDouble())) + tagList,
        )
    }

    /**
     * Tags are matched by name, and a null name is checked as ""; a tag already present stops
     * here, so no related-tag request or forwarding repeats.
     */
    fun addTag(tagData: TagData) {
        if (categoryViewModel.tagViewModel.containsTag(tagData.tag_name ?: "")) return

        categoryViewModel.tagViewModel.addTag(tagData)
        val map = categoryViewModel.tagViewModel.tagMap
        categoryViewModel.counter.setCount(map.size)
        mainViewModel.getTagDataLiveData().value = map

        // Related tags are requested by id for each newly added tag; the presenter answers through
        // showRelatedTags.
        presenter.getRelateTagByInputTag(tagData.tag_id)

        storeCategoryState?.filter?.onTagSelected(tagData)
    }

    override fun showError(errorMessage: String) {
    }

    /**
     * The last known offset is reapplied after the list is updated.
     */
    override fun showRecentDonations(donator: List<RecentDonatedArticleItemData>) {
        donatorView?.showRecentArticles(donator)
        updateDonatorTranslation(appBarVerticalOffset)
    }

    fun onStoreItemClick(itemViewModel: StoreCategoryItem) {
        // not use
    }

    /**
     * Binding categoryViewModel here creates it through the factory, which reads the species from
     * mainViewModel, so that value must already be set.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate<StoreCategoryBindingBase>(inflater, R.layout.fragment_new_store_category_main, container, false)
        binding?.setTabItem(presenter)
        binding?.setCategoryViewModel(categoryViewModel)

        return binding?.root
    }

    /**
     * Listeners are removed before their fields are cleared, so the same instances that were added
     * are the ones removed.
     */
    override fun onDestroyView() {
        pageChangeListener?.let {
            binding?.viewPager?.removeOnPageChangeListener(it)
        }
        tabSelectedListener?.let {
            tabLayout?.removeOnTabSelectedListener(it)
        }
        globalLayoutListener?.let {
            binding?.contentLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }

        pageChangeListener = null
        tabSelectedListener = null
        visibleFlagCallback?.let { mainViewModel.isVisibleFlag.removeOnPropertyChangedCallback(it) }
        visibleFlagCallback = null

        // isRemoving is true only when the fragment itself is going away, so a view that is only
        // being torn down keeps its cached state for the next setupView.
        if (isRemoving) {
            storeCache()
                .entries
                .remove(storeCategoryKey)
        }

        // Matches the register call in onViewCreated, so events arrive only while a view exists.
        EventBusHelper.unregister(this)

        appBarLayout?.removeOnOffsetChangedListener(appBarOffsetListener)
        appBarOffsetListener = null

        // Clears the donator list so the next view starts empty.
        donatorView?.showEmpty()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * setupView runs before the single or tabbed layout is chosen, and the app bar listener is
     * attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBusHelper.register(this)

        setupView()

        binding?.includedHeader?.firstRecyclerView?.addItemDecoration(itemDecoration)
        binding?.includedHeader?.secondRecyclerView?.addItemDecoration(itemDecoration)

        if (isSinglePage) {
            showSingleFragment()
        } else {
            showMultipleTabs()
        }

        setupAppBarOffsetListener()
    }

    override fun containsTag(tagName: String): Boolean = categoryViewModel.tagViewModel.containsTag(tagName)

    /**
     * Delivered by the event bus while registered; type 3 asks the presenter to reload, and any
     * other type hides tags and fetches popular tags again.
     */
    @org.greenrobot.eventbus.Subscribe
    fun popularTagUpdate(event: PopularTagUpdateEvent) {
        if (event.type() == 3) {
            presenter.onReload()
        } else {
            presenter.hideTags()
            presenter.getPopularTag()
        }
    }

    fun showSearchPanel() {
        setSearchPanelVisible(true)
    }

    /**
     * Publishes the related tags to the shared view model with true, updates tag counts, then
     * forwards them to the cached filter.
     */
    override fun showRelatedTags(tagItems: List<TagViewModel>) {
        mainViewModel.setSubCategories(tagItems, true)

        val subViewController = categoryViewModel
        subViewController.updateTagCount(tagItems)

        storeCategoryState?.filter?.onSubCategories(tagItems)
    }

    fun onSearchSubmit() {
    }

    override fun getTagDataMap(): LinkedHashMap<String, TagData> = categoryViewModel.tagViewModel.tagMap

    fun setSearchPanelVisible(z: Boolean) {
        categoryViewModel.tagViewModel.setExpanded(z)
    }

    /**
     * Clears the counter's value flag and closes the search panel before flipping the expanded
     * state, then recomputes spans for the new layout.
     */
    fun toggleTagExpanded() {
        categoryViewModel.counter.getHasValue().set(false)
        setSearchPanelVisible(false)
        setTagExpanded(!categoryViewModel.expanded.get())
        refreshTags()
    }

    /**
     * True only for the Translate group type and null otherwise; every setting-tag dialog receives
     * this value.
     */
    override val flag: Boolean? get() =
        when (categoryGroupType) {
            CategoryGroupType.Translate -> true
            else -> null
        }

    /**
     * ObservableBoolean notifies only when the value changes, so going from false to true triggers
     * the hide-and-reload callback from setupView, while setting true again does nothing.
     */
    override fun setVisibleFlag(value: Boolean) {
        mainViewModel.isVisibleFlag.set(value)
        storeCategoryState?.filter?.onFilterToggled(value)
    }

    /**
     * A picked suggestion is chosen as a filter tag.
     */
    override fun showTagDetail(viewModel: TagSelectItem) {
        addTag(viewModel.tagData)
    }

    /**
     * A null tagData is ignored.
     */
    override fun onSearchTagSelected(intentData: SearchTagIntentData) {
        intentData.tagData?.let { addTag(it) }
    }

    override fun showRetry(animate: Boolean) {
        showTagErrorToast()
    }

    /**
     * Does nothing without a view; it hides the keyboard using the view's window token.
     */
    override fun hideKeyboard() {
        val target = view ?: return
        val inputMethodManager = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(target.windowToken, 0)
    }

    override fun hasTags(): Boolean = getTagDataMap().isNotEmpty()

    override fun setFreeOnly(accent: Boolean) = setTagExpanded(accent)

    override fun clearAll() = resetSearch()

    /**
     * Only TagViewModel items are passed on; other list items are dropped.
     */
    override fun showItems(items: List<ListItem>) = showSuggestedTags(items.filterIsInstance<TagViewModel>())

    override fun setBusy(state: Boolean) {
        categoryViewModel.tagViewModel.setBusy(state)
    }

    /**
     * Both factories write the same keys, except that only the multiple-tab one stores
     * is_show_row_category; the two differ in is_single_page.
     */
    companion object {
        fun newMultipleTabInstance(initialData: NewStoreCategoryActivity.InitialData.MultipleTab): NewStoreMainCategoryFragment =
            NewStoreMainCategoryFragment().apply {
                arguments =
                    Bundle().apply {
                        // A null id is stored as -1, which the getters later turn back into null.
                        putInt("category_group_id", initialData.categoryGroupId ?: -1)
                        putInt("category_id", initialData.categoryId ?: -1)
                        putInt("subCategory_id", initialData.subCategoryId ?: -1)
                        putString("category_name", initialData.categoryName)
                        putParcelable("cache_type", initialData.cacheType)
                        putParcelable("page_type", initialData.pageType)
                        putParcelable("category_style", initialData.categoryStyle)
                        putBoolean("is_show_row_category", initialData.isShowRowCategory)
                        putParcelable("category_group_type", initialData.categoryGroupType)
                        putBoolean("is_single_page", false)
                        // The key is stored only when present; otherwise storeCategoryKey reads 0L
                        // from getLong.
                        initialData.key?.let {
                            putLong("key_store_category", it.toLong())
                        }
                    }
            }

        fun newSingleTabInstance(initialData: NewStoreCategoryActivity.InitialData.SingleTab): NewStoreMainCategoryFragment =
            NewStoreMainCategoryFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt("category_group_id", initialData.categoryGroupId ?: -1)
                        putInt("category_id", initialData.categoryId ?: -1)
                        putInt("subCategory_id", initialData.subCategoryId ?: -1)
                        putString("category_name", initialData.categoryName)
                        putParcelable("cache_type", initialData.cacheType)
                        putParcelable("page_type", initialData.pageType)
                        putParcelable("category_style", initialData.categoryStyle)
                        putParcelable("category_group_type", initialData.categoryGroupType)
                        putBoolean("is_single_page", true)

                        initialData.key?.let {
                            putLong("key_store_category", it.toLong())
                        }
                    }
            }
    }
}
