/*
 * Shows the user's own articles in a pull-to-refresh grid and carries out the requests of
 * MyNovelListPresenterImpl, which onCreateView builds around a shared MyNovelListState. The
 * presenter writes items and view mode into that state; observable callbacks here push items into
 * ItemRecyclerAdapter and reshape the GridLayoutManager, while the presenter calls back through
 * MyNovelCallbacks to open screens, dialogs and sheets. Pause, resume and hidden changes feed two
 * flows whose combined value becomes the presenter's loading flag.
 */
package com.dorvoza.readawrite.ui.mynovel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.GridLayoutManager

import app.binding.adapters.ItemRecyclerAdapter
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList
import com.dorvoza.readawrite.ui.createnovel.CreateNovelActivity
import com.dorvoza.readawrite.ui.createnovel.CreateNovelSummaryInfoActivity
import com.dorvoza.readawrite.ui.createnovel.CreateNovelType
import com.dorvoza.readawrite.ui.mynovel.information.NovelInformation
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.NoticeType
import app.utils.ObserverAdapter
import app.utils.UiHelper
import app.utils.createChildScope
import app.utils.showDialogForFragment
import app.binding.SwipeRecyclerBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.dorvoza.readawrite.ui.view.listbottomsheet.ChapterActionListener
import app.callback3.ManagerLocator
import app.mynovel.ButtonItem
import app.mynovel.DividerItem
import app.mynovel.ViewMode
import app.mynovel.ItemSection
import app.mynovel.MyNovelCallbacks
import app.mynovel.MyNovelListItemViewModel
import app.mynovel.MyNovelListState
import app.mynovel.MyNovelListView
import app.mynovel.MyNovelSwitchViewModel
import app.mynovel.showCopyUpgradeToPublisherUrlDialog
import app.novelinfo.NovelInfoDialog
import app.briderix.SelectArticleListener
import app.briderix.SelectCreateNovelDialog
import ui.main.store.SessionCallback
import app.ui.util.ContextUtils
import app.ui.util.getFragmentManagerOrNull
import app.ui.util.getObservableValue
import app.model3.ListItem2

class MyNovelFragment : Fragment(), MyNovelCallbacks, SessionCallback, SelectArticleListener {

    private var listState: MyNovelListState? = null
    private var binding: SwipeRecyclerBinding? = null
    private var adapter: ItemRecyclerAdapter? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so calls made outside the view's lifetime
     * reach null and do nothing.
     */
    var listView: MyNovelListView? = null
        private set
    private var articleType: String? = null
    private var userManager: UserManager = ManagerLocator.getUserManager()

    /**
     * Rows that are not articles; the span lookups below give these the full row width so they
     * never sit beside article cards.
     */
    private fun isNonArticleItem(item: ListItem2?): Boolean =
        item is ItemSection || item is ButtonItem || item is DividerItem || item is MyNovelSwitchViewModel

    /**
     * Stops the swipe spinner at once and leaves the reload to the presenter.
     */
    private fun onRefresh(binding: SwipeRecyclerBinding) {
        binding.refreshLayout.isRefreshing = false
        listView?.refreshList()
    }

    /**
     * A null bundle leaves articleType as it was; a bundle without the key sets it to null.
     */
    private fun readArticleType(bundle: Bundle?) {
        bundle?.let {
            articleType = bundle.getString("ArticleType")
        }
    }

    override fun showArticleDetail(article: Article) {
        val fragmentActivity = activity ?: return
        ArticleDetailActivity.start(fragmentActivity, article)
    }

    override fun onArticleTypeSelected(selectArticleType: SelectArticleType) {
        context?.let { ctx ->
            CreateNovelActivity.start(ctx, CreateNovelType.CreateNew(), selectArticleType)
        }
    }

    /**
     * When the header flag is true this shows SelectCreateNovelDialog; when it is false or unset
     * it falls through to hideLoading.
     */
    override fun showLoading() {
        listState?.headerVisible?.get()?.let {
            if (it) {
                SelectCreateNovelDialog.newInstance().show(childFragmentManager, "")
            } else {
                hideLoading()
            }
        } ?: hideLoading()

    }
    /**
     * pausedState is true while resumed (set in onResume, cleared in onPause); hiddenState follows
     * onHiddenChanged.
     */
    private val pausedState = MutableStateFlow(false)
    private val hiddenState = MutableStateFlow(false)

    // Active only while resumed and not hidden.
    private val viewActiveFlow = pausedState.combine(hiddenState) {
            paused, isHidden ->
        paused && isHidden == false
    }.stateIn(lifecycleScope, SharingStarted.Eagerly, false)

    override fun showCollaboratorStatus(
        item: MyNovelListItemViewModel,
        status: UserSearchCollaborationList.UserCollaboratorStatus
    ) {
        // withResumed suspends until the lifecycle is at least RESUMED, so a status arriving while
        // paused shows its dialog only on return.
        lifecycleScope.launch {
            lifecycle.withResumed {
                showCancelInviteDialog(item, status)
            }
        }

    }

    private fun showCancelInviteDialog(
        item: MyNovelListItemViewModel,
        status: UserSearchCollaborationList.UserCollaboratorStatus
    ) {
        // WAIT selects the cancel-invite texts; every other status selects the
        // cancel-accepted-invite texts, with one shared subtitle.
        val isWait =
            status == UserSearchCollaborationList.UserCollaboratorStatus.WAIT
        ButtonData(
            title = UiHelper.getString(
                if (isWait) R.string.collaboration_cancel_invite_title
                else R.string.collaboration_cancel_accept_invite_title
            ),
            subtitle = UiHelper.getString(R.string.collaboration_cancel_invite_summary),
            message = UiHelper.getString(
                if (isWait) R.string.collaboration_cancel_invite_positive
                else R.string.collaboration_cancel_accept_invite_positive
            ),
            footer = UiHelper.getString(
                if (isWait) R.string.collaboration_cancel_invite_description
                else R.string.collaboration_cancel_accept_invite_description
            ),
            type = NoticeType.WARNING_IMPORTANT
        ).let { buttonData ->
            this@MyNovelFragment.showDialogForFragment(
                viewModel = buttonData,
                callBack = object : DialogChoiceListener {
                    override fun onChoice(dialogName: String, actionType: DialogChoice) {
                        when (actionType) {
                            // Only a confirmed choice acts, by asking the presenter to open that
                            // item's menu; every other choice is ignored.
                            DialogChoice.ConfirmedChoice -> listView?.showItemMenu(item)
                            else -> {}
                        }
                    }
                })
        }
    }

    override fun showErrorDialog() {
        showCopyUpgradeToPublisherUrlDialog()
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun hideLoading() {
        // Calls UiHelper.showLoginSheet tagged "My Novel"; showLoading also lands here when the
        // header flag is false or null.
        UiHelper.showLoginSheet(activity, "My Novel")
    }

    override fun onSessionRestored() {
        // Posting true to clickEvent scrolls the list to the top through the observer set up in
        // onCreateView.
        listState?.clickEvent?.postValue(true)
    }

    /**
     * Offers only types whose count is above zero, in the fixed order ALL, FICTION, CHAT,
     * NONFICTION, CARTOON, GROUP_WRITING; a missing entry counts as zero. FICTION with 3 is
     * labelled with its title then " (3)", and picking it passes FICTION to the presenter.
     */
    override fun showTypeCountMenu(anchor: View, myNovelData: Map<MyNovelArticleType, Int>) {
        listOfNotNull(
            myNovelData[MyNovelArticleType.ALL].takeIf { (it ?: 0) > 0 }?.let { MyNovelArticleType.ALL },
            myNovelData[MyNovelArticleType.FICTION].takeIf { (it ?: 0) > 0 }?.let { MyNovelArticleType.FICTION },
            myNovelData[MyNovelArticleType.CHAT].takeIf { (it ?: 0) > 0 }?.let { MyNovelArticleType.CHAT },
            myNovelData[MyNovelArticleType.NONFICTION].takeIf { (it ?: 0) > 0 }?.let { MyNovelArticleType.NONFICTION },
            myNovelData[MyNovelArticleType.CARTOON].takeIf { (it ?: 0) > 0 }?.let { MyNovelArticleType.CARTOON },
            myNovelData[MyNovelArticleType.GROUP_WRITING].takeIf { (it ?: 0) > 0 }?.let { MyNovelArticleType.GROUP_WRITING },
        ).map {
            ListBottomSheetItemType.Choice(
                it,
                null,
                "${it.title} (${myNovelData[it]})",
            )
        }.let {
            ListBottomSheetDialog.newInstance(
                items = it,
                multiSelect = true,
                listener = object : ChapterActionListener<MyNovelArticleType> {
                    override fun onChoiceSelected(choice: MyNovelArticleType) {
                        listView?.showArticleType(choice)
                    }

                }).show(childFragmentManager, "showRenveVioMenuPopup")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Saved state wins over arguments, so a recreated fragment keeps the type that
        // onSaveInstanceState stored under "ArticleType".
        if (savedInstanceState != null) {
            readArticleType(savedInstanceState)
        } else {
            readArticleType(arguments)
        }

        binding = DataBindingUtil.inflate<SwipeRecyclerBinding>(
            inflater,
            R.layout.fragment_my_novel_list,
            container,
            false,
        )

        val state = MyNovelListState()
        listState = state

        // The presenter's scope comes from the view lifecycle owner, not from the fragment's
        // lifecycleScope that viewActiveFlow uses.
        listView = MyNovelListPresenterImpl(
                articleManager = ManagerLocator.getArticleManager(),
                state = state,
                articleType = articleType,
                scope = viewLifecycleOwner.lifecycleScope.createChildScope(),
        )


        adapter = ItemRecyclerAdapter(listView, viewLifecycleOwner)
        binding?.let { binding ->
            binding.recyclerView.adapter = adapter
            binding.setListState(state)
            binding.setHeaderState(listView)
            binding.refreshLayout.setOnRefreshListener {
                onRefresh(binding)
            }
        }


        // The starting layout is list mode: one column on a phone, two on a large screen, where
        // non-article rows span both columns.
        val isLargeScreen = UiHelper.isLargeScreen(context)
        val gridLayoutManager = GridLayoutManager(
            context,
            if (isLargeScreen) 2 else 1
        ).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (!isLargeScreen) {
                        return 1
                    }
                    val item = adapter?.items?.getOrNull(position)
                    return if (isNonArticleItem(item)) 2 else 1
                }
            }
        }

        binding?.recyclerView?.layoutManager = gridLayoutManager

        // Each change to the item list is submitted to the adapter; a null value submits an empty
        // list.
        state.itemsObservable.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val observable = sender as ObservableField<List<ListItem2>>
                    adapter?.submitItems(items = observable.getObservableValue() ?: emptyList())
                }
            }
        )

        state.viewMode.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                // Tells the presenter the new layout type, LIST when null, then rebuilds the grid
                // for that mode.
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val observable = sender as ObservableField<ViewMode>
                    val viewMode = observable.get()
                    listView?.setLayoutType(viewMode ?: ViewMode.LIST)

                    // GRID uses 4 spans on a large screen and 2 otherwise; any other mode uses 2
                    // and 1.
                    val spanCountForMode = when (viewMode) {
                        ViewMode.GRID -> if (isLargeScreen) 4 else 2
                        else -> if (isLargeScreen) 2 else 1
                    }
                    gridLayoutManager.spanCount = spanCountForMode

                    // Replaces the lookup set above and reads the mode on each call: in GRID
                    // non-article rows take the whole width and articles one span, so four or two
                    // cards per row; in list mode non-article rows take both columns only on large
                    // screens.
                    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            val mode = observable.get()
                            val item = adapter?.items?.getOrNull(position)
                            return if (mode == ViewMode.GRID) {
                                if (isNonArticleItem(item)) {
                                    if (isLargeScreen) 4 else 2
                                } else {
                                    1
                                }
                            } else {
                                if (isNonArticleItem(item) && isLargeScreen) 2 else 1
                            }
                        }
                    }

                    // Rebinds every row after the first so rows already shown take the new layout.
                    adapter?.let { adapter ->
                        adapter.notifyItemRangeChanged(1, adapter.itemCount - 1)
                    }
                }
            }
        )

        // This observes with viewLifecycleOwner as owner, so the observer ends with the view.
        state.clickEvent.observe(viewLifecycleOwner, ObserverAdapter { binding?.recyclerView?.scrollToPosition(0) })

        listView?.setCallbacks(this)

        // Runs in the view's scope, so each new view starts a fresh collector that gets the
        // current value first, then every change.
        viewLifecycleOwner.lifecycleScope.launch{
            viewActiveFlow.collect(
                object: FlowCollector<Boolean> {
                    override suspend fun emit(value: Boolean) {
                        listView?.setLoading(value)
                    }
                }
            )
        }

        return binding?.root
    }

    /**
     * The presenter is told first, while binding and adapter are still set, then the references
     * tied to the view are dropped.
     */
    override fun onDestroyView() {
        listView?.onDestroyView()
        super.onDestroyView()
        binding = null
        adapter = null
        listView = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment makes the loading flag false even while resumed.
        hiddenState.value = hidden
    }

    override fun onPause() {
        super.onPause()
        pausedState.value = false
    }

    /**
     * Coming back to the screen leaves edit mode, if it was on, and asks the presenter to hide the
     * refresh state.
     */
    override fun onResume() {
        super.onResume()
        pausedState.value = true
        listState?.let {
            if (it.isEditMode) {
                it.isEditMode = false
                listView?.hideRefresh()
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("ArticleType", articleType)
        super.onSaveInstanceState(outState)
    }

    override fun clearSelection() {
        binding?.retryButton?.visibility = View.GONE
        binding?.emptyIcon?.visibility = View.GONE
    }

    override fun showInformation(novelInformation: NovelInformation) {
        NovelInfoDialog.newInstance(novelInformation).run {
            // Without a fragment manager the dialog is built but never shown.
            val fm = this@MyNovelFragment.getFragmentManagerOrNull() ?: return
            show(fm, "novel_information")
        }
    }

    override fun showConfirmDialog(articleGuid: String, publisherId: String, isEditing: Boolean) {
        context?.let {
            // Passes isEditing on as the collaboration flag; nothing opens without a context.
            CreateNovelSummaryInfoActivity.start(
                articleGuid = articleGuid,
                publisherId = publisherId,
                isCollaboration = isEditing,
                from = it,
            )
        }
    }

    override fun showToast(url: String) {
        activity?.let {
            ContextUtils.openUrl(it, url)
        }
    }

    companion object {
        /**
         * Stores the type under "ArticleType", where onCreateView reads it when there is no saved
         * state.
         */
        fun newInstance(articleType: String?) = MyNovelFragment().apply {
            arguments = Bundle().apply {
                putString("ArticleType", articleType)
            }
        }
    }
}
