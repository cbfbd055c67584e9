/*
 * Shows the categories held by the activity-wide ManageFeatureViewModel as an editable list and
 * opens an edit dialog for the tapped item. The fragment-scoped CategoryManageViewModel is where
 * data passes through. The activity's categoriesData is copied into it, its grouped output fills
 * the adapter, and its item events open CategoryEditDialog. Page requests from the activity decide
 * whether the picked colour is applied. The observers are tied to the view lifecycle, so they are
 * registered again each time the view is recreated.
 */
package com.dorvoza.readawrite.ui.main.managefeature

import app.binding.adapters.ActiveProvider
import app.binding.adapters.ItemRecyclerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBaseBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem
import dialog.CategoryEditDialog
import managecategory.CategoryManageViewModel
import app.ui.util.inflateFragmentBinding
import app.utils.ArticleListHelper
import app.utils.EventObserver
import managefeature.ManageFeatureViewModel
import managefeature.ManageFeaturePage

class ManageCategoryFragment : Fragment(), ActiveProvider {
    companion object {
        fun create(): ManageCategoryFragment = ManageCategoryFragment()
    }

    private val viewModel: ManageFeatureViewModel by activityViewModels()
    /**
     * This is scoped to the fragment, so its selection and colour state are not shared with other
     * pages, unlike viewModel.
     */
    private val categoryViewModel by viewModels<CategoryManageViewModel>()
    private var adapter: ItemRecyclerAdapter? = null

    private fun observeViewModels() {
        // Observes with viewLifecycleOwner as owner, so the observer ends with the view.
        viewModel.categoriesData.observe(viewLifecycleOwner) { categories ->
            categoryViewModel.setCategories(categories)
        }

        categoryViewModel.getCategories().observe(viewLifecycleOwner) { groups ->
            adapter?.submitItems(groups)
        }

        categoryViewModel.getItemEvents().observe(viewLifecycleOwner, EventObserver { item ->
            openCategoryEditor(item)
        })

        // The page request decides what to commit: COLOR applies the picked colour; this page has
        // nothing to commit for CATEGORY.
        viewModel.pageRequest.observe(viewLifecycleOwner) { page ->
            when (page) {
                ManageFeaturePage.COLOR -> categoryViewModel.applySelectedColor()
                ManageFeaturePage.CATEGORY -> ArticleListHelper.doNothing()
            }
        }
    }

    private fun openCategoryEditor(item: ManageCategoryAdapterItem) {
        CategoryEditDialog.show(
            target = this,
            title = item.categoryName,
            selectedColor = item.backgroundColor.get(),
            colorOptions = categoryViewModel.getColorOptions(),
            listener = categoryViewModel
        ) {
            categoryViewModel.clearSelectedItem()
        }
    }

    override fun isActive(): Boolean {
        // Each time this is queried, the current categories are published as a side effect, and
        // the answer is always false.
        viewModel.publishCategories()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The adapter is created first, so it can be assigned to the RecyclerView inside the apply
        // block below.
        adapter = ItemRecyclerAdapter(categoryViewModel)
        val binding =
            inflateFragmentBinding<RecyclerBaseBinding>(R.layout.fragment_manage_color_shortcut, container).apply {
                // The binding's owner is the fragment itself, not viewLifecycleOwner.
                lifecycleOwner = this@ManageCategoryFragment
                recyclerView.adapter = adapter
                recyclerView.layoutManager = LinearLayoutManager(context)
            }

        // This runs after the adapter exists, so the first category groups delivered are not
        // dropped.
        observeViewModels()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // orEmpty gives an empty list when the activity view model has no categories yet.
        categoryViewModel.setCategories(viewModel.categoriesData.value.orEmpty())
    }

}
