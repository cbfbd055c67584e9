/*
 * Shows a paged list of promoted articles in a grid and forwards user actions to
 * ArticleInPromoteViewModel. onCreateView builds the binding, the adapter, the grid layout,
 * per-item padding and the scroll, click and refresh listeners. onViewCreated then collects
 * displayItems into the adapter, registers the view model's event observers and starts loading.
 * The view model drives everything else through events: it opens article detail, shows or
 * dismisses a bottom sheet list, stops the refresh spinner and shows error text. binding and
 * adapter are set in onCreateView, so the later handlers rely on that call having run first.
 */
package com.dorvoza.readawrite.ui.store.articleinpromote

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListScreenBindingBase
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.LiveDataItemAdapter
import app.myreading.HeaderItem
import app.spacing.AdapterHolder
import app.spacing.OffsetItemDecoration
import app.store.articlecard.ArticleCoverItem
import app.ui.util.getContextOrAppContext
import app.ui.util.getFragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.store.ArticlePageState
import com.dorvoza.readawrite.ui.view.RecyclerViewBottomSheetDialogFragment
import app.model3.ListItem2
import kotlinx.coroutines.launch
import ui.store.promote.ArticleInPromoteViewModel
import kotlin.math.roundToInt

class CampaignArticleInPromoteFragment : Fragment() {
    // region Properties
    companion object {
        fun newInstance() = CampaignArticleInPromoteFragment()
    }

    private val viewModel by viewModels<ArticleInPromoteViewModel>()
    private lateinit var binding: ListScreenBindingBase
    private lateinit var adapter: LiveDataItemAdapter
    private var bottomSheetDialog: RecyclerViewBottomSheetDialogFragment? = null
    // endregion

    // region lifecycle
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //Set screen binding
        binding = inflateFragmentBinding(R.layout.fragment_feature_summary, container)

        //Set adapter
        adapter = LiveDataItemAdapter(viewModel, viewLifecycleOwner)

        //Set Recyclerview layout
        with(binding.recyclerView) {
            val isTabletUi = UiHelper.isTabletUi(context)
            // Tablets get two columns and phones one.
            val column = if (isTabletUi) 2 else 1

            val layoutManager = GridLayoutManager(context, column).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Every position spans one column, so on tablets any two neighbouring items
                    // share a row whatever their type.
                    override fun getSpanSize(position: Int): Int {
                        this@CampaignArticleInPromoteFragment.adapter.items.getOrNull(position)
                        return 1
                    }
                }
            }

            this.layoutManager = layoutManager
            this.adapter = this@CampaignArticleInPromoteFragment.adapter

            // Size item decoration
            val itemPadding = UiHelper.dpToPx(10f, getContextOrAppContext()).roundToInt()

            // Update offset for each item
            val offsetDecoration = OffsetItemDecoration {
                // The decoration asks for each item's offsets by adapter index. For example, 10dp
                // might be 26px on one screen, and that is applied on all four sides of cover
                // items only.
                getItemOffsetRect(itemPadding, it)
            }

            //Add decoration to recyclerview
            addItemDecoration(offsetDecoration)

            //Add scroll listener for when reach bottom the list
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)

                    val itemAdapter = this@CampaignArticleInPromoteFragment.adapter

                    // Get last visible item
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // The cast holds because GridLayoutManager extends LinearLayoutManager.
                    val lastVisibility = linearLayoutManager.findLastVisibleItemPosition()
                    // Loading is triggered three items before the end. With 20 items,
                    // loadItemIndex is 17, so a last visible position of 17 or more qualifies.
                    val loadItemIndex = itemAdapter.itemCount - 3

                    // Guards the items[itemCount - 1] lookup below, which would be index -1 on an
                    // empty list.
                    if (itemAdapter.itemCount > 0) {
                        val lastItem = itemAdapter.items[itemAdapter.itemCount - 1]
                        // Both conditions are checked on every scroll callback, so startLoad can
                        // be called repeatedly while they hold.
                        if (loadItemIndex <= lastVisibility && lastItem is HeaderItem) {
                            viewModel.startLoad()
                        }
                    }
                }
            })
        }

        //Set Loading status
        binding.includedTapRetry.setItem(viewModel.statusViewModel)

        //Configure action button
        binding.frameContainer.visibility = View.VISIBLE
        binding.frameContainer.setOnClickListener {
            // The footer frame is made visible above and requests more items from the view model.
            onActionClicked(it)
        }

        //Config && observe swipe to refresh listener
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner started by the swipe is cleared when loadCompleteEvent fires.
            onRefreshRequested()
        }

        return binding.root
    }
    // endregion

    // region Methods
    private fun observeViewModel() {
        // These observers are bound to viewLifecycleOwner, so they are removed with a destroyed
        // view. Here they are registered from onViewCreated, so a recreated view adds a fresh set
        // in place of the removed one.
        viewModel.showEmptyView.observe(
            viewLifecycleOwner
        ) {
            // true shows the retry content layout, and false hides it.
            setLoadingVisible(it)
        }

        // Lets the view model move the list, for example after restoring or reloading items.
        viewModel.scrollToPositionEvent.observe(
            viewLifecycleOwner
        ) { position ->
            binding.recyclerView.scrollToPosition(position)
        }

        // When call the article detail
        viewModel.articleClickEvent.observe(viewLifecycleOwner) { adapterInput ->
            // Create page from adapter input
            viewModel.createArticleAdapter(adapterInput, adapter)?.also { articleAdapter ->
                openArticleDetail(articleAdapter)
            } ?: Unit
        }

        // A null list emits nothing, so no sheet is shown.
        viewModel.articleListEvent.observe(
            viewLifecycleOwner
        ) { listItem ->
            // Show bottom sheet list of items
            listItem?.also { items ->
                showBottomSheet(items)
            }
        }

        // Dismisses the sheet held by the last showBottomSheet call, if there is one.
        viewModel.reloadEvent.observe(viewLifecycleOwner) {
            bottomSheetDialog?.dismiss()
        }

        viewModel.loadCompleteEvent.observe(viewLifecycleOwner) {
            //Hide loading
            binding.swipeRefresh.isRefreshing = false
        }

        // The text is set even when it is empty, but the view is only visible for a non-empty
        // message.
        viewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
            binding.includedLoading.setText(msg)
            binding.includedLoading.root.visibility = if (msg.isNullOrEmpty())
                View.GONE
            else
                View.VISIBLE
        }
    }

    /**
     * An index outside the list, or no items at all, falls to the else branch and gives zero
     * offsets.
     */
    private fun getItemOffsetRect(itemPadding: Int, index: Int) = when (adapter.items?.getOrNull(index)) {
        is ArticleCoverItem -> {
            Rect(itemPadding, itemPadding, itemPadding, itemPadding)
        }
        else -> {
            Rect(0, 0, 0, 0)
        }
    }

    private fun onActionClicked(view: View) {
        // Unlike the scroll listener, this asks for more through loadMore rather than startLoad.
        viewModel.loadMore()
    }

    /**
     * Resets the view model's state when the user pulls to refresh.
     */
    private fun onRefreshRequested() {
        //Setup default state
        viewModel.resetState()
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        // This toggles the retry layout's content. Error text is shown in includedLoading
        // separately.
        binding.includedRetry.contentLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun openArticleDetail(articlePage: ArticlePageState) {
        // When the fragment is not attached to an activity, the click is dropped.
        activity?.also { currentActivity ->
            ArticleDetailActivity.start(currentActivity, articlePage)
        }
    }

    private fun showBottomSheet(items: List<ListItem2>) {
        // Each event builds a new sheet and overwrites the stored reference, so reloadEvent can
        // only dismiss the newest one.
        bottomSheetDialog = RecyclerViewBottomSheetDialogFragment.Builder()
            .setTitle(UiHelper.getString3(R.string.gen_getarticleinpromote))
            .setDialogData(AdapterHolder(ItemRecyclerAdapter(viewModel)))
            .build()

        // Set data source
        bottomSheetDialog?.setItems(items)

        //Show
        bottomSheetDialog?.also { dialog ->
            val manager = getFragmentManagerOrNull() ?: return
            // Without a fragment manager the sheet is built and filled but never shown.
            dialog.show(manager, "")
        }
    }
    // endregion

    // region lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Observe display items
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on the next start,
            // so the adapter only receives items while the view is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.displayItems.collect { items ->
                    adapter.submitItems(items)
                }
            }
        }

        //Observe event
        observeViewModel()

        //Setup default state
        setLoadingVisible(true)

        //Initiate data source and send request
        viewModel.startLoad()

        // startLoad runs before loadArticles on every view creation, after the observers above are
        // in place to receive their results.
        viewModel.loadArticles()
    }
    // endregion
}
