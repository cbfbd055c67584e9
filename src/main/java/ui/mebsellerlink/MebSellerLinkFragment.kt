/*
 * Shows a book search screen as a grid that is driven by MebSellerLinkViewModel. Clicks, the
 * keyboard search action and scrolling to the end are turned into Action values and passed to
 * handleAction. The view model's uiState LiveData flows back into handleState, which toggles the
 * frames and feeds the adapter. The view model is scoped to the activity when one is attached, so
 * it outlives this fragment's view. The adapter and binding are rebuilt in each onCreateView, and
 * the binding is dropped in onDestroyView.
 */
package ui.mebsellerlink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.articles.usecase.SearchBooksUseCase
import app.binding.ListBinding3
import app.binding.adapters.ItemRecyclerAdapter
import app.callback3.ManagerLocator
import app.model3.CoverSettingItem
import app.model3.TapToRetryItem
import app.ui.util.inflateFragmentBinding
import app.ui.util.setVisible
import app.utils.UiHelper
import app.utils.setInsetsListener
import com.dorvoza.readawrite.R
import ui.mebsellerlink.MebSellerLinkViewModel.Action.ClickSearch
import ui.mebsellerlink.MebSellerLinkViewModel.Action.Reset
import ui.mebsellerlink.MebSellerLinkViewModel.Action.Retry
import ui.mebsellerlink.MebSellerLinkViewModel.Action.ScrollToLastItem
import ui.mebsellerlink.MebSellerLinkViewModel.Action.StartLoading
import ui.mebsellerlink.MebSellerLinkViewModel.ViewState

class MebSellerLinkFragment : Fragment() {

    private var binding: ListBinding3? = null

    /**
     * Uses the activity as owner when attached, falling back to the fragment itself. The factory
     * gets the same owner as its saved-state registry and no default arguments.
     */
    private val viewModel: MebSellerLinkViewModel by viewModels(
        ownerProducer = {
            activity ?: this
        },
        factoryProducer = {
            MebSellerLinkViewModelFactory(
                activity ?: this,
                null,
                ManagerLocator.getUserManager(),
                SearchBooksUseCase(),
            )
        }
    )

    /**
     * Created in onCreateView because viewLifecycleOwner is only valid once the view exists; a
     * new adapter is made for each view.
     */
    private lateinit var adapter: ItemRecyclerAdapter

    /**
     * Each state first sets the visibility of all six views from its flags, then updates the list
     * content. Any state other than the three named ones clears the list.
     */
    private fun handleState(viewState: ViewState) {
        binding?.run {

            footerLayout.setVisible(viewState.initial)
            list.setVisible(viewState.itemsVisible)
            progressBar.setVisible(viewState.hasResults)
            footerFrame.setVisible(viewState.emptyResult)
            contentFrame.setVisible(viewState.showsRetry)
            bottomFrame.setVisible(viewState.showsErrorWithoutRetry)

            when (viewState) {

                is ViewState.ItemsState -> adapter.submitItems(viewState.items)
                is ViewState.ShowRetry -> {
                    tapToRetry.setItem(viewState.model)
                    adapter.submitItems(emptyList())
                }
                is ViewState.ShowErrorWithoutRetry -> {
                    // Both indicators are forced off on the model before it is bound, so the error
                    // view shows neither a spinner nor a retry control.
                    viewState.model.run {
                        progressVisible.set(false)
                        retryVisible.set(false)
                    }
                    emptyState.setItem(viewState.model)
                    adapter.submitItems(emptyList())
                }
                else -> adapter.submitItems(emptyList())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // handleState reads this lateinit adapter, so it must be assigned before uiState is
        // observed below.
        adapter = ItemRecyclerAdapter(viewModel, viewLifecycleOwner)

        // Registered before the binding exists. handleState's binding?.run skips the work while
        // binding is null, and LiveData only delivers once the view lifecycle is started.
        viewModel.uiState.observe(
            viewLifecycleOwner,
            Observer(this::handleState)
        )

        // Closes the hosting activity when the event fires
        viewModel.snackbarEvent.observe(
            viewLifecycleOwner,
            Observer<Boolean> { activity?.finish() }
        )

        binding = inflateFragmentBinding<ListBinding3>(
            R.layout.fragment_meb_search_seller_link,
            container
        ).apply {

            // The binding uses viewLifecycleOwner as lifecycle owner.
            lifecycleOwner = this@MebSellerLinkFragment.viewLifecycleOwner
            // Lets the layout's expressions bind directly against the view model.
            model = viewModel

            // Adds insets.bottom to the padding captured initially, so repeated inset callbacks
            // don't stack. For example, a padding of 8 and an inset of 48 give 56.
            list.setInsetsListener { view, insets, initialPadding ->
                view.setPadding(
                    initialPadding.left,
                    initialPadding.top,
                    initialPadding.right,
                    initialPadding.bottom + insets.bottom
                )
            }

            // Tablets get 5 columns and phones 3. The same value is also the full-row width used
            // by the span lookup below.
            val spanCount = if (UiHelper.isTabletUi(list.context)) {
                5
            } else {
                3
            }

            list.run {

                adapter = this@MebSellerLinkFragment.adapter

                layoutManager = GridLayoutManager(
                    list.context,
                    spanCount
                ).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                        override fun getSpanSize(position: Int): Int {
                            // CoverSettingItem and TapToRetryItem take the whole row (3 or 5
                            // cells), and every other item takes one cell.
                            return when (this@MebSellerLinkFragment.adapter.getItem(position)) {
                                is CoverSettingItem -> spanCount
                                is TapToRetryItem -> spanCount
                                else -> 1
                            }
                        }
                    }
                }

                addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        val lastVisibleItemPosition =
                            (layoutManager as? GridLayoutManager)?.findLastVisibleItemPosition()
                                ?: return

                        // Stops if the adapter is empty. Otherwise this is the last index, so 30
                        // items give 29.
                        val totalLastPosition =
                            adapter?.itemCount?.takeIf { it > 0 }?.minus(1)
                                ?: return

                        // This runs on every scroll callback that sees the final item, so
                        // ScrollToLastItem can be sent repeatedly while the end stays visible.
                        if (totalLastPosition == lastVisibleItemPosition) {
                            viewModel.handleAction(ScrollToLastItem)
                        }
                    }
                })
            }

            emptyText.setOnClickListener {
                viewModel.handleAction(ClickSearch)
            }
            filterOne.setOnClickListener {
                viewModel.handleAction(StartLoading)
            }
            filterTwo.setOnClickListener {
                viewModel.handleAction(Reset)
            }
            contentFrame.setOnClickListener {
                viewModel.handleAction(Retry)
            }
            // Only the keyboard's search action is consumed. Returning false leaves every other
            // action to the default handling.
            searchInput.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.handleAction(ClickSearch)
                    true
                } else {
                    false
                }
            }
        }

        // binding was assigned just above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view while the fragment may live on. After this, handleState does
        // nothing until a new view is created.
        binding = null
    }
}
