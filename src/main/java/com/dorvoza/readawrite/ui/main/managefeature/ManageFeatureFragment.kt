/*
 * Shows a reorderable list of category groups whose rows are dragged by their icon, backed by the
 * activity-scoped categoriesData LiveData in ManageFeatureViewModel. A ManageFeaturePresenter
 * drives the screen through the ManageCategoryView callbacks implemented here, which update
 * observable flags in uiState, push lists into the adapter, or open dialogs. The order of setup
 * matters: onCreate builds the presenter, uiState and adapter, then either restores the list or
 * calls the presenter. onCreateView binds the layout, and onViewCreated attaches the drag helper
 * and starts observing the view model. CategoryListSyncer and CategoryOrderSyncer share the same
 * categoriesData that the fragment reads and writes.
 */
package com.dorvoza.readawrite.ui.main.managefeature

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.PagedListBinding
import app.binding.RecyclerListBinding6
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ResourceUtils
import app.managecategory.item.ManageCategoryGroupItem
import app.ui.listdialog.ConfigurableDialogFragment
import app.ui.util.EventBus
import app.ui.util.dispatchBackPress
import app.ui.util.FragmentUtils
import app.ui.util.getBooleanValue
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.EventObserver
import app.utils.ObserverAdapter
import app.utils.NoticeType
import app.utils.showDialogForFragment
import app.utils.showDialogWithCallback
import app.utils.UiHelper
import category.ManageCategoryView
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.common.PreCachingLayoutManager
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem
import com.dorvoza.readawrite.ui.user.edit.EditUserVerifyIdCardActivity
import com.dorvoza.readawrite.ui.view.button.RawButton
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import managefeature.ArticleRetryViewModel
import managefeature.ManageFeatureViewModel
import managefeature.ManageFeaturePage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import managecategory.CategoryListSyncer
import managecategory.CategoryOrderSyncer
import managecategory.DraggableItemCallback
import managecategory.ManageCategoryView as ManageCategoryPresenter
import managecategory.flattenGroupItems
import kotlin.sequences.filter

class ManageFeatureFragment : Fragment(), ManageCategoryView {

    companion object {
        /**
         * The type is stored under "ManageFeatureTypeKey", and onCreate reads it back from the
         * same key, so the two strings must stay equal.
         */
        fun newInstance(manageFeatureType: ManageFeatureType): ManageFeatureFragment {
            return ManageFeatureFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ManageFeatureTypeKey", manageFeatureType)
                }
            }
        }
    }

    // region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment was built without newInstance, arguments is null and the presenter
        // receives a null type.
        presenter = ManageFeaturePresenter(this,arguments?.getParcelable("ManageFeatureTypeKey"))
        // progressVisible2 starts false, so isInEditMode is false until setRefreshing(true) is
        // called.
        uiState = ArticleRetryViewModel(true, true, null, TapToRetryType.NORMAL_ITEM).apply {
            progressVisible2.set(false)
        }

        // The adapter must exist before the restore branch below, because setCategories pushes
        // items into it. On ACTION_DOWN the icon starts a drag of its row, and returning false
        // leaves the touch unconsumed for other handlers.
        adapter = object : ItemRecyclerAdapter(presenter) {
            @SuppressLint("ClickableViewAccessibility")
            override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
                if (binding is RecyclerListBinding6) {
                    binding.iconView.setOnTouchListener { _: View?, event: MotionEvent? ->
                        if (event?.action == MotionEvent.ACTION_DOWN)
                            itemTouchHelper.startDrag(viewHolder)
                        false
                    }
                }
            }
        }

        // After recreation with non-empty data still held by the activity-scoped view model, the
        // list is rebuilt from it. With no saved state, or empty or null data,
        // presenter.onSaveClicked() runs instead.
        if (savedInstanceState != null && !viewModel.categoriesData.value.isNullOrEmpty())
            setCategories(viewModel.categoriesData.value ?: emptyList())
        else presenter?.onSaveClicked()
        // dragHelper is only created here, so handleItemMove swaps nothing (returns false) before
        // onCreate finishes.
        dragHelper = CategoryListSyncer(adapter,viewModel.categoriesData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // EventBus registration here pairs with the unregister in onDestroyView, so each view
        // lifetime registers exactly once.
        binding = DataBindingUtil.inflate<PagedListBinding>(inflater, R.layout.fragment_manage_feature_category, container, false).apply {
            EventBus.register(this@ManageFeatureFragment)
            setListPresenter(presenter)
            setListState(uiState)
            recyclerList.apply {
                // A vertical layout that is not reversed, so adapter position 0 is the top row.
                layoutManager = PreCachingLayoutManager(recyclerList.context, RecyclerView.VERTICAL, false)
                adapter = this@ManageFeatureFragment.adapter
            }
        }
        return binding?.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attaching is done here because recyclerList only exists after onCreateView. This is also
        // the first use of the lazy itemTouchHelper.
        itemTouchHelper.attachToRecyclerView(binding?.recyclerList)
        // Observes with viewLifecycleOwner as owner, so the observer ends with the view. The !!
        // fails if null is posted to categoriesData.
        viewModel.categoriesData.observe(viewLifecycleOwner, ObserverAdapter { presenter?.renderCategories(it!!) })
        // Both categoriesData and categoryList feed presenter.renderCategories.
        viewModel.categoryList.observe(viewLifecycleOwner, EventObserver { presenter?.renderCategories(it) })
        viewModel.pageRequest.observe(viewLifecycleOwner, ObserverAdapter {
            // Any ManageFeaturePage value other than CATEGORY or COLOR is ignored by this when
            // statement.
            when (it) {
                ManageFeaturePage.CATEGORY -> presenter?.onAddClicked()
                ManageFeaturePage.COLOR -> hideEmptyView()
            }
        })
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        (activity as? ManageFeatureActivity)?.binding?.subtitleText?.visibility = View.GONE
        EventBus.unregister(this)
        super.onDestroyView()
    }
    // endregion

    // region Variables
    private var presenter: ManageCategoryPresenter? = null
    private var adapter: ItemRecyclerAdapter? = null
    private var binding: PagedListBinding? = null
    /**
     * Can be read from outside but is only assigned in clearSelection.
     */
    var loadingDialog: ConfigurableDialogFragment? = null
        private set
    private var dragHelper: CategoryListSyncer? = null
    private var uiState: ArticleRetryViewModel? = null
    private val viewModel: ManageFeatureViewModel by activityViewModels()
    /**
     * The callback forwards each from/to pair to handleItemMove, whose Boolean result reports
     * whether the move was accepted.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(DraggableItemCallback { from, to ->
            handleItemMove(from, to)
        })
    }

    // endregion

    // region Functions
    private fun handleItemMove(from: Int, to: Int): Boolean {
        // A move is accepted only when the target row is a ManageCategoryGroupItem whose
        // isCollapsible() is true; otherwise nothing moves and false is returned. After a swap,
        // both rows get their titles renumbered through showCategoryOptions. For example, dragging
        // row 2 onto a collapsible row 1 calls swapItems(2, 1) and retitles both items.
        val isCollapsible = adapter?.items?.get(to) as? ManageCategoryGroupItem
        val currentDraggingGroup = adapter?.items?.get(from) as? ManageCategoryGroupItem
        var success = false
        isCollapsible?.let {
            if (isCollapsible.isCollapsible()) {
                success = dragHelper?.swapItems(from, to) ?: false
                currentDraggingGroup?.let { showCategoryOptions(it) }
                showCategoryOptions(isCollapsible)
            }
        }
        return success
    }
    // endregion

    // region Presenter Method
    override fun setRefreshing(refresh: Boolean) {
        // isInEditMode reads this same flag, so refreshing and edit mode cannot be told apart.
        uiState?.progressVisible2?.set(refresh)
    }

    /**
     * The title number is the clicked item's 1-based position among items whose toggle is on or
     * missing. With data [A on, B off, C no toggle], clicking C filters to [A, C], where indexOf
     * gives 1, so the title is 2. Clicking B gives -1, and updateTitle(null) is called. Null data
     * also leads to null.
     */
    override fun showCategoryOptions(clicked: ManageCategoryGroupItem) {
        var categoryCount : Int? = null
        // Only items whose toggle is on (or has no toggle) are counted
        viewModel.categoriesData.value?.asSequence()?.filter { it.toggleState?.getBooleanValue() ?: true }?.let { sequence ->
            categoryCount = clicked?.let { sequence.indexOf(it) }
        }
        val count = categoryCount
        clicked?.updateTitle(if (count != null && count >= 0) count + 1 else null)
    }

    override val categoryItems: List<ManageCategoryAdapterItem>
        get() = selectedCategories.flattenGroupItems()

    override val selectedCategories: List<ManageCategoryGroupItem>
        get() = viewModel.categoriesData.value ?: emptyList()

    override fun setCategories(categories: List<ListItem2>) {
        // The LiveData keeps only group items, while the adapter gets the full list. Adapter
        // positions can therefore differ from positions in categoriesData.
        viewModel.categoriesData.value = categories.filterIsInstance<ManageCategoryGroupItem>()
        adapter?.setItems(categories, forceUpdate = true)
    }

    override fun setDragEnabled(enabled: Boolean) {
        uiState?.dragEnabled?.set(enabled)
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        // Button enablement is expressed through retryVisible2.
        uiState?.retryVisible2?.set(enabled)
    }

    override val isInEditMode: Boolean get() = uiState?.progressVisible2?.get() == true

    /**
     * Despite the name, this shows a dialog with an error title, the message and an OK button, and
     * ignores the result. It shows nothing unless the host is a RawActivity.
     */
    override fun showToast(message: String) {
        val buttonConfig = ButtonConfig(UiHelper.getString(R.string.error_title)
                , message, UiHelper.getString(R.string.btn_confirm_ok))
        (activity as? RawActivity)?.let {
            it.showDialogWithCallback("", false, buttonConfig, object : DialogResultListener {
                override fun onResult(dialogName: String, action: DialogResult) {
                }
            })
        }
    }

    /**
     * The syncer is given the same categoriesData LiveData that this fragment reads and writes.
     */
    override fun createCategoryRequest(categoryId: Int?, adapterItem: ItemRecyclerAdapter?): CategoryOrderSyncer {
        return CategoryOrderSyncer(categoryId, adapterItem, viewModel.categoriesData)
    }

    override fun clearSelection() {
        // The return inside let is a non-local return from clearSelection, so without a fragment
        // manager the delayed dismiss and back press below are never scheduled.
        loadingDialog = ConfigurableDialogFragment.Builder().layout(null, R.layout.dialog_fragment_message, null).build()
        loadingDialog?.let { fragment ->
            val manager = FragmentUtils.getFragmentManagerOrNull(this@ManageFeatureFragment) ?: return
            fragment.show(manager, "")
        }

        // After 1.5 seconds the dialog is dismissed and back is dispatched on the main thread. The
        // launched coroutine is tied to the fragment, so it is cancelled once the fragment is
        // destroyed.
        lifecycleScope.launch {
            delay(1500)
            loadingDialog?.dismiss()
            this@ManageFeatureFragment.dispatchBackPress()
        }
    }

    /**
     * The empty state is handled by asking the view model to retry.
     */
    override fun showEmptyView() = viewModel.retry()

    override fun hideEmptyView() {
        // This works only inside ManageFeatureActivity. The !! throws if its binding or
        // contentFrame is null. The back-stack entry lets a back press return to this fragment.
        val manageActivity = activity as? ManageFeatureActivity ?: return
        FragmentUtils.getFragmentManagerOrNull(this@ManageFeatureFragment)?.let { manager ->
            val transaction: FragmentTransaction = manager.beginTransaction().apply {
                setCustomAnimations(R.anim.left_to_right, R.anim.right_to_left,
                        R.anim.pop_open_enter, R.anim.pop_open_exit)
                replace(manageActivity.binding?.contentFrame?.id!!, ManageCategoryFragment.create())
                addToBackStack("manageColorShortcut")
            }
            transaction.commit()
        }
    }

    /**
     * "Save change" (confirm) calls presenter.onDetach(). Cancel turns drag off before going back,
     * so isActive, which reads that flag, reports false afterwards.
     */
    fun showExitConfirmDialog()
    {
        showDialogForFragment(viewModel = ButtonData(
            UiHelper.getString(R.string.warning_discard_title),
            UiHelper.getString(R.string.warning_discard_description),
            UiHelper.getString(R.string.btn_save_change),
            UiHelper.getString(R.string.btn_confirm_cancel)
        ) ,callBack = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, choice: DialogChoice) {
                when (choice) {
                    DialogChoice.ConfirmedChoice -> {
                        presenter?.onDetach()
                    }
                    DialogChoice.DismissedChoice -> {
                        uiState?.dragEnabled?.set(false)
                        this@ManageFeatureFragment.dispatchBackPress()
                    }
                }
            }
        })
    }


    /**
     * Both variants share the same title and description. When isLogin is true, confirming opens
     * ID-card verification with forceUpdateUserInfo and uses WARNING_IMPORTANT. Otherwise
     * confirming opens the login sheet tagged "manageCategory".
     */
    override fun setSaveEnabled(isLogin: Boolean) {

        val buttonData = if (isLogin) {
            ButtonData(UiHelper.getString(R.string.warning_save_title),
                    UiHelper.getString(R.string.warning_save_description).plus(UiHelper.getString(R.string.description_save_word)),
                    UiHelper.getString(R.string.btn_verify_card),
                    UiHelper.getString(R.string.btn_cancel),
                    NoticeType.WARNING_IMPORTANT)
        }else{
            ButtonData(UiHelper.getString(R.string.warning_save_title),
                    UiHelper.getString(R.string.warning_save_description).plus(UiHelper.getString(R.string.description_save_word)),
                    UiHelper.getString(R.string.btn_login),
                    UiHelper.getString(R.string.btn_cancel),
                    NoticeType.NORMAL_IMPORTANT)
        }
        showDialogForFragment(viewModel = buttonData
                , callBack = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, choice: DialogChoice) {
                when(choice){
                    DialogChoice.ConfirmedChoice -> {
                        if (isLogin) EditUserVerifyIdCardActivity.start(requireContext(), forceUpdateUserInfo = true)
                        else UiHelper.showLoginSheet(activity, "manageCategory")
                    }
                    DialogChoice.DismissedChoice -> {}
                }
            }
        })
    }

    /**
     * Shows a failure dialog with a secondary-styled OK button, and ignores the result. This only
     * happens when the host is a RawActivity.
     */
    override fun refreshList() {
        val buttonConfig = ButtonConfig(UiHelper.getString(R.string.header_failed), UiHelper.getString(R.string.btn_retry_message_global),
        UiHelper.getString(R.string.btn_confirm_ok), ResourceUtils.getColorFromAttr(R.attr.colorButtonBackground),
        ResourceUtils.getColorFromAttr(R.attr.colorButtonText), RawButton.ButtonType.SECONDARY_TEXT_SECONDARY)
        (activity as? RawActivity)?.let {
            it.showDialogWithCallback("", false, buttonConfig, object : DialogResultListener {
                override fun onResult(dialogName: String, action: DialogResult) {
                }
            })
        }
    }

    override fun showResult(success: Boolean, errorMsg: String) {
        (uiState as? TapToRetryItem)?.message?.set(errorMsg)
        uiState?.contentVisible?.set(success)
    }

    /**
     * While drag is enabled, this opens the discard or save dialog and returns the flag's value,
     * which is true at that moment. Otherwise it returns false without showing anything.
     */
    override fun isActive(): Boolean {
        val drag = uiState?.dragEnabled
        if(drag?.get() == true) showExitConfirmDialog()
        return drag?.get() == true
    }
    // endregion
}
