/*
 * Shows a category list for choosing a category and reports the choice to the rest of the app. The
 * fragment takes its page type, select mode and category ids from its arguments, builds a
 * CategoryPickerPresenter with itself as the view, and has the presenter load the categories. The
 * presenter calls back through the CategoryPageView methods to fill the adapter and update the
 * header state. Picking an item posts a NewCategoryRequest on the EventBus and then closes the
 * page with a back press. The host's subtitle is hidden while the view exists and shown again when
 * it is destroyed.
 */
package com.dorvoza.readawrite.ui.main.managefeature

import app.binding.adapters.ItemRecyclerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PagedListBinding
import category.CategoryPageView
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.store.storecategory.NewStoreCategoryActivity
import app.managecategory.item.CategoryItem
import managecategory.CategoryPickerContract
import managecategory.CategoryPickerPresenter
import managecategory.NewCategoryRequest
import app.model3.ListItem2
import app.model3.TapToRetryType
import app.ui.util.EventBus
import app.ui.util.dispatchBackPress
import managefeature.ArticleRetryViewModel
import managefeature.ManageFeatureViewModel

class FeatureCategoryFragment : Fragment(), CategoryPageView {
    companion object {
        fun newInstance(
            pageType: PageType?,
            isSeeAllCategoryMode: Boolean,
            currentCategoryId: Int?,
            categoryIdList: List<Int> = emptyList(),
        ): FeatureCategoryFragment {
            val args = Bundle()
            val fragment = FeatureCategoryFragment()
            args.putParcelable("pageTypeKey", pageType)
            args.putBoolean("isSeeAllCategoryMode", isSeeAllCategoryMode)
            // A null id is stored as -1, so onCreateView reads -1 instead of null, and that -1
            // later goes out as fromCategoryId.
            args.putInt("CurrentCategoryId", currentCategoryId ?: -1)
            // The ids are stored as an IntArray and turned back into a List in onCreateView; the
            // default empty list gives an empty array.
            args.putIntArray("CurrentCategoryIdList", categoryIdList.toIntArray())
            fragment.arguments = args
            return fragment
        }
    }

    private fun setTabBarVisible(visible: Boolean) {
        // The safe cast makes this do nothing when the host is not a ManageFeatureActivity.
        val act = (activity as? ManageFeatureActivity)

        act?.binding?.subtitleText?.visibility = when (visible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun goToCategoryPage(categoryId: Int, categoryName: String, pageType: PageType, cacheType: NewCacheType) {
        // If the fragment is not attached, context is null and no page is opened.
        context?.let {
            NewStoreCategoryActivity.startMultipleTab(
                it,
                null,
                categoryId = categoryId,
                null,
                categoryName = categoryName,
                cacheType = cacheType,
                pageType = pageType,
                categoryStyle = CategoryTagStyle.TagOriginal,
                isShowRowCategory = false,
                categoryGroupType = CategoryGroupType.CategoryCache
            )
        }
    }

    private val viewModel by activityViewModels<ManageFeatureViewModel>()

    private var currentCategoryId: Int? = null
    private var presenter: CategoryPickerContract? = null
    private var adapter: ItemRecyclerAdapter? = null
    private var binding: PagedListBinding? = null
    private var headerViewModel: ArticleRetryViewModel? = null

    override fun setCategories(itemViewModels: List<ListItem2>) {
        adapter?.submitItems(itemViewModels)
    }

    override fun setBusy(isBusy: Boolean) {
        // This forwards the presenter's busy flag unchanged to the header's contentVisible field.
        headerViewModel?.contentVisible?.set(isBusy)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        headerViewModel?.progressVisible2?.set(isRefreshing)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Initialization
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manage_feature_category, container, false)

        // This is null only when arguments are missing; a missing key reads as 0.
        currentCategoryId =
            arguments?.getInt("CurrentCategoryId")

        val pageType: PageType? =
            arguments?.getParcelable("pageTypeKey")

        val isSeeAllCategoryMode: Boolean =
            arguments?.getBoolean("isSeeAllCategoryMode") ?: false

        val categoryIdList: List<Int> =
            arguments?.getIntArray("CurrentCategoryIdList")
                ?.toList()
                ?: emptyList()

        // The presenter has to exist before the adapter, because the adapter takes it as the
        // handler for item clicks.
        presenter = CategoryPickerPresenter(
            view = this,
            pageType = pageType,
            selectMode = isSeeAllCategoryMode,
            currentCategoryIds = categoryIdList
        )

        adapter = ItemRecyclerAdapter(presenter)
        // The header starts in the loading state, so progress shows until the presenter reports
        // through setRefreshing, setBusy or showMessage.
        headerViewModel = ArticleRetryViewModel(
            loading = true,
            message = null,
            isTapToRetry = TapToRetryType.NORMAL_ITEM
        )
        binding?.setListState(headerViewModel)
        binding?.setListPresenter(presenter)
        // hide top bar
        setTabBarVisible(false)

        // init recycler view
        binding?.recyclerList?.apply {
            // The qualified this is needed here, because inside apply a plain adapter would mean
            // the RecyclerView's own property.
            adapter = this@FeatureCategoryFragment.adapter
            layoutManager = LinearLayoutManager(this.context)
        }

        // Load categories
        presenter?.loadCategories()

        return binding?.getRoot()
    }

    override fun onDestroyView() {
        // show top bar
        setTabBarVisible(true)
        super.onDestroyView()
    }

    override fun showMessage(text: String) {
        headerViewModel?.message?.set(text)
    }

    override fun setCategoryListener(categoryItem: CategoryItem) {
        // A null title is sent as an empty name.
        EventBus.post(
            NewCategoryRequest(
                fromCategoryId = currentCategoryId,
                toCategoryId = categoryItem.id,
                toCategoryName = categoryItem.title ?: ""
            )
        )
        // The request is posted before the back press, so it goes out while this fragment is still
        // attached.
        dispatchBackPress()
    }
}
