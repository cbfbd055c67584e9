/*
 * Bottom sheet listing wink profile rows from a WinkProfileViewModel that a local factory builds
 * with true. bindView wires the data binding, the close icon and the adapter, and seeds the
 * adapter from the view model. On each refreshEvent it opens the profile dialog and closes the
 * sheet. Each shimmer row, once created, collects the view model's state for as long as its
 * lifecycle owner lives, rebinding itself and resetting the adapter's items on every emission.
 */
package app.winkprofile

import com.dorvoza.readawrite.R
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.RecyclerBinding7
import app.binding.ShimmerListItemBinding
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.ItemRecyclerAdapter
import app.utils.UiHelper
import app.utils.ViewOutlineUtils
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch

class WinkProfileBottomSheet : BaseBindingBottomSheet<RecyclerBinding7>() {

    override val dimAmount: Float = 0.4f

    override val layoutResId: Int = R.layout.wink_profile_bottom_sheet

    /**
     * The cast is unchecked because the factory ignores modelClass and always builds a
     * WinkProfileViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel: WinkProfileViewModel by viewModels(factoryProducer = {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return WinkProfileViewModel(true) as T
            }
        }
    })

    override fun bindView(binding: RecyclerBinding7, savedInstanceState: Bundle?) {
        binding.setListData(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = recyclerViewAdapter
        binding.iconView.setOnClickListener { dismiss() }

        recyclerViewAdapter.setItems(viewModel.getItems())

        val refreshEvent = viewModel.refreshEvent
        // Observed with the fragment itself rather than viewLifecycleOwner, so the observer lives
        // until the fragment is destroyed.
        refreshEvent.observe(this, Observer {
            activity?.showProfileDialog()
            dismiss()
        })
    }

    /**
     * Lazy because viewLifecycleOwner only exists once the view is created, and bindView is the
     * first user.
     */
    private val recyclerViewAdapter: ItemRecyclerAdapter by lazy {
        object : ItemRecyclerAdapter(viewModel, viewLifecycleOwner) {
            override fun onViewHolderCreated(
                binding: ViewDataBinding,
                viewHolder: BindingViewHolder
            ) {
                super.onViewHolderCreated(binding, viewHolder)
                if (binding is ShimmerListItemBinding) {
                    ViewOutlineUtils.roundCorners(binding.root, UiHelper.dpToPx(20f))
                    // Re-bind the item and refresh the list on every state change
                    binding.lifecycleOwner?.lifecycleScope?.launch {
                        this@WinkProfileBottomSheet.viewModel.state.collect {
                            binding.bindViewState(it)
                            recyclerViewAdapter.setItems(this@WinkProfileBottomSheet.viewModel.getItems())
                        }
                    }
                }
            }
        }
    }
}
