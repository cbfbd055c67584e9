/*
 * Shows a publisher's articles in a grid under an author header, and serves as the view that
 * ArticleListPresenter drives. The presenter is created in onCreate and destroyed in onDestroy, so
 * it outlives view recreation. The binding, list state holder, author item and recycler adapter
 * exist only between onCreateView and onDestroyView. An author chosen from the shared view model
 * or a bottom sheet is stored as the selected author, and its guid is passed to the presenter.
 * Each list update rebuilds every row from the state holder and resubmits it, sometimes with an
 * end marker or retry row appended.
 */
package app.publisher.articlelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArticleListBinding2
import app.binding.adapters.ItemRecyclerAdapter
import app.callback3.ManagerLocator
import app.briderix.SelectArticleListener
import app.briderix.SelectCreateNovelDialog
import app.store.articlecard.ArticleCoverItem
import app.ui.util.getChildFragmentManagerOrNull
import app.utils.ButtonConfig
import app.utils.UiHelper
import app.utils.createChildScope
import app.utils.setInsetsListener
import app.utils.showDialogForFragmentWithCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.createnovel.CreateNovelActivity
import com.dorvoza.readawrite.ui.createnovel.CreateNovelType
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import com.dorvoza.readawrite.ui.publisher.articlelist.AuthorDropDownData
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoEvent
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewActivity
import com.dorvoza.readawrite.ui.store.searchnew.intent.SearchTagIntentData
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import app.model3.CoverSettingItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import listeners.ChapterActionListener
import publisher.AuthorItem
import publisher.PublisherArticleListViewModel

class PublisherArticleListFragment : Fragment(), ArticleListView, SelectArticleListener {

    companion object {
        fun newInstance(): PublisherArticleListFragment =
            PublisherArticleListFragment()
    }

    /**
     * Non-null only while the view exists, and cleared in onDestroyView.
     */
    private var binding: ArticleListBinding2? = null

    private val viewModel by activityViewModels<PublisherInfoViewModel>()
    /**
     * Holds the list state: user, authors, selected author, header flags and loaded articles.
     * buildItems turns this state into the rows that are submitted.
     */
    private var adapter: PublisherArticleListViewModel? = null
    /**
     * Replaced on each author list emission and passed to buildItems. It is null until the first
     * emission.
     */
    private var authorAdapter: AuthorItem? = null
    private var loadingAdapter: ItemRecyclerAdapter? = null

    /**
     * Lives from onCreate to onDestroy. The view callbacks below use only null-safe access to view
     * fields, so a callback that arrives while no view exists does nothing.
     */
    private var presenter: ArticleListPresenter? = null

    /**
     * Whether the one-time initial author selection is still pending.
     */
    private var needsInitialSelection = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val articleManager = ManagerLocator.getArticleManager()
        val userManager = ManagerLocator.getUserManager()
        // Derived from the fragment's lifecycleScope, not the view's, to match the presenter's
        // lifetime.
        val childScope = lifecycleScope.createChildScope()

        presenter = ArticleListPresenter(articleManager, userManager, this, childScope)
        presenter?.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ArticleListBinding2>(
            inflater,
            R.layout.fragment_publisher_article_list,
            container,
            false
        )
        // Only the side and bottom system insets become padding. Top padding is forced to 0.
        binding.recyclerView.setInsetsListener { v, insets, _ ->
            v.setPadding(insets.left, 0, insets.right, insets.bottom)
        }

        this.binding = binding

        val userId = viewModel.userId
        val userName = viewModel.userName.value
        // The page's intent carries only the publisher's id and guid, so no author filter is
        // preselected.
        val selectedAuthor: String? = null
        adapter = PublisherArticleListViewModel(userId, userName, selectedAuthor)

        // Each emission rebuilds the author item and list, then retries the one-time initial
        // selection, which waits until authors are loaded.
        viewModel.authorsLiveData.observe(viewLifecycleOwner) { authors ->
            authorAdapter = AuthorItem(authors)
            adapter?.setAuthors(authors)
            applyPendingSelection()
        }

        viewModel.events.observe(viewLifecycleOwner) { event ->
            if (event is PublisherInfoEvent.AuthorChosen) {
                // Matching is by display name. The first author with that name wins, and the entry
                // without a guid (all authors) is ignored.
                val selectedAuthor = viewModel.authorsLiveData.value?.firstOrNull { it.authorName == event.authorName }
                if (selectedAuthor != null && selectedAuthor.authorGuid.isNotEmpty()) {
                    adapter?.selectedAuthor?.set(selectedAuthor)
                    presenter?.selectAuthor(userId, selectedAuthor.authorGuid)
                }
            }
        }

        // Turns off the pull-to-refresh gesture for this list.
        binding.refreshLayout.isEnabled = false

        binding.viewModel = adapter
        binding.adapter = presenter

        loadingAdapter = ItemRecyclerAdapter(presenter)

        val mgr = GridLayoutManager(context, 2)
        // Position 0 (the header) spans both columns. Other items take one column when the
        // span_count resource is true, and the full width otherwise. For example, with span_count
        // false, positions 1, 2 and 3 each fill a row.
        mgr.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                val header = 0

                return when {
                    i == header -> 2
                    resources.getBoolean(R.bool.span_count) -> 1
                    else -> 2
                }
            }
        }

        binding.recyclerView.layoutManager = mgr
        binding.recyclerView.adapter = loadingAdapter
        // Gives each item 10dp on every side, so neighbouring items end up 20dp apart.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(UiHelper.dpToPx(10f, context).toInt()))

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is GridLayoutManager) {
                    // Holds the last visible adapter position. A value of -1 means nothing is laid
                    // out, and the check is skipped.
                    val firstCompletelyVisibleItemPos = layoutManager.findLastVisibleItemPosition()
                    if (firstCompletelyVisibleItemPos == -1) {
                        return
                    }

                    val type = recyclerView.adapter?.getItemViewType(
                        firstCompletelyVisibleItemPos
                    )

                    // Whenever a scroll callback finds an author info row as the last visible item
                    // and an author is selected, the presenter is asked to open that author's
                    // profile by name. This happens again on every such callback.
                    if (type == R.layout.author_info_item) {
                        val author = adapter?.selectedAuthor?.get()?.authorName
                        if (author != null) {
                            presenter?.openAuthorProfile(author)
                        }
                    }
                }

            }
        })

        val context = context
        // On tablets this adds inner-side spacing on top of the uniform spacing, because
        // RecyclerView sums the offsets of all decorations.
        if (context != null && UiHelper.isTabletUi(context)) {
            binding.recyclerView.addItemDecoration(AlternatingSpacingItemDecoration(UiHelper.dpToPx(10f, context).toInt()))
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Drops only view-bound objects. The presenter and needsInitialSelection stay, so a
        // recreated view does not repeat the initial selection.
        binding = null
        adapter = null
        authorAdapter = null
        loadingAdapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Destroyed here rather than in onDestroyView, which pairs it with its creation in
        // onCreate.
        presenter?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Retries the initial selection here as well as on each author list emission.
        applyPendingSelection()
    }

    /**
     * Performs the one-time initial author selection once the authors are loaded.
     */
    private fun applyPendingSelection() {
        // Returns early and keeps the flag set for a later retry when there is no view state,
        // authors aren't loaded, or the user id or selected guid is missing. With no presenter,
        // the flag is cleared without selecting anything.
        if (!needsInitialSelection) return
        val adapter = adapter ?: return
        if (!adapter.isAuthorsLoaded) return

        val presenter = presenter
        if (presenter != null) {
            val userId = adapter.userId ?: return
            val authorName = adapter.selectedAuthor?.get()?.authorGuid ?: return
            presenter.selectAuthor(userId, authorName)
        }
        needsInitialSelection = false
    }

    override fun showAuthorFilterDialog() {
        // Leaves out the default author entry. If no authors are loaded, the sheet opens with no
        // choices.
        val authors = viewModel.authorsLiveData.value?.filterNot { it.isDefaultAuthor }
            ?: emptyList()

        val choices = mutableListOf<ListBottomSheetItemType.Choice>()

        // Each author serves as its choice's payload and, through getDisplayName, as its label.
        // The remaining arguments are null, 0f or false.
        authors.forEach { author ->
            choices.add(
                ListBottomSheetItemType.Choice(
                    author,
                    null,
                    author.getDisplayName(context),
                    null,
                    null,
                    null,
                    null,
                    0f,
                    false
                )
            )
        }

        // Nothing is shown when no child fragment manager is available.
        val manager = getChildFragmentManagerOrNull()
        if (manager != null) {
            ListBottomSheetDialog.newInstance(
                items = choices,
                listener = object : ChapterActionListener<AuthorDropDownData> {
                    override fun onChoiceSelected(choice: AuthorDropDownData) {
                        // The choice without a guid (all authors) is ignored and does not change
                        // the selection.
                        if (choice.authorGuid.isNotEmpty()) {
                            adapter?.selectedAuthor?.set(choice)

                            // The guid is read back from the state holder after it is set, so the
                            // presenter receives the stored value.
                            val userId = adapter?.userId
                            val name = adapter?.selectedAuthor?.get()?.authorGuid

                            if (userId != null && name != null) {
                                presenter?.selectAuthor(userId, name)
                            }
                        }
                    }
                }
            ).show(manager, null)
        }
    }

    override fun onArticleTypeSelected(type: SelectArticleType) {
        // Starts creating a new article of the chosen type. Does nothing when the fragment is
        // detached.
        CreateNovelActivity.start(context ?: return, CreateNovelType.CreateNew(), type)
    }

    override fun showArticles(
        itemViewModels: List<ArticleCoverItem>,
        showEndMarker: Boolean,
        scrollToTop: Boolean
    ) {
        // New articles are appended, then the whole list, header included, is rebuilt and
        // resubmitted.
        adapter?.addArticles(itemViewModels)
        val items = mutableListOf<ListItem2>(*(adapter?.buildItems(authorAdapter) ?: emptyList()).toTypedArray())

        if (showEndMarker) {
            items.add(CoverSettingItem(false))
        }

        loadingAdapter?.submitItems(items)
        // Keeps the author item's shown selection in step with the state holder after each submit.
        adapter?.selectedAuthor?.let {
            authorAdapter?.setSelectedAuthor(it.get())
        }

        if (scrollToTop) {
            // Position 0 is the header row.
            binding?.recyclerView?.scrollToPosition(0)
        }
    }

    override fun openArticleDetail(article: Article?, openComment: Boolean) {
        val activity = activity ?: return
        if (article == null) return
        // Opens the detail screen with a fixed false flag and the caller's openComment choice.
        ArticleDetailActivity.open(activity, article, false, openComment)
    }

    override fun selectDefaultAuthor() {
        val authors = viewModel.authorsLiveData.value

        if (authors != null) {
            // The first default author is chosen. Nothing happens if authors aren't loaded or none
            // is marked default.
            val authorName = authors.firstOrNull { it.isDefaultAuthor } ?: return
            adapter?.selectedAuthor?.set(authorName)
            val userId = adapter?.userId
            if (userId != null) {
                val name = adapter?.selectedAuthor?.get()?.authorGuid ?: return
                presenter?.selectAuthor(userId, name)
            }
        }
    }

    override fun showInfoDialog() {
        // Shown with an empty tag on the child fragment manager.
        SelectCreateNovelDialog.newInstance().show(childFragmentManager, "")
    }

    override fun clearArticles() {
        adapter?.clearArticles()
        // The list is rebuilt and submitted after the articles are cleared.
        loadingAdapter?.submitItems(adapter?.buildItems(authorAdapter) ?: emptyList())
    }

    override fun setHeaderVisible(visible: Boolean) {
        adapter?.headerData?.visible?.set(visible)
    }

    override fun addEndMarker() {
        // Resubmits the current rows plus the end marker, without adding articles.
        val items = mutableListOf<ListItem2>(*(adapter?.buildItems(authorAdapter) ?: emptyList()).toTypedArray())
        items.add(CoverSettingItem(false))
        loadingAdapter?.submitItems(items)
    }

    override fun openTagSearch(groupId: Int?, groupName: String, tagId: Int, tagData: TagData?) {
        val activity = activity ?: return
        // The tag search opens across all page types.
        SearchNewActivity.startTag(
            activity,
            SearchTagIntentData(groupId, groupName, tagId, tagData),
            PageType.ALL
        )
    }

    override fun openArticleSearch() {
        // Shows the login sheet, passing this screen's source key.
        UiHelper.showLoginSheet(activity, "publisherArticleList")
    }

    override fun setSelectionEnabled(selectable: Boolean) {
        // Toggles whether the author selector is shown.
        adapter?.showAuthorSelector?.set(selectable)
    }

    override fun showErrorDialog(message: String?) {
        // The dialog is built from a generic error string, the given message (which may be null)
        // and an OK label.
        showDialogForFragmentWithCallback(
            "",
            false,
            ButtonConfig(
                UiHelper.getString(R.string.error_something_went_wrong),
                message,
                UiHelper.getString(R.string.global_ok)
            )
        )
    }

    override fun addErrorItem() {
        val items = mutableListOf<ListItem2>(*(adapter?.buildItems(authorAdapter) ?: emptyList()).toTypedArray())
        // Appends a tap-to-retry row after the current rows. No articles are added.
        items.add(TapToRetryItem(true, null))
        loadingAdapter?.submitItems(items)
    }

}
