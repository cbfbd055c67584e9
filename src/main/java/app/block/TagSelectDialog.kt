/*
 * Bottom sheet for choosing tags to block. It binds a fragment-scoped SearchBlockTagViewModel to a
 * RecyclerView and a search field, then reacts to the view model's LiveData streams. Each
 * blocked-tag set refills the list, each blockTagResult goes to a parent BlockTagListFragment, and
 * several events close the sheet. Focus on the search field shows a hint; when focus leaves, the
 * hint is hidden and the keyboard is closed.
 */
package app.block

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.binding.RecyclerScreenBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.model3.ListItem2
import app.utils.ObserverAdapter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet

class TagSelectDialog : BaseBindingBottomSheet<RecyclerScreenBinding>() {
    companion object {}

    private var binding: RecyclerScreenBinding? = null
    private var adapter: ItemRecyclerAdapter? = null

    override val layoutResId: Int
        get() = R.layout.dialog_search_block_tag
    override val dimAmount: Float
        get() = 0.6f


    private val viewModel: SearchBlockTagViewModel by viewModels()

    private fun observeViewModel() {
        viewModel.blockedTagsState.observe(
            this,
            ObserverAdapter<Set<ListItem2>> { tags ->
                setItems(tags.toList())
            }
        )

        // The emitted value is ignored, so any emission closes the sheet.
        viewModel.searchVisible.observe(
            this,
            ObserverAdapter<Boolean> {
                dismiss()
            }
        )

        viewModel.errorMessage.observe(
            this,
            ObserverAdapter<String> { message ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        )

        viewModel.blockTagResult.observe(
            this,
            ObserverAdapter { result: TagData ->
                (parentFragment as? BlockTagListFragment)?.addTag(result)
                dismiss()
            }
        )
    }

    /**
     * Called by the search field's focus listener; the hint flag follows the focus state.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            viewModel.hintVisible.set(true)
        } else {
            viewModel.hintVisible.set(false)
            UiHelper.hideKeyboard(requireActivity(), view)
        }
    }

    private fun setItems(items: List<ListItem2>) {
        adapter?.submitItems(items)
    }

    override fun bindView(binding: RecyclerScreenBinding, savedInstanceState: Bundle?) {
        this.binding = binding
        adapter = ItemRecyclerAdapter(viewModel)
        binding.adapterData = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.adapter = adapter
        binding.search.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            onFocusChanged(v, hasFocus)
        }
        // The focus listener is attached before this call, so this request already triggers it and
        // shows the hint.
        binding.search.requestFocus()
        // Observers are registered last, after the adapter exists, so a value delivered when they
        // become active can be submitted to it.
        observeViewModel()
    }
}
