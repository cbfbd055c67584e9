/*
 * Shows a vertical list of items from CategoryViewModel and returns the user's pick to the calling
 * activity. The view model is built by a factory that receives this fragment's arguments, which
 * newInstance fills with the initial data. onCreateView attaches the adapter and observers.
 * onViewCreated then asks the view model to load. Items arriving through the items LiveData go to
 * the adapter. A selectedCategory event leads to finishWithResult, which sets RESULT_OK with the
 * item and closes the host activity.
 */
package com.dorvoza.readawrite.ui.createnovel.selectarticlerating

import app.binding.adapters.ItemRecyclerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.chatnovel.selectcategory.adapteritem.CreateCategoryAdapterItem
import app.model3.ListItem2
import app.binding.RecyclerLayoutBinding
import app.ui.util.inflateFragmentBinding
import app.ui.util.putParcelableExtra
import app.utils.EventObserver
import app.utils.ObserverAdapter
import agerating.CategoryViewModel
import agerating.CategoryViewModelFactory

/**
 * A simple [Fragment] subclass.
 * Use the [SelectArticleRatingFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SelectArticleRatingFragment() : Fragment() {

    /**
     * Created lazily on first access in onCreateView, so arguments set by newInstance are already
     * in place when the factory reads them.
     */
    private val viewModel: CategoryViewModel by viewModels { CategoryViewModelFactory(this, arguments) }
    private var adapter: ItemRecyclerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = inflateFragmentBinding<RecyclerLayoutBinding>(R.layout.fragment_select_article_rating, container)
        binding.lifecycleOwner = viewLifecycleOwner

        // Kept in a field so submitItems can reach it. It stays null until onCreateView runs, and
        // submitItems then does nothing.
        adapter = ItemRecyclerAdapter(viewModel)
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        observeViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts after onCreateView has registered the observers.
        viewModel.loadCategories()
    }

    private fun observeViewModel() {
        // Observed with the view owner, so each observer is removed when its view is destroyed.
        viewModel.items.observe(viewLifecycleOwner, ObserverAdapter(::submitItems))
        viewModel.selectedCategory.observe(viewLifecycleOwner, EventObserver(::finishWithResult))
    }

    private fun finishWithResult(category: CreateCategoryAdapterItem) {
        // If the fragment is no longer attached, activity is null and the selection is dropped
        // without a result.
        activity?.run {
            val intent = Intent().apply {
                putParcelableExtra("selectArticleRating", category)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun submitItems(list: List<ListItem2>) {
        adapter?.submitItems(list)
    }

    companion object {

        /**
         * Stores the data under the same key the activity uses for its intent extra.
         */
        fun newInstance(initialData : SelectArticleRatingInitialData) = SelectArticleRatingFragment().apply {
            arguments = Bundle().apply { putParcelable("selectArticleRatingInitialData", initialData) }
        }
    }

}
