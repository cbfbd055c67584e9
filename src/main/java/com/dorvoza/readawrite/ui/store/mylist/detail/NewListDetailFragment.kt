/*
 * Shows one reading list's detail screen: a grid with cover rows above a paged article list, plus
 * the sheets, dialogs and popups that act on that list. onCreateView builds the binding and two
 * adapters and joins them in a ConcatAdapter, and onDestroyView nulls them again, so any code that
 * touches binding or the adapters must cope with null when no view exists. The view model is keyed
 * by the list guid from the arguments and is set as the binding's handler and the adapters'
 * payload. While the view is started, onViewCreated runs a ViewEventScope built from this
 * fragment, and choices made in child bottom sheets return through fragment-result listeners keyed
 * by each sealed choice class's request key. Edit-sheet state is shared through bottomSheet and
 * messageModel, and searchViewModel holds the pending articles that setEmptyVisible passes to the
 * view model.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import app.binding.adapters.ResourceUtils

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.binding.ButtonListBinding
import app.binding.DetailPanelBinding
import app.binding.PendingValueBinding
import app.ui.listdialog.BottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ChapterActionListener
import com.dorvoza.readawrite.business.articles.model.RatingInfo
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateListThumbnailType
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateMyListActivity
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetBaseRequestKey
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import com.dorvoza.readawrite.utils.ShareAction
import com.dorvoza.readawrite.utils.ShareHelper
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.NoticeType
import common.TextContentDialog
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.setInsetsListener
import app.utils.showDialogForFragmentWithCallback
import app.utils.showDialogForFragment
import app.articlelist.ItemSelectionListener
import app.articlelist.ManageMyListPresenter
import app.articlelist.MyListActionListener
import app.addtomylist.AddToMyListDialogFragment
import app.addtomylist.ArticleRemover
import app.ui.util.getFragmentManagerOrNull
import com.bumptech.glide.load.resource.gif.GifDrawable
import imageloader.ImageLoadCallback
import imageloader.ImageLoaders
import app.model3.CoverSettingItem
import app.model3.ItemGroup
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import kotlin.jvm.internal.Ref
import app.ui.util.ContextUtils
import app.mylist.listcover.StoreListCoverItem
import app.article.display.ArticleSortOrder
import app.ui.listdialog.BottomSheetDialog.OnCloseListener
import app.dialog.popup.CenteredPopupDialog
import app.publisher.search.SearchViewModel
import app.publisher.articlelist.SpacingItemDecoration
import app.binding.adapters.DragSwipeCallback
import app.binding.adapters.ItemListAdapter
import app.binding.adapters.LoadStateAdapter
import app.binding.adapters.ItemRecyclerAdapter

class NewListDetailFragment : Fragment(), MyListActionListener, ChapterActionListener<Parcelable> {
    companion object {
        /**
         * Copies the intent extra "listGuidData" into the "list_guid" argument that the view model
         * factory reads. A null intent or a missing extra stores null, so the view model is then
         * built with a null guid.
         */
        fun createFragment(intent: Intent?): NewListDetailFragment {
            val bundle = Bundle()
            val fragment = NewListDetailFragment()

            bundle.putString("list_guid", intent?.getStringExtra("listGuidData"))

            fragment.arguments = bundle
            return fragment
        }

        /**
         * Lets code outside the class reach the private view model. The lazy viewModels delegate
         * needs the fragment's ViewModelStore, so this must not be called before the fragment is
         * attached.
         */
        fun viewModelOf(fragment: NewListDetailFragment): NewListDetailViewModel = fragment.viewModel
    }

    /**
     * Built lazily on first access and scoped to this fragment, so it outlives each view. The
     * factory receives the argument guid, or null when none was stored.
     */
    private val viewModel: NewListDetailViewModel by viewModels {
        NewListDetailViewModelFactory(arguments?.getString("list_guid"))
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, and the same holds for both adapters
     * below, so all three are null whenever no view exists.
     */
    var binding: DetailPanelBinding? = null
        private set
    var itemAdapter: ItemRecyclerAdapter? = null
        private set
    var itemListAdapter: ItemListAdapter? = null
        private set

    private var popupDialog: CenteredPopupDialog? = null

    /**
     * Activity-scoped and null until onClickAddArticles first runs, so the pending-item check in
     * setEmptyVisible finds nothing before then.
     */
    var searchViewModel: SearchViewModel? = null
        private set

    private val shareHelper = ShareHelper()

    /**
     * bottomSheet and messageModel are set by showEditListSheet. The sheet's close, done and
     * dismiss handling reads messageModel.changed to decide whether unsaved edits block dismissal.
     */
    var bottomSheet: BottomSheetDialog? = null
        private set
    var messageModel: ArticleRemover? = null
        private set

    /**
     * The rating icon callback returns true from shouldConsumeResult only while this flag is true,
     * and clears it at that moment. Later calls therefore return false until something sets the
     * flag back to true.
     */
    var isArticleListChanged = true

    /**
     * Asks for confirmation in a warning-type dialog that names the article. Only ConfirmedChoice
     * goes on to removeArticle with the guid, and a dismissal leaves the list unchanged.
     */
    override fun openArticle(articleName: String, articleGuid: String) {
        showDialogForFragment(
            isCanDismiss = false,
            viewModel = ButtonData(
                title = UiHelper.getString(2131952598),
                subtitle = UiHelper.getStringFormat(2131952597, articleName),
                message = UiHelper.getString(2131951661),
                footer = UiHelper.getString(2131951680),
                type = NoticeType.WARNING_IMPORTANT
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> {
                            removeArticle(articleGuid)
                        }

                        DialogChoice.DismissedChoice -> { /* Don't do task */ }
                    }
                }
            }
        )
    }

    override fun setLoading(isShow: Boolean) {
        viewModel.setLoading(isShow)
    }

    /**
     * Only a true flag has any effect. If searchViewModel holds pending articles, a copy made by
     * toList goes to the view model, so later clearing of pendingItems cannot change what was
     * submitted. With no pending items, or no searchViewModel, the cover state is reset instead.
     */
    override fun setEmptyVisible(isShow: Boolean) {
        if (isShow) {
            val items = searchViewModel?.pendingItems
            if (!items.isNullOrEmpty()) {
                viewModel.addArticleToMyList(items.toList())
            } else {
                viewModel.resetCoverState()
            }
        }
    }

    /**
     * true clears the edit sheet's changed flag and allows dismissal. false allows dismissal only
     * when messageModel reports no change, and a missing flag counts as changed. Example:
     * changed=true with enabled=false calls setDismissEnabled(false) just before dismiss().
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        if (enabled) {
            messageModel?.changed?.set(false)
            bottomSheet?.setDismissEnabled(true)
        } else {
            if (bottomSheet != null) {
                val dismiss = messageModel?.changed?.get() ?: true
                bottomSheet?.setDismissEnabled(!dismiss)
            }
        }
        bottomSheet?.dismiss()
    }

    override fun showMessage(message: String) {
        ToastHelper.show(message)
    }

    override fun refresh() {
        itemListAdapter?.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root itself.
        val detailBinding = DataBindingUtil.inflate<DetailPanelBinding>(
            inflater,
            2131558744,
            container,
            false
        )

        // Horizontal padding is forced to zero. The bottom inset is added to the initial bottom
        // padding so the last rows can scroll clear of the system bars, while the top padding
        // keeps its initial value.
        detailBinding.listView.setInsetsListener { v, insets, initialPadding ->
            v.setPadding(0, initialPadding.top, 0, initialPadding.bottom + insets.bottom)
        }

        detailBinding.setHandler(viewModel)
        // Using viewLifecycleOwner ties binding observation to the view rather than the fragment,
        // so it stops when the view is destroyed.
        detailBinding.lifecycleOwner = viewLifecycleOwner
        binding = detailBinding

        itemListAdapter = ItemListAdapter(
            payload = viewModel,
            lifecycleOwner = viewLifecycleOwner
        )

        itemAdapter = ItemRecyclerAdapter(
            payload = viewModel,
            lifecycleOwner = viewLifecycleOwner
        )

        // A 20dp gap converted to pixels, used between grid items.
        val space = UiHelper.dpToPx(20f).toInt()

        val spaceDecoration = SpacingItemDecoration(space)

        binding?.listView?.let {
            with(it) {
                itemAnimator = null

                val coverAdapter = itemAdapter
                // When the view model already has a listMonitor item, the cover adapter is filled
                // now. A LoadedState shows only that item, and any other state adds a
                // CoverSettingItem after it. A null listMonitor leaves the cover adapter empty
                // here.
                viewModel.listMonitor?.let { item ->
                    val isOwnerView = viewModel.coverStateFlow.value is ListDetailState.LoadedState
                    coverAdapter?.submitItems(
                        if (isOwnerView) listOf(item) else listOf(item, CoverSettingItem())
                    )
                }

                // Cover rows come first, then the paged list with its load-state footer.
                // getSpanSize below relies on this order, treating the first itemAdapter.itemCount
                // positions as cover rows.
                adapter = ConcatAdapter(
                    listOfNotNull(
                        coverAdapter,
                        itemListAdapter?.withLoadStateFooter(
                            LoadStateAdapter(viewModel, viewLifecycleOwner)
                        )
                    )
                )
                addItemDecoration(spaceDecoration)

                // A boolean resource picks two columns when true and one column otherwise.
                val span = if (resources.getBoolean(2131034120)) 2 else 1

                layoutManager = GridLayoutManager(context, span).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // Example with span 2 and one cover row: position 0 is a cover row and
                        // takes 2. Position 3 maps to list index 2 and takes 1 if it is an
                        // ItemGroup, 2 otherwise. Positions at or past the list's count, such as
                        // the load-state footer, take the full row.
                        override fun getSpanSize(position: Int): Int {
                            // Group items take a single column; everything else fills the row.
                            val coverListSize = itemAdapter?.itemCount ?: 0

                            return when {
                                position < coverListSize -> {
                                    span
                                }
                                else -> {
                                    // Without a list adapter every non-cover position falls back
                                    // to the full span.
                                    val list = itemListAdapter ?: return span

                                    val listPosition = position - coverListSize
                                    if (listPosition >= list.itemCount) {
                                        span
                                    } else {
                                        if (list.peek(listPosition) is ItemGroup) 1 else span
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Called on every view creation. onDestroyView calls viewModel.onDestroyView when the view
        // goes away.
        viewModel.registerTextSizeListener()

        // Attaches the share helper to the current host activity each time a view is created. This
        // is skipped when the fragment has no activity.
        activity?.let {
            registerShareActivity(it)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        viewModel.onDestroyView()
        // Removing the adapter from the RecyclerView first detaches the adapters from it. Nulling
        // the fields then stops the fragment, which outlives its view, from keeping the old view
        // tree.
        binding?.listView?.adapter = null
        binding = null
        itemAdapter = null
        itemListAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listens on the manager from getFragmentManagerOrNull and is scoped to the view
        // lifecycle, so results are delivered only while a view exists. A missing flag reads as
        // false, which makes setEmptyVisible do nothing.
        getFragmentManagerOrNull()?.setFragmentResultListener(
            "isArticleListUpdateRequestKey",
            viewLifecycleOwner
        ) { _, bundle ->
            setEmptyVisible(bundle.getBoolean("isArticleListUpdateBundleKey", false))
        }

        // Child bottom sheets answer on the request key their choice class reports. Both listeners
        // receive that key with "_BUNDLE" appended, plus this fragment. They are registered
        // against the fragment's own lifecycle, and a new listener for the same key replaces the
        // old one, so recreating the view does not stack them.
        childFragmentManager.setFragmentResultListener(
            "ListArticleSortOptionChoice_KEY",
            this,
            SortChoiceResultListener(resultKey = "ListArticleSortOptionChoice_KEY" + "_BUNDLE", fragment = this)
        )

        childFragmentManager.setFragmentResultListener(
            "ListDetailArticleMoreChoice_KEY",
            this,
            MoreChoiceResultListener(resultKey = "ListDetailArticleMoreChoice_KEY" + "_BUNDLE", fragment = this)
        )

        // A fresh ViewEventScope is built and run each time the view reaches STARTED, and its work
        // is cancelled when the view drops below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                val listViewScope = ViewEventScope(this@NewListDetailFragment)
                with(listViewScope) { run() }
            }
        }

        // Add OnScrollListener
        val onScrollListener = ListScrollListener(Ref.IntRef(), this)
        // The IntRef gives the listener a mutable int that starts at 0 and lasts as long as that
        // listener.
        binding?.listView?.addOnScrollListener(onScrollListener)
    }

    /**
     * Parcelable entries for the per-article action sheet. Every subclass reports the same request
     * key that onViewCreated listens on, so adding a subclass needs no new listener. label
     * resolves the string resource passed to the constructor.
     */
    sealed class ListDetailArticleMoreChoice(private val labelRes: Int) : ListBottomSheetBaseRequestKey {
        override val requestKey: String
            get() = REQUEST_KEY

        fun label(): String {
            return UiHelper.getString(labelRes)
        }

        @Parcelize
        data class AddToList(val articleGuid: String) : ListDetailArticleMoreChoice(2131952531)

        @Parcelize
        data class AddToShelf(val articleGuid: String) : ListDetailArticleMoreChoice(2131951715)

        /**
         * Also carries the list guid. showArticleMoreActionBottomSheet offers it only for an owner
         * viewing a review list.
         */
        @Parcelize
        data class DeleteReviewList(val articleGuid: String, val listGuid: String) : ListDetailArticleMoreChoice(2131952925)

        companion object {
            private const val REQUEST_KEY = "ListDetailArticleMoreChoice_KEY"
        }
    }

    /**
     * The constructor value is an ArticleSortOrder. getSortOrder returns it unchanged, and label
     * shows the string behind its resId. Both entries share the same request key.
     */
    sealed class ListArticleSortOptionChoice(private val labelRes: ArticleSortOrder) : ListBottomSheetBaseRequestKey {
        override val requestKey: String
            get() = REQUEST_KEY

        fun getSortOrder(): ArticleSortOrder {
            return labelRes
        }

        fun label(): String {
            return UiHelper.getString(labelRes.resId)
        }

        @Parcelize
        data object ArticleOrder : ListArticleSortOptionChoice(ArticleSortOrder.ARTICLE_ORDER)

        @Parcelize
        data object FirstPublishedDate : ListArticleSortOptionChoice(ArticleSortOrder.FIRST_PUBLISHED_DATE)

        companion object {
            private const val REQUEST_KEY = "ListArticleSortOptionChoice_KEY"
        }
    }

    /**
     * Offers the two sort orders with one shared colour attribute. withResumed suspends until the
     * fragment is resumed, so the sheet is never shown from a stopped fragment.
     */
    internal fun openListArticleSortOption() {
        val bottomSheetChoiceList = arrayListOf(
            ListBottomSheetItemType.Choice(ListArticleSortOptionChoice.ArticleOrder, null, ListArticleSortOptionChoice.ArticleOrder.label(), ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)),
            ListBottomSheetItemType.Choice(ListArticleSortOptionChoice.FirstPublishedDate, null, ListArticleSortOptionChoice.FirstPublishedDate.label(), ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)),
        )
        lifecycleScope.launch {
            lifecycle.withResumed {
                ListBottomSheetDialog.newInstance<ListArticleSortOptionChoice>(
                    "",
                    bottomSheetChoiceList
                ).show(childFragmentManager, "")
            }
        }
    }

    /**
     * Shelf and list entries are always offered, in that order. The delete entry is appended only
     * when isOwner and isReviewList are both true; for example, isOwner true with isReviewList
     * false gives two entries.
     */
    internal fun showArticleMoreActionBottomSheet(listGuid: String, articleGuid: String, isOwner: Boolean, isReviewList: Boolean) {
        val addToShelf = ListDetailArticleMoreChoice.AddToShelf(articleGuid)
        val addToList = ListDetailArticleMoreChoice.AddToList(articleGuid)
        val bottomSheetChoiceList = arrayListOf(
            ListBottomSheetItemType.Choice(addToShelf, null, addToShelf.label(), ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)),
            ListBottomSheetItemType.Choice(addToList, null, addToList.label(), ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)),
        )
        if (isOwner && isReviewList) {
            val deleteReviewList = ListDetailArticleMoreChoice.DeleteReviewList(articleGuid, listGuid)
            bottomSheetChoiceList.add(
                ListBottomSheetItemType.Choice(deleteReviewList, null, deleteReviewList.label(), ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list))
            )
        }
        lifecycleScope.launch {
            lifecycle.withResumed {
                ListBottomSheetDialog.newInstance<ListDetailArticleMoreChoice>(
                    "",
                    bottomSheetChoiceList
                ).show(childFragmentManager, "")
            }
        }
    }

    /**
     * The childFragmentManager parameter shadows the fragment's own property, so the manager the
     * caller passes is the one used.
     */
    fun showShareBottomSheet(shareBuilder: ShareAction.Builder, childFragmentManager: FragmentManager) {
        shareHelper.showCopyDialog(shareBuilder, childFragmentManager)
    }

    fun getShareMessage(shareData: ShareAction.Builder.ShareData): String {
        return shareHelper.buildShareText(shareData)
    }

    fun registerShareActivity(activity: Activity) {
        shareHelper.attachActivity(activity)
    }

    /**
     * Builds the share text from shareData and a title resource, then shows the copy dialog on the
     * manager from getFragmentManagerOrNull. With no manager, nothing is shown.
     */
    internal fun showShareSheet(shareData: ShareAction.Builder.ShareData) {
        val shareBuilder = ShareAction.Builder()
            .setText(getShareMessage(shareData))
            .setTitle(getString(2131952945))

        val fragmentManager = getFragmentManagerOrNull() ?: return
        showShareBottomSheet(shareBuilder, fragmentManager)
    }

    /**
     * Called from the edit sheet's close handler when changes exist. Confirming passes the current
     * ArticleRemover to listener.onFilterChanged, which is skipped if messageModel is null.
     * Dismissing calls setRefreshEnabled(true), which clears the changed flag and dismisses the
     * sheet.
     */
    private fun showDeleteListDialog(listener: ItemSelectionListener) {
        showDialogForFragment(
            isCanDismiss = false,
            viewModel = ButtonData(
                title = UiHelper.getString(2131952635),
                subtitle = UiHelper.getString(2131952634),
                message = UiHelper.getString(2131951694),
                footer = UiHelper.getString(2131951669)
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.ConfirmedChoice -> messageModel?.let { listener.onFilterChanged(it) }
                        DialogChoice.DismissedChoice -> setRefreshEnabled(true)
                    }
                }
            }
        )
    }

    private fun showAddArticlesDialog(message: String) {
        showDialogForFragment(
            isCanDismiss = false,
            viewModel = ButtonData(
                title = UiHelper.getString(2131952757),
                subtitle = message,
                message = UiHelper.getString(2131951693),
                footer = UiHelper.getString(2131951650)
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    when (actionType) {
                        DialogChoice.DismissedChoice -> searchViewModel?.pendingItems?.clear()
                        DialogChoice.ConfirmedChoice -> {
                            val items = searchViewModel?.pendingItems
                            if (!items.isNullOrEmpty()) {
                                viewModel.addArticleToMyList(items.toList())
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * The 900 in this message is the same threshold checked in onClickAddArticles, so the two
     * values must change together.
     */
    private fun showLimitReachedDialog() {
        showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = ButtonConfig(
                text = UiHelper.getString(2131953224),
                subtext = UiHelper.getStringFormat(2131953223, 900),
                link = UiHelper.getString(2131951647)
            ),
            callback = IgnoreDialogListener()
        )
    }

    /**
     * With 900 or more guids the limit dialog appears and nothing else happens; 899 guids pass.
     * Otherwise the activity-scoped SearchViewModel is seeded with the current guids and an empty
     * pendingItems list before the add dialog opens.
     */
    internal fun onClickAddArticles(listGuid: String, articleGuids: List<String>) {
        if (articleGuids.size >= 900) {
            showLimitReachedDialog()
            return
        }
        searchViewModel = activity?.let {
            ViewModelProvider(it).get(SearchViewModel::class.java)
        }

        searchViewModel?.selectedTags = articleGuids
        searchViewModel?.pendingItems = ArrayList()

        val dialog = AddToMyListDialogFragment()
        if (dialog.isAdded) {
            return
        }
        // The style override is applied on phone layouts only; tablets keep the dialog's default
        // style.
        if (!UiHelper.isTabletUi(context)) {
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 2132017517)
        }
        // With no manager the dialog is not shown, but searchViewModel has already been reseeded.
        getFragmentManagerOrNull()?.let {
            dialog.show(it, "")
        }
    }

    private fun showIgnoreDialog() {
        showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = ButtonConfig(
                text = UiHelper.getString(2131952757),
                subtext = UiHelper.getString(2131952623),
                link = UiHelper.getString(2131951685)
            ),
            callback = IgnoreDialogListener2()
        )
    }

    private class IgnoreDialogListener2 : DialogResultListener {
        override fun onResult(dialogName: String, result: DialogResult) {}
    }

    private class IgnoreDialogListener : DialogResultListener {
        override fun onResult(dialogName: String, result: DialogResult) {}
    }

    /**
     * Builds a new editing sheet on every call. ManageMyListPresenter receives this fragment as
     * its action listener, and a separate ItemRecyclerAdapter holding the items is wrapped in an
     * ArticleRemover, which becomes messageModel and replaces any earlier one.
     */
    internal fun showEditListSheet(listGuid: String, items : List<StoreListCoverItem>) {
        val onDragDropItemListener = ManageMyListPresenter(lifecycleScope, this, listGuid)

        val adapter = ItemRecyclerAdapter(onDragDropItemListener)
        adapter.submitItems(items)

        messageModel = ArticleRemover(adapter)
        val builder = BottomSheetDialog.Builder()
            .setBody(model = messageModel, body = 2131558613, onModelClickListener = onDragDropItemListener)
            .setOnCloseListener(object : OnCloseListener {
                // Only a recorded change prompts the confirmation dialog; closing with no change
                // shows nothing.
                override fun onClose() {
                    if (messageModel?.changed?.get() == true) {
                        showDeleteListDialog(onDragDropItemListener)
                    }
                }
            })
            .setFullScreen()
            .setTheme(2132018102)
            .setTitle(UiHelper.getString(2131952954))
        if (!UiHelper.isTabletUi(context)) {
            builder.expandFully()
        }
        // Done allows dismissal only when nothing changed, and a missing flag counts as changed.
        bottomSheet = builder
            .setOnDoneClickListener {
                bottomSheet?.let { sheet ->
                    val changed = messageModel?.changed?.get() ?: true
                    sheet.setDismissEnabled(!changed)
                }
            }
            .build()

        bottomSheet?.setCancelTouchOutside(false)
        // Runs once the sheet's view exists. It adds the system bar insets to the top and bottom
        // padding, then attaches drag support to the sheet's item list.
        bottomSheet?.setInsetsCallback(object : BottomSheetDialog.ViewReadyCallback {
            override fun onViewReady() {
                bottomSheet?.view?.setInsetsListener { view, insets, initialPadding ->
                    view.setPadding(
                        initialPadding.left,
                        initialPadding.top + insets.top,
                        initialPadding.right,
                        initialPadding.bottom + insets.bottom
                    )
                }

                // onItemMove reports whether messageModel swapped the two positions. With no
                // messageModel the move is refused by returning false.
                val config = DragSwipeCallback(
                    dragEnabled = true,
                    longPressDragEnabled = true,
                    swipeEnabled = true,
                    dragFlags = 3,
                    onItemMove = { startPos: Int, endPos: Int ->
                        messageModel?.swapItems(startPos, endPos) ?: false
                    }
                )

                val helper = ItemTouchHelper(config)
                val childBinding = bottomSheet?.binding
                if (childBinding != null) {
                    // The cast requires the sheet body to bind as ButtonListBinding; any other
                    // binding type throws ClassCastException here.
                    helper.attachToRecyclerView((childBinding as ButtonListBinding).itemList)
                }
            }
        })

        bottomSheet?.let {
            // Shown on the activity's fragment manager. The call returns without showing when the
            // fragment has no activity.
            val fm = activity?.supportFragmentManager ?: return
            it.show(fm, "")
        }
    }

    internal fun showError(message : String) {
        UiHelper.showLoginSheet(activity, message)
    }

    private fun hidePopup() {
        popupDialog?.dismiss()
    }

    /**
     * First starts the rating animation on the anchor if it is an ImageView, then stops if there
     * is no context. The local binding shadows the fragment's binding property. popupDialog is
     * reset to null on dismiss. On cancel with rating info, the article rating's default animation
     * url is opened.
     */
    internal fun showRatingPopup(ratingInfo: RatingInfo?, anchorView: View) {
        (anchorView as? ImageView)?.let {
            loadRatingIcon(it, ratingInfo)
        }
        val context = context ?: return
        popupDialog = CenteredPopupDialog(context)

        val binding = DataBindingUtil.inflate<PendingValueBinding>(
            layoutInflater,
            2131558631,
            null,
            false
        ).apply {
            value = viewModel
            pendingData = RatingItemsHolder(ratingInfo)
        }
        popupDialog?.let {
            with(it) {
                setContentView(binding.root)
                showAtView(anchorView)
                setOnDismissListener {
                    popupDialog = null
                }
            }
            it.setOnCancelListener {
                if (ratingInfo != null) {
                    ContextUtils.openLink(context, ratingInfo.iconRatingArticle.urlAnimateDefault)
                }
            }
        }
    }

    /**
     * Returns early when there is no animation url. The current time in milliseconds is appended
     * to the url, so no two calls request the same url string. A GIF result is set to play once,
     * and load errors are ignored.
     */
    fun loadRatingIcon(imageView: ImageView, ratingInfo: RatingInfo?) {
        val iconAnimation = ratingInfo?.iconLikeComment?.iconAnimation ?: ""
        if (iconAnimation == "") {
            return
        }
        ImageLoaders.getLoader(imageView.context)
            .loadUrl(iconAnimation + System.currentTimeMillis())
            .loadInto(imageView, object : ImageLoadCallback<Drawable> {
                override fun onError(e: Exception?, url: String?) {}

                override fun shouldConsumeResult(): Boolean {
                    if (isArticleListChanged) {
                        isArticleListChanged = false
                        return true
                    }
                    return false
                }

                override fun onSuccess(drawable: Drawable?, url: String?) {
                    if (drawable is GifDrawable) {
                        drawable.setLoopCount(1)
                    }
                }
            })
    }

    internal fun showReviewList(listGuid: String, articleGuid: String, reviewGuid: String) {
        val dialog = ListWriteReviewDialog.newInstance(listGuid, articleGuid, reviewGuid)

        val fragmentManager = getFragmentManagerOrNull() ?: return
        // showNow commits the dialog right away rather than queueing it; with no manager nothing
        // is shown.
        dialog.showNow(fragmentManager, "ReviewList")
    }

    internal fun showTextContent(text: String) {
        getFragmentManagerOrNull()?.let {
            TextContentDialog.FACTORY.create(text).show(it, "TextContentDialog")
        }
    }

    internal fun showToast(message: String) {
        ToastHelper.showToast(message)
    }

    /**
     * Example: with the anchor at y=500, height 100 and a 20dp margin of 60px at 3x density,
     * yOffset is 500+100-60=540. The popup spans the screen width, is placed at screenWidth/2, and
     * is shown without dimming. If the inflated view is not a TextView, no content is set.
     */
    internal fun showPopupAt(text: String, anchorView: View) {
        val context = context ?: return

        val margin = UiHelper.dpToPx(20f).toInt()

        val screenWidth = resources.displayMetrics.widthPixels

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        val yOffset = location[1] + anchorView.height - margin

        val popup = WindowSizedDialog(
            context = context,
            width = screenWidth,
            margin = margin,
            top = yOffset
        )

        val textView =
            (layoutInflater.inflate(2131559008, null) as? TextView)
                ?.also {
                    it.text = text
                }

        popup.dimEnabled = false
        textView?.let { popup.setContentView(it) }
        popup.showAt(screenWidth / 2, yOffset, false)
    }

    private fun openLink(url: String) {
        activity?.let { ContextUtils.openLink(it, url) }
    }

    private fun clearPendingItems() {
        searchViewModel?.pendingItems?.clear()
    }

    /**
     * Removing the last remaining article is blocked: with itemCount 1, a notice dialog appears
     * instead. With a null messageModel the check is false and the removal call does nothing.
     */
    private fun removeArticle(articleGuid: String) {
        if (messageModel?.feed?.itemCount == 1) {
            showIgnoreDialog()
            return
        }
        messageModel?.removeArticle(articleGuid)
    }

    /**
     * Opens the article's detail page with its cover shown while it loads. The detail page takes
     * no flag for an article the reader chose to reveal, so showArticleBlocked is not passed on.
     */
    internal fun goToArticleDetail(articleGuid: String, imageCoverUrl: String, showArticleBlocked: Boolean) {
        val activity = activity ?: return
        ArticleDetailActivity.Launcher.start(activity, articleGuid, imageCoverUrl)
    }

    private fun openArticle(listGuid: String, articleGuid: String, hasUnpub : Boolean) {
        val activity = activity ?: return
        ArticleDetailActivity.Launcher.launch(
            context = activity,
            listGuid = listGuid,
            articleGuid = articleGuid,
            hasUnpub = hasUnpub
        )
    }

    internal fun openCreateList(
        listGuid: String,
        authorGuid: String,
        writerName: String,
        listImage: CreateListThumbnailType,
        isPublic: Boolean
    ) {
        val activity = activity ?: return
        // Visibility is passed as 1 for public and 0 otherwise.
        CreateMyListActivity.startForEdit(
            activity,
            listGuid,
            authorGuid,
            writerName,
            if (isPublic) 1 else 0,
            listImage,
            null
        )
    }

    internal fun onPublisherClick(publisherId: String) {
        // Ids that are not numbers, such as "abc", are dropped by toIntOrNull before anything
        // opens.
        val id = publisherId.toIntOrNull() ?: return
        context?.let {
            PublisherPageActivity.start(it, id)
        }
    }

    override fun onChoiceSelected(parcelable: Parcelable) {
        // The cast requires every choice delivered here to be a ShareType; any other Parcelable
        // throws ClassCastException.
        handleShareChoice(parcelable as ShareAction.Builder.ShareType)
    }

    fun handleShareChoice(item: ShareAction.Builder.ShareType) {
        shareHelper.handleChoice(item)
    }
}
