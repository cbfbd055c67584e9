/*
 * A Fragment that shows one of three reading tabs (shelf, bookmarks, follows), chosen from its
 * "type" argument, and acts as the view for a presenter built for that tab. onCreateView inflates
 * the pull-to-refresh layout and registers the EventBus and cover-setting listeners. onResume then
 * creates the presenter once and builds the list views once per view instance, in that order. The
 * presenter drives the screen through the MyReadingView callbacks: item lists, loading and footer
 * state, bottom sheets, dialogs and the edit bar. User taps and EventBus events go back to the
 * presenter. onDestroyView undoes the registrations and clears contentInitialized so the views are
 * rebuilt, while the presenter is kept.
 */
package app.myreading

import app.myreading.items.ArticleListItemViewModel
import app.articlelist2.SortTypeListItem
import app.binding.ButtonBinding
import app.binding.DualButtonBinding2
import app.binding.RefreshListBinding4
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ResourceUtils
import app.bookmark.BookmarkPresenter
import app.bookmark.ToggleState
import app.bookmark.BookmarkView
import app.bookmarks.BookmarkChapterItem
import app.bookmarks.SpeciesSettingItem
import app.callback3.ManagerLocator
import app.chapterpicker.OfflineChapterPickerBottomSheet
import org.greenrobot.eventbus.Subscribe
import app.feed.MyFollowPresenter
import app.feed.FeedFlag
import app.article.list2.EmptyStateItem
import app.model3.TapToRetryItem
import app.model3.ListItem2
import app.listitem.ListViewState
import app.articlelist2.ArticleCoverItem
import app.myreading.items.MyShelfFilterItem
import app.reader.offlinedevice.showDownloadDisabledDialog
import app.reader.offlinedevice.subscribe
import app.spacing.AdapterHolder
import app.ui.listdialog.ConfigurableDialogFragment
import app.ui.util.EventBus
import app.ui.util.FragmentUtils
import app.ui.util.setVisible
import app.utils.CoroutineScopes
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.NoticeType
import app.utils.showDialogForFragment
import app.utils.showMessageDialog
import app.utils.ErrorReporter
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.setInsetsListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.dataaccess.webservice.myapi.BookmarkChapterData
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.myreading.SpeciesSettingAdapterItem
import com.dorvoza.readawrite.ui.myreading.myfollow.editmyfollow.EditMyFollowActivity
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateMyListActivity
import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfPresenter
import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.reader.detail.offline.picker.OfflineChapterPickerArgs
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ToggleButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvoza.readawrite.ui.view.RecyclerViewBottomSheetDialogFragment

class MyLibraryFragment : Fragment(), MyReadingView, BackNavigable, ISettingManager.OnShowAllCoverChangedListener, SpeciesToggleListener {

    /**
     * Created in setupViews, so calls that use it before then, such as appendItems or refreshList,
     * do nothing.
     */
    private var adapter: MyReadingListAdapter? = null
    /**
     * Retry/footer model bound to errorView; setActionEnabled keeps its enabled flag and message
     * in step with footerVisible and footerMessage.
     */
    private var loadingItem: TapToRetryItem? = null
    private val settingManager = ManagerLocator.getSettingManager()
    private var retryView: View? = null
    /**
     * footerVisible and footerMessage remember the last footer state, so setupViews can apply it
     * again through setActionEnabled after the view is rebuilt.
     */
    private var footerVisible = false
    private var footerMessage: String? = null
    /**
     * A new sheet is built on each call. itemsSheet comes from showPageItems and is closed by
     * onFilterSaved; secondarySheet comes from showFooterItems and is closed by setEditMode;
     * actionSheet comes from setAdapter and is closed by clearSelection and onSaveSuccess.
     */
    private var itemsSheet: RecyclerViewBottomSheetDialogFragment? = null
    private var secondarySheet: RecyclerViewBottomSheetDialogFragment? = null
    private var actionSheet: RecyclerViewBottomSheetDialogFragment? = null
    private var presenter: MyReadingPage? = null
    private var binding: RefreshListBinding4? = null
    private var menuDialog: ConfigurableDialogFragment? = null
    /**
     * Set only by the two update-version events, and only when the event belongs to this
     * fragment's tab.
     */
    private var updateVersion = false
    /**
     * presenterInitialized stays true after the view is destroyed, so the presenter is built once,
     * but contentInitialized is reset in onDestroyView.
     */
    private var presenterInitialized = false
    private var contentInitialized = false
    /**
     * Kept so setListMode can change the span count and span lookup of the grid that setupViews
     * installed.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Binding of whatever layout the empty-state stub inflated; later code casts it to
     * ButtonBinding or DualButtonBinding2, and does nothing if the cast fails.
     */
    private var stubBinding: ViewDataBinding? = null
    /**
     * Bound to the layout as its item model; its loaded flag tells setupViews whether the first
     * page still has to be fetched.
     */
    private val viewState = ListViewState()
    /**
     * Lazy, so arguments are read on first use; a missing or wrong "type" falls back to MY_SHELF.
     */
    private val mode by lazy { resolveMode() }
    /**
     * The tab's id, used in setActionEnabled as an item-count limit above which footer changes are
     * ignored.
     */
    private val modeLimit by lazy { resolveModeLimit() }

    companion object {
        /**
         * Stores the tab under "type", which resolveMode reads back; the value goes through
         * putSerializable.
         */
        fun newInstance(type: MyReadingTab): MyLibraryFragment {
            val fragment = MyLibraryFragment()
            val bundle = Bundle()
            bundle.putSerializable("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Builds the action sheet around the given adapter at 60% of screen height, with
     * LoadMoreScrollListener for paging. The sheet is only shown when a fragment manager is found;
     * otherwise it is built and stored but never displayed.
     */
    override fun setAdapter(adapter: ItemRecyclerAdapter) {
        actionSheet = RecyclerViewBottomSheetDialogFragment.Builder()
            .setTitle(UiHelper.getString3(R.string.my_shelf_action_title))
            .setLeftButtonName(UiHelper.getString3(R.string.common_cancel))
            .setShowCloseIconLeft(true)
            .setHeightDialog(UiHelper.getScreenPercent(context, 60.0f))
            .setDialogData(AdapterHolder(adapter))
            .build()
            .also { sheet ->
                sheet.setItems(adapter.items)
                // Dismissal dismisses the stored sheet.
                sheet.setDismissAction { actionSheet?.dismiss() }
                sheet.setScrollListener(LoadMoreScrollListener(adapter, this))
            }
        actionSheet?.let { sheet ->
            val fragmentManager = FragmentUtils.getFragmentManagerOrNull(this) ?: return
            // Showing the sheet resets the presenter's selection state.
            resetSelection()
            sheet.show(fragmentManager, "")
        }
    }

    override fun appendItems(items: List<ListItem2>) {
        adapter?.appendItems(items)
    }

    override fun finishHost() {
        activity?.finish()
    }

    /**
     * Entering edit mode reloads the first page; the secondary sheet is dismissed in both cases.
     */
    override fun setEditMode(enabled: Boolean) {
        if (enabled) {
            presenter?.loadFirstPage()
        }
        secondarySheet?.dismiss()
    }

    override fun showEmptyState() {
        showMessageDialog(UiHelper.getString3(R.string.common_no_internet), null)
    }

    override fun showArticle(article: Article?, flag: Boolean) {
        val host = activity ?: return
        ArticleDetailActivity.Launcher.start(host, article ?: return, showChapters = flag)
    }

    override fun setActionEnabled(enabled: Boolean, message: String?) {
        // Once the list holds more than modeLimit items, nothing changes and the footer state is
        // not stored. For example, with a limit of 2 and 5 items the call returns at once.
        if ((adapter?.itemCount ?: 0) > modeLimit) return
        retryView?.let { view ->
            view.visibility = if (enabled) View.VISIBLE else View.GONE
        }
        loadingItem?.enabledField?.set(enabled)
        loadingItem?.message?.set(message)
        footerVisible = enabled
        footerMessage = message
        // A shown footer hides the progress message text.
        if (enabled) {
            setProgressVisible(false)
        }
    }

    /**
     * A non-null button means edit mode. Bottom nav and pull-to-refresh are turned off; the
     * toolbar host hides its tab, top and bottom bars, shows the edit title and a Cancel button,
     * and drops the Edit button. contentLayout is shown, and the stub's buttons are bound. A null
     * button restores all of this.
     */
    override fun setBottomButton(button: BottomButtonState?) {
        val state = button != null
        val mainActivity = activity as? NewMainActivity
        mainActivity?.setBottomNavVisible(!state)
        setRefreshEnabled2(!state)
        val title = when (button) {
            is BottomButtonState.BookMark -> UiHelper.getString3(R.string.my_bookmark_edit_full)
            is BottomButtonState.MyShelf -> UiHelper.getString3(R.string.my_shelf_edit_full)
            null -> null
        }
        ToolbarHostLookup.findToolbarPageHost(this, this)?.apply {
            setTitle(title)
            setTabBarVisible(!state)
            setBottomBarVisible(!state)
            setTopBarVisible(!state)
            // Cancel goes to onDeselectClick, which calls setRefreshing(false) on the presenter
            // for shelf and bookmarks.
            setLeftButton(if (state) (UiHelper.getString3(R.string.common_cancel) to createDeselectListener()) else null)
            setRightButton(
                if (!state) {
                    // Edit uses selectAll = false, so onSelectClick calls setRefreshing(true) for
                    // shelf and bookmarks.
                    UiHelper.getString3(R.string.common_edit) to createSelectListener(false)
                } else {
                    null
                },
            )
        }
        binding?.contentLayout?.let { contentView ->
            contentView.setVisible(state)
        }
        if (button != null) {
            bindEditActions(button)
        }
    }

    /**
     * The message goes into the view state's error banner, not a toast; an empty message hides the
     * banner.
     */
    override fun showToast(message: String) {
        if (!message.isNullOrEmpty()) {
            viewState.errorState.message.set(message)
            viewState.errorState.visible.set(true)
        } else {
            viewState.errorState.visible.set(false)
        }
    }

    override fun hideLoading() {
        binding?.swipeRefresh?.let { swipeRefresh ->
            if (swipeRefresh.isRefreshing) {
                swipeRefresh.isRefreshing = false
            }
        }
    }

    override fun showNoNetworkState() {
        showDownloadDisabledDialog()
    }

    /**
     * The sheet's adapter is given the presenter, so taps on these items reach the presenter
     * directly.
     */
    override fun showPageItems(items: List<ListItem2>) {
        itemsSheet = RecyclerViewBottomSheetDialogFragment.Builder()
            .setTitle(UiHelper.getString3(R.string.more_preferences_article_preference))
            .setDialogData(AdapterHolder(ItemRecyclerAdapter(presenter)))
            .build()
            .also { sheet ->
                sheet.setItems(items)
            }
        itemsSheet?.let { sheet ->
            val fragmentManager = FragmentUtils.getFragmentManagerOrNull(this) ?: return
            sheet.show(fragmentManager, "")
        }
    }

    override fun showFooterItems(items: List<ListItem2>) {
        secondarySheet = RecyclerViewBottomSheetDialogFragment.Builder()
            .setTitle(UiHelper.getString3(R.string.shelf_select_chapter_full))
            .setDialogData(AdapterHolder(ItemRecyclerAdapter(presenter)))
            .build()
            .also { sheet ->
                sheet.setItems(items)
            }
        secondarySheet?.let { sheet ->
            val fragmentManager = FragmentUtils.getFragmentManagerOrNull(this) ?: return
            sheet.show(fragmentManager, "")
        }
    }

    /**
     * Only the shelf presenter can be the listener here. Unlike the other sheets, this one goes
     * through childFragmentManager.
     */
    override fun showBottomSheet(items: List<ListBottomSheetItemType>) {
        (presenter as? MyShelfView)?.let { host ->
            ListBottomSheetDialog.newInstance(
                items = items,
                listener = host,
            ).show(childFragmentManager, "")
        }
    }

    override fun showOptionsDialog(viewModel: SortTypeListItem) {
        menuDialog = ConfigurableDialogFragment.Builder()
            .layout(viewModel, R.layout.feed_menu, presenter)
            .build()
        menuDialog?.let { dialog ->
            val manager = FragmentUtils.getFragmentManagerOrNull(this) ?: return
            dialog.show(manager, "")
        }
    }

    override fun showLoginDialog() {
        val host = activity ?: return
        CreateMyListActivity.start(host)
    }

    override fun clearSelection() {
        actionSheet?.dismiss()
        presenter?.setRefreshing(false)
    }

    override fun closeBottomSheet() {
        menuDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ToastHelper.show(message)
    }

    /**
     * Marking the state as loaded makes setupViews skip the first-page load when the view is
     * rebuilt.
     */
    override fun showItems(items: List<ListItem2>, loading: Boolean) {
        adapter?.setItemsWithOptionalFooter(
            items ?: emptyList(),
            loading,
        )
        viewState.setLoaded(true)
    }

    override fun setLoading(isLoading: Boolean) {
        binding?.swipeRefresh?.isRefreshing = isLoading
    }

    /** Loads the tab's content again from its first page. */
    override fun refreshContent() {
        presenter?.loadFirstPage()
    }

    /** The selection was added to a list: the sheet of lists closes. */
    override fun onSaveSuccess() {
        actionSheet?.dismiss()
    }

    override fun showItemsWithError(items: List<ListItem2>, errorMessage: String) {
        adapter?.setItemsWithError(items, errorMessage)
    }

    override fun openReader(chapterId: String, flag: Boolean) {
        val host = activity ?: return
        host.startActivity(
            NewChapterReaderActivity.buildIntent(
                context = host,
                chapterGuid = chapterId,
                showArticleBlocked = flag,
            )
        )
    }

    /**
     * Uses the empty-state view's message text as the progress indicator.
     */
    override fun setProgressVisible(progress: Boolean) {
        binding?.emptyStateView?.messageText?.let { view ->
            view.visibility = if (progress) View.VISIBLE else View.GONE
        }
    }

    private fun onStubInflated(stub: ViewStub?, view: View) {
        stubBinding = DataBindingUtil.bind(view)
    }

    /**
     * Only the shelf tab calls the offline-device subscribe helper.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mode == MyReadingTab.MY_SHELF) {
            subscribe()
        }
    }

    /**
     * With no presenter yet, the answer is false.
     */
    override fun canGoBack(): Boolean {
        return presenter?.isFirstPage() ?: false
    }

    /**
     * Mirrors onCreateView: both listeners are removed, and contentInitialized is cleared so the
     * next onResume rebuilds the views against the new binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        settingManager.removeOnShowAllCoverChangedListener(this)
        presenter?.onDestroyView()
        EventBus.unregister(this)
        contentInitialized = false
    }

    /**
     * A saved filter shows the shelf loading state and reloads; the filter sheet closes whether or
     * not anything was saved.
     */
    override fun onFilterSaved(saved: Boolean) {
        if (saved) {
            (presenter as? MyShelfView)?.showLoading()
            presenter?.loadFirstPage()
        }
        itemsSheet?.dismiss()
    }

    /**
     * The analytics screen name comes from mode.key.
     */
    override fun onResume() {
        super.onResume()
        activity?.let { context ->
            FirebaseAnalytics.getInstance(context).setCurrentScreen(context, mode.key, null)
        }
        // initPresenter must run before setupViews, which dereferences presenter with !!.
        // updateBottomBar comes last because it asks the presenter about paging.
        if (!presenterInitialized) {
            initPresenter()
        }
        if (!contentInitialized) {
            setupViews()
        }
        updateBottomBar()
    }

    /**
     * Each bound item model of a known type redraws itself; items of other types are left alone.
     */
    override fun onShowAllCoverChanged(showAllCover: Boolean) {
        adapter?.items?.forEach { item ->
            when (item) {
                is BookmarkChapterItem -> item.refreshContent()
                is ArticleCoverItem -> item.refreshState()
                is ArticleListItemViewModel -> item.refreshAll()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated = DataBindingUtil.inflate<RefreshListBinding4>(inflater, R.layout.fragment_recycler_view_pull_to_refresh, container, false)
        // Pads contentLayout by the bottom window inset so the edit bar clears system bars.
        inflated.contentLayout.setInsetsListener { view, insets, _ ->
            view.setPadding(0, 0, 0, insets.bottom)
        }
        binding = inflated
        // These registrations are undone in onDestroyView.
        EventBus.register(this)
        settingManager.addOnShowAllCoverChangedListener(this)
        // Must be set before setupViews inflates the stub, or stubBinding would stay null.
        binding?.pageState?.setOnInflateListener { stub, view ->
            onStubInflated(stub, view)
        }
        return binding?.root
    }

    override fun onSpeciesToggled(button: ToggleButton, species: ArticleSpecies) {
        val presenter = presenter as? SpeciesToggleListener ?: return
        presenter.onSpeciesToggled(button, species)
    }

    /**
     * Scrolls to the top only while the fragment is resumed.
     */
    override fun onSessionRestored() {
        if (isResumed) {
            binding?.recyclerList?.scrollToPosition(0)
        }
    }

    /**
     * List mode uses 2 columns on tablets and 1 on phones; grid mode uses 5 and 3. Filter and
     * empty-state items span the whole row. For example, a phone grid has spanCount 3, so three
     * cover items fit in each row.
     */
    override fun setListMode(listMode: Boolean) {
        val isTablet = UiHelper.isTabletUi(context)
        val spanCount = if (listMode) {
            if (isTablet) 2 else 1
        } else if (isTablet) {
            5
        } else {
            3
        }
        gridLayoutManager?.spanCount = spanCount
        gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val current = adapter?.items?.getOrNull(position)
                return when (current) {
                    is MyShelfFilterItem,
                    is EmptyStateItem,
                    -> spanCount
                    else -> 1
                }
            }
        }
        // Rebinds every item from position 1 onward, so position 0 is not redrawn.
        adapter?.let { it.notifyItemRangeChanged(1, it.itemCount - 1) }
    }

    /**
     * Builds the delete confirmation text. One item is named in quotes, while several are
     * described by count; for example, 4 items use the selected_item_count string with 4. The
     * follow tab gets an empty title and message.
     */
    override fun showObjectList(item: List<Any?>) {
        val message = when (mode) {
            MyReadingTab.MY_SHELF -> {
                val target = if (item.size == 1) {
                    val article = item[0] as? Article
                    "\"${article?.articleName}\""
                } else {
                    UiHelper.getString2(R.string.selected_item_count, item.size)
                }
                UiHelper.getString2(R.string.delete_article_confirm, target)
            }
            MyReadingTab.MY_BOOKMARK -> {
                val target = if (item.size == 1) {
                    val data = item[0] as? BookmarkChapterData
                    "\"${data?.articleName}\""
                } else {
                    UiHelper.getString2(R.string.selected_item_count, item.size)
                }
                UiHelper.getString2(R.string.delete_bookmark_confirm, target)
            }
            else -> ""
        }
        val title = when (mode) {
            MyReadingTab.MY_SHELF -> UiHelper.getString3(R.string.delete_article_title)
            MyReadingTab.MY_BOOKMARK -> UiHelper.getString3(R.string.delete_bookmark_title)
            else -> ""
        }
        showDialogForFragment(
            viewModel = ButtonData(
                title,
                message,
                UiHelper.getString3(R.string.delete_dialog_positive),
                UiHelper.getString3(R.string.delete_dialog_negative),
                NoticeType.WARNING,
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, choice: DialogChoice) {
                    when (choice) {
                        // Only a confirmed choice passes the items on; dismissing does nothing.
                        DialogChoice.ConfirmedChoice -> dispatchItems(item)
                        DialogChoice.DismissedChoice -> Unit
                    }
                }
            },
        )
    }

    override fun openEditMyFollow() {
        startActivityForResult(Intent(activity, EditMyFollowActivity::class.java), 0)
    }

    override fun openNewMessage() {
        val activity = activity ?: return
        UiHelper.showLoginSheet(activity, null)
    }

    /**
     * The tag check stops a second picker from opening while one is already added.
     */
    override fun openOfflinePicker(args: OfflineChapterPickerArgs) {
        val fragment = childFragmentManager.findFragmentByTag("offline_chapter_picker")
        if (fragment != null && fragment.isAdded) return
        OfflineChapterPickerBottomSheet.newInstance(args).show(childFragmentManager, "offline_chapter_picker")
    }

    override fun refreshList() {
        adapter?.notifyDataSetChanged()
    }

    @Subscribe
    fun bookmarkUpdateVersionEvent(event: ToggleState) {
        if (mode == MyReadingTab.MY_BOOKMARK) {
            updateVersion = event.isEnabled
        }
    }

    @Subscribe
    fun myShelfUpdateVersionEvent(event: FeedFlag) {
        if (mode == MyReadingTab.MY_FOLLOW) {
            updateVersion = event.isEnabled
        }
    }

    /**
     * A selected event reloads the first page and scrolls to the top; otherwise the guid target,
     * if any, is removed through onDeleteReading. The event is ignored outside the bookmark tab.
     */
    @Subscribe
    fun onBookmarkUpdateEvent(event: GuidSelection) {
        if (mode == MyReadingTab.MY_BOOKMARK) {
            if (event.selected) {
                presenter?.loadFirstPage()
                onSessionRestored()
            } else {
                event.guidTarget?.let { update -> presenter?.onDeleteReading(update) }
            }
        }
    }

    /**
     * Same handling as the bookmark event, but for the follow tab and using enabled and payload.
     */
    @Subscribe
    fun onMyFollowDeleteEvent(event: GuidSelectionResult) {
        if (mode == MyReadingTab.MY_FOLLOW) {
            if (event.enabled) {
                presenter?.loadFirstPage()
                onSessionRestored()
            } else {
                event.payload?.let { update -> presenter?.onDeleteReading(update) }
            }
        }
    }

    /**
     * Same handling for the shelf tab, using visible and action.
     */
    @Subscribe
    fun onShelfUpdateEvent(event: GuidSelectionEvent) {
        if (mode == MyReadingTab.MY_SHELF) {
            if (event.visible) {
                presenter?.loadFirstPage()
                onSessionRestored()
            } else {
                event.action?.let { update -> presenter?.onDeleteReading(update) }
            }
        }
    }

    private fun resolveMode(): MyReadingTab {
        return arguments?.getSerializable("type") as? MyReadingTab ?: MyReadingTab.MY_SHELF
    }

    private fun resolveModeLimit(): Int {
        return mode.id
    }

    /**
     * filterIsInstance drops nulls and items of the wrong type, so only Articles reach the shelf
     * presenter and only BookmarkChapterData reaches the bookmark presenter. The follow tab does
     * nothing.
     */
    private fun dispatchItems(items: List<Any?>) {
        when (mode) {
            MyReadingTab.MY_SHELF -> {
                (presenter as? MyShelfView)?.showArticles(
                    items.filterIsInstance<Article>()
                )
            }
            MyReadingTab.MY_BOOKMARK -> {
                (presenter as? BookmarkView)?.deleteChapters(
                    items.filterIsInstance<BookmarkChapterData>()
                )
            }
            MyReadingTab.MY_FOLLOW -> Unit
        }
    }

    /**
     * The follow tab has no stub layout, so its stubBinding stays null.
     */
    private fun getEmptyLayoutRes(): Int? {
        return when (mode) {
            MyReadingTab.MY_SHELF -> R.layout.my_shelf_no_data
            MyReadingTab.MY_BOOKMARK -> R.layout.shelf_bookmark_no_data_v1
            else -> null
        }
    }

    /**
     * Sets up the edit-bar buttons from the button state. If stubBinding is not the binding type
     * the state expects, nothing is bound.
     */
    private fun bindEditActions(button: BottomButtonState) {
        when (button) {
            is BottomButtonState.BookMark -> {
                (stubBinding as? ButtonBinding)?.actionButton?.apply {
                    visibility = View.VISIBLE
                    setRawButtonText(button.buttonText)
                    setOnClickListener { onBookmarkActionClick(it) }
                }
            }
            is BottomButtonState.MyShelf -> {
                (stubBinding as? DualButtonBinding2)?.apply {
                    messageText?.text = button.title
                    secondaryButton?.setRawButtonText(button.positiveText)
                    secondaryButton?.setOnClickListener { onShelfSecondaryClick(it) }
                    primaryButton?.setRawButtonText(button.negativeText)
                    primaryButton?.setOnClickListener { onShelfPrimaryClick(it) }
                }
            }
        }
    }

    private fun onBookmarkActionClick(view: View?) {
        (presenter as? BookmarkView)?.showSelectedChapters()
    }

    private fun onShelfSecondaryClick(view: View?) {
        // The secondary action adds the selection to one of the user's lists.
        (presenter as? MyShelfView)?.showEmptyState()
    }

    private fun onShelfPrimaryClick(view: View?) {
        // The primary action asks to delete the selection.
        (presenter as? MyShelfView)?.dismissDialog()
    }

    // Refreshes the edit bar of the inflated empty-state stub with the current selection.
    private fun updateEmptyState(items: List<Any>) {
        // Example: on the shelf with 3 selected items, the quantity text shows 3 and both buttons
        // are enabled; with 0 selected, both are disabled.
        when (mode) {
            MyReadingTab.MY_SHELF -> {
                (stubBinding as? DualButtonBinding2)?.apply {
                    messageText?.text = UiHelper.getString2(R.string.my_shelf_article_quantity, items.size)
                    secondaryButton?.isEnabled = items.isNotEmpty()
                    primaryButton?.apply {
                        setRawButtonText(UiHelper.getString3(R.string.choose_hashtag_or_pairing))
                        isEnabled = items.isNotEmpty()
                    }
                }
            }
            MyReadingTab.MY_BOOKMARK -> {
                (stubBinding as? ButtonBinding)?.actionButton?.apply {
                    setRawButtonText(UiHelper.getString2(R.string.my_bookmark_chapter, items.size))
                    isEnabled = items.isNotEmpty()
                }
            }
            else -> {
                // Follow mode has no edit bar, so reaching here is reported as an error.
                ErrorReporter.getInstance().report()
            }
        }
    }

    /**
     * Wires the binding, adapter, retry footer, refresh listener, grid, paging and empty-state
     * stub, then loads the first page if nothing has been loaded yet. It needs a non-null
     * presenter and runs once per view instance.
     */
    fun setupViews() {
        binding?.setViewState(presenter)
        viewState.setEnabled(!(presenter?.isSelectionMode() ?: false))
        setRefreshEnabled2(!(presenter?.isSelectionMode() ?: false))
        binding?.setItemModel(viewState)
        adapter = MyReadingListAdapter(presenter!!)
        loadingItem = TapToRetryItem(
            false,
            getString(R.string.common_nothing_set),
        ).also { item ->
            binding?.errorView?.setItem(item)
        }
        retryView = binding?.overlayFrame
        retryView?.setOnClickListener { onRetryClick(it) }
        setActionEnabled(footerVisible, footerMessage)
        binding?.swipeRefresh?.setOnRefreshListener { onRefreshRequested() }
        // Every tab starts with 2 columns on tablets and 1 on phones; setListMode may change this
        // later.
        val spanCount = when (mode) {
            MyReadingTab.MY_SHELF,
            MyReadingTab.MY_BOOKMARK,
            MyReadingTab.MY_FOLLOW,
            -> if (UiHelper.isTabletUi(context)) 2 else 1
        }
        val recyclerList = binding?.recyclerList
        recyclerList?.adapter = adapter
        val itemLayoutManager = GridLayoutManager(context, spanCount)
        // Settings, filter, sort, empty-state and article list items fill a whole row; all other
        // items take one column.
        itemLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val current = adapter?.items?.getOrNull(position)
                return when (current) {
                    is SpeciesSettingAdapterItem,
                    is MyShelfFilterItem,
                    is EmptyStateItem,
                    is SpeciesSettingItem,
                    is SortTypeListItem,
                    is ArticleListItemViewModel,
                    -> spanCount
                    else -> 1
                }
            }
        }
        gridLayoutManager = itemLayoutManager
        recyclerList?.layoutManager = itemLayoutManager
        recyclerList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisible = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                // Paging starts when the last visible position passes itemCount - 3 and the last
                // item is a HeaderItem. With 20 items the threshold is 17, so a last visible
                // position of 18 calls loadNextPage. Unlike the sheet listener, there is no
                // positive-threshold check.
                val threshold = adapter?.let { it.itemCount - 3 }
                if (threshold != null) {
                    val lastItem = adapter?.items?.lastOrNull()
                    if (threshold < lastVisible && lastItem is HeaderItem) {
                        presenter?.loadNextPage()
                    }
                }
            }
        })
        // The stub is inflated only when the tab has an empty-state layout; its binding is
        // captured through the inflate listener set in onCreateView.
        binding?.pageState?.viewStub?.let { stub ->
            getEmptyLayoutRes()?.let { layoutRes ->
                stub.layoutResource = layoutRes
                stub.inflate()
            }
        }
        binding?.contentLayout?.let { contentView ->
            contentView.setVisible(isEmptyList())
        }
        // Skipped when showItems already ran for an earlier view, so rotating or going back
        // doesn't refetch.
        if (!viewState.isLoaded()) {
            presenter?.loadFirstPage()
        }
        contentInitialized = true
    }

    /**
     * Builds the presenter for the tab, each using a coroutine scope from the view lifecycle
     * wrapped with an error handler. The view must already exist, which holds when this is called
     * from onResume.
     */
    fun initPresenter() {
        val newPresenter: MyReadingPage = when (mode) {
            MyReadingTab.MY_SHELF -> {
                val isTwoPanel = resources.getBoolean(R.bool.is_two_panel)
                MyShelfPresenter(
                    this,
                    isTwoPanel,
                    CoroutineScopes.withErrorHandler(viewLifecycleOwner.lifecycleScope),
                )
            }
            MyReadingTab.MY_BOOKMARK -> {
                BookmarkPresenter(
                    this,
                    CoroutineScopes.withErrorHandler(viewLifecycleOwner.lifecycleScope),
                )
            }
            MyReadingTab.MY_FOLLOW -> {
                MyFollowPresenter(
                    this,
                    CoroutineScopes.withErrorHandler(viewLifecycleOwner.lifecycleScope),
                )
            }
        }
        presenter = newPresenter
        newPresenter.onViewCreated()
        presenterInitialized = true
        // Observed with the fragment as owner; each new selection refreshes the edit bar, and a
        // null value throws because of !!.
        presenter?.selectedGuidsLiveData?.observe(this) { items ->
            updateEmptyState(items!!)
        }
    }

    /**
     * Only shelf and bookmarks get an Edit button, and only while isEmptyList is false; it starts
     * selection through onSelectAllClick.
     */
    private fun updateBottomBar() {
        val button = when (mode) {
            MyReadingTab.MY_SHELF,
            MyReadingTab.MY_BOOKMARK,
            -> if (isEmptyList()) {
                null
            } else {
                UiHelper.getString3(R.string.common_edit) to View.OnClickListener { onSelectAllClick(it) }
            }
            MyReadingTab.MY_FOLLOW -> null
        }
        ToolbarHostLookup.findToolbarHost(this, this)?.setRightButton(button)
    }

    /**
     * Returns the presenter's hasNextPage, or false when there is no presenter.
     */
    fun isEmptyList(): Boolean {
        return presenter?.hasNextPage() ?: false
    }

    private fun setRefreshEnabled2(enabled: Boolean) {
        binding?.swipeRefresh?.isEnabled = enabled
    }

    private fun createDeselectListener(): View.OnClickListener {
        return View.OnClickListener { view -> onDeselectClick(view) }
    }

    private fun createSelectListener(selectAll: Boolean): View.OnClickListener {
        return View.OnClickListener { view -> onSelectClick(selectAll, view) }
    }

    private fun onRetryClick(view: View?) {
        presenter?.loadFirstPage()
    }

    private fun onRefreshRequested() {
        // Pull-to-refresh passes refresh = true; retry and other reloads use the default.
        presenter?.loadFirstPage(refresh = true)
    }

    private fun onDeselectClick(view: View?) {
        when (mode) {
            MyReadingTab.MY_SHELF,
            MyReadingTab.MY_BOOKMARK,
            -> presenter?.setRefreshing(false)
            MyReadingTab.MY_FOLLOW -> Unit
        }
    }

    /**
     * With selectAll set to true, nothing happens.
     */
    private fun onSelectClick(selectAll: Boolean, view: View?) {
        when (mode) {
            MyReadingTab.MY_SHELF,
            MyReadingTab.MY_BOOKMARK,
            -> if (!selectAll) {
                presenter?.setRefreshing(true)
            }
            MyReadingTab.MY_FOLLOW -> Unit
        }
    }

    private fun onSelectAllClick(view: View?) {
        presenter?.setRefreshing(true)
    }

    /**
     * Only the shelf presenter is affected; other presenters are left unchanged.
     */
    private fun resetSelection() {
        (presenter as? MyShelfView)?.setEventBusRegistered(false)
    }

    /**
     * Pages the action sheet's list of user lists. The threshold must be positive, so lists of 3
     * or fewer items never request more. With 10 items the threshold is 7, so a last visible
     * position of 8 with a HeaderItem at the end calls loadUserLists.
     */
    private class LoadMoreScrollListener(
        private val adapter: ItemRecyclerAdapter,
        private val host: MyLibraryFragment,
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The sheet's layout manager must be a LinearLayoutManager, or this cast throws.
            val lastVisible = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            val threshold = adapter.itemCount - 3
            if (threshold > 0) {
                val currentItem = adapter.items.lastOrNull()
                if (threshold < lastVisible && currentItem is HeaderItem) {
                    (host.presenter as? MyShelfView)?.loadUserLists()
                }
            }
        }
    }
}
