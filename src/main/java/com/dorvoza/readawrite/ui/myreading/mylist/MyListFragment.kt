/*
 * Shows two paged collections of reading lists, the user's own and the followed ones, in one
 * swipe-to-refresh RecyclerView. Its ConcatAdapter keeps a fixed header row and appends one of two
 * footer-wrapped list adapters, chosen by the view model's filter flow. onCreateView builds every
 * adapter before onViewCreated starts the collectors, so paging data, filter changes and events
 * always find the adapter fields set. The collectors run only while the view is resumed and route
 * the view model's events to navigation, toasts, dialogs and refreshes. A row's more-actions
 * request opens a bottom sheet, and the pick comes back as a fragment result that leads to share,
 * edit, delete or unfollow.
 */
package com.dorvoza.readawrite.ui.myreading.mylist

import app.binding.adapters.ItemListAdapter
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.LoadStateAdapter
import app.binding.adapters.ResourceUtils
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateListThumbnailType
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateMyListActivity
import com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailActivity
import com.dorvoza.readawrite.ui.view.button.RawButton
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import com.dorvoza.readawrite.utils.ShareAction
import com.dorvoza.readawrite.utils.ShareHelper
import app.utils.ButtonData
import app.utils.DialogChoiceListener
import app.utils.DialogChoice
import app.utils.NoticeType
import app.utils.ToastHelper
import app.mylist.ShowMoreListData
import app.mylistitem.MyListUiEvent
import app.utils.UiHelper
import app.utils.showDialogForFragment
import app.binding.RecyclerSwipeBinding
import org.greenrobot.eventbus.Subscribe
import app.mylist2.ToggleState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.mylist.ListFilter
import app.mylistitem.MyListItemViewModel
import ui.main.store.SessionCallback
import app.myreading.BackNavigable
import app.myreading.ToolbarHost
import app.myreading.ToolbarHostLookup
import app.ui.util.EventBus
import app.ui.util.FragmentUtils
import app.ui.util.show

/**
 * Fragment for the my-list tab; it never handles back itself (canGoBack is false) and links
 * ShareHelper, the app bar and the event bus to the lifetime of its view.
 */
class MyListFragment : Fragment(), BackNavigable, SessionCallback {

    companion object {
        fun newInstance(): MyListFragment {
            return MyListFragment()
        }
    }

    /**
     * Scoped to this fragment, and passed to the binding, to every adapter and to the header row,
     * so all of them read and write one state.
     */
    val viewModel: MyListViewModel by viewModels()
    /**
     * Attached to the activity in setupAdapters and detached in onDestroyView; share calls work
     * between those two points.
     */
    private val shareHelper: ShareHelper = ShareHelper()

    /**
     * Set in onCreateView; every use goes through safe calls, so with no binding those calls do
     * nothing.
     */
    var binding: RecyclerSwipeBinding? = null
        private set
    /**
     * Kept so onDestroyView can remove the same listener instance from the same app bar it was
     * added to.
     */
    private var appBarLayout: AppBarLayout? = null
    private var appBarOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * The two list adapters are separate instances, so each keeps its own paged items and load
     * state while the other is shown.
     */
    private var myListAdapter: ItemListAdapter? = null
    private var followListAdapter: ItemListAdapter? = null
    /**
     * These footer-wrapped forms of the list adapters are what the filter collector adds to and
     * removes from concatAdapter.
     */
    private var myListConcatAdapter: ConcatAdapter? = null
    private var followListConcatAdapter: ConcatAdapter? = null
    /**
     * Root adapter of the RecyclerView: the header first, then the footer-wrapped adapter of the
     * current filter.
     */
    private var concatAdapter: ConcatAdapter? = null
    /**
     * Holds the header adapter; the span lookup uses its item count as the offset where list rows
     * begin.
     */
    private var loadingAdapter: ItemRecyclerAdapter? = null

    /**
     * Returns early when detached, because requireActivity would throw then.
     */
    private fun openCreateList() {
        activity ?: return
        CreateMyListActivity.start(requireActivity())
    }

    /**
     * Needs binding to be set already, since it installs the adapter, layout manager and refresh
     * listener on the binding's views; onCreateView calls it right after inflating.
     */
    private fun setupAdapters() {
        // Setup list adapters for each filter (separate instances)
        myListAdapter = ItemListAdapter(viewModel, viewLifecycleOwner)

        followListAdapter = ItemListAdapter(viewModel, viewLifecycleOwner)

        // Wrap each list adapter together with a load state adapter
        myListConcatAdapter = myListAdapter!!.withLoadStateFooter(
            LoadStateAdapter(viewModel, viewLifecycleOwner)
        )

        followListConcatAdapter = followListAdapter!!.withLoadStateFooter(
            LoadStateAdapter(viewModel, viewLifecycleOwner)
        )

        // Header adapter shown above the list
        val headerAdapter = ItemRecyclerAdapter(viewModel, viewLifecycleOwner)

        // The filter row (my lists or followed lists) heads the list
        val loadingItems = listOf(viewModel.getFilterController())
        // The header holds a single item, the filter controller, so list rows start at position 1.
        headerAdapter.submitItems(loadingItems)
        loadingAdapter = headerAdapter

        // Combine the header adapter with the my-list adapter
        concatAdapter = ConcatAdapter(
            headerAdapter,
            myListConcatAdapter
        )

        // Bottom padding of 64dp
        val paddingPixel: Int = UiHelper.dpToPx(64f).toInt()

        // A missing binding skips the whole setup of the RecyclerView, though the adapter fields
        // above are still built.
        binding?.recyclerView?.apply {
            setPadding(5, 0, 5, paddingPixel)
            adapter = concatAdapter
            // Tablets get two columns; list cards then fill one column each, while header and
            // footer rows span the full width.
            val columnCount = if (resources.getBoolean(R.bool.isTablet)) 2 else 1
            layoutManager = GridLayoutManager(
                context,
                columnCount
            ).apply {
                // Example with two columns: position 0 is the header and gets 2 spans; position 3
                // is adjusted to 2, and if that item is a MyListItemViewModel it gets 1 span, so
                // two cards share a row. With one column every row gets 1 span.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val loadingAdapterCount = loadingAdapter?.itemCount ?: 0
                        if (position < loadingAdapterCount) {
                            return columnCount // Loading adapter takes full width
                        }

                        // Adjust position for list adapter
                        val listAdapter = getCurrentAdapter() ?: return columnCount
                        val adjustedPosition = position - loadingAdapterCount
                        // A position past the list's item count belongs to the load-state footer,
                        // which spans the full width.
                        if (adjustedPosition >= listAdapter.itemCount) {
                            return columnCount
                        }
                        // List items take one column, any other row the full width
                        return if (listAdapter.peek(adjustedPosition) is MyListItemViewModel) 1 else columnCount
                    }
                }
            }
        }

        // Pull-to-refresh reloads only the list now shown; the spinner is cleared by hideLoading
        // or by the UI-state collector.
        binding?.refreshLayout?.setOnRefreshListener {
            getCurrentAdapter()?.refresh()
        }

        // Attach ShareHelper to current activity
        activity?.let { attachShareHelper(it) }
    }

    /**
     * Reads the filter's current value at call time, so span sizing, retry and refresh always act
     * on the adapter that is on screen.
     */
    private fun getCurrentAdapter(): ItemListAdapter? {
        return when (viewModel.getFilterFlow().value) {
            ListFilter.MY_LIST -> myListAdapter
            ListFilter.FOLLOW_LIST -> followListAdapter
        }
    }

    /**
     * startForEdit takes the public flag as 1 or 0, so true becomes 1 and false becomes 0.
     */
    private fun showEditCreateList(
        listGuid: String,
        listTitle: String,
        listDesc: String,
        type: CreateListThumbnailType,
        isPublic: Boolean,
    ) {
        activity?.let {
            CreateMyListActivity.startForEdit(
                it,
                listGuid,
                listTitle,
                listDesc,
                if (isPublic) 1 else 0,
                type,
                null,
            )
        }
    }

    /**
     * Does nothing when the fragment is detached or the guid is null.
     */
    private fun openListDetailScreen(listGuid: String?) {

        activity?.let {
            if (listGuid != null)
                ListDetailActivity.start(requireActivity(), listGuid)
        }
    }

    /**
     * Looks up the app bar in the parent fragment's view; with no parent, no view or no app bar of
     * that id, no listener is added and the button never moves.
     */
    private fun attachAppBarListener() {
        val layout = parentFragment?.view?.findViewById<AppBarLayout>(R.id.app_bar)
        appBarLayout = layout
        val fab = binding?.addButton
        if (layout != null) {
            val listener = AppBarLayout.OnOffsetChangedListener { barLayout, verticalOffset ->
                updateButtonOffset(fab, barLayout, verticalOffset)
            }
            appBarOffsetListener = listener
            appBarLayout?.addOnOffsetChangedListener(listener)
        }
    }

    /**
     * Called on the view model's Dismiss event to stop the swipe-refresh spinner.
     */
    private fun hideLoading() {
        binding?.refreshLayout?.isRefreshing = false
    }

    /**
     * Sets translationY to minus (unit_10 height + offset). If unit_10 is 40 px: at offset 0 the
     * button moves up 40 px, and at offset -40 it sits at 0, so it follows the collapsing bar.
     */
    private fun updateButtonOffset(button: RawButton?, appBarLayout: AppBarLayout, offset: Int) {
        val heightPx = UiHelper.getResourceDimension(R.dimen.unit_10)
        val toolbarOffset = heightPx + offset.toFloat()
        button?.translationY = -toolbarOffset.toFloat()
    }

    /**
     * The view model builds the share data; its URL goes to the share dialog apart from the text.
     */
    private fun shareList(listGuid: String, listTitle: String) {
        val shareData = viewModel.createShareAction(listGuid, listTitle)

        // The link travels inside the text (buildShareText) and to the share dialog.
        val shareActionBuilder = ShareAction.Builder()
            .setText(buildShareText(shareData))
            .setTitle(getString(R.string.my_reading_list_share_title))

        // Without a usable fragment manager, no share sheet is shown.
        val fragmentManager = FragmentUtils.getSafeFragmentManager(this) ?: return
        showShareSheet(shareActionBuilder, fragmentManager, listGuid, shareData.url)
    }

    /**
     * Clears the right toolbar button of the host found for this fragment; does nothing if no host
     * is found.
     */
    private fun clearPendingNavigation() {
        createPresenter(this)?.setRightButton(null)
    }

    /**
     * The dialog can't be dismissed from outside, and only the confirm choice deletes the list;
     * cancelling does nothing.
     */
    private fun showDeleteConfirm(listGuid: String) {
        showDialogForFragment(
            isCanDismiss = false,
            viewModel = ButtonData(
                UiHelper.getString(R.string.confirmation),
                UiHelper.getString(R.string.setting_dialog_delete_reading_list),
                UiHelper.getString(R.string.cancel),
                UiHelper.getString(R.string.button_ok),
                NoticeType.WARNING_IMPORTANT
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, choice: DialogChoice) {
                    when (choice) {
                        DialogChoice.ConfirmedChoice -> {
                            viewModel.onClickDeleteMyListButton(listGuid)
                        }

                        DialogChoice.DismissedChoice -> {
                            // User cancelled deletion
                        }
                    }
                }
            }
        )
    }

    /**
     * Choices come in a fixed order: Share first for public lists only, then Edit and Delete for
     * own lists or Unfollow for followed lists. A public own list gives Share, Edit, Delete; a
     * private followed list gives Unfollow alone.
     */
    private fun showMoreActions(item: ShowMoreListData) {
        val allChoices = mutableListOf<ListBottomSheetItemType.Choice>()

        if (item.isPublic) {
            val shareChoice = MyReadingListMoreChoice.Share(item.listGuid, item.listTitle, item.isPublic)
            allChoices.add(
                ListBottomSheetItemType.Choice(
                    shareChoice,
                    null,
                    shareChoice.label,
                    ResourceUtils.resolveAttr(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)
                )
            )
        }

        val editChoice = MyReadingListMoreChoice.Edit(item.listGuid, item.listTitle, item.listDesc, item.isPublic, item.createListThumbnailType)
        val deleteChoice = MyReadingListMoreChoice.Delete(item.listGuid)
        val unfollowChoice = MyReadingListMoreChoice.UnFollow(item.listGuid)

        when (viewModel.getFilterFlow().value) {
            ListFilter.MY_LIST -> {
                allChoices.addAll(
                    listOf(
                        ListBottomSheetItemType.Choice(
                            editChoice,
                            null,
                            editChoice.label,
                            ResourceUtils.resolveAttr(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)
                        ),
                        ListBottomSheetItemType.Choice(
                            deleteChoice,
                            null,
                            deleteChoice.label,
                            ResourceUtils.resolveAttr(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)
                        )
                    )
                )
            }
            ListFilter.FOLLOW_LIST -> {
                allChoices.add(
                    ListBottomSheetItemType.Choice(
                        unfollowChoice,
                        null,
                        unfollowChoice.label,
                        ResourceUtils.resolveAttr(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)
                    )
                )
            }
        }

        // withResumed suspends until the fragment is resumed and runs the block only then, so the
        // sheet is never shown while the fragment is stopped.
        lifecycleScope.launch {
            // Show the bottom sheet once the fragment is resumed
            withResumed {
                // The pick returns as a fragment result on childFragmentManager, where
                // onViewCreated registered the listener, so the sheet must be shown on that same
                // manager.
                val dialog = ListBottomSheetDialog.newInstance<MyReadingListMoreChoice>("", allChoices)

                dialog.show(childFragmentManager, "")
            }
        }

    }

    fun onShareTypeChosen(choice: ShareAction.Builder.ShareType) {
        shareHelper.handleChoice(choice)
    }

    /**
     * Callers must pass a ShareType; any other Parcelable makes the cast throw ClassCastException.
     */
    fun onShareSelected(shareType: Parcelable) {
        onShareTypeChosen(shareType as ShareAction.Builder.ShareType)
    }

    fun releaseShareHelper() {
        shareHelper.detachActivity()
    }

    fun buildShareText(shareData: ShareAction.Builder.ShareData): String {
        return shareHelper.buildShareText(shareData)
    }

    fun attachShareHelper(activity: Activity) {
        shareHelper.attachActivity(activity)
    }

    fun showShareSheet(builder: ShareAction.Builder, childFragmentManager: FragmentManager, listGuid: String, shareUrl: String) {
        shareHelper.showShareDialog(listGuid, shareUrl, builder, childFragmentManager)
    }

    /**
     * Passes both this fragment and the argument to the lookup; null means no toolbar host was
     * found.
     */
    fun createPresenter(fragment: Fragment): ToolbarHost? {
        return ToolbarHostLookup.findToolbarHost(this, fragment)
    }

    override fun canGoBack(): Boolean {
        return false
    }

    /**
     * Order matters: the binding must exist before setupAdapters touches its views, and
     * viewModel.onViewCreated runs after the adapters are in place.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<RecyclerSwipeBinding>(inflater, R.layout.fragment_my_reading_list_a_write, container, false)
        binding?.setViewModel(viewModel)
        binding?.lifecycleOwner = viewLifecycleOwner

        setupAdapters()

        viewModel.onViewCreated()

        return binding?.root
    }

    /**
     * Undoes onViewCreated and setupAdapters: event-bus registration, app-bar listener and
     * ShareHelper, before the view goes.
     */
    override fun onDestroyView() {
        EventBus.unregister(this)
        appBarLayout?.removeOnOffsetChangedListener(appBarOffsetListener)
        appBarOffsetListener = null
        viewModel.onDestroyView()
        releaseShareHelper()
        super.onDestroyView()
    }

    /**
     * Following is enabled only while the fragment is visible and turned off when it is hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        viewModel.setFollowingEnabled(!hidden)
    }

    /**
     * Runs on every resume, so a right toolbar button set elsewhere is cleared whenever this
     * screen returns.
     */
    override fun onResume() {
        super.onResume()
        clearPendingNavigation()
    }

    /**
     * Jumps back to the top only when resumed; otherwise the call is ignored.
     */
    override fun onSessionRestored() {
        if (isResumed) {
            binding?.recyclerView?.scrollToPosition(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        attachAppBarListener()

        // The bundle entry's name is the request key with "_BUNDLE" appended; the bottom sheet
        // must use the same pair.
        val cacheKey = "VelsaVelListMoreChoice_KEY" + "_BUNDLE"
        childFragmentManager.setFragmentResultListener("VelsaVelListMoreChoice_KEY", this) { _, bundle ->
            val choice = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(cacheKey, MyReadingListMoreChoice::class.java)
            } else {
                bundle.getParcelable<Parcelable>(cacheKey) as? MyReadingListMoreChoice
            }
            when (choice) {
                is MyReadingListMoreChoice.Delete -> {
                    showDeleteConfirm(choice.listGuid)
                }
                is MyReadingListMoreChoice.Edit -> {
                    showEditCreateList(choice.listGuid, choice.listTitle, choice.listDesc, choice.createListThumbnailType, choice.isPublic)
                }
                is MyReadingListMoreChoice.Share -> {
                    shareList(choice.listGuid, choice.listTitle)
                }

                is MyReadingListMoreChoice.UnFollow -> {
                    viewModel.onUnFollowList(choice.listGuid)
                }

                null -> {
                    // Do nothing
                }
            }
        }


        // Submit my-list paging data to its adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view leaves RESUMED and restarts it on
            // the next resume; collectLatest drops a pending submitData when newer paging data
            // arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getMyListPagingFlow().collectLatest {
                    myListAdapter?.submitData(it)
                }
            }
        }

        // Submit follow-list paging data to its adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Fills the follow-list adapter even while it is not shown, so switching filters shows
            // data that is already loaded.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getFollowListPagingFlow().collectLatest {
                    followListAdapter?.submitData(it)
                }
            }
        }

        // Swap the shown list adapter when the filter changes
        viewLifecycleOwner.lifecycleScope.launch {
            // Switching to FOLLOW_LIST turns [header, my lists] into [header], then [header,
            // followed lists]; the header stays first since the new adapter is appended.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getFilterFlow().collect { filter ->
                    val (newAdapter, oldAdapter) = when (filter) {
                        ListFilter.MY_LIST -> myListConcatAdapter to followListConcatAdapter
                        ListFilter.FOLLOW_LIST -> followListConcatAdapter to myListConcatAdapter
                    }
                    if (oldAdapter != null) {
                        concatAdapter?.removeAdapter(oldAdapter)
                    }
                    if (newAdapter != null) {
                        concatAdapter?.addAdapter(newAdapter)
                    }
                    // Scroll to top when filter changes
                    binding?.recyclerView?.scrollToPosition(0)
                }
            }
        }

        // Handle actions sent by the view model
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Retry and Refresh act only on the adapter of the current filter.
                viewModel.getListEventFlow().collect { action ->
                    when (action) {
                        MyListEvent.RetryRequested -> getCurrentAdapter()?.retry()
                        MyListEvent.CreateList -> openCreateList()
                        MyListEvent.Dismiss -> hideLoading()
                        MyListEvent.Refresh -> getCurrentAdapter()?.refresh()
                        is MyListEvent.Error -> ToastHelper.showToast(action.message)
                    }
                }
            }
        }

        // Observe navigation events and more-action requests
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Opening a list goes to the detail screen; EditList opens the more-actions sheet
                // with the row's data.
                viewModel.getItemEventFlow().collectLatest { event ->
                    when (event) {
                        is MyListUiEvent.OpenList -> openListDetailScreen(event.listGuid)
                        is MyListUiEvent.EditList -> showMoreActions(event.editParams)
                    }
                }
            }
        }

        // Report load state changes of the shown list
        viewLifecycleOwner.lifecycleScope.launch {
            // flatMapLatest follows the load states of the adapter for the current filter and
            // drops the previous one; a null adapter gives an empty flow.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getFilterFlow()
                    .flatMapLatest { filter ->
                        val adapter = when (filter) {
                            ListFilter.MY_LIST -> myListAdapter
                            ListFilter.FOLLOW_LIST -> followListAdapter
                        }
                        // distinctUntilChangedBy on refresh reports only changes of the refresh
                        // state, so append or prepend changes alone don't reach the view model.
                        adapter?.loadStateFlow ?: emptyFlow()
                    }
                    .distinctUntilChangedBy { it.refresh }
                    .collectLatest { loadStates ->
                        viewModel.updateLoadState(loadStates, getCurrentAdapter()?.itemCount ?: 0)
                    }
            }
        }

        // Observe UI state for errors and the refresh indicator
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // An error sets the title text and shows the subtitle; any state other than
                // Loading stops the refresh spinner.
                viewModel.getUiState().collect {
                    when (it) {
                        is ListUiState.Error -> {
                            binding?.errorBinding?.titleText?.setText(it.message)
                            binding?.errorBinding?.subtitleText?.show()
                        }
                        else -> {}
                    }

                    if (it !is ListUiState.Loading) {
                        binding?.refreshLayout?.isRefreshing = false
                    }
                }

            }
        }

        // Refresh the shown list on request
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each emitted guid, whatever its value, triggers a refresh of the list now shown.
                viewModel.getListGuidFlow().collect {
                    getCurrentAdapter()?.refresh()
                }
            }
        }

        // Registered once per view and unregistered in onDestroyView, which keeps the
        // registrations paired.
        EventBus.register(this)
    }

    /**
     * Refreshes the current list only when the event says enabled; a disabled event does nothing.
     */
    @Subscribe
    fun myListUpDate(event: ToggleState) {
        if (event.enabled)
            getCurrentAdapter()?.refresh()
    }
}
