/*
 * Shows a two-list category picker whose data and events come from a fragment-scoped
 * SelectNewCategoryViewModel. Top-level categories fill one list and child categories fill the
 * other, and loading events slide that child list in or out. A selected category ends the host
 * activity with the category as its result, and error events pass their text to an activity-scoped
 * TitleViewModel. The host can call isActive to close an open child list.
 */
package com.dorvoza.readawrite.ui.createnovel.selectnewcategory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PairPanelBinding
import app.binding.adapters.ActiveProvider
import app.binding.adapters.ItemRecyclerAdapter
import app.createnovel.selectcategory.SelectNewCategoryViewModel
import app.createnovel.selectcategory.SelectNewCategoryViewModelFactory
import app.createnovel.selectcategory.TitleViewModel
import app.model3.ListItem2
import app.ui.util.inflateFragmentBinding
import app.utils.EventObserver
import app.utils.ObserverAdapter
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ChildCategory

class SelectNewCategoryFragment : Fragment(), ActiveProvider {
    /**
     * The factory receives this fragment's arguments, so the fragment should be built with
     * newInstance for the category type to reach the view model.
     */
    private val categoryViewModel: SelectNewCategoryViewModel by viewModels {
        SelectNewCategoryViewModelFactory(this, arguments)
    }
    /**
     * Scoped to the activity, so a title set here is visible to the host and other fragments of
     * that activity.
     */
    private val selectionViewModel: TitleViewModel by activityViewModels()
    private var binding: PairPanelBinding? = null
    private var primaryRecyclerView: RecyclerView? = null
    private var categoryRecyclerView: RecyclerView? = null
    private var mainAdapter: ItemRecyclerAdapter? = null
    private var secondaryAdapter: ItemRecyclerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every later use of binding goes through ?., so a null inflation result leaves both lists
        // without adapters and returns a null root.
        binding = inflateFragmentBinding<PairPanelBinding>(R.layout.fragment_select_new_category_root, container)?.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@SelectNewCategoryFragment.categoryViewModel)
        }

        // This adapter receives the top-level categories list and sits in listView; both adapters
        // share the view model as payload and this fragment as lifecycle owner.
        secondaryAdapter = ItemRecyclerAdapter(
            payload = this@SelectNewCategoryFragment.categoryViewModel,
            lifecycleOwner = this
        )
        primaryRecyclerView = binding?.leftBlock?.listView
        primaryRecyclerView?.adapter = secondaryAdapter
        primaryRecyclerView?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)

        // This adapter receives childCategories and sits in recyclerView, the list that
        // animateVisibility shows and hides.
        mainAdapter = ItemRecyclerAdapter(
            payload = this@SelectNewCategoryFragment.categoryViewModel,
            lifecycleOwner = this
        )
        categoryRecyclerView = binding?.leftBlock?.recyclerView
        categoryRecyclerView?.adapter = mainAdapter
        categoryRecyclerView?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)

        // The spinner is cleared at once rather than when loading finishes.
        binding?.leftBlock?.refreshLayout?.setOnRefreshListener {
            this@SelectNewCategoryFragment.categoryViewModel.loadCategory()
            binding?.leftBlock?.refreshLayout?.isRefreshing = false
        }

        observeViewModel()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts after onCreateView has registered the observers, so they receive the
        // first result.
        categoryViewModel.loadCategory()
    }

    // Closes the child category list when it is shown and reports that the request was handled.
    override fun isActive(): Boolean {
        // A local copy lets the mutable property be smart-cast to non-null.
        val categoryRecyclerView = categoryRecyclerView
        return if (categoryRecyclerView != null && categoryRecyclerView.visibility == View.VISIBLE) {
            categoryViewModel.showNoCategory()
            true
        } else {
            false
        }
    }

    private fun observeViewModel() = with(categoryViewModel)
    {
        // These two observers are bound to viewLifecycleOwner, so they are removed when the view
        // is destroyed. The ?. calls on the adapters tolerate a missing adapter.
        categories.observe(viewLifecycleOwner, ObserverAdapter<List<ListItem2>> {
            submitSecondaryList(it)
        })

        childCategories.observe(viewLifecycleOwner, ObserverAdapter<List<ListItem2>> {
            submitPrimaryList(it)
        })

        // Each error event's string becomes the shared title.
        error.observe(viewLifecycleOwner, EventObserver { applyQuery(it) })
        // A true loading event slides the child list in and a false one slides it out.
        loading.observe(viewLifecycleOwner, EventObserver {
            animateVisibility(it)
        })

        // A chosen child category finishes the host activity with RESULT_OK.
        selectedCategory.observe(viewLifecycleOwner, EventObserver { category ->
            activity?.finishWithResult(category)
        })
    }

    private fun animateVisibility(visible: Boolean) {
        // With no attached context the animation cannot be loaded, so the call does nothing.
        val context = this.context ?: return
        if (visible) {
            // The view is made visible before the animation starts, since an animation on a GONE
            // view would not be seen.
            categoryRecyclerView?.visibility = View.VISIBLE
        }
        val animation = AnimationUtils.loadAnimation(context, if (visible) R.anim.slide_down else R.anim.slide_up)
        animation.startOffset = 0
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                if (visible) {
                    categoryRecyclerView?.visibility = View.VISIBLE
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            // When hiding, the list becomes GONE only after slide_up ends, and is then emptied so
            // old children are not shown when it opens again.
            override fun onAnimationEnd(animation: Animation?) {
                if (visible) {
                } else {
                    categoryRecyclerView?.visibility = View.GONE
                    submitEmptyList()
                }
            }
        })
        categoryRecyclerView?.startAnimation(animation)
    }

    private  fun submitEmptyList() {
        mainAdapter?.submitItems(emptyList())
    }

    private fun submitPrimaryList(items: List<ListItem2>) {
        mainAdapter?.submitItems(items)
    }

    private fun submitSecondaryList(items: List<ListItem2>) {
        secondaryAdapter?.submitItems(items)
    }

    private fun applyQuery(query: String) {
        selectionViewModel.setTitle(query)
    }

    private fun Activity.finishWithResult(category: ChildCategory) {
        // The result extra uses the same key string as the argument stored by newInstance.
        val output = Intent().apply { putExtra("selectCategoryResultKey", category) }
        setResult(Activity.RESULT_OK, output)
        finish()
    }

    companion object FACTORY {
        /**
         * Stores the type in the arguments bundle that onCreate-time view model creation hands to
         * SelectNewCategoryViewModelFactory.
         */
        fun newInstance(selectNewCategoryType: SelectNewCategoryType): SelectNewCategoryFragment {
            return SelectNewCategoryFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("selectCategoryResultKey", selectNewCategoryType)
                }
            }
        }
    }
}
