/*
 * Shows the search filter controls and connects a SearchPresenter to the activity-scoped
 * SearchViewModel by acting as the presenter's SuggestView. The presenter calls the view methods,
 * and most of them write straight into ViewModel fields: setLoading sets only-completed,
 * setEnabled sets includePromoted, setPinned sets include-free, and clearItems resets the filters.
 * setItems opens a bottom sheet for picking a category, and setCategory stores the chosen one and
 * closes that sheet. setEmpty and isFocused both read or write the same loadingBar visibility.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import app.binding.adapters.ItemRecyclerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.NovelDetailBinding3
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Category
import com.dorvoza.readawrite.ui.view.RecyclerViewBottomSheetDialogFragment
import app.ui.util.getFragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.model3.ListItem2
import app.search.SearchPresenter
import app.search.SearchViewModel
import app.search.SuggestView
import app.spacing.AdapterHolder
import app.utils.ToastHelper
import app.utils.UiHelper

class CategoryFilterFragment : Fragment(), SuggestView {
    /**
     * Null until onCreateView, so every use goes through a safe call.
     */
    private var binding: NovelDetailBinding3? = null
    /**
     * Holds the open category picker so setCategory can close it and setItems can avoid stacking a
     * second one.
     */
    private var categoryDialog: RecyclerViewBottomSheetDialogFragment? = null

    private var presenter: SearchPresenter? = null

    val viewModel by activityViewModels<SearchViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new presenter per view; it is attached in onViewCreated and detached when replaced or in onDestroy.
        presenter?.detachView()
        presenter = SearchPresenter()

        binding = inflateFragmentBinding(R.layout.layout_search_filter_content, container)
        // The layout receives both the presenter and the shared ViewModel as binding variables.
        binding?.setViewModel(presenter)
        binding?.setItem(viewModel)

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
    }

    override fun clearItems() {
        viewModel.resetFilters()
    }

    override fun setLoading(isLoading: Boolean) {
        viewModel.setOnlyCompleted(isLoading)
    }

    override fun setEnabled(isEnabled: Boolean) {
        viewModel.includePromoted.set(isEnabled)
    }

    override fun setPinned(isPinned: Boolean) {
        viewModel.setIncludeFree(isPinned)
    }

    override fun setEmpty(isEmpty: Boolean) {
        binding?.loadingBar?.run {
            visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    override fun setMessage(message: String) {
        ToastHelper.show(message)
    }

    /**
     * Reports true exactly while setEmpty(true) has left loadingBar visible; before the view
     * exists it returns false.
     */
    override fun isFocused(): Boolean {
        val loadingBar = binding?.loadingBar ?: return false
        return loadingBar.visibility == View.VISIBLE
    }

    override fun dismiss() {
        // Closes only when this fragment sits inside a BottomSheetDialogFragment; otherwise the
        // call does nothing.
        val dialogFragment = parentFragment as? BottomSheetDialogFragment ?: return
        dialogFragment.dismiss()
    }

    override fun setCategory(category: Category) {
        viewModel.category.set(category)

        categoryDialog?.dismiss()
    }

    override fun setItems(items: List<ListItem2?>) {
        // If the picker built earlier is still registered under its tag, the new items are dropped
        // and that picker stays as it is. If it was dismissed, a fresh one is built.
        if (categoryDialog != null) {
            val existingFragment = getFragmentManagerOrNull()?.findFragmentByTag(CATEGORY_DIALOG_TAG)

            if (existingFragment != null) {
                return
            }
        }

        val delegate = ItemRecyclerAdapter(presenter)
        val adapter = AdapterHolder(delegate)

        categoryDialog = RecyclerViewBottomSheetDialogFragment.Builder()
                .setTitle(UiHelper.getString(R.string.category_header))
                .setDialogData(adapter)
                .build()
                .apply { isCancelable = false }

        // Null entries from the presenter are removed before they reach the dialog.
        categoryDialog?.setItems(items.filterNotNull())

        // With no fragment manager the picker is built but not shown; the next call finds no
        // tagged fragment and builds it again.
        categoryDialog?.show(getFragmentManagerOrNull() ?: return, CATEGORY_DIALOG_TAG)
    }

    companion object {
        private const val CATEGORY_DIALOG_TAG = "category_item_dialog_tag"

        fun newInstance(): CategoryFilterFragment {
            return CategoryFilterFragment()
        }
    }
}
