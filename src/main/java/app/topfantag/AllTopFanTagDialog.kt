/*
 * Full-height dialog that lists fan tags, driven entirely by its view model's LiveData streams.
 * When the binding is created it wires the dismiss and retry clicks, attaches a wrapping list
 * adapter that is given the view model (which handles tag selection), and then observes two
 * streams. UI state changes decide which of the header, footer and list is visible. Navigation
 * events open the tag search screen. Retry calls the view model's suspending loader again, which
 * goes through the same loading, error or content sequence as the first load.
 */
package app.topfantag

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.binding.BarrierListBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.callback3.ManagerLocator
import app.ui.util.setVisible
import com.google.android.flexbox.FlexboxLayoutManager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.BaseBindingDialogFragment
import com.dorvoza.readawrite.ui.viewModelsFactory
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewActivity
import app.topfantag.AllTopFanTagDialogViewModel.NavigationEvent
import app.topfantag.AllTopFanTagDialogViewModel.NavigationEvent.OpenSearchEvent
import app.topfantag.AllTopFanTagDialogViewModel.UiState
import app.topfantag.AllTopFanTagDialogViewModel.UiState.ContentState
import app.topfantag.AllTopFanTagDialogViewModel.UiState.ErrorState
import app.topfantag.AllTopFanTagDialogViewModel.UiState.LoadingState

class AllTopFanTagDialog: BaseBindingDialogFragment<BarrierListBinding>() {
    /**
     * The lambda fetches the search article manager from the locator and passes it to the view
     * model's constructor.
     */
    private val viewModel by viewModelsFactory {
        val searchArticleManager = ManagerLocator.getSearchArticleManager()
        AllTopFanTagDialogViewModel(searchArticleManager)
    }

    override fun getLayoutId(): Int = R.layout.all_top_fantag_dialog

    override fun onBindingCreated(binding: BarrierListBinding, savedInstanceState: Bundle?) {
        binding ?: return
        // Events
        binding.headerImage.setOnClickListener { lifecycleScope.launchWhenStarted { dismiss() } }
        // Runs the suspending loader in the fragment's lifecycle scope, so the reload pauses
        // whenever the fragment drops below STARTED.
        binding.footerFrame.setOnClickListener { lifecycleScope.launchWhenStarted { viewModel.getTopFanTag() } }

        // Recyclerview
        val adapter = ItemRecyclerAdapter(viewModel, this)
        binding.listView.also {
            it.adapter = adapter
            // FlexboxLayoutManager wraps tags onto new rows instead of stacking them in one
            // column.
            it.layoutManager = FlexboxLayoutManager(it.context)
        }

        // Livedata
        viewModel.uiState.observe(this) { bindState(it, binding, adapter) }
        viewModel.navigationEvents.observe(this) { handleNavigation(it) }
    }

    /**
     * Each state shows exactly one of three areas: the header while loading, the footer on error,
     * or the list for content. Items are submitted only in ContentState, so a hidden list keeps
     * its last items.
     */
    private fun bindState(uiState: UiState, binding: BarrierListBinding, adapter: ItemRecyclerAdapter) {
        when(uiState) {
            LoadingState -> {
                binding.headerFrame.setVisible(true)
                binding.footerFrame.setVisible(false)
                binding.listView.setVisible(false)
            }
            is ErrorState -> {
                binding.headerFrame.setVisible(false)
                binding.footerFrame.setVisible(true)
                // retryItem is nullable in the binding, so the failure item is set only when that
                // view exists.
                binding.retryItem?.setItem(uiState.viewModel)
                binding.listView.setVisible(false)
            }
            is ContentState -> {
                binding.headerFrame.setVisible(false)
                binding.footerFrame.setVisible(false)
                binding.listView.setVisible(true)
                adapter.submitItems(uiState.items)
            }
        }
    }

    private fun handleNavigation(navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            is OpenSearchEvent -> {
                // Nothing opens if the fragment is detached and has no context.
                context?.let { SearchNewActivity.startTag(it, navigationEvent.intentData, navigationEvent.pageType) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so it takes effect on the
        // dialog.
        setStyle(STYLE_NO_TITLE, R.style.DefaultFullHeightDialog)
    }

}
