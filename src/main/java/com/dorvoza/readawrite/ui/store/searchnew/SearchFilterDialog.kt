/*
 * Bottom sheet that hosts CategoryFilterFragment in its container and triggers a search when it
 * closes. bindView stores the binding and creates a DetachablePresenter, and onViewCreated
 * attaches that presenter, resets the query defaults and embeds the child fragment. As a Loadable,
 * a load() call dismisses the dialog. onDismiss then posts a search built from the ViewModel, but
 * only if isRefreshing was set true in the meantime. The back key first pops child fragments, and
 * the defaults are restored once the child back stack is empty.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.FrameTextBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.ui.util.getChildFragmentManagerOrNull
import app.search.DetachablePresenter
import app.search.Loadable
import app.search.SearchViewModel

class SearchFilterDialog : BaseBindingBottomSheet<FrameTextBinding>(), Loadable {
    override val layoutResId = R.layout.layout_search_filter_header
    private var binding: FrameTextBinding? = null

    private var lifecycleHelper: DetachablePresenter? = null

    val viewModel by activityViewModels<SearchViewModel>()

    /**
     * Each call replaces the container content with a new CategoryFilterFragment, using an empty
     * tag.
     */
    private fun attachLayoutListener() {
        val fragment = CategoryFilterFragment.newInstance()
        childFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, "")
                .commit()

        // On every layout pass the container's measured height is copied into its layout params,
        // which holds its height at the last measured value.
        binding?.container?.viewTreeObserver?.addOnGlobalLayoutListener {
            val layoutParams = binding?.container?.layoutParams ?: return@addOnGlobalLayoutListener
            val measureHeight = binding?.container?.measuredHeight!!

            layoutParams.height = measureHeight
        }
    }

    /**
     * Sets the default query text and hides the filter; it runs on view creation and again when
     * the child back stack empties.
     */
    private fun initViewModel() {
        val query = getString(R.string.search_default)
        viewModel.setQueryText(query)
        viewModel.setFilterVisible(false)
    }

    override val isDraggable: Boolean = true

    override val dimAmount: Float
        get() = 0.3f

    override fun bindView(binding: FrameTextBinding, savedInstanceState: Bundle?) {
        this.binding = binding
        // Made anew on each bind; attached in onViewCreated, and attachView is skipped if this is
        // still null.
        this.lifecycleHelper = DetachablePresenter()

        val currentPage = arguments?.getString(BUNDLE_CURRENT_PAGE)
        viewModel.setKeyword(currentPage)

        // Starts false on each bind, so closing the dialog searches only if something sets it true
        // afterwards.
        viewModel.isRefreshing.set(false)

        binding?.setFrameTextModel(lifecycleHelper)
        binding?.setFrameTextListener(viewModel)
    }

    override fun load() {
        // Dismissing goes through onDismiss, which may post the search.
        dialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleHelper?.detachView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (viewModel.isRefreshing.get()) {
            // The params come from the ViewModel state at dismiss time, before super tears the
            // dialog down.
            val searchParams = viewModel.buildSearchParams()
            viewModel.postSearch(searchParams)
        }

        super.onDismiss(dialog)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleHelper?.attachView(this)
        initViewModel()
        attachLayoutListener()
        dialog?.setOnKeyListener(::handleBackKey)

        // Handle when child fragments pop back
        childFragmentManager.addOnBackStackChangedListener(::dismissIfNoChildFragments)
    }

    // While child fragments are stacked, the back key pops them instead of closing the dialog
    private fun handleBackKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Returning true for both down and up events keeps the dialog from handling back itself,
        // and popping only on ACTION_UP pops one entry per press.
        if (childFragmentManager.backStackEntryCount > 0) {
            if (event.action == KeyEvent.ACTION_UP
                    && keyCode == KeyEvent.KEYCODE_BACK
            ) {
                getChildFragmentManagerOrNull()?.popBackStack()
            }

            return true
        }

        return false
    }

    private fun dismissIfNoChildFragments() {
        // An empty back stack restores the defaults rather than closing the dialog.
        if (childFragmentManager.backStackEntryCount == 0) {
            initViewModel()
        }
    }

    companion object {
        private const val BUNDLE_CURRENT_PAGE = "currentPage"

        fun newInstance(currentPage: String): SearchFilterDialog {
            val dialog = SearchFilterDialog()

            val args = Bundle()
            args.putString(BUNDLE_CURRENT_PAGE, currentPage)
            dialog.arguments = args

            return dialog
        }
    }
}
