/*
 * Shows a paged list of reading lists, either all lists or one owner's lists. Scrolling rows come
 * from the view model's pagingFlow, and a footer shows the append load state. While the view is
 * started, coroutines submit pages to the adapter and forward the adapter's load states and item
 * count to the view model. They also turn the view model's refresh events into adapter retries and
 * turn item actions into navigation or a share dialog.
 */
package com.dorvoza.readawrite.ui.store.mylist.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AwriteAllListBinding
import app.binding.adapters.ItemListAdapter
import app.binding.adapters.LoadStateAdapter
import app.mylistitem.MyListUiEvent
import app.ui.util.FragmentUtils
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.store.mylist.detail.ListDetailActivity
import com.dorvoza.readawrite.utils.ShareAction
import com.dorvoza.readawrite.utils.ShareHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyListAllFragment : Fragment() {

    companion object {
        fun newInstance(): MyListAllFragment = MyListAllFragment()

        /**
         * The id is stored under ARG_USER_OWNER_ID. The default viewModels factory seeds the
         * SavedStateHandle from these arguments, and NewMyListAllViewModel reads the same key to
         * choose the owner's lists over all lists.
         */
        fun newInstance(publisherId: String): MyListAllFragment =
            MyListAllFragment().apply { arguments = bundleOf("ARG_USER_OWNER_ID" to publisherId) }
    }

    private val viewModel: NewMyListAllViewModel by viewModels()
    private val shareHelper = ShareHelper()
    /**
     * The binding and the adapter belong to the view and are cleared in onDestroyView.
     */
    private var binding: AwriteAllListBinding? = null
    private var listAdapter: ItemListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<AwriteAllListBinding>(inflater, R.layout.fragment_see_all_list_a_write, container, false)
        this.binding = binding
        binding.setAllList(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = ItemListAdapter(viewModel, viewLifecycleOwner)
        listAdapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // withLoadStateFooter puts a LoadStateAdapter footer after the list rows, and that footer
        // reflects the append load state.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(LoadStateAdapter(viewModel, viewLifecycleOwner))
        shareHelper.attachActivity(requireActivity())
        // This pairs with viewModel.onDestroyView, which removes the listener again.
        viewModel.registerTextSizeListener()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors stop when the view drops below STARTED and restart from scratch when
            // it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.pagingFlow.collectLatest { listAdapter?.submitData(it) } }
                launch {
                    listAdapter?.loadStateFlow?.collectLatest {
                        // The item count acts as the view model's refresh count. After a finished
                        // refresh, 0 items gives Empty and 5 items gives Loaded.
                        viewModel.setLoadState(it, listAdapter?.itemCount ?: 0)
                    }
                }
                // Each conflated retry request becomes a retry of the adapter's failed load.
                launch { viewModel.refreshEvents.collect { listAdapter?.retry() } }
                launch {
                    viewModel.actions.collect { action ->
                        when (action) {
                            is MyListUiEvent.OpenList -> ListDetailActivity.start(requireActivity(), action.listGuid)
                            is MyListUiEvent.EditList -> shareList(action.editParams.listGuid, action.editParams.listTitle)
                        }
                    }
                }
            }
        }
    }

    private fun shareList(listGuid: String, listTitle: String) {
        val shareData = viewModel.createShareAction(listGuid, listTitle)
        val builder = ShareAction.Builder()
            .setText(shareHelper.buildShareText(shareData))
            .setTitle(getString(R.string.my_reading_list_share_title))
        // Without a usable fragment manager, the share dialog is skipped.
        val fragmentManager = FragmentUtils.getSafeFragmentManager(this) ?: return
        shareHelper.showShareDialog(listGuid, shareData.url, builder, fragmentManager)
    }

    override fun onDestroyView() {
        // The listener and the share helper are released before the view references are cleared.
        viewModel.onDestroyView()
        shareHelper.detachActivity()
        binding = null
        listAdapter = null
        super.onDestroyView()
    }
}
