/*
 * Hosts a store home list for one PageType: it builds a StoreHomePresenter and a StoreListAdapter
 * over a data-bound RecyclerView with swipe-to-refresh, and it forwards lifecycle, visibility,
 * scroll and refresh events to the presenter. The presenter calls back through the StoreSearchView
 * methods, which mostly start other activities or show dialogs keyed by the current pageType, and
 * through updateAdapterItems, which replaces the list contents. The StorePageViewModel's current
 * page decides whether this page counts as shown or hidden. The binding is valid only between
 * onCreateView and onDestroyView, so the code reaches views through safe calls that do nothing
 * once it is gone. A fan-tag settings bottom sheet reports back through the two listener
 * interfaces, using the nested FanTagSettingType objects.
 */
package com.dorvoza.readawrite.ui.store.home

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.list.ArticleCardItem
import app.binding.SwipeRefreshBinding
import app.binding.adapters.VisibilityEvent
import app.campaign.FeedViewModel
import app.campaign.CategoryItem
import app.dialog.popup.ListPopupDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ChapterActionListener
import com.dorvoza.readawrite.ui.view.listbottomsheet.SwitchSelectionListener
import app.store.articlecard.TopChartCategoryItem
import app.store.home.StoreHomePresenter
import app.store.home.StoreListAdapter
import app.store.home.StoreSearchView
import app.store.home.StoreTabView
import app.model3.ListItem
import app.model3.ListItem2
import app.topfantag.AllTopFanTagDialog
import app.topfantag.StoreCategorySettingTagDialog
import app.ui.util.CertificateUtil
import app.ui.util.openArticleOrChapterUrl
import app.ui.util.ContextUtils
import app.ui.util.FragmentUtils
import app.utils.UiHelper
import app.utils.createChildScope
import com.dorvoza.readawrite.R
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
import com.dorvoza.readawrite.ui.store.TagSelectionState
import com.dorvoza.readawrite.ui.store.ArticlePageState
import com.dorvoza.readawrite.ui.store.articleinpromote.CampaignArticleInPromoteActivity
import com.dorvoza.readawrite.ui.store.continuereading.ContinueReadingActivity
import com.dorvoza.readawrite.ui.store.fantagcolorsetting.FanTagColorSettingActivity
import com.dorvoza.readawrite.ui.store.mylist.all.MyListAllActivity
import com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailActivity
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewActivity
import com.dorvoza.readawrite.ui.store.searchnew.SortBy
import com.dorvoza.readawrite.ui.store.searchnew.TagCampaignActivity
import com.dorvoza.readawrite.ui.store.searchnew.intent.SearchTagIntentData
import com.dorvoza.readawrite.ui.store.searchnew.intent.SingleInputIntentData
import com.dorvoza.readawrite.ui.campaign.campaigndetail.CampaignDetailActivity
import com.dorvoza.readawrite.ui.campaign.campaigndetail.CampaignDetailInitialData
import com.dorvoza.readawrite.ui.store.settingcategory.CategoryItemAdapterItem
import com.dorvoza.readawrite.ui.store.storecategory.NewStoreCategoryActivity
import com.dorvoza.readawrite.ui.store.storecategory.dialog.SettingTagType
import com.dorvoza.readawrite.ui.store.storecategory.dialog.StoreCategorySettingTagType
import com.dorvoza.readawrite.ui.store.topchart.TopChartActivity
import com.dorvoza.readawrite.ui.store.topchart.toTopChart
import com.dorvoza.readawrite.ui.store.youmayalsolike.all.YouMayAlsoLikeAllActivity
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import com.dorvoza.readawrite.ui.webview.WebViewActivity
import ui.main.store.StorePageType
import ui.main.store.StorePageViewModel
import ui.main.store.storeViewModelsFrom
import kotlinx.coroutines.launch

/**
 * Implements the presenter's view callbacks plus the choice and switch listeners for the
 * FanTagSettingType bottom sheet that setLoading shows.
 */
class NewStoreHomeFragment : Fragment(), StoreSearchView,
        ChapterActionListener<NewStoreHomeFragment.FanTagSettingType.Choice>,
        SwitchSelectionListener<NewStoreHomeFragment.FanTagSettingType.Switch> {

    companion object Factory {

        /**
         * Puts the page type in the arguments bundle rather than a field, so it survives fragment
         * recreation; the lazy pageType property reads it back.
         */
        fun newInstance(pageType: PageType): NewStoreHomeFragment {
            val fragment = NewStoreHomeFragment()

            val argument = Bundle()
            argument.putParcelable(STATE_PAGE_TYPE, pageType)

            fragment.arguments = argument
            return fragment
        }

        /**
         * Bundle key shared by newInstance and the pageType delegate.
         */
        private const val STATE_PAGE_TYPE = "argPageType"
    }
    /**
     * Its currentPageData is observed in onCreateView and drives onStateChanged.
     */
    private val viewModel: StorePageViewModel by storeViewModelsFrom()
    /**
     * Nullable because it exists only between onCreateView and onDestroyView, which sets it back
     * to null.
     */
    private var binding: SwipeRefreshBinding? = null
    /**
     * Read once and cached; falls back to PageType.ORIGINAL when the arguments or the parcelable
     * are missing.
     */
    private val pageType: PageType by lazy {
        arguments?.getParcelable<PageType>(STATE_PAGE_TYPE) ?: PageType.ORIGINAL
    }
    /**
     * Created in onCreateView only when a context is available; onDestroyView notifies it but does
     * not clear the reference.
     */
    private var presenter: StoreHomePresenter? = null
    private var adapter: StoreListAdapter? = null

    /**
     * STORE_FRAGMENT shows every page type except FANFIC, FAN_FIC_STORE_FRAGMENT shows only
     * FANFIC, and any other store page hides this one. For example, a CARTOON page seen while
     * FAN_FIC_STORE_FRAGMENT is current maps to hidden.
     */
    private fun StorePageType.mapStateToPageTab(): VisibilityEvent {
        return when (this) {
            StorePageType.STORE_FRAGMENT ->
                when (pageType) {
                    is PageType.ORIGINAL -> VisibilityEvent.shown()
                    is PageType.CARTOON -> VisibilityEvent.shown()
                    is PageType.FANFIC -> VisibilityEvent.hidden()
                    else -> VisibilityEvent.shown()
                }
            StorePageType.FAN_FIC_STORE_FRAGMENT ->
                when (pageType) {
                    is PageType.ORIGINAL -> VisibilityEvent.hidden()
                    is PageType.CARTOON -> VisibilityEvent.hidden()
                    is PageType.FANFIC -> VisibilityEvent.shown()
                    else -> VisibilityEvent.hidden()
                }
            else -> VisibilityEvent.hidden()
        }
    }

    private fun onStateChanged(type: StorePageType) {
        presenter?.onVisibilityEvent(type.mapStateToPageTab())
    }

    /**
     * Clears the spinner right after asking for a refresh, so the pull indicator does not stay up
     * while data loads.
     */
    private fun refreshFromSwipe() {
        presenter?.onRefreshRequested()
        binding?.swipeRefresh?.isRefreshing = false
    }

    /**
     * The empty-state layout shows only when the incoming list is empty. Only ListItem2 entries
     * reach the adapter: for example, three items with one non-ListItem2 give the adapter two
     * rows, and the loading layout is still hidden.
     */
    private fun updateViews(fragment: NewStoreHomeFragment, items: List<ListItem>, autoScroll: Boolean) {
        fragment.binding?.loadingProgress?.contentLayout?.visibility = if (items.isNotEmpty()) View.GONE else View.VISIBLE
        fragment.adapter?.setItems(items.filterIsInstance<ListItem2>(), autoScroll)
        // Posted, so refreshList runs on a later frame, after the adapter has taken the new items.
        fragment.binding?.recyclerView?.post {
            notifyPresenterUpdated(fragment)
        }
    }

    private fun notifyPresenterUpdated(fragment: NewStoreHomeFragment) {
        fragment.presenter?.refreshList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_home, container, false)
        binding?.lifecycleOwner = viewLifecycleOwner

        // Initialize presenter
        context?.let { context ->
            val shouldShowDualPane = UiHelper.isTabletUi(context)
            // A child of the view lifecycle scope, so presenter coroutines end with the view; the
            // tablet check selects dual-pane layout.
            presenter = StoreHomePresenter(context, shouldShowDualPane, pageType, viewLifecycleOwner.lifecycleScope.createChildScope(), viewLifecycleOwner)
        }

        // Created after the presenter so it receives it; the presenter is null here if there was
        // no context.
        adapter = StoreListAdapter(presenter, viewLifecycleOwner)
        binding?.recyclerView?.adapter = adapter
        // Without an item animator, whole-list replacements do not play change animations.
        binding?.recyclerView?.itemAnimator = null
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll callback, whatever its direction or distance, is passed on.
                presenter?.onListScrolled()
            }
        })
        // Exposes the presenter to the layout's binding expressions.
        binding?.presenter = presenter
        // Converts 200dp to pixels; at a density of 2.0 the pull must travel 400px.
        binding?.swipeRefresh?.setDistanceToTriggerSync((200 * resources.displayMetrics.density).toInt())

        binding?.swipeRefresh?.setOnRefreshListener {
            refreshFromSwipe()
        }

        // Must follow presenter creation, because the presenter calls back through this view.
        presenter?.setSearchView(this)

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.currentPageData.observe(viewLifecycleOwner) { onStateChanged(it) }

        return binding?.root
    }

    override fun onDestroyView() {
        // Tells the presenter before the binding is dropped, while views still exist.
        presenter?.onDestroyView()
        binding = null
        super.onDestroyView()
    }

    /**
     * Covers show and hide fragment transactions, which do not trigger onPause or onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        presenter?.onVisibilityEvent(
                if (hidden) VisibilityEvent.hidden() else VisibilityEvent.shown()
        )
    }

    override fun onPause() {
        // Paused is reported before super, and resumed is reported after super.
        presenter?.onVisibilityEvent(VisibilityEvent.paused())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onVisibilityEvent(VisibilityEvent.resumed())
    }

    // <editor-fold defaultstate="collapsed" desc="StoreSearchView implementation">
    override fun openCategory(categoryId: Int?, subCategoryId: Int?, tagId: Int?, categoryName: String, pageType: PageType, cacheType: NewCacheType, categoryStyle: CategoryTagStyle, categoryGroupType: CategoryGroupType, showFollow: Boolean, species: ArticleSpecies?, selectedTag: List<TagData>?) {
        activity?.let {
            // A non-null tag list becomes a TagSelectionState holding all given tags and an empty
            // second list; otherwise no selection state is passed.
            val isSomeDialogShow = if (selectedTag != null) {
                val allTag = selectedTag

                TagSelectionState(allTag, emptyList(), false)

            } else {
                null
            }
            // Only these three group types start an activity. Translate always opens a single tab
            // with BEST_SELLER and ignores the given cacheType, showFollow and species.
            when (categoryGroupType) {
                CategoryGroupType.ChatOriginal, CategoryGroupType.CategoryCache -> NewStoreCategoryActivity.startMultipleTab(it, categoryId, subCategoryId, tagId, categoryName, cacheType, pageType, categoryStyle, showFollow, categoryGroupType, isSomeDialogShow, species)
                CategoryGroupType.Translate -> NewStoreCategoryActivity.startSingleTab(it, categoryId, subCategoryId, tagId, categoryName, NewCacheType.BEST_SELLER, pageType, categoryStyle, categoryGroupType, isSomeDialogShow)
            }
        }
    }

    override fun openTagCampaign(data: TagCampaignActivity.InitialData) {
        context?.let {
            TagCampaignActivity.start(it, data)
        }
    }

    override fun showArticle(article: Article, hasFollow: Boolean) {
        activity?.let {
            ArticleDetailActivity.Launcher.openArticle(
                    it,
                    article,
                    hasFollow
            )
        }
    }

    override fun showFilter(data: ArticlePageState) {
        activity?.let {
            ArticleDetailActivity.Launcher.openWithState(it, data)
        }
    }

    /**
     * categoryId must be numeric: toInt throws NumberFormatException otherwise. It opens the
     * category screen with plain intent extras.
     */
    override fun showDialog(categoryId: String, categoryName: String) {
        context?.let {
            val intent = Intent(context, NewStoreCategoryActivity::class.java).apply {
                putExtra("category_id", categoryId.toInt())
                putExtra("category_name", categoryName)
                putExtra("cache_type", "")
            }
            it.startActivity(intent)
        }
    }

    override fun showSearchResult(encryptedUserId: String, canRedirectToWebView: Boolean) {
        activity?.let {
            // Passes the id and redirect flag to the chapter reader.
            encryptedUserId?.let { userId -> NewChapterReaderActivity.startReader(it, userId, canRedirectToWebView) }
        }
    }

    override fun showItem(item: ListItem?) {
        adapter?.let {
            // A null item is not appended: the adapter holds list rows only.
            val newItems = it.items + listOfNotNull(item as? ListItem2)
            it.setItems(newItems)
        }
    }

    override fun showToast(data: String) {
        context?.let {
            // Treats the string as a publisher id; a non-numeric value makes toInt throw.
            PublisherPageActivity.startWithId(it, data.toInt())
        }
    }

    override fun openPublisherPage(data: PublisherPageActivity.InitialData) {
        context?.let {
            PublisherPageActivity.start(it, data)
        }
    }

    override fun showSnackbar(url: String) {
        // The URL helper gets first chance, with the activity or else the context; only when it
        // reports false is the URL opened in the in-app web view, which needs an activity.
        val isOpenByCert = openArticleOrChapterUrl(url, activity ?: context)
        if (!isOpenByCert) {
            activity?.let {
                WebViewActivity.openInApp(it, url, true)
            }
        }
    }

    override fun onSessionRestored() {
        // Jumps to the top only while the fragment is marked visible to the user.
        if (userVisibleHint) {
            binding?.recyclerView?.scrollToPosition(0)
        }
    }

    override fun showEmptyState() {
        // Fan-fic pages show the all-fan-tag dialog from a coroutine on the fragment's own
        // lifecycle scope; other page types open the see-all category screen.
        if (pageType is PageType.FANFIC) {
            lifecycleScope.launch {
                AllTopFanTagDialog().show(
                        childFragmentManager,
                        "searchFanTag" //Fragment tag
                )
            }
        } else {
            activity?.let {
                val categoryType = ManageFeatureType.SeeAllFeatureCategory(pageType)
                ManageFeatureActivity.start(it, categoryType)
            }
        }

    }

    override fun hideEmptyState() {
        // Shows the fan-tag settings dialog only when a fragment manager is returned;
        // onChoiceSelected reuses this method for EditPin.
        FragmentUtils.getSafeFragmentManager(this)?.let {
            val initData = StoreCategorySettingTagType(type = SettingTagType.TypeFanTag())
            val dialog = StoreCategorySettingTagDialog.newInstance(initData)
            dialog.show(it, "manageFanTag")
        }
    }

    override fun showTitle(campaignTitle: String) {
        activity?.let {
            CampaignArticleInPromoteActivity.start(it, campaignTitle)
        }
    }

    override fun showTagPage(actionValue: String) {
        // Only the "CHAT" action does anything: it opens the main activity on the fan-fic store
        // tab. Any other value is ignored.
        when(actionValue) {
            "CHAT" -> {
                context?.let {
                    NewMainActivity.startWithTab(it, "FanficStoreFragment")
                }
            }
        }
    }

    override fun showUserPage(data: String) {
        context?.let {
            // Unlike showToast, a non-numeric id is skipped silently through toIntOrNull.
            data.toIntOrNull()?.let { id -> PublisherPageActivity.startWithId(it, id) }
        }
    }

    override fun openLink(url: String, title: String) {
        context?.let { WebViewActivity.openWithTitle(it, url, title) }
    }

    override fun openCampaign(campaignName: String?, campaignId: Int) {
        // A null campaign name is passed as an empty title.
        context?.let { startActivity(CampaignDetailActivity.createIntent(it, CampaignDetailInitialData(campaignId, campaignName ?: "", null))) }
    }

    override fun showCampaign(viewModel: FeedViewModel) {
        // Binds the feed view model as the layout's listener.
        binding?.setListener(viewModel)
    }

    /**
     * True when the position lies in the visible range; for example, with first 3 and last 7,
     * position 5 is true and 8 is false. Without a LinearLayoutManager it returns false.
     */
    override fun canShowItem(position: Int): Boolean {
        val lm = (binding?.recyclerView?.layoutManager as? LinearLayoutManager) ?: return false
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        return position in first..last
    }

    override fun hideLoading() {
        activity?.let {
            ContinueReadingActivity.start(it, pageType)
        }
    }

    override fun setLoading(isAlwaySavingMode: Boolean) {
        // Two choices and one switch; the switch starts from isAlwaySavingMode. Selections come
        // back through onChoiceSelected and onSwitchChanged.
        val buttonListItem = listOf<ListBottomSheetItemType>(
                ListBottomSheetItemType.Choice(
                        FanTagSettingType.Choice.EditPin,
                        null,
                        FanTagSettingType.Choice.EditPin.label
                ),
                ListBottomSheetItemType.Choice(
                        FanTagSettingType.Choice.EditColorPin,
                        null,
                        FanTagSettingType.Choice.EditColorPin.label
                ),
                ListBottomSheetItemType.Switch(
                        FanTagSettingType.Switch.SettingShowOnlyMyPinFanTag,
                        null,
                        FanTagSettingType.Switch.SettingShowOnlyMyPinFanTag.label,
                        checked = isAlwaySavingMode
                )
        )
        ListBottomSheetDialog
                .newInstance<FanTagSettingType>(
                    items = buttonListItem
                )
                .show(childFragmentManager, "MyPinFanTagSettingDialog")
    }

    override fun showItems(itemsList: List<CategoryItemAdapterItem>) {
        activity?.let {
            // An empty list is passed as null, not as an empty list.
            val itemType = if (itemsList.isEmpty()) null else itemsList
            ManageFeatureActivity.start(it, ManageFeatureType.ManageHomeFeatureCategory(pageType, itemType))
        }
    }

    override fun updateAdapterItems(item: List<ListItem>, autoScroll: Boolean) {
        // Update recyclerview
        lifecycleScope.launch {
            binding?.recyclerView?.post {
                updateViews(this@NewStoreHomeFragment, item, autoScroll)
            }
        }
    }

    override fun showError(categoryId: String) {
        context?.let {
            // An empty id opens the list of all lists; any other id opens that list's detail.
            if (categoryId.isNullOrEmpty()) {
                MyListAllActivity.start(it)
            } else {
                ListDetailActivity.start(it, categoryId)
            }
        }
    }

    override fun goToTagWithSort(tagName: String, tagId: Int?, tagGroupId: Int?, sort: SortBy?) {
        context?.let {
            val tag = TagData()
            tag.tag_name = tagName
            // Missing ids become -1 in both the TagData and the intent's tag id; tagGroupId is
            // passed unchanged, so it may be null. For example, tagId null with tagGroupId 5 gives
            // tag_id -1 and group 5.
            tag.tag_id = tagId ?: -1
            tag.tag_group_id = tagGroupId ?: -1
            SearchNewActivity.startTag(it, SearchTagIntentData(tagGroupId, tagName, tagId
                    ?: -1, tag), sortType = sort)
        }
    }

    override fun onSearchTagSelected(data: SearchTagIntentData) {
        activity?.let {
            // Scopes the tag search to this fragment's pageType.
            SearchNewActivity.startTag(it, data, pageType)
        }
    }

    override fun showEmpty() {
        activity?.let {
            MyHistoryActivity.start(it)
        }
    }
    // </editor-fold>

    override fun onTagSelected(articleGuid: String, hasFollow: Boolean) {
        context?.let {
            // Opens the article by its guid, passing the follow flag.
            ArticleDetailActivity.Launcher.openArticleByGuid(it, articleGuid, hasFollow = hasFollow)
        }
    }

    override fun showMenu(view: View, item: List<ListPopupDialog.ListItem<String>>) {
        // Returns early so requireContext below cannot throw.
        if (context == null) return
        val popupDialog = ListPopupDialog.Builder<String>(requireContext()).apply {
                addItems(item)
                setItemLayoutRes(R.layout.stringpicker_spinner_item)
                setWidth(0f)
                setHeight(0f)
        }.build()

        // Replaces the zero size given to the builder with a wrap-content width before anchoring
        // the popup at the view.
        popupDialog.setFixedWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        popupDialog.showAtView(view)

    }

    override fun hideKeyboard() {
        activity?.let {
            // Opens the you-may-also-like list for this page type.
            YouMayAlsoLikeAllActivity.start(it, pageType)
        }
    }



    override fun reloadData() {
        activity?.let {
            // Sets the presenter's filter before leaving, and only when an activity is attached.
            presenter?.setFilter(CategoryItem.WriteListItem)
            MyListAllActivity.start(it)
        }
    }

    override fun onArticleLongClick(topArticlesInCategoryViewModel: ArticleCardItem) {
        context?.let {
            // Converts the card into top-chart data and opens that chart.
            TopChartActivity.start(it, topArticlesInCategoryViewModel.toTopChart())
        }
    }

    /**
     * Singleton menu keys for the bottom sheet. Each label is resolved once, when the object is
     * first initialised. Each object writes a single int, 1, and its CREATOR reads that int and
     * returns the same singleton, so identity holds after unparceling and the int is never
     * checked.
     */
    sealed class FanTagSettingType(val label: String) : Parcelable {
        sealed class Choice(label: String) : FanTagSettingType(label) {
            object EditPin : Choice(label = UiHelper.getString(R.string.edit_fantag_list)) {
                @JvmField
                val CREATOR: Parcelable.Creator<EditPin> = object : Parcelable.Creator<EditPin> {
                    override fun createFromParcel(parcel: Parcel): EditPin {
                        parcel.readInt()
                        return EditPin
                    }

                    override fun newArray(size: Int): Array<EditPin?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }
            object EditColorPin : Choice(label = UiHelper.getString(R.string.edit_color_fantag_list)) {
                @JvmField
                val CREATOR: Parcelable.Creator<EditColorPin> = object : Parcelable.Creator<EditColorPin> {
                    override fun createFromParcel(parcel: Parcel): EditColorPin {
                        parcel.readInt()
                        return EditColorPin
                    }

                    override fun newArray(size: Int): Array<EditColorPin?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }


            }
        }

        sealed class Switch(label: String) : FanTagSettingType(label) {
            object SettingShowOnlyMyPinFanTag : Switch(label = UiHelper.getString(R.string.setting_show_only_my_pin_fantag)) {

                @JvmField
                val CREATOR: Parcelable.Creator<SettingShowOnlyMyPinFanTag> = object : Parcelable.Creator<SettingShowOnlyMyPinFanTag> {
                    override fun createFromParcel(parcel: Parcel): SettingShowOnlyMyPinFanTag {
                        parcel.readInt()
                        return SettingShowOnlyMyPinFanTag
                    }

                    override fun newArray(size: Int): Array<SettingShowOnlyMyPinFanTag?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

            }
        }
    }

    override fun onChoiceSelected(choice: FanTagSettingType.Choice) {
        // EditPin opens the fan-tag settings dialog through hideEmptyState; EditColorPin opens the
        // colour settings screen.
        when (choice) {
            is FanTagSettingType.Choice.EditPin ->  hideEmptyState()
            is FanTagSettingType.Choice.EditColorPin ->  context?.let {
                FanTagColorSettingActivity.start(it)
            }
        }
    }

    override fun onSwitchChanged(switch: FanTagSettingType.Switch, isOn: Boolean) {
        when (switch) {
            is FanTagSettingType.Switch.SettingShowOnlyMyPinFanTag -> {
                // Passes the switch's new state straight to the presenter.
                presenter?.setSavingModeEnabled(isOn)
            }
        }
    }

    override fun onCategorySelected(topArticlesInCategoryGroupViewModel: TopChartCategoryItem) {
        // Opens as a CategoryCache group with TOP_FAN_TAG and follow shown. A null name becomes an
        // empty string, and species is passed only on fan-fic pages.
        openCategory(
                topArticlesInCategoryGroupViewModel.categoryId,
                null,
                null,
                topArticlesInCategoryGroupViewModel.name ?: "",
                pageType,
                NewCacheType.TOP_FAN_TAG,
                topArticlesInCategoryGroupViewModel.style,
                CategoryGroupType.CategoryCache,
                true,
                if (pageType is PageType.FANFIC) (pageType as? PageType.FANFIC)?.species else null,
                null
        )
    }
}
